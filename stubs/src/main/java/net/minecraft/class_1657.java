// Stand-in for Minecraft 1.20.1: a player. Messages print as [chat] or [actionbar] lines, formatting codes
// left out. Not the game's code.
package net.minecraft;

public abstract class class_1657 extends class_1309 {
    private final class_1661 inventory = new class_1661();

    protected class_1657(class_1937 world) { super(class_1299.PLAYER, world); }

    public void method_7353(class_2561 message, boolean actionBar) {
        System.out.println((actionBar ? "[actionbar] " : "[chat] ") + message.getString().replaceAll("§.", ""));
    }

    public class_1661 method_31548() { return inventory; }
}
