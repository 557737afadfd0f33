// Stand-in for Minecraft 1.20.1: spawn groups (only the hostile one). Groups play no part in the stand-in. Not the game's code.
package net.minecraft;

public enum class_1311 { field_6302 }
