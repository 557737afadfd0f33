package peldavel.creation.horror;

import peldavel.creation.IntrusMod;
import peldavel.creation.entity.ArbitreEntity;
import peldavel.creation.entity.ShadowEntity;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1308;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.server.MinecraftServer;

/**
 * Gère le Premier Regard et la quête Gaze Kill (25 mobs tués par le regard).
 *
 * Premier Regard :
 *   Si le joueur regarde un Arbitre proche et que le flag "first_sight" est absent
 *   → 3 messages espacés au chat + compteur Gaze Kill affiché
 *
 * Gaze Kill :
 *   Joueur regarde un mob proche (cône devant lui) → mob tué,
 *   compteur incrémenté, son joué, une Shadow apparaît à sa place
 *   à 10 kills : "They follow you now."
 *   à 20 kills : "Almost enough."
 *   à 25 kills : onQuestComplete() → lance le rituel final
 *
 * State persisté dans PlayerCorruptionState.
 */
public class ArbitreQuestHandler {

    // --- Clés de state ---
    private static final String KEY_FIRST_SIGHT = "first_sight";
    /**
     * The three keys are stored in the per-player data from PlayerCorruptionState, so progress
     * survives a restart while the fields below do not.
     */
    private static final String KEY_GAZE_KILLS  = "gaze_kills";
    private static final String KEY_QUEST_DONE  = "quest_done";

    // --- État en mémoire ---
    private static int tickCount = 0;
    /**
     * In-memory guard checked alongside the persisted flag; it is never cleared, so after one
     * trigger the Premier Regard stays off for that player until the server restarts.
     */
    private static final Set<UUID> firstSightDone = new HashSet<>();
    // Cooldown 3s (60 ticks) par joueur pour éviter la surcomptabilisation
    private static final Map<UUID, Long> gazeKillCooldown = new HashMap<>();
    /**
     * Counts every server tick, unlike tickGazeKill, which only runs every 5th tick. Because
     * cooldowns start at 0, no gaze kill can happen in the first 60 ticks after start.
     */
    private static long gazeTick = 0;

    public static void register() {
        ServerTickEvents.END_SERVER_TICK.register(ArbitreQuestHandler::onTick);
    }

    private static void onTick(MinecraftServer server) {
        tickCount++;
        gazeTick++;

        for (class_3222 player : server.method_3760().method_14571()) {
            int deaths = PlayerCorruptionState.getDeaths(player);
            class_3218 world = player.method_51469();

            // ==================== PREMIER REGARD ====================
            if (!hasKey(player, KEY_FIRST_SIGHT) && !firstSightDone.contains(player.method_5667())) {
                checkFirstSight(world, player);
            }

            // ==================== GAZE KILL CHECK ====================
            if (deaths >= 1 && tickCount % 5 == 0) {
                if (!BossFight.isActive() && !FinalRitualHandler.isActive()
                        && !getBool(player, KEY_QUEST_DONE)) {
                    tickGazeKill(world, player);
                }
            }
        }
    }

    // ==================== PREMIER REGARD ====================

    private static void checkFirstSight(class_3218 world, class_3222 player) {
        List<ArbitreEntity> arbitres = world.method_8390(
            ArbitreEntity.class,
            class_238.method_30048(player.method_19538(), 60, 20, 60),
            e -> true
        );
        if (arbitres.isEmpty()) return;

        // Only the first Arbitre returned is tested, even if another one in the box is being
        // looked at.
        ArbitreEntity arb = arbitres.get(0);
        // Aims one block above the Arbitre's position, measured from the player's eyes.
        class_243 toArb = arb.method_19538().method_1031(0, 1, 0).method_1020(player.method_33571()).method_1029();
        if (player.method_5828(1.0f).method_1026(toArb) < 0.85) return; // ~30°

        // 3 messages espacés
        setKey(player, KEY_FIRST_SIGHT);
        firstSightDone.add(player.method_5667());

        // The delays run on a separate thread so the server tick is not held up: 1.5 s, then 2 s,
        // then 1.2 s. Each message is handed back to the server thread.
        new Thread(() -> {
            try {
                Thread.sleep(1500);
                world.method_8503().execute(() -> player.method_7353(class_2561.method_43470("§4. . ."), false));
                Thread.sleep(2000);
                world.method_8503().execute(() -> player.method_7353(class_2561.method_43470("§4§l\" Kill 25 creatures with your gaze. \""), false));
                Thread.sleep(1200);
                // The counter is read when the last message goes out, about 4.7 s after the
                // trigger, not when the Arbitre was seen.
                world.method_8503().execute(() -> {
                    int current = getInt(player, KEY_GAZE_KILLS);
                    player.method_7353(class_2561.method_43470("§8[ " + current + " / 25 ]"), false);
                });
            } catch (InterruptedException ignored) {}
        }).start();

        IntrusMod.LOGGER.info("[QUEST] Première vue pour {}", player.method_5477().getString());
    }

    // ==================== GAZE KILL ====================

