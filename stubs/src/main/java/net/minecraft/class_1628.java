// Stand-in for Minecraft 1.20.1: a kind of mob (spider). Not the game's code.
package net.minecraft;

public class class_1628 extends class_1588 {
    public class_1628(class_1299<? extends class_1628> type, class_1937 world) { super(type, world); }
}
