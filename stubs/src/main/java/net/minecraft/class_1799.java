// Stand-in for Minecraft 1.20.1: an item stack (an item name and a count). Not the game's code.
package net.minecraft;

public class class_1799 {
    public static final class_1799 field_8037 = new class_1799("air", 0);
    private final String item;
    private final int count;

    public class_1799(String item, int count) { this.item = item; this.count = count; }

    public class_1799 method_7972() { return new class_1799(item, count); }
    public boolean method_7960() { return count <= 0; }

    @Override public String toString() { return count + " " + item; }
}
