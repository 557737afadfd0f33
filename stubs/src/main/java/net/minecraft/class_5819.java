// Stand-in for Minecraft 1.20.1: a random source. Not the game's code.
package net.minecraft;

public interface class_5819 {
    int method_43048(int bound);
}
