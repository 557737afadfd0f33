// Stand-in for Minecraft 1.20.1: model data, baked into model parts. Not the game's code.
package net.minecraft;

public class class_5607 {
    private final class_5609 data;

    private class_5607(class_5609 data) { this.data = data; }

    public static class_5607 method_32110(class_5609 data, int textureWidth, int textureHeight) { return new class_5607(data); }

    public class_630 bake() { return data.method_32111().bake(); }
}
