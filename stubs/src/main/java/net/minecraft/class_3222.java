// Stand-in for Minecraft 1.20.1: a player on the server. On death its deaths stat goes up by one,
// AFTER_DEATH fires and it respawns with full health where it stands. Not the game's code.
package net.minecraft;

import java.util.UUID;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;

public class class_3222 extends class_1657 {
    private final String name;
    final class_3469 stats = new class_3469();

    public class_3222(class_3218 world, String name, UUID uuid) {
        super(world);
        this.name = name;
        this.uuid = uuid;
    }

    @Override public class_2561 method_5477() { return class_2561.method_43470(name); }

    public class_3218 method_51469() { return (class_3218) method_37908(); }

    @Override
    protected void onDeath(class_1282 source) {
        stats.increment(class_3468.field_15419.method_14956(class_3468.field_15421));
        ServerLivingEntityEvents.AFTER_DEATH.invoker().afterDeath(this, source);
        health = method_6063();
        System.out.println("[trace] " + name + " died and respawned");
    }
}
