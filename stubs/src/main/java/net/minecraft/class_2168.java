// Stand-in for Minecraft 1.20.1: a command source (a player, or none) with a permission level. Feedback
// prints. Not the game's code.
package net.minecraft;

import java.util.function.Supplier;

public class class_2168 {
    private final class_3222 player;
    private final int level;

    public class_2168(class_3222 player, int level) { this.player = player; this.level = level; }

    public boolean method_9259(int level) { return this.level >= level; }
    public class_3222 method_44023() { return player; }
    public void method_9226(Supplier<class_2561> feedback, boolean broadcast) {
        System.out.println(feedback.get().getString().replaceAll("§.", ""));
    }
}
