// Stand-in for Minecraft 1.20.1: a mob's goal list by priority (nothing runs the goals). Not the game's code.
package net.minecraft;

public class class_1355 {
    public void method_6277(int priority, class_1352 goal) { }
}
