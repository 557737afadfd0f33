// Stand-in for Minecraft 1.20.1: the melee attack goal (a plain record). Not the game's code.
package net.minecraft;

public record class_1366(class_1314 mob, double speed, boolean pauseWhenMobIdle) implements class_1352 {
}
