// Stand-in for Minecraft 1.20.1: one statistic (a stat type and its key). Not the game's code.
package net.minecraft;

public record class_3445<T>(class_3448<T> type, T key) {
}
