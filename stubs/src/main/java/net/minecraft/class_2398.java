// Stand-in for Minecraft 1.20.1: the particle types the mod names. Not the game's code.
package net.minecraft;

public class class_2398 {
    public static final class_2394 field_18304 = new class_2394("particle_18304");
    public static final class_2394 field_23114 = new class_2394("particle_23114");
}
