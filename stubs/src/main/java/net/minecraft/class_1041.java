// Stand-in for Minecraft 1.20.1: the game window (its scaled size). Not the game's code.
package net.minecraft;

public class class_1041 {
    private final int width, height;

    class_1041(int width, int height) { this.width = width; this.height = height; }

    public int method_4486() { return width; }
    public int method_4502() { return height; }
}
