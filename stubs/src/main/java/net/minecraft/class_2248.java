// Stand-in for Minecraft 1.20.1: a block (a name and whether it is a full solid block). Not the game's code.
package net.minecraft;

public class class_2248 {
    private final String name;
    final boolean solid;
    private final class_2680 defaultState = new class_2680(this);

    class_2248(String name, boolean solid) { this.name = name; this.solid = solid; }

    public class_2680 method_9564() { return defaultState; }

    @Override public String toString() { return name; }
}
