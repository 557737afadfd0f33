// Stand-in for Minecraft 1.20.1: an entity attribute (a name and a default value). Not the game's code.
package net.minecraft;

public class class_1320 {
    private final String name;
    final double defaultValue;

    class_1320(String name, double defaultValue) { this.name = name; this.defaultValue = defaultValue; }

    @Override public String toString() { return name; }
}
