package peldavel.creation.horror;

import peldavel.creation.IntrusMod;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1308;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.server.MinecraftServer;

public class MadMobHandler {

    private static final Random RNG = new Random();
    /**
     * Counts ticks since this class loaded; it is not saved, so scheduled ticks in the maps below
     * are relative to the current run.
     */
    private static long serverTick = 0;

    // Entités en train d'halluciner et mourir
    private static final Map<UUID, Long> DYING_MOBS = new HashMap<>();
    // Cooldown vu par mob
    private static final Map<UUID, Long> MOB_GAZE_COOLDOWN = new HashMap<>();
    // Vague de folie cooldown
    private static int massDeathCooldown = 0;

    public static void register() {
        ServerTickEvents.END_SERVER_TICK.register(MadMobHandler::onTick);
    }

    private static void onTick(MinecraftServer server) {
        serverTick++;

        if (massDeathCooldown > 0) massDeathCooldown--;

        for (class_3222 player : server.method_3760().method_14571()) {
            int deaths = PlayerCorruptionState.getDeaths(player);
            // Players with no recorded deaths neither trigger gaze checks nor mass waves.
            if (deaths < 1) continue;

            class_3218 world = player.method_51469();

            // ── 1. Détection mobs qu'on regarde ──
            tickGazeDetection(world, player, deaths);

            // ── 2. Traiter les mobs en cours de mourir ──
            processDyingMobs(world);

            // ── 3. Vague de folie massive à partir de 4 morts ──
            if (deaths >= 4 && massDeathCooldown == 0 && RNG.nextFloat() < 0.003f) {
                triggerMassMadness(world, player);
                // 4800 ticks is 4 minutes.
                massDeathCooldown = 4800; // 4 min entre les vagues
            }
        }
    }

    // ══════════════════════════════════
    //  DÉTECTION DU REGARD
    // ══════════════════════════════════
    private static void tickGazeDetection(class_3218 world, class_3222 player, int deaths) {
        // Tous les 10 ticks, vérifier ce qu'on regarde
        if (serverTick % 10 != 0) return;

        class_243 eyePos = player.method_33571();
        class_243 lookVec = player.method_5828(1.0f);

        // Chercher les mobs autour du joueur
        List<class_1308> nearby = world.method_8390(
            class_1308.class,
            class_238.method_30048(player.method_19538(), 20, 8, 20),
            e -> e.method_5805() && !DYING_MOBS.containsKey(e.method_5667())
        );

        for (class_1308 mob : nearby) {
            UUID id = mob.method_5667();

            // Cooldown par mob (ne pas spammer sur le même)
            if (MOB_GAZE_COOLDOWN.getOrDefault(id, 0L) > serverTick) continue;

            // Vecteur joueur→mob
            class_243 toMob = mob.method_19538().method_1031(0, mob.method_17682() * 0.5, 0).method_1020(eyePos).method_1029();

            // Dot product : à quel point on regarde exactement ce mob
            double dot = lookVec.method_1026(toMob);

            // Distance joueur→mob
            double dist = player.method_5739(mob);

            // Seuil : plus proche = plus facile à regarder
            double threshold = dist < 6 ? 0.94 : 0.98; // cos(~20°) vs cos(~11°)

            if (dot > threshold) {
                makeGoMad(mob, world);
                // 600 ticks is 30 seconds before this mob can be caught again.
                MOB_GAZE_COOLDOWN.put(id, serverTick + 600); // cooldown 30s par mob
            }
        }
    }

    // ══════════════════════════════════
    //  ANIMATION DE FOLIE
    // ══════════════════════════════════
    public static void makeGoMad(class_1308 mob, class_3218 world) {
        // A mob already scheduled keeps its original death tick.
        if (DYING_MOBS.containsKey(mob.method_5667())) return;

        // 1. FIGER l'IA immédiatement
        mob.method_5942().method_6340();
        mob.method_5980(null);
        mob.method_36457(90f);

        // 2. Effet son d'écartèlement
        world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(),
            class_3417.field_28081, class_3419.field_15254,
            0.5f, 0.2f + RNG.nextFloat() * 0.15f);

        // 3. Programmer la mort dans 2 secondes (40 ticks)
        DYING_MOBS.put(mob.method_5667(), serverTick + 40);
    }

    private static void processDyingMobs(class_3218 world) {
        Iterator<Map.Entry<UUID, Long>> it = DYING_MOBS.entrySet().iterator();
        while (it.hasNext()) {
            var entry = it.next();
            // Searches the whole bounded box of every world for the UUID, so a mob is found
            // wherever it has moved, in whichever dimension.
            List<class_1308> found = new ArrayList<>();
            for (class_3218 w : world.method_8503().method_3738()) found.addAll(w.method_8390(
                class_1308.class,
                new class_238(-30000, -64, -30000, 30000, 320, 30000),
                e -> e.method_5667().equals(entry.getKey())
            ));

            // A mob that can no longer be found is dropped from the schedule.
            if (found.isEmpty()) {
                // Removing through the iterator keeps the loop over DYING_MOBS valid.
                it.remove();
                continue;
            }

            class_1308 mob = found.get(0);
            world = (class_3218) mob.method_37908();

            // Until the death tick, movement is stopped and the pitch forced again every pass.
            if (serverTick < entry.getValue()) {
                // Pendant les 2s : forcer l'immobilité et baisser la tête
                mob.method_5942().method_6340();
                mob.method_36457(90f);
                // Son d'écartèlement périodique
                if (serverTick % 6 == 0) {
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(),
                        class_3417.field_15174, class_3419.field_15254,
                        0.1f, 0.1f);
                }
            } else {
                // MORT
                world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(),
                    class_3417.field_14608, class_3419.field_15254, 0.7f, 0.3f);
                mob.method_5768();
                it.remove();
            }
        }
    }

    // ══════════════════════════════════
    //  VAGUE DE FOLIE MASSIVE
    // ══════════════════════════════════
    public static void triggerMassMadness(class_3218 world, class_3222 player) {
        // Chercher les mobs dans la zone
        List<class_1308> nearby = world.method_8390(
            class_1308.class,
            class_238.method_30048(player.method_19538(), 40, 15, 40),
            e -> e.method_5805() && !DYING_MOBS.containsKey(e.method_5667())
        );
        // With no mobs in range the wave does nothing; the caller still starts the cooldown.
        if (nearby.isEmpty()) return;

        // Rendre fou tous les mobs proches simultanément
        for (class_1308 mob : nearby) {
            makeGoMad(mob, world);
        }

        // Message de trolling après 1s
        new Thread(() -> {
            try { Thread.sleep(1000); } catch (InterruptedException ignored) {}
            world.method_8503().execute(() -> player.method_7353(class_2561.method_43470("§4look at what you're doing to them..."), false));
        }).start();

        // Son de folie collective
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
            class_3417.field_38068, class_3419.field_15256, 1.2f, 0.15f);

        IntrusMod.LOGGER.info("[MAD] {} mobs rendered insane", nearby.size());
    }

    public static long getServerTick() { return serverTick; }
}
