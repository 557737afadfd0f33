// Stand-in for Minecraft 1.20.1: the entity attributes the mod names. Not the game's code.
package net.minecraft;

public class class_5134 {
    public static final class_1320 field_23716 = new class_1320("max_health", 20.0);
    public static final class_1320 field_23719 = new class_1320("movement_speed", 0.7);
    public static final class_1320 field_23717 = new class_1320("follow_range", 32.0);
    public static final class_1320 field_23721 = new class_1320("attack_damage", 2.0);
    public static final class_1320 field_23718 = new class_1320("knockback_resistance", 0.0);
}
