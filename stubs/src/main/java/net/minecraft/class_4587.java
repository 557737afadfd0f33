// Stand-in for Minecraft 1.20.1: a matrix stack (only its translation is kept). Not the game's code.
package net.minecraft;

public class class_4587 {
    private float x, y, z;

    public void method_46416(float dx, float dy, float dz) { x += dx; y += dy; z += dz; }
}
