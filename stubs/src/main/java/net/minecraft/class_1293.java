// Stand-in for Minecraft 1.20.1: a status effect with its duration and level. Not the game's code.
package net.minecraft;

public class class_1293 {
    private final class_1291 effect;
    int duration;
    private final int amplifier;

    public class_1293(class_1291 effect, int duration, int amplifier, boolean ambient, boolean visible) {
        this.effect = effect; this.duration = duration; this.amplifier = amplifier;
    }

    @Override public String toString() { return effect + " " + (amplifier + 1) + " (" + duration + " ticks)"; }
}
