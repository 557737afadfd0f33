// Stand-in for Minecraft 1.20.1: a chat text. Not the game's code.
package net.minecraft;

public interface class_2561 {
    String getString();

    static class_5250 method_43470(String literal) { return new class_5250(literal); }
}
