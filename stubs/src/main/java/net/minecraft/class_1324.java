// Stand-in for Minecraft 1.20.1: one attribute's value on an entity. Not the game's code.
package net.minecraft;

public class class_1324 {
    private double value;

    class_1324(double value) { this.value = value; }

    public void method_6192(double base) { value = base; }
    public double getValue() { return value; }
}
