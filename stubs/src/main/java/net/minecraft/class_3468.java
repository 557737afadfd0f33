// Stand-in for Minecraft 1.20.1: the statistics the mod names (custom stats, deaths). Not the game's code.
package net.minecraft;

public class class_3468 {
    public static final class_3448<class_2960> field_15419 = new class_3448<>();
    public static final class_2960 field_15421 = new class_2960("minecraft", "deaths");
}
