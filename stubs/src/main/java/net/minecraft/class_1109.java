// Stand-in for Minecraft 1.20.1: a sound to play on the client. Not the game's code.
package net.minecraft;

public class class_1109 {
    private final class_3414 sound;
    private final float pitch, volume;

    private class_1109(class_3414 sound, float pitch, float volume) { this.sound = sound; this.pitch = pitch; this.volume = volume; }

    public static class_1109 method_4757(class_3414 sound, float pitch, float volume) { return new class_1109(sound, pitch, volume); }

    @Override public String toString() { return String.format("%s volume %.2f pitch %.2f", sound, volume, pitch); }
}
