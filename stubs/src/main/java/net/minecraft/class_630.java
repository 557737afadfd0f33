// Stand-in for Minecraft 1.20.1: a baked model part with its angles and children. Rendering a part
// renders its children; nothing is drawn. Not the game's code.
package net.minecraft;

import java.util.Map;
import java.util.NoSuchElementException;

public class class_630 {
    public float field_3654, field_3675, field_3674;
    private final Map<String, class_630> children;

    class_630(Map<String, class_630> children) { this.children = children; }

    public class_630 method_32086(String name) {
        class_630 child = children.get(name);
        if (child == null) throw new NoSuchElementException("Can't find part " + name);
        return child;
    }

    public void method_22699(class_4587 matrices, class_4588 vertices, int light, int overlay,
                             float red, float green, float blue, float alpha) {
        for (class_630 child : children.values()) child.method_22699(matrices, vertices, light, overlay, red, green, blue, alpha);
    }
}
