// Stand-in for Minecraft 1.20.1: hands out a vertex consumer for a texture. Not the game's code.
package net.minecraft;

public interface class_4597 {
    class_4588 getBuffer(class_2960 texture);
}
