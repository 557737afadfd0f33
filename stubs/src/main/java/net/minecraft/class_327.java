// Stand-in for Minecraft 1.20.1: the text renderer's metrics (6 pixels a character, formatting codes left out). Not the game's code.
package net.minecraft;

public class class_327 {
    public int method_1727(String text) { return 6 * text.replaceAll("§.", "").length(); }
}
