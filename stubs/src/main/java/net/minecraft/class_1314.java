// Stand-in for Minecraft 1.20.1: a path-aware mob. Not the game's code.
package net.minecraft;

public class class_1314 extends class_1308 {
    protected class_1314(class_1299<? extends class_1314> type, class_1937 world) { super(type, world); }
}
