// Stand-in for Minecraft 1.20.1: a lightning bolt. It strikes on its first tick (a trace line) and is gone
// after a few ticks. Not the game's code.
package net.minecraft;

public class class_1538 extends class_1297 {
    private int age = 0;

    public class_1538(class_1299<? extends class_1538> type, class_1937 world) { super(type, world); }

    @Override
    public void method_5773() {
        if (age++ == 0) {
            System.out.printf("[trace] lightning at %.1f %.1f %.1f%n", method_23317(), method_23318(), method_23321());
        } else if (age > 3) {
            method_31472();
        }
    }
}
