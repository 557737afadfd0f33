// Stand-in for Minecraft 1.20.1: a player's connection. A disconnect prints a [kick] line and takes the
// player off the server and out of the world. Not the game's code.
package net.minecraft;

public class class_3244 {
    public final class_3222 field_14140;

    public class_3244(class_3222 player) { this.field_14140 = player; }

    public void method_14367(class_2561 reason) {
        System.out.println("[kick] " + reason.getString().replaceAll("§.", "").replace('\n', ' '));
        field_14140.method_51469().method_8503().method_3760().method_14571().remove(field_14140);
        field_14140.method_31472();
    }
}
