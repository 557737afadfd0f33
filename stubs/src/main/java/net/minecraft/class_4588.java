// Stand-in for Minecraft 1.20.1: a vertex consumer. The stand-in draws no 3D, so it takes nothing. Not the game's code.
package net.minecraft;

public interface class_4588 {
}
