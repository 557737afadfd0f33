// Stand-in for Minecraft 1.20.1: a mob's look control. It records what it is told to look at. Not the game's code.
package net.minecraft;

public class class_1333 {
    private class_243 lookAt;

    public void method_6226(class_1297 entity, float maxYaw, float maxPitch) { lookAt = entity.method_33571(); }

    public void method_6230(double x, double y, double z, float maxYaw, float maxPitch) { lookAt = new class_243(x, y, z); }

    public class_243 lookAt() { return lookAt; }
}
