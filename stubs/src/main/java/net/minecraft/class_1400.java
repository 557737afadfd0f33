// Stand-in for Minecraft 1.20.1: the active target goal (a plain record). Not the game's code.
package net.minecraft;

public record class_1400<T extends class_1309>(class_1308 mob, Class<T> targetClass, boolean checkVisibility)
        implements class_1352 {
}
