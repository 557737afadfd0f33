/*
 * Registers two server listeners. On join, handler.method_14367 is given a message when
 * WorldProgressManager reports the world banned. After any death of a class_3222,
 * PlayerCorruptionState's returned count is shown to that player, and a count of 10 or more starts
 * FinalSequenceHandler's sequence.
 */
package peldavel.creation.events;

import peldavel.creation.horror.FinalSequenceHandler;
import peldavel.creation.horror.PlayerCorruptionState;
import peldavel.creation.horror.ServerTaskScheduler;
import peldavel.creation.horror.WorldProgressManager;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

/**
 * Handles:
 *  1. Banned world check on join
 *  2. Death tracking — 10 deaths triggers final sequence
 */
public class DeathCorruptionHandler {

    private static void sendDelayed(class_3222 player, String msg, long ms) {
        new Thread(() -> {
            try { Thread.sleep(ms); } catch (InterruptedException ignored) {}
            player.method_7353(class_2561.method_43470(msg), false);
        }).start();
    }

    /** Schedules a runnable after `ms` real-time milliseconds using the server tick counter. */
    private static void applyDelayed(Runnable action, long ms) {
        long ticks = ms / 50L; // 50ms per tick
        ServerTaskScheduler.schedule(ticks, action);
    }

    /**
     * Each call adds another pair of listeners, so calling it twice would repeat every check and
     * message.
     */
    public static void register() {
        // Banned world check on join
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            if (WorldProgressManager.isWorldBanned(server)) {
                handler.method_14367(class_2561.method_43470(
                    "§4§lYOU ARE NOT WELCOME HERE\n\n§cReason: The world has been corrected."
                ));
            }
        });

        // Death counter
        ServerLivingEntityEvents.AFTER_DEATH.register((entity, source) -> {
            if (!(entity instanceof class_3222 player)) return;
            int deaths = PlayerCorruptionState.incrementDeaths(player);
            player.method_7353(class_2561.method_43470("§4§lMorts : " + deaths + " / 10"), true);
            // Using >= means every death from the tenth on, the eleventh included, calls
            // beginFinalSequence again.
            if (deaths >= 10) {
                FinalSequenceHandler.beginFinalSequence(player);
            }
        });
    }
}
