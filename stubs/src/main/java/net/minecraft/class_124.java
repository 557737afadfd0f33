// Stand-in for Minecraft 1.20.1: text formatting (gray, red, bold). Not the game's code.
package net.minecraft;

public enum class_124 { field_1080, field_1079, field_1067 }
