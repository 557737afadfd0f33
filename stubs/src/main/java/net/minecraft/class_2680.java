// Stand-in for Minecraft 1.20.1: a block state (here one per block). Not the game's code.
package net.minecraft;

public class class_2680 {
    private final class_2248 block;

    class_2680(class_2248 block) { this.block = block; }

    public boolean method_27852(class_2248 b) { return block == b; }
    public boolean method_26215() { return block == class_2246.field_10124; }
    public boolean method_26212(class_1937 world, class_2338 pos) { return block.solid; }

    @Override public String toString() { return block.toString(); }
}
