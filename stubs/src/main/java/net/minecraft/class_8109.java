// Stand-in for Minecraft 1.20.1: the damage sources an entity hands out. Not the game's code.
package net.minecraft;

public class class_8109 {
    public class_1282 method_48830() { return new class_1282("generic", null); }
    public class_1282 method_48831() { return new class_1282("magic", null); }
}
