// Stand-in for Minecraft 1.20.1: an entity model's data (a tree of named parts). Not the game's code.
package net.minecraft;

public class class_5609 {
    private final class_5610 root = new class_5610();

    public class_5610 method_32111() { return root; }
}
