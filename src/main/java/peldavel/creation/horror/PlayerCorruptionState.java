/*
 * Keeps per-player corruption data in a static in-memory map from UUID to a compound, which is
 * created empty on first access. Every accessor goes through get(), so all reads and writes reach
 * the same compound. That compound holds a death count, a long timer, flags keyed "c" plus an
 * index, and "post_correction". setRawData replaces a player's whole compound, and nothing in this
 * class removes an entry.
 */
package peldavel.creation.horror;

import peldavel.creation.IntrusMod;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_2487;
import net.minecraft.class_3222;

/**
 * Stockage des données de corruption par joueur.
 */
public class PlayerCorruptionState {

    private static final Map<UUID, class_2487> STORE = new HashMap<>();

    private static class_2487 get(class_3222 player) {
        // Because of computeIfAbsent, even a read inserts an empty compound for an unseen UUID.
        return STORE.computeIfAbsent(player.method_5667(), k -> new class_2487());
    }

    public static class_2487 getRawData(class_3222 player) {
        return get(player).method_10553(); // retourne une copie
    }

    /** Retourne le compound LIVE (non-copie) du joueur — les modifications
     *  sont visibles en temps reel. */
    public static class_2487 getDirectData(class_3222 player) {
        // Writes to the returned compound change stored state directly, unlike the copy from
        // getRawData.
        return get(player);
    }

    public static void setRawData(class_3222 player, class_2487 data) {
        // The map keeps the given object itself, so later changes the caller makes to data show up
        // in the store.
        STORE.put(player.method_5667(), data);
        IntrusMod.LOGGER.info("[STATE] Données chargées pour {} — morts={}",
                player.method_5477().getString(), data.method_10550("deaths"));
    }

    public static int getDeaths(class_3222 player) {
        return get(player).method_10550("deaths");
    }

    public static int incrementDeaths(class_3222 player) {
        class_2487 d = get(player);
        // This is a read-modify-write with no locking. Each call raises the stored count by one
        // and returns the new value, so 2 becomes 3.
        int deaths = d.method_10550("deaths") + 1;
        d.method_10569("deaths", deaths);
        IntrusMod.LOGGER.info("[STATE] {} → {} morts", player.method_5477().getString(), deaths);
        return deaths;
    }

    public static boolean hasCorruption(class_3222 player, int index) {
        // The key is "c" plus the index, so CORRUPT_CREATURES (3) reads "c3".
        return get(player).method_10577("c" + index);
    }

    public static void setCorruption(class_3222 player, int index) {
        get(player).method_10556("c" + index, true);
    }

    public static void tickTimer(class_3222 player) {
        class_2487 d = get(player);
        // Adds one per call, so how often callers invoke this sets how fast the phases advance.
        d.method_10544("timer", d.method_10537("timer") + 1);
    }

    public static long getTimer(class_3222 player) {
        return get(player).method_10537("timer");
    }

    public static int getAnomalyPhase(class_3222 player) {
        long t = getTimer(player);
        // The thresholds are strict: a timer of 2400 gives phase 0, 2401 gives 1, 5000 gives 2,
        // and anything above 36000 gives 5.
        if (t > 36000) return 5;
        if (t > 18000) return 4;
        if (t > 9600)  return 3;
        if (t > 4800)  return 2;
        if (t > 2400)  return 1;
        return 0;
    }

    public static boolean isPostCorrection(class_3222 player) {
        return get(player).method_10577("post_correction");
    }

    public static void setPostCorrection(class_3222 player) {
        get(player).method_10556("post_correction", true);
    }

    /**
     * These are the index values passed to hasCorruption and setCorruption.
     */
    public static final int CORRUPT_TREES     = 0;
    public static final int CORRUPT_INVENTORY = 1;
    public static final int CORRUPT_SKY       = 2;
    public static final int CORRUPT_CREATURES = 3;
    public static final int CORRUPT_REALITY   = 4;
}
