// Stand-in for Minecraft 1.20.1: a world. A flat world (stone below y 60, dirt to 63, grass at 64, air above)
// overlaid by a map of the blocks set since, and a list of entities. Not the game's code.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.server.MinecraftServer;

public abstract class class_1937 {
    final Map<Long, class_2680> blocks;
    final List<class_1297> entities;
    private final boolean client;

    class_1937(Map<Long, class_2680> blocks, List<class_1297> entities, boolean client) {
        this.blocks = blocks; this.entities = entities; this.client = client;
    }

    public abstract MinecraftServer method_8503();
    public abstract long method_8510();
    public abstract long method_8532();

    public boolean method_8608() { return client; }

    public class_2680 method_8320(class_2338 pos) {
        class_2680 set = blocks.get(pos.method_10063());
        if (set != null) return set;
        int y = pos.method_10264();
        return (y < 60 ? class_2246.field_10340 : y < 64 ? class_2246.field_10566
                : y == 64 ? class_2246.field_10219 : class_2246.field_10124).method_9564();
    }

    public boolean method_8501(class_2338 pos, class_2680 state) {
        blocks.put(pos.method_10063(), state);
        return true;
    }

    public boolean method_22347(class_2338 pos) { return method_8320(pos).method_26215(); }

    /** The position above the column's highest non-air block. */
    public class_2338 method_8598(class_2902.class_2903 type, class_2338 pos) {
        // The heightmap type is ignored; any non-air block counts as the surface.
        for (int y = 319; y > -64; y--) {
            class_2338 p = new class_2338(pos.method_10263(), y, pos.method_10260());
            if (!method_22347(p)) return p.method_10084();
        }
        return new class_2338(pos.method_10263(), -64, pos.method_10260());
    }

    public <T> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (class_1297 e : entities) {
            // Tests only the entity's position against the box, where Minecraft tests for overlap
            // with the entity's bounding box.
            if (type.isInstance(e) && box.contains(e.method_19538()) && predicate.test(type.cast(e))) found.add(type.cast(e));
        }
        return found;
    }

    public boolean method_8649(class_1297 entity) {
        entities.add(entity);
        return true;
    }

    public class_1657 method_18460(class_1297 from, double maxDistance) {
        class_1657 closest = null;
        // A negative maxDistance finds nobody here, whereas Minecraft treats it as unlimited;
        // spectators are not skipped.
        double best = maxDistance;
        for (class_1297 e : entities) {
            if (e instanceof class_1657 p && from.method_5739(p) <= best) { closest = p; best = from.method_5739(p); }
        }
        return closest;
    }

    public void method_43128(class_1657 except, double x, double y, double z, class_3414 sound, class_3419 category,
                             float volume, float pitch) {
        System.out.printf("[trace] sound %s (%s) at %.1f %.1f %.1f volume %.2f pitch %.2f%n",
                sound, category, x, y, z, volume, pitch);
    }
}
