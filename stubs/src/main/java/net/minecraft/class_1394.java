// Stand-in for Minecraft 1.20.1: the wander goal (a plain record). Not the game's code.
package net.minecraft;

public record class_1394(class_1314 mob, double speed) implements class_1352 {
}
