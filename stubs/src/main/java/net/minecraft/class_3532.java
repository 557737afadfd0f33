// Stand-in for Minecraft 1.20.1: math helpers. Not the game's code.
package net.minecraft;

public class class_3532 {
    public static float method_15363(float value, float min, float max) { return value < min ? min : Math.min(value, max); }
    public static float method_16439(float delta, float start, float end) { return start + delta * (end - start); }
    public static float method_15362(float value) { return (float) Math.cos(value); }
}
