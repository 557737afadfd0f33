// Stand-in for Minecraft 1.20.1: an entity (position, angles, velocity, flags). No physics: a tick does
// nothing here. Not the game's code.
package net.minecraft;

import java.util.UUID;

public class class_1297 {
    private final class_1299<?> type;
    private final class_1937 world;
    UUID uuid = UUID.randomUUID();
    private double x, y, z;
    float yaw, pitch;
    private class_243 velocity = new class_243(0, 0, 0);
    public boolean field_6037;
    private boolean invisible, invulnerable;
    boolean removed;

    public class_1297(class_1299<?> type, class_1937 world) { this.type = type; this.world = world; }

    public class_1299<?> getType() { return type; }

    public UUID method_5667() { return uuid; }
    public String method_5845() { return uuid.toString(); }
    /**
     * Always gives the type's name as literal text, whereas the game uses a custom name when one
     * is set and otherwise the type's translatable name.
     */
    public class_2561 method_5477() { return class_2561.method_43470(type.toString()); }

    public class_243 method_19538() { return new class_243(x, y, z); }
    public double method_23317() { return x; }
    public double method_23318() { return y; }
    public double method_23321() { return z; }
    public class_2338 method_24515() { return class_2338.ofFloored(x, y, z); }
    public float method_17682() { return type.height; }
    public class_243 method_33571() { return new class_243(x, y + method_17682() * 0.85, z); }
    public float method_36454() { return yaw; }
    public void method_36457(float pitch) { this.pitch = pitch; }

    /** Unit look vector from yaw and pitch: yaw 0 faces +Z, yaw 90 faces -X, pitch 90 faces down. */
    public class_243 method_5828(float tickDelta) {
        // The tickDelta is ignored because no previous angles are kept, whereas the game
        // interpolates between last and current yaw and pitch.
        double p = Math.toRadians(pitch), w = Math.toRadians(-yaw);
        return new class_243(Math.sin(w) * Math.cos(p), -Math.sin(p), Math.cos(w) * Math.cos(p));
    }

    public float method_5739(class_1297 other) {
        class_243 d = method_19538().method_1020(other.method_19538());
        return (float) Math.sqrt(d.method_1026(d));
    }

    public void method_5808(double x, double y, double z, float yaw, float pitch) {
        this.x = x; this.y = y; this.z = z; this.yaw = yaw; this.pitch = pitch;
    }
    public void method_5725(class_2338 pos, float yaw, float pitch) {
        method_5808(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, yaw, pitch);
    }
    public void method_20620(double x, double y, double z) {
        this.x = x; this.y = y; this.z = z;
        System.out.printf("[trace] teleport %s to %.1f %.1f %.1f%n", method_5477().getString(), x, y, z);
    }

    public class_243 method_18798() { return velocity; }
    public void method_18800(double vx, double vy, double vz) { velocity = new class_243(vx, vy, vz); }
    public void method_5762(double dx, double dy, double dz) { velocity = velocity.method_1031(dx, dy, dz); }

    public class_1937 method_37908() { return world; }
    public boolean method_5767() { return invisible; }
    public void method_5648(boolean invisible) { this.invisible = invisible; }
    public void method_5684(boolean invulnerable) { this.invulnerable = invulnerable; }
    boolean isInvulnerable() { return invulnerable; }
    /**
     * Has an empty body, so silence is never stored, whereas the game keeps it in the entity's
     * tracked data.
     */
    public void method_5803(boolean silent) { }

    public void method_5773() { }

    /** Removes the entity from its world. */
    public void method_31472() { removed = true; world.entities.remove(this); }

    public boolean method_5643(class_1282 source, float amount) { return false; }
    public void method_5768() { method_31472(); }
    public boolean method_5732() { return true; }
    public void method_18382() { }
    public class_8109 method_48923() { return new class_8109(); }
}
