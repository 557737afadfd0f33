// Stand-in for Minecraft 1.20.1: a particle type. Not the game's code.
package net.minecraft;

public class class_2394 {
    private final String name;

    class_2394(String name) { this.name = name; }

    @Override public String toString() { return name; }
}
