/*
 * Runs escalating effects against players: a world-wide block-removal loop plus one-shot actions
 * that each act on a single player. registerEvents must be called once to hook the end of every
 * server tick. That hook does nothing until corruptionNiveau1 sets the shared static flag. From
 * then on, each tick scans around every player in every server world. The other level methods act
 * once per call: they shuffle the inventory, spawn an ArbitreEntity, replace one block kind in a
 * large box, or end the process after a delay.
 */
package peldavel.creation.corruption;

import peldavel.creation.IntrusMod;
import peldavel.creation.entity.ArbitreEntity;

import java.util.Random;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_124;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public class WorldCorruption {

    /**
     * Shared by all worlds and players; nothing in this class sets it back to false, so once
     * enabled the scan runs on every later tick.
     */
    private static boolean treesCorruptionActive = false;
    private static final Random RANDOM = new Random();
    /**
     * Largest ring radius in destroyTreesNearPlayer, where rings grow by 5, giving radii 5, 10,
     * 15, 20, 25 and 30.
     */
    private static final int DESTRUCTION_RADIUS = 30;
    /**
     * Per-player cap for each tick; only matches from isLog count toward it, and leaf clearing is
     * not counted.
     */
    private static final int BLOCKS_PER_TICK = 3;

    /**
     * Initialise le système de corruption
     */
    public static void registerEvents() {
        // Tick serveur pour la destruction d'arbres
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            if (treesCorruptionActive) {
                destroyTreesAroundPlayers(server);
            }
        });
    }

    /**
     * Détruit les arbres autour des joueurs
     */
    private static void destroyTreesAroundPlayers(MinecraftServer server) {
        // Nested loop, so the per-player cap applies separately to every player in every world
        // that method_3738 returns.
        for (class_3218 world : server.method_3738()) {
            for (class_3222 player : world.method_18456()) {
                destroyTreesNearPlayer(world, player);
            }
        }
    }

    /**
     * Détruit les arbres près d'un joueur spécifique
     */
    private static void destroyTreesNearPlayer(class_3218 world, class_3222 player) {
        class_2338 playerPos = player.method_24515();
        int destroyed = 0;

        // Scanner en cercles concentriques autour du joueur
        for (int radius = 5; radius <= DESTRUCTION_RADIUS && destroyed < BLOCKS_PER_TICK; radius += 5) {
            for (int angle = 0; angle < 360 && destroyed < BLOCKS_PER_TICK; angle += 30) {
                double radians = Math.toRadians(angle);
                // The int cast truncates toward zero: radius 5 at 30° gives cos 4.33 → 4 and sin
                // 2.5 → 2, so offset (4, 2), and at 150° the x offset is −4.
                int dx = (int)(Math.cos(radians) * radius);
                int dz = (int)(Math.sin(radians) * radius);

                // Parcourir plusieurs hauteurs
                for (int dy = -10; dy <= 30 && destroyed < BLOCKS_PER_TICK; dy += 2) {
                    class_2338 pos = playerPos.method_10069(dx, dy, dz);
                    class_2680 blockState = world.method_8320(pos);

                    // Détruire les bûches
                    if (isLog(blockState) && RANDOM.nextFloat() < 0.9F) {
                        world.method_8501(pos, class_2246.field_10124.method_9564());
                        destroyed++;

                        // Détruire aussi les feuilles autour
                        destroyLeavesAround(world, pos);
                    }
                }
            }
        }
    }

    /**
     * Détruit les feuilles autour d'une bûche
     */
    private static void destroyLeavesAround(class_3218 world, class_2338 logPos) {
        // Box of 7 × 9 × 7 = 441 positions, from 2 below to 6 above the removed block, cleared for
        // every removed match without any cap.
        for (int dx = -3; dx <= 3; dx++) {
            for (int dy = -2; dy <= 6; dy++) {
                for (int dz = -3; dz <= 3; dz++) {
                    class_2338 leafPos = logPos.method_10069(dx, dy, dz);
                    class_2680 blockState = world.method_8320(leafPos);

                    if (isLeaves(blockState)) {
                        world.method_8501(leafPos, class_2246.field_10124.method_9564());
                    }
                }
            }
        }
    }

    /**
     * Vérifie si un block est une bûche
     */
    private static boolean isLog(class_2680 blockState) {
        // True only for states of these eight block constants; any other state returns false.
        return blockState.method_27852(class_2246.field_10431) ||
                blockState.method_27852(class_2246.field_10511) ||
                blockState.method_27852(class_2246.field_10037) ||
                blockState.method_27852(class_2246.field_10010) ||
                blockState.method_27852(class_2246.field_10533) ||
                blockState.method_27852(class_2246.field_10306) ||
                blockState.method_27852(class_2246.field_37545) ||
                blockState.method_27852(class_2246.field_42729);
    }

    /**
     * Vérifie si un block est des feuilles
     */
    private static boolean isLeaves(class_2680 blockState) {
        return blockState.method_27852(class_2246.field_10503) ||
                blockState.method_27852(class_2246.field_10539) ||
                blockState.method_27852(class_2246.field_9988) ||
                blockState.method_27852(class_2246.field_10035) ||
                blockState.method_27852(class_2246.field_10098) ||
                blockState.method_27852(class_2246.field_10335) ||
                blockState.method_27852(class_2246.field_37551) ||
                blockState.method_27852(class_2246.field_42731) ||
                blockState.method_27852(class_2246.field_28673) ||
                blockState.method_27852(class_2246.field_28674);
    }

    public static void corruptionNiveau1(class_3222 player) {
        // Only sets the flag; the blocks are removed on following ticks, and only if
        // registerEvents has registered the hook.
        treesCorruptionActive = true;


        // The false argument differs from the true used for the action-bar messages in
        // ArbitreEntity.
        player.method_7353(
                class_2561.method_43470("[DEBUG] Corruption des arbres activée")
                        .method_27692(class_124.field_1080),
                false
        );

        IntrusMod.LOGGER.info("🌲 Corruption des arbres activée");
    }

    public static void corruptionNiveau2(class_3222 player) {
        class_1661 inventory = player.method_31548();

        // Eight swaps between random slots 0–35; if both draws are equal, that slot is unchanged.
        // Both stacks are read before either write, so the second write cannot see the first.
        for (int i = 0; i < 8; i++) {
            int slot1 = player.method_6051().method_43048(36);
            int slot2 = player.method_6051().method_43048(36);

            class_1799 item1 = inventory.method_5438(slot1).method_7972();
            class_1799 item2 = inventory.method_5438(slot2).method_7972();

            inventory.method_5447(slot1, item2);
            inventory.method_5447(slot2, item1);
        }

        IntrusMod.LOGGER.info("🎒 Inventaire mélangé");
    }

    public static void corruptionNiveau3(class_3222 player) {
        class_3218 world = player.method_51469();
        class_2338 playerPos = player.method_24515();

        // Spawn l'Arbitre
        int distance = 15 + player.method_6051().method_43048(10);
        class_2338 spawnPos = playerPos.method_10069(
                player.method_6051().method_43048(distance * 2) - distance,
                0,
                player.method_6051().method_43048(distance * 2) - distance
        );

        ArbitreEntity arbitre = new ArbitreEntity(IntrusMod.ARBITRE, world);
        arbitre.method_5725(spawnPos, 0, 0);
        world.method_8649(arbitre);

        IntrusMod.LOGGER.info("👁️ L'Arbitre est apparu");
    }

    public static void corruptionNiveau4(class_3222 player) {
        class_3218 world = player.method_51469();
        class_2338 playerPos = player.method_24515();

        // Corrompre l'eau autour du joueur
        int radius = 40;

        for (int x = -radius; x <= radius; x++) {
            for (int z = -radius; z <= radius; z++) {
                for (int y = -10; y <= 15; y++) {
                    class_2338 pos = playerPos.method_10069(x, y, z);
                    class_2680 block = world.method_8320(pos);

                    // Remplacer l'eau par un autre bloc
                    if (block.method_27852(class_2246.field_10382)) {
                        world.method_8501(pos, class_2246.field_10458.method_9564());
                    }
                }
            }
        }

        IntrusMod.LOGGER.info("🌊 L'eau est corrompue");
    }

    public static void corruptionFinale(class_3222 player) {
        player.method_7353(
                class_2561.method_43470("« Correction terminée. »")
                        .method_27695(class_124.field_1079, class_124.field_1067),
                false
        );

        // A separate thread lets the message go out and the caller return; after 5000 ms
        // System.exit(0) ends the whole Java process, not only this player's session.
        new Thread(() -> {
            try {
                Thread.sleep(5000);

                IntrusMod.LOGGER.error("💥 CORRUPTION FINALE");

                System.exit(0);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }).start();
    }
}
