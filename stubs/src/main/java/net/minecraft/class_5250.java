// Stand-in for Minecraft 1.20.1: a mutable chat text. Formatting is not kept. Not the game's code.
package net.minecraft;

public class class_5250 implements class_2561 {
    private final String literal;

    class_5250(String literal) { this.literal = literal; }

    public class_5250 method_27692(class_124 format) { return this; }
    public class_5250 method_27695(class_124... format) { return this; }

    @Override public String getString() { return literal; }
}
