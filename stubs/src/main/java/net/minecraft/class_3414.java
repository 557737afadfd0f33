// Stand-in for Minecraft 1.20.1: a sound event. Not the game's code.
package net.minecraft;

public class class_3414 {
    private final String name;

    class_3414(String name) { this.name = name; }

    @Override public String toString() { return name; }
}
