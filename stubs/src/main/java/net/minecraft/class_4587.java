// Stand-in for Minecraft 1.20.1: a matrix stack (nothing is drawn in 3D). Not the game's code.
package net.minecraft;

public class class_4587 {
    public void method_46416(float dx, float dy, float dz) { }
}
