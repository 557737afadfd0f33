// Stand-in for Minecraft 1.20.1: a world's save properties (its level name). Not the game's code.
package net.minecraft;

public class class_5219 {
    private final String levelName;

    public class_5219(String levelName) { this.levelName = levelName; }

    public String method_150() { return levelName; }
}
