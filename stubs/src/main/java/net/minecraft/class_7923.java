// Stand-in for Minecraft 1.20.1: the game's registries (only entity types). Not the game's code.
package net.minecraft;

public class class_7923 {
    public static final class_2378<class_1299<?>> field_41177 = new class_2378<>();
}
