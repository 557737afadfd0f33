// Stand-in for Minecraft 1.20.1: a registry entry holding a value. Not the game's code.
package net.minecraft;

public record class_6880<T>(T comp_349) {
}
