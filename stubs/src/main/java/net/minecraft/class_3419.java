// Stand-in for Minecraft 1.20.1: sound categories (blocks, players, master, hostile, neutral, ambient). Not the game's code.
package net.minecraft;

public enum class_3419 { field_15245, field_15248, field_15250, field_15251, field_15254, field_15256 }
