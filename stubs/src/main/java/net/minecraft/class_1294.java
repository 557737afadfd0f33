// Stand-in for Minecraft 1.20.1: the status effects the mod names. Not the game's code.
package net.minecraft;

public class class_1294 {
    public static final class_1291 field_5919 = new class_1291("blindness");
    public static final class_1291 field_38092 = new class_1291("darkness");
    public static final class_1291 field_5916 = new class_1291("nausea");
    public static final class_1291 field_5903 = new class_1291("hunger");
    public static final class_1291 field_5911 = new class_1291("weakness");
}
