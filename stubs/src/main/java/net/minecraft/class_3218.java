// Stand-in for Minecraft 1.20.1: the server world. Each tick advances time and ticks every entity. Not the game's code.
package net.minecraft;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    private final MinecraftServer server;
    private long time = 0;

    public class_3218(MinecraftServer server) {
        super(new HashMap<>(), new CopyOnWriteArrayList<>(), false);
        this.server = server;
    }

    public void tick() {
        time++;
        for (class_1297 e : entities) e.method_5773();
    }

    /** The blocks set since the world was made, as packed position to state. */
    public java.util.Map<Long, class_2680> setBlocks() { return blocks; }
    public List<class_1297> entities() { return entities; }

    @Override public MinecraftServer method_8503() { return server; }
    @Override public long method_8510() { return time; }
    @Override public long method_8532() { return time; }

    public List<class_3222> method_18456() {
        return entities.stream().filter(e -> e instanceof class_3222).map(e -> (class_3222) e).toList();
    }

    public int method_14199(class_2394 particle, double x, double y, double z, int count,
                            double dx, double dy, double dz, double speed) {
        System.out.printf("[trace] particles %s x%d at %.1f %.1f %.1f%n", particle, count, x, y, z);
        // Returns count here, while Minecraft returns how many players the particles reached.
        return count;
    }

    public void method_27910(int clearDuration, int rainDuration, boolean raining, boolean thundering) {
        // Only prints; the world keeps no weather state, unlike Minecraft.
        System.out.printf("[trace] weather rain=%s thunder=%s for %d ticks%n", raining, thundering, rainDuration);
    }
}
