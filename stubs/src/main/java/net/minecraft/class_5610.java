// Stand-in for Minecraft 1.20.1: one part of a model's data and its named children. Not the game's code.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_5610 {
    private final Map<String, class_5610> children = new LinkedHashMap<>();

    public class_5610 method_32117(String name, class_5606 builder, class_5603 transform) {
        class_5610 child = new class_5610();
        children.put(name, child);
        return child;
    }

    class_630 bake() {
        Map<String, class_630> baked = new LinkedHashMap<>();
        children.forEach((name, child) -> baked.put(name, child.bake()));
        return new class_630(baked);
    }
}
