// Stand-in for Minecraft 1.20.1: builds a part's cuboids. The stand-in draws no 3D, so none are kept. Not the game's code.
package net.minecraft;

public class class_5606 {
    public static class_5606 method_32108() { return new class_5606(); }

    public class_5606 method_32101(int u, int v) { return this; }

    public class_5606 method_32097(float x, float y, float z, float sizeX, float sizeY, float sizeZ) { return this; }
}
