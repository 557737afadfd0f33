package peldavel.creation.horror;

import peldavel.creation.IntrusMod;
import peldavel.creation.entity.ArbitreEntity;

import java.util.List;
import java.util.Random;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/**
 * Gère le spawn de l'Arbitre selon la phase de corruption du joueur.
 *
 * Phase 2 : Arbitre apparaît à 40-60 blocs, 1 seul en même temps
 * Phase 3 : Arbitre plus rapproché, 20-40 blocs
 * Phase 4 : Arbitre à distance 15-35 blocs
 * Phase 5+ : Arbitre à 10-30 blocs, jusqu'à 2 en même temps
 *
 * Cooldown entre spawns selon la phase (anti-spam).
 * Spawn en surface uniquement (position et bloc au-dessus libres).
 */
public class ArbitreSpawnController {

    private static final Random RANDOM = new Random();

    // Nombre max d'Arbitres simultanés selon phase
    private static final int MAX_ARBITRES = 2;

    // Cooldown en ticks (20 ticks = 1 sec) selon phase
    private static final int SPAWN_COOLDOWN_PHASE2 = 6000; // 5 min
    private static final int SPAWN_COOLDOWN_PHASE3 = 2400; // 2 min
    private static final int SPAWN_COOLDOWN_PHASE4 = 1200; // 1 min
    private static final int SPAWN_COOLDOWN_PHASE5 = 400;  // 20 sec

    /**
     * One cooldown shared by all players, so a spawn near one player delays spawns for everyone.
     */
    private static int spawnCooldown = 0;

    public static void register() {
        ServerTickEvents.END_SERVER_TICK.register(ArbitreSpawnController::onTick);
    }

    private static void onTick(MinecraftServer server) {
        // Cooldown décrémenté chaque tick
        if (spawnCooldown > 0) {
            spawnCooldown--;
            // While the cooldown runs, no player is examined at all.
            return;
        }

        // The cooldown is only checked before the loop, so several players can each get an Arbitre
        // in the same tick.
        for (class_3222 player : server.method_3760().method_14571()) {
            // On ne traite que les joueurs en Phase 2+
            int phase = HorrorProgressionManager.getPlayerPhase(player);
            if (phase < 2) continue;

            class_3218 world = player.method_51469();

            // Compter les Arbitres existants autour du joueur
            List<ArbitreEntity> existing = world.method_8390(
                ArbitreEntity.class,
                class_238.method_30048(player.method_19538(), 200, 100, 200),
                a -> true
            );

            // Counts every Arbitre in the box, including ones spawned for another nearby player.
            // Phases 2–4 allow one, phase 5+ allows MAX_ARBITRES.
            int maxCount = switch (phase) {
                case 2, 3 -> 1;
                case 4    -> 1;
                default   -> MAX_ARBITRES;
            };

            if (existing.size() >= maxCount) continue;

            // Distance minimale selon phase
            int minDist = switch (phase) {
                case 2 -> 40;
                case 3 -> 20;
                case 4 -> 15;
                default -> 10;
            };
            // The ring is always 20 wide, which keeps nextInt's bound positive below. Phase 2
            // gives distances 40 to 59.
            int maxDist = minDist + 20;

            // Tenter de trouver une position spawn valide
            class_2338 spawnPos = findSpawnPosition(world, player.method_24515(), minDist, maxDist);
            // No position found means no cooldown is set, so this player is retried on the next
            // tick.
            if (spawnPos == null) continue;

            // Spawner l'Arbitre
            spawnArbitre(world, spawnPos, phase);

            // Cooldown selon phase
            spawnCooldown = switch (phase) {
                case 2 -> SPAWN_COOLDOWN_PHASE2;
                case 3 -> SPAWN_COOLDOWN_PHASE3;
                case 4 -> SPAWN_COOLDOWN_PHASE4;
                default -> SPAWN_COOLDOWN_PHASE5;
            };

            IntrusMod.LOGGER.info("👁️ Arbitre spawné à {} (phase {})", spawnPos, phase);
        }
    }

    /**
     * Crée et spawne l'ArbitreEntity à la position donnée.
     */
    private static void spawnArbitre(class_3218 world, class_2338 pos, int phase) {
        ArbitreEntity arbitre = new ArbitreEntity(IntrusMod.ARBITRE, world);
        // Centred in the block, with a random yaw from 0 to 360 and a pitch of 0.
        arbitre.method_5808(
            pos.method_10263() + 0.5,
            pos.method_10264(),
            pos.method_10260() + 0.5,
            RANDOM.nextFloat() * 360f,
            0f
        );
        world.method_8649(arbitre);
    }

    /**
     * Cherche une position de spawn valide en surface (position et bloc au-dessus libres).
     * Tente 15 positions aléatoires dans la zone autorisée.
     */
    private static class_2338 findSpawnPosition(class_3218 world, class_2338 playerPos,
                                                int minDist, int maxDist) {
        for (int attempt = 0; attempt < 15; attempt++) {
            // Position aléatoire dans l'anneau [minDist, maxDist)
            double angle = RANDOM.nextDouble() * Math.PI * 2;
            // nextInt excludes its bound, so dist ranges from minDist to maxDist − 1.
            int dist = minDist + RANDOM.nextInt(maxDist - minDist);

            // The int cast truncates toward zero, so the real offset can fall a little short. At
            // dist 40 and 45°, this gives (28, 28), about 39.6 blocks.
            int x = playerPos.method_10263() + (int)(Math.cos(angle) * dist);
            int z = playerPos.method_10260() + (int)(Math.sin(angle) * dist);

            // Chercher le sol en surface
            class_2338 surface = world.method_8598(
                class_2902.class_2903.field_13203,
                new class_2338(x, 0, z)
            );

            // Vérifier que la position est libre (pas dans un bloc solide)
            if (!world.method_22347(surface)) continue;
            // Both the surface block and the one above it must be free, giving a two-block-tall
            // space.
            if (!world.method_22347(surface.method_10084())) continue;

            return surface;
        }
        // Returns null after 15 failed tries.
        return null;
    }
}
