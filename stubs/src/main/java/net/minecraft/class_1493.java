// Stand-in for Minecraft 1.20.1: a wolf. The stand-in has no taming, so every wolf is untamed. Not the game's code.
package net.minecraft;

public class class_1493 extends class_1296 {
    public class_1493(class_1299<? extends class_1493> type, class_1937 world) { super(type, world); }

    public boolean method_6181() { return false; }
}
