// Stand-in for Minecraft 1.20.1: the client's sound manager; each call prints a trace line. Not the game's code.
package net.minecraft;

public class class_1144 {
    public void method_4873(class_1109 sound) { System.out.println("[trace] client sound " + sound); }
    public void method_4881() { System.out.println("[trace] client sounds stopped"); }
}
