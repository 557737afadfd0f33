// Stand-in for Minecraft 1.20.1: a kind of mob (pig). Not the game's code.
package net.minecraft;

public class class_1452 extends class_1296 {
    public class_1452(class_1299<? extends class_1452> type, class_1937 world) { super(type, world); }
}
