// Stand-in for Minecraft 1.20.1: the game renderer, a mixin target only. Not the game's code.
package net.minecraft;

public class class_757 {
}
