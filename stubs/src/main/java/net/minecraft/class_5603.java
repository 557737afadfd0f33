// Stand-in for Minecraft 1.20.1: a part's pivot. Not the game's code.
package net.minecraft;

public record class_5603(float pivotX, float pivotY, float pivotZ) {
    public static class_5603 method_32090(float x, float y, float z) { return new class_5603(x, y, z); }
}
