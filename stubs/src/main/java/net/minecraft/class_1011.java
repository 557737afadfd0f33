// Stand-in for Minecraft 1.20.1: an image in memory, pixels as ABGR ints. Not the game's code.
package net.minecraft;

public class class_1011 {
    private final int width, height;
    private final int[] pixels;

    /**
     * Ignores the stb flag and keeps pixels in a Java array, whereas the game's image allocates
     * native memory that must be closed.
     */
    public class_1011(int width, int height, boolean useStb) {
        this.width = width; this.height = height; this.pixels = new int[width * height];
    }

    public void method_4305(int x, int y, int abgr) { pixels[index(x, y)] = abgr; }
    public int method_4315(int x, int y) { return pixels[index(x, y)]; }
    public int method_4307() { return width; }
    int height() { return height; }

    private int index(int x, int y) {
        if (x < 0 || y < 0 || x >= width || y >= height) {
            throw new IllegalArgumentException("(" + x + ", " + y + ") outside of image bounds (" + width + ", " + height + ")");
        }
        return y * width + x;
    }
}
