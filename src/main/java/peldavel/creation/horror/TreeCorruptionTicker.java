/*
 * Every 40th server tick, removes isLog blocks near each online player whose PlayerCorruptionState
 * death count is 1 or more, and removes the isLeaves blocks around each one it removes. onTick
 * advances a shared static counter and, on each 40th tick, turns the player's death count into a
 * search radius and a cap on blocks per sweep. destroyAroundPlayer probes rings of columns outward
 * from the player's block position, and removeLeaves clears a box around each log it removes.
 * register hooks onTick to the end of each server tick and must run before anything happens.
 */
package peldavel.creation.horror;

import java.util.Random;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.server.MinecraftServer;

public class TreeCorruptionTicker {

    /**
     * Shared generator, used only for the 30% sound roll in destroyAroundPlayer.
     */
    private static final Random RNG = new Random();
    /**
     * Counts every server tick since registration and is never reset, so sweeps run on ticks 40,
     * 80, 120 and so on.
     */
    private static int tick = 0;

    public static void register() {
        ServerTickEvents.END_SERVER_TICK.register(TreeCorruptionTicker::onTick);
    }

    private static void onTick(MinecraftServer server) {
        tick++;
        // Skips 39 of every 40 ticks, so a sweep runs at most once per 40 ticks for all players
        // together.
        if (tick % 40 != 0) return;
        for (class_3222 player : server.method_3760().method_14571()) {
            int deaths = PlayerCorruptionState.getDeaths(player);
            if (deaths < 1) continue;
            // Both values grow with deaths: 1 death gives radius 18 and a cap of 4; 3 deaths give
            // radius 30 and a cap of 8.
            int radius = 12 + deaths * 6;
            int maxBatch = 2 + deaths * 2;
            // Each player is swept in their own world, so players in different worlds are handled
            // apart.
            class_3218 world = player.method_51469();
            destroyAroundPlayer(world, player, radius, maxBatch);
        }
    }

    private static void destroyAroundPlayer(class_3218 world, class_3222 player,
                                             int radius, int maxBatch) {
        class_2338 center = player.method_24515();
        int destroyed = 0;

        // Rings run r = 2, 4, 6 up to radius, nearest first, so the cap is used up close to the
        // player before far rings are reached; radius 18 gives 9 rings.
        for (int r = 2; r <= radius && destroyed < maxBatch; r += 2) {
            // 24 directions per ring at 15 degree steps; every loop level checks the cap, so the
            // sweep stops as soon as maxBatch logs are gone.
            for (int angle = 0; angle < 360 && destroyed < maxBatch; angle += 15) {
                double rad = Math.toRadians(angle);
                // The int cast truncates toward zero, so on small rings nearby angles land on the
                // same column: at r = 2, angle 0 gives (2, 0) and angle 15 gives 1.93 and 0.52,
                // which truncate to (1, 0).
                int dx = (int)(Math.cos(rad) * r);
                int dz = (int)(Math.sin(rad) * r);

                // Each column is checked from 2 below to 20 above the player, 23 positions.
                for (int dy = -2; dy <= 20 && destroyed < maxBatch; dy++) {
                    class_2338 bp = center.method_10069(dx, dy, dz);
                    class_2680 state = world.method_8320(bp);

                    if (isLog(state)) {
                        // The log is replaced before its leaves are cleared, so a repeated probe
                        // of the same column finds no log there and does not count it again.
                        world.method_8501(bp, class_2246.field_10124.method_9564());
                        removeLeaves(world, bp);
                        destroyed++;

                        // Roughly 3 in 10 removed logs play a sound at the log's position, which
                        // keeps a large batch from stacking sounds.
                        if (RNG.nextFloat() < 0.3f) {
                            world.method_43128(null,
                                    bp.method_10263(), bp.method_10264(), bp.method_10260(),
                                    class_3417.field_15215, class_3419.field_15245, 0.3f, 0.5f);
                        }
                    }
                }
            }
        }
    }

    /**
     * Clears every isLeaves block in a 7 by 7 by 7 box that reaches 1 below and 5 above the log,
     * 343 positions, with no cap.
     */
    private static void removeLeaves(class_3218 world, class_2338 log) {
        for (int dx = -3; dx <= 3; dx++)
            for (int dy = -1; dy <= 5; dy++)
                for (int dz = -3; dz <= 3; dz++) {
                    class_2338 lp = log.method_10069(dx, dy, dz);
                    if (isLeaves(world.method_8320(lp))) {
                        world.method_8501(lp, class_2246.field_10124.method_9564());
                    }
                }
    }

    /**
     * Matches 13 block fields; the first 8 are the same list that WorldCorruptionEffects.isLog
     * uses, and the last 5 appear only here.
     */
    private static boolean isLog(class_2680 s) {
        return s.method_27852(class_2246.field_10431) ||
               s.method_27852(class_2246.field_10511) ||
               s.method_27852(class_2246.field_10037) ||
               s.method_27852(class_2246.field_10010) ||
               s.method_27852(class_2246.field_10533) ||
               s.method_27852(class_2246.field_10306) ||
               s.method_27852(class_2246.field_37545) ||
               s.method_27852(class_2246.field_42729) ||
               s.method_27852(class_2246.field_10126) ||
               s.method_27852(class_2246.field_10307) ||
               s.method_27852(class_2246.field_10155) ||
               s.method_27852(class_2246.field_10519) ||
               s.method_27852(class_2246.field_10366);
    }

    /**
     * Matches the same 8 block fields as WorldCorruptionEffects.isLeaves.
     */
    private static boolean isLeaves(class_2680 s) {
        return s.method_27852(class_2246.field_10503) ||
               s.method_27852(class_2246.field_10539) ||
               s.method_27852(class_2246.field_9988) ||
               s.method_27852(class_2246.field_10035) ||
               s.method_27852(class_2246.field_10098) ||
               s.method_27852(class_2246.field_10335) ||
               s.method_27852(class_2246.field_37551) ||
               s.method_27852(class_2246.field_42731);
    }
}
