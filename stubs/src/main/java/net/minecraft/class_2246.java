// Stand-in for Minecraft 1.20.1: the blocks the mod names. Names label them in the host's output. Not the game's code.
package net.minecraft;

/**
 * Each block here has only a name and a solid flag, with none of the hardness, sounds or registry
 * entry Minecraft's blocks carry.
 */
public class class_2246 {
    public static final class_2248 field_10124 = new class_2248("air", false);
    public static final class_2248 field_10340 = new class_2248("stone", true);
    public static final class_2248 field_10445 = new class_2248("cobblestone", true);
    public static final class_2248 field_10219 = new class_2248("grass_block", true);
    public static final class_2248 field_10566 = new class_2248("dirt", true);
    /**
     * Water is an ordinary non-solid block here, with no fluid state or flow as in Minecraft.
     */
    public static final class_2248 field_10382 = new class_2248("water", false);
    public static final class_2248 field_10336 = new class_2248("torch", false);
    /**
     * No facing here, so the wall a wall torch hangs on cannot be kept, unlike Minecraft's torch
     * state.
     */
    public static final class_2248 field_10099 = new class_2248("wall_torch", false);
    public static final class_2248 field_22092 = new class_2248("soul_torch", false);
    public static final class_2248 field_10091 = new class_2248("redstone_wire", false);
    public static final class_2248 field_10431 = new class_2248("oak_log", true);
    public static final class_2248 field_10503 = new class_2248("oak_leaves", false);
    public static final class_2248 field_10037 = new class_2248("log_10037", true);
    public static final class_2248 field_10511 = new class_2248("log_10511", true);
    public static final class_2248 field_10306 = new class_2248("log_10306", true);
    public static final class_2248 field_10533 = new class_2248("log_10533", true);
    public static final class_2248 field_10010 = new class_2248("log_10010", true);
    public static final class_2248 field_37545 = new class_2248("log_37545", true);
    public static final class_2248 field_42729 = new class_2248("log_42729", true);
    public static final class_2248 field_10126 = new class_2248("log_10126", true);
    public static final class_2248 field_10155 = new class_2248("log_10155", true);
    public static final class_2248 field_10307 = new class_2248("log_10307", true);
    public static final class_2248 field_10519 = new class_2248("log_10519", true);
    public static final class_2248 field_10366 = new class_2248("log_10366", true);
    public static final class_2248 field_9988 = new class_2248("leaves_9988", false);
    public static final class_2248 field_10539 = new class_2248("leaves_10539", false);
    public static final class_2248 field_10335 = new class_2248("leaves_10335", false);
    public static final class_2248 field_10098 = new class_2248("leaves_10098", false);
    public static final class_2248 field_10035 = new class_2248("leaves_10035", false);
    public static final class_2248 field_37551 = new class_2248("leaves_37551", false);
    public static final class_2248 field_42731 = new class_2248("leaves_42731", false);
    public static final class_2248 field_28673 = new class_2248("leaves_28673", false);
    public static final class_2248 field_28674 = new class_2248("leaves_28674", false);
    public static final class_2248 field_10092 = new class_2248("block_10092", true);
    public static final class_2248 field_10114 = new class_2248("block_10114", true);
    public static final class_2248 field_10515 = new class_2248("block_10515", true);
    public static final class_2248 field_10458 = new class_2248("block_10458", true);
    public static final class_2248 field_10540 = new class_2248("block_10540", true);
    public static final class_2248 field_22091 = new class_2248("block_22091", true);
    public static final class_2248 field_22110 = new class_2248("block_22110", true);
    public static final class_2248 field_22423 = new class_2248("block_22423", true);
    public static final class_2248 field_23151 = new class_2248("block_23151", true);
    public static final class_2248 field_23869 = new class_2248("block_23869", true);
}
