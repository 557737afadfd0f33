// Stand-in for Minecraft 1.20.1: the look-at-entity goal (a plain record). Not the game's code.
package net.minecraft;

public record class_1361(class_1308 mob, Class<? extends class_1309> targetType, float range) implements class_1352 {
}
