// Stand-in for Minecraft 1.20.1: an AI goal. Goals are plain records here; no AI runs. Not the game's code.
package net.minecraft;

public interface class_1352 {
}
