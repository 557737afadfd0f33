// Stand-in for Minecraft 1.20.1: a 3D vector. Not the game's code.
package net.minecraft;

public class class_243 {
    public final double field_1352, field_1351, field_1350;

    public class_243(double x, double y, double z) { field_1352 = x; field_1351 = y; field_1350 = z; }

    public class_243 method_1031(double x, double y, double z) {
        return new class_243(field_1352 + x, field_1351 + y, field_1350 + z);
    }
    public class_243 method_1020(class_243 v) { return method_1031(-v.field_1352, -v.field_1351, -v.field_1350); }
    public double method_1026(class_243 v) {
        return field_1352 * v.field_1352 + field_1351 * v.field_1351 + field_1350 * v.field_1350;
    }
    public class_243 method_1029() {
        double l = Math.sqrt(method_1026(this));
        return l < 1.0E-4 ? new class_243(0, 0, 0) : new class_243(field_1352 / l, field_1351 / l, field_1350 / l);
    }
    public double method_37267() { return Math.sqrt(field_1352 * field_1352 + field_1350 * field_1350); }

    /**
     * Rounds to one decimal, unlike Minecraft; and without equals, vectors with equal coordinates
     * compare unequal, unlike Minecraft's.
     */
    @Override public String toString() { return String.format("(%.1f, %.1f, %.1f)", field_1352, field_1351, field_1350); }
}
