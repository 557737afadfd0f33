package peldavel.creation.events;

import peldavel.creation.entity.ArbitreEntity;

import net.fabricmc.fabric.api.entity.event.v1.ServerEntityCombatEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_3222;

/**
 * Notifies the Arbitre when a player kills a mob.
 */
public class MobHitListener {

    public static void register() {
        // Fires after a kill, so only killing blows by players reach onPlayerHitMob. Kills by
        // other entities are ignored.
        ServerEntityCombatEvents.AFTER_KILLED_OTHER_ENTITY.register((world, entity, killedEntity) -> {
            if (entity instanceof class_3222 player) {
                ArbitreEntity.onPlayerHitMob(player);
            }
        });

        // Server tick listener, currently does nothing
        ServerTickEvents.END_SERVER_TICK.register(server -> {
        });
    }
}
