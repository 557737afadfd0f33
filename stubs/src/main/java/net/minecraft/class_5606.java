// Stand-in for Minecraft 1.20.1: builds a part's cuboids (texture offset, then origin and size). Not the game's code.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_5606 {
    private final List<float[]> cuboids = new ArrayList<>();
    private int u, v;

    public static class_5606 method_32108() { return new class_5606(); }

    public class_5606 method_32101(int u, int v) { this.u = u; this.v = v; return this; }

    public class_5606 method_32097(float x, float y, float z, float sizeX, float sizeY, float sizeZ) {
        cuboids.add(new float[]{u, v, x, y, z, sizeX, sizeY, sizeZ});
        return this;
    }

    List<float[]> cuboids() { return cuboids; }
}
