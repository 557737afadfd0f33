// Stand-in for Minecraft 1.20.1: the sound events the mod names. Not the game's code.
package net.minecraft;

/**
 * Holds fixed sound values whose only content is a name built from the field's number. Unlike
 * Minecraft, which registers each sound event under a namespaced identifier in the sound event
 * registry, nothing here is registered, and the two entry-wrapped fields are plain records holding
 * the value.
 */
public class class_3417 {
    public static final class_6880<class_3414> field_14564 = new class_6880<>(new class_3414("sound_14564"));
    public static final class_6880<class_3414> field_22457 = new class_6880<>(new class_3414("sound_22457"));
    public static final class_3414 field_14573 = new class_3414("sound_14573");
    public static final class_3414 field_14608 = new class_3414("sound_14608");
    public static final class_3414 field_14671 = new class_3414("sound_14671");
    public static final class_3414 field_14689 = new class_3414("sound_14689");
    public static final class_3414 field_14792 = new class_3414("sound_14792");
    public static final class_3414 field_14813 = new class_3414("sound_14813");
    public static final class_3414 field_14879 = new class_3414("sound_14879");
    public static final class_3414 field_14904 = new class_3414("sound_14904");
    public static final class_3414 field_14947 = new class_3414("sound_14947");
    public static final class_3414 field_14967 = new class_3414("sound_14967");
    public static final class_3414 field_15102 = new class_3414("sound_15102");
    public static final class_3414 field_15115 = new class_3414("sound_15115");
    public static final class_3414 field_15117 = new class_3414("sound_15117");
    public static final class_3414 field_15166 = new class_3414("sound_15166");
    public static final class_3414 field_15170 = new class_3414("sound_15170");
    public static final class_3414 field_15174 = new class_3414("sound_15174");
    public static final class_3414 field_15203 = new class_3414("sound_15203");
    public static final class_3414 field_15211 = new class_3414("sound_15211");
    public static final class_3414 field_15215 = new class_3414("sound_15215");
    public static final class_3414 field_19199 = new class_3414("sound_19199");
    public static final class_3414 field_21926 = new class_3414("sound_21926");
    public static final class_3414 field_21949 = new class_3414("sound_21949");
    public static final class_3414 field_28081 = new class_3414("sound_28081");
    public static final class_3414 field_38062 = new class_3414("sound_38062");
    public static final class_3414 field_38068 = new class_3414("sound_38068");
    public static final class_3414 field_38069 = new class_3414("sound_38069");
    public static final class_3414 field_38070 = new class_3414("sound_38070");
    public static final class_3414 field_38071 = new class_3414("sound_38071");
    public static final class_3414 field_38073 = new class_3414("sound_38073");
    public static final class_3414 field_38075 = new class_3414("sound_38075");
    public static final class_3414 field_38830 = new class_3414("sound_38830");
}
