// Stand-in for Minecraft 1.20.1: a kind of statistic. Not the game's code.
package net.minecraft;

public class class_3448<T> {
    public class_3445<T> method_14956(T key) { return new class_3445<>(this, key); }
}
