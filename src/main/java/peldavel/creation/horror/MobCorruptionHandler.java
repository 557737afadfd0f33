/*
 * Drives server-side mob behaviour around each online player according to the anomaly phase that
 * PlayerCorruptionState derives from that player's timer. A single END_SERVER_TICK listener counts
 * ticks in a static counter and, on every 40th tick, sends each player with a nonzero phase to
 * exactly one phase method. Each phase method rolls the shared RANDOM and queries entities of one
 * type in a box around the player. It then stops their navigation, turns their look toward the
 * player or a point, moves them, plays sounds or sends the player a message. Phases do not stack:
 * a player in phase 4 gets only the phase 4 effects.
 */
package peldavel.creation.horror;

import peldavel.creation.IntrusMod;

import java.util.List;
import java.util.Random;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1296;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1430;
import net.minecraft.class_1493;
import net.minecraft.class_1548;
import net.minecraft.class_1613;
import net.minecraft.class_1642;
import net.minecraft.class_238;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.server.MinecraftServer;

public class MobCorruptionHandler {

    private static final Random RANDOM = new Random();
    /**
     * Counts tick callbacks since registration and is shared by all players, so every player is
     * processed on the same ticks.
     */
    private static int tickCounter     = 0;

    public static void register() {
        // Each extra call adds another listener, and the counter then advances more than once per
        // server tick.
        ServerTickEvents.END_SERVER_TICK.register(MobCorruptionHandler::onTick);
    }

    private static void onTick(MinecraftServer server) {
        tickCounter++;
        if (tickCounter % 40 != 0) return; // toutes les 2s

        for (class_3222 player : server.method_3760().method_14571()) {
            int phase = PlayerCorruptionState.getAnomalyPhase(player);
            // Phase 0 means the timer has not passed its first threshold, so no effect is rolled
            // for that player.
            if (phase == 0) continue;

            class_3218 world = player.method_51469();
            switch (phase) {
                case 1 -> phase1Behavior(world, player);
                case 2 -> phase2Behavior(world, player);
                case 3 -> phase3Behavior(world, player);
                case 4 -> phase4Behavior(world, player);
                // getAnomalyPhase only returns 0 to 5 and phase 0 was skipped above, so default
                // handles phase 5.
                default -> phase5Behavior(world, player);
            }
        }
    }

    // ── PHASE 1 : Mobs passifs fixent le joueur ───────────────────

    private static void phase1Behavior(class_3218 world, class_3222 player) {
        if (RANDOM.nextFloat() > 0.3f) return; // 30% chance par cycle

        // The predicate accepts everything, so only the type passed as the first argument filters
        // the query.
        List<class_1296> passives = world.method_8390(
                class_1296.class,
                class_238.method_30048(player.method_19538(), 20, 10, 20),
                e -> true);

        if (passives.isEmpty()) return;

        // Prend jusqu'a 3 mobs au hasard et les fait fixer le joueur
        int count = Math.min(3, passives.size());
        for (int i = 0; i < count; i++) {
            // Picks are made with replacement, so one mob can be chosen more than once: with 2
            // mobs in range there are 2 picks, which may both hit the same mob.
            class_1296 mob = passives.get(RANDOM.nextInt(passives.size()));
            mob.method_5942().method_6340();
            // Phases 1 and 4 and the creepers pass 30f to method_6226, while phases 3 and 5 pass
            // 360f.
            mob.method_5988().method_6226(player, 30f, 30f);
        }
    }

    // ── PHASE 2 : Orientation commune des vaches ──────────────────

    private static void phase2Behavior(class_3218 world, class_3222 player) {
        if (RANDOM.nextFloat() < 0.2f) {
            // Oriente toutes les vaches dans la meme direction
            List<class_1430> cows = world.method_8390(
                    class_1430.class,
                    class_238.method_30048(player.method_19538(), 30, 10, 30),
                    e -> true);

            // Point de fixation commun decale par rapport au joueur
            for (class_1430 cow : cows) {
                cow.method_5942().method_6340();
                // Each cow gets its own target: x and z are offset by -15 plus nextInt(5), which
                // is -15 to -11. With the player at x=100, a cow looks at an x between 85 and 89,
                // so the points are close together but not identical.
                cow.method_5988().method_6230(
                        player.method_23317() - 15 + RANDOM.nextInt(5),
                        player.method_23318(),
                        player.method_23321() - 15 + RANDOM.nextInt(5),
                        30f, 30f);
            }
            // The debug line is written only when at least one cow was found.
            if (!cows.isEmpty()) {
                IntrusMod.LOGGER.debug("{} vaches regardent dans la meme direction", cows.size());
            }
        }

        // Son aleatoire autour du joueur
        if (RANDOM.nextFloat() < 0.15f) {
            // This roll is independent of the cow roll, so a cycle can play the sound with or
            // without reorienting cows. (nextDouble()-0.5)*20 spans -10 to 10, so the sound source
            // lies within 10 of the player's x and z.
            world.method_43128(null,
                    player.method_23317() + (RANDOM.nextDouble() - 0.5) * 20,
                    player.method_23318(),
                    player.method_23321() + (RANDOM.nextDouble() - 0.5) * 20,
                    class_3417.field_14689,
                    class_3419.field_15254,
                    0.5f, 0.8f);
        }
    }

    // ── PHASE 3 : Zombies et squelettes fixent sans bouger ────────

