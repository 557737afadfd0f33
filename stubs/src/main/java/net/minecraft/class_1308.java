// Stand-in for Minecraft 1.20.1: a mob, with goal lists, navigation and look control that record what
// they are asked (no AI runs). Not the game's code.
package net.minecraft;

public class class_1308 extends class_1309 {
    protected final class_1355 field_6201 = new class_1355();
    protected final class_1355 field_6185 = new class_1355();
    private final class_1408 navigation = new class_1408();
    private final class_1333 lookControl = new class_1333();
    private class_1309 target;

    protected class_1308(class_1299<? extends class_1308> type, class_1937 world) {
        super(type, world);
        method_5959();
    }

    protected void method_5959() { }

    public class_1408 method_5942() { return navigation; }
    public class_1333 method_5988() { return lookControl; }
    public void method_5980(class_1309 target) { this.target = target; }
    public class_1309 target() { return target; }

    public static class_5132.class_5133 method_26828() {
        return new class_5132.class_5133().method_26868(class_5134.field_23716, 20.0);
    }
}
