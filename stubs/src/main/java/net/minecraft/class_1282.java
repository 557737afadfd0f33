// Stand-in for Minecraft 1.20.1: a damage source (a name and the entity behind it, if any). Not the game's code.
package net.minecraft;

public record class_1282(String name, class_1297 attacker) {
}
