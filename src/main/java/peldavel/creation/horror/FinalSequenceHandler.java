package peldavel.creation.horror;

import peldavel.creation.IntrusMod;
import peldavel.creation.IntrusSignals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.Consumer;

import net.minecraft.class_3222;

/**
 * Séquence finale, à la dixième mort.
 *
 * Une seule fois par joueur (post-correction) : marque le monde comme banni,
 * prévient le client (IntrusSignals.takeControl), puis applique les cinq
 * corruptions dans l'ordre, à quelques secondes d'intervalle, sur le thread
 * serveur. La dernière (CORRUPT_REALITY) termine le programme.
 */
public class FinalSequenceHandler {

    /** 60 ticks = 3 s entre deux étapes. */
    private static final long STEP_TICKS = 60;

    public static void beginFinalSequence(class_3222 player) {
        if (PlayerCorruptionState.isPostCorrection(player)) return;
        PlayerCorruptionState.setPostCorrection(player);
        IntrusMod.LOGGER.error("[FINAL] Correction de {}", player.method_5477().getString());

        writeBanMarker();
        IntrusSignals.takeControl = true;

        step(player, 1, PlayerCorruptionState.CORRUPT_TREES,     WorldCorruptionEffects::destroyNearbyTrees);
        step(player, 2, PlayerCorruptionState.CORRUPT_INVENTORY, WorldCorruptionEffects::deepScrambleInventory);
        step(player, 3, PlayerCorruptionState.CORRUPT_SKY,       WorldCorruptionEffects::corruptSkyAndWater);
        step(player, 4, PlayerCorruptionState.CORRUPT_CREATURES, WorldCorruptionEffects::corruptAllCreatures);
        step(player, 5, PlayerCorruptionState.CORRUPT_REALITY,   WorldCorruptionEffects::triggerFinalSequence);
    }

    private static void step(class_3222 player, int n, int corruption, Consumer<class_3222> effect) {
        ServerTaskScheduler.schedule(n * STEP_TICKS, () -> {
            if (PlayerCorruptionState.hasCorruption(player, corruption)) return;
            PlayerCorruptionState.setCorruption(player, corruption);
            effect.accept(player);
        });
    }

    /** Le marqueur que WorldProgressManager et le contrôle à la connexion lisent. */
    private static void writeBanMarker() {
        Path dir = WorldProgressManager.getWorldDir();
        if (dir == null) return;
        try {
            Files.writeString(dir.resolve("intrus_banned.txt"), "The world has been corrected.");
        } catch (Exception e) {
            IntrusMod.LOGGER.warn("[FINAL] Marqueur non écrit: {}", e.getMessage());
        }
    }
}
