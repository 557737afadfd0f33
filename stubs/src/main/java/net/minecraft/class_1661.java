// Stand-in for Minecraft 1.20.1: a player's inventory of 36 slots. Not the game's code.
package net.minecraft;

import java.util.Arrays;

public class class_1661 {
    private final class_1799[] slots = new class_1799[36];

    class_1661() { Arrays.fill(slots, class_1799.field_8037); }

    public class_1799 method_5438(int slot) { return slots[slot]; }
    public void method_5447(int slot, class_1799 stack) { slots[slot] = stack; }
}