    private static void phase3Behavior(class_3218 world, class_3222 player) {
        // The zombie, skeleton and message rolls are separate, so any combination of them can fire
        // in one cycle.
        if (RANDOM.nextFloat() < 0.4f) {
            List<class_1642> zombies = world.method_8390(
                    class_1642.class,
                    class_238.method_30048(player.method_19538(), 30, 10, 30),
                    e -> true);

            for (class_1642 zombie : zombies) {
                zombie.method_5942().method_6340(); // arrete de bouger
                zombie.method_5988().method_6226(player, 360f, 360f); // fixe

                // Son grave occasionnel
                if (RANDOM.nextFloat() < 0.2f) {
                    // The sound is rolled once per zombie, so more zombies in range mean more
                    // sounds on average, each at that zombie's own position.
                    world.method_43128(null, zombie.method_23317(), zombie.method_23318(), zombie.method_23321(),
                            class_3417.field_15174,
                            class_3419.field_15251, 0.3f, 0.3f);
                }
            }
        }

        // Squelettes immobiles, fixent le joueur
        if (RANDOM.nextFloat() < 0.3f) {
            List<class_1613> skeletons = world.method_8390(
                    class_1613.class,
                    class_238.method_30048(player.method_19538(), 25, 10, 25),
                    e -> true);
            for (class_1613 skeleton : skeletons) {
                skeleton.method_5942().method_6340();
                skeleton.method_5988().method_6226(player, 360f, 360f);
            }
        }

        // Messages trompeurs (1/20 chance)
        if (RANDOM.nextFloat() < 0.05f) {
            // This call passes true as the second argument, whereas the phase 5 message passes
            // false.
            player.method_7353(class_2561.method_43470("§8ils attendent."), true);
        }
    }

    // ── PHASE 4 : Encerclement par les loups ──────────────────────

    private static void phase4Behavior(class_3218 world, class_3222 player) {
        if (RANDOM.nextFloat() < 0.2f) {
            // The predicate drops every wolf for which method_6181 returns true.
            List<class_1493> wolves = world.method_8390(
                    class_1493.class,
                    class_238.method_30048(player.method_19538(), 40, 10, 40),
                    e -> !e.method_6181()
            );

            // With fewer than three wolves nothing happens, not even the message.
            if (wolves.size() >= 3) {
                // Positionne les loups en cercle autour du joueur
                double angleStep = 2 * Math.PI / wolves.size();
                // Wolf i gets the angle i times 2π/n on a circle of radius 8 at the player's
                // height. With 4 wolves, the targets in list order are x+8, z+8, x-8 and z-8.
                for (int i = 0; i < wolves.size(); i++) {
                    double angle = angleStep * i;
                    double tx = player.method_23317() + Math.cos(angle) * 8;
                    double tz = player.method_23321() + Math.sin(angle) * 8;
                    class_1493 wolf = wolves.get(i);
                    // The target is passed to navigation with speed argument 1.0, so wolves walk
                    // there rather than being placed.
                    wolf.method_5942().method_6337(tx, player.method_23318(), tz, 1.0);
                    wolf.method_5988().method_6226(player, 30f, 30f);
                }
                // The message is sent once per cycle in which a circle was formed.
                player.method_7353(class_2561.method_43470("§4§l..."), true);
            }
        }

        // Creepers : s'approchent en silence
        if (RANDOM.nextFloat() < 0.15f) {
            List<class_1548> creepers = world.method_8390(
                    class_1548.class,
                    class_238.method_30048(player.method_19538(), 20, 10, 20),
                    e -> true);
            for (class_1548 creeper : creepers) {
                double dist = creeper.method_5739(player);
                // Beyond 4 the creeper paths toward the player with argument 0.6. At exactly 4 or
                // closer it stops and only looks.
                if (dist > 4) {
                    creeper.method_5942().method_6335(player, 0.6);
                } else {
                    // Assez proche : fixe le joueur
                    creeper.method_5942().method_6340();
                    creeper.method_5988().method_6226(player, 30f, 30f);
                }
            }
        }
    }

    // ── PHASE 5 : Tous les mobs fixent le joueur ──────────────────

    private static void phase5Behavior(class_3218 world, class_3222 player) {
        // Tous les mobs vivants fixent sans bouger
        if (RANDOM.nextFloat() > 0.4f) return;

        // Only mobs for which method_5805 (declared on class_1309) returns true are kept. The 50,
        // 20, 50 box is the largest used by any phase.
        List<class_1308> allMobs = world.method_8390(
                class_1308.class,
                class_238.method_30048(player.method_19538(), 50, 20, 50),
                class_1309::method_5805);

        boolean triggered = false;
        for (class_1308 mob : allMobs) {
            mob.method_5942().method_6340();
            mob.method_5988().method_6226(player, 360f, 360f);
            triggered = true;
        }

        // The sound and the message come together on one 30% roll, and only after at least one mob
        // was affected.
        if (triggered && !allMobs.isEmpty() && RANDOM.nextFloat() < 0.3f) {
            // Son de presence
            world.method_43128(null,
                    player.method_23317(), player.method_23318(), player.method_23321(),
                    class_3417.field_38068,
                    class_3419.field_15256, 1.0f, 0.3f);

            player.method_7353(
                    class_2561.method_43470("§4§k█§r §4§l« La correction est juste. »§r §4§k█"),
                    false);
        }
    }
}
