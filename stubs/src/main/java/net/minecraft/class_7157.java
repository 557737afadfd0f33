// Stand-in for Minecraft 1.20.1: the registry access handed to command registration (unused here). Not the game's code.
package net.minecraft;

public class class_7157 {
}
