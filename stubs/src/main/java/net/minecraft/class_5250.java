// Stand-in for Minecraft 1.20.1: a mutable chat text. Not the game's code.
package net.minecraft;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class class_5250 implements class_2561 {
    private final String literal;
    private final List<class_124> formats = new ArrayList<>();

    class_5250(String literal) { this.literal = literal; }

    public class_5250 method_27692(class_124 format) { formats.add(format); return this; }
    public class_5250 method_27695(class_124... format) { formats.addAll(Arrays.asList(format)); return this; }

    @Override public String getString() { return literal; }
}