    private static void tickGazeKill(class_3218 world, class_3222 player) {
        long lastKill = gazeKillCooldown.getOrDefault(player.method_5667(), 0L);
        // Needs 60 ticks since the last kill, about 3 s at 20 ticks per second. Since checks fall
        // on every 5th tick, the real gap can be a little longer.
        if (gazeTick - lastKill < 60) return; // 3s cooldown

        class_243 eye = player.method_33571();
        class_243 look = player.method_5828(1.0f);

        // Cherche les mobs dans une zone de 16 × 6 × 16 blocs autour du joueur
        List<class_1308> nearby = world.method_8390(
            class_1308.class,
            class_238.method_30048(player.method_19538(), 16, 6, 16),
            e -> e.method_5805()
                 && !(e instanceof ArbitreEntity)
                 && !(e instanceof ShadowEntity)
        );

        for (class_1308 mob : nearby) {
            // Aims at the mob's vertical midpoint (height × 0.5) from the eye. A mob 2 blocks tall
            // is aimed at 1 block above its feet.
            class_243 toMob = mob.method_19538().method_1031(0, mob.method_17682() * 0.5, 0).method_1020(eye).method_1029();
            double dot = look.method_1026(toMob);

            // Cône ~18° (dot >= 0.95)
            if (dot < 0.95) continue;

            // Tuer le mob
            class_2338 pos = mob.method_24515();
            // pos was read before this call, so the sound and the Shadow use the block where the
            // mob stood.
            mob.method_5768();

            // The counter is not stored yet, so +1 gives the number this kill will get.
            IntrusMod.LOGGER.info("[GAZE] Kill #{} par {}",
                getInt(player, KEY_GAZE_KILLS) + 1, player.method_5477().getString());

            // Cooldown joueur
            gazeKillCooldown.put(player.method_5667(), gazeTick);

            // Incrémenter compteur
            int kills = getInt(player, KEY_GAZE_KILLS) + 1;
            // The count goes up by exactly one per kill, so the == 10 and == 20 messages each fire
            // at most once.
            setInt(player, KEY_GAZE_KILLS, kills);

            // Son joué à la position du mob tué
            world.method_43128(null, pos.method_10263(), pos.method_10264(), pos.method_10260(),
                class_3417.field_15166,
                class_3419.field_15251, 0.8f, 0.3f);

            // Une Shadow apparaît à la place du mob
            if (IntrusMod.SHADOW != null) {
                // Placed at the block centre (+0.5 on x and z). The kill counts even when the
                // SHADOW type is null and nothing is spawned.
                ShadowEntity shadow = new ShadowEntity(IntrusMod.SHADOW, world);
                shadow.method_5808(
                    pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, 0, 0);
                world.method_8649(shadow);
            }

            // Barre de progression
            String bar = buildBar(kills, 25);
            // This line is sent with true, unlike the chat lines, which pass false.
            player.method_7353(class_2561.method_43470(
                "§4[ " + kills + " / 25 ]  " + bar), true);

            // Messages spéciaux
            if (kills == 10) {
                player.method_7353(class_2561.method_43470("§4§o\" They follow you now. \""), false);
            } else if (kills == 20) {
                player.method_7353(class_2561.method_43470("§4§o\" Almost enough. \""), false);
            } else if (kills >= 25 && !getBool(player, KEY_QUEST_DONE)) {
                setBool(player, KEY_QUEST_DONE);
                onQuestComplete(player, world);
            }
            // Only the first mob in the cone dies. Together with the cooldown, this allows at most
            // one kill per 60 ticks.
            break; // Un seul kill par passage
        }
    }

    /**
     * The two lines and the ritual start run 0.5 s, 2 s and 2 s apart, so the ritual begins about
     * 4.5 s after the 25th kill, each handed back to the server thread.
     */
    private static void onQuestComplete(class_3222 player, class_3218 world) {
        IntrusMod.LOGGER.info("[QUEST] {} a tué 25 mobs — boss activé",
            player.method_5477().getString());

        new Thread(() -> {
            try {
                Thread.sleep(500);
                world.method_8503().execute(() -> player.method_7353(class_2561.method_43470("§4§l\" 25 souls. Good. \""), false));
                Thread.sleep(2000);
                world.method_8503().execute(() -> player.method_7353(class_2561.method_43470("§4§l\" Now face me. \""), false));
                Thread.sleep(2000);
                // Lance le rituel final
                world.method_8503().execute(() -> FinalRitualHandler.startRitual(player));
            } catch (InterruptedException ignored) {}
        }).start();
    }

    // ==================== UTILITAIRES ====================

    private static String buildBar(int current, int max) {
        // The float cast keeps the division from truncating to 0. For 12/25 the result is 4.8,
        // which gives 4 filled cells. Values over max fill more than 10, and the loop caps the bar
        // at 10.
        int filled = (int)((float)current / max * 10);
        StringBuilder sb = new StringBuilder("§4");
        for (int i = 0; i < 10; i++) {
            sb.append(i < filled ? "█" : "░");
        }
        return sb.toString();
    }

    private static class_2487 data(class_3222 p) {
        return PlayerCorruptionState.getDirectData(p);
    }

    private static boolean hasKey(class_3222 p, String key) {
        return data(p).method_10545(key);
    }

    private static void setKey(class_3222 p, String key) {
        data(p).method_10556(key, true);
    }

    private static boolean getBool(class_3222 p, String key) {
        return data(p).method_10577(key);
    }

    private static void setBool(class_3222 p, String key) {
        data(p).method_10556(key, true);
    }

    private static int getInt(class_3222 p, String key) {
        return data(p).method_10550(key);
    }

    private static void setInt(class_3222 p, String key, int v) {
        data(p).method_10569(key, v);
    }
}
