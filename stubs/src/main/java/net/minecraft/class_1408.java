// Stand-in for Minecraft 1.20.1: mob navigation. It records where it is told to go; nothing moves. Not the game's code.
package net.minecraft;

public class class_1408 {
    private class_1297 targetEntity;
    private class_243 targetPos;

    public void method_6340() { targetEntity = null; targetPos = null; }

    public boolean method_6335(class_1297 entity, double speed) { targetEntity = entity; targetPos = null; return true; }

    public boolean method_6337(double x, double y, double z, double speed) {
        targetEntity = null; targetPos = new class_243(x, y, z); return true;
    }

    /** Where the mob was last told to go, or null when stopped. */
    public class_243 target() { return targetEntity != null ? targetEntity.method_19538() : targetPos; }
}
