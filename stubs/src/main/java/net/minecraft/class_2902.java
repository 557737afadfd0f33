// Stand-in for Minecraft 1.20.1: heightmap types (only the surface one). Not the game's code.
package net.minecraft;

public class class_2902 {
    public enum class_2903 { field_13203 }
}
