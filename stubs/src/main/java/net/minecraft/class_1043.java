// Stand-in for Minecraft 1.20.1: a texture backed by an image in memory. Not the game's code.
package net.minecraft;

public class class_1043 {
    private final class_1011 image;

    public class_1043(class_1011 image) { this.image = image; }

    public class_1011 image() { return image; }
}
