// Stand-in for Minecraft 1.20.1: the view frustum (the stand-in sees everything). Not the game's code.
package net.minecraft;

public class class_4604 {
}
