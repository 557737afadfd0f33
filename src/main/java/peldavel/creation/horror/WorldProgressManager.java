/*
 * Stores each player's PlayerCorruptionState counters (deaths, gaze_kills, quest_done) as one
 * small JSON text file per player in a world directory, and reads them back. register hooks three
 * events. Server start resolves the shared static worldDir, halts the process if a ban marker file
 * is present, and otherwise loads data for players already online. Server stopping writes one file
 * per online player, and player join merges that player's file in, keeping the larger counts. JSON
 * is written by string concatenation and read back with parseJsonInt and a contains check, with no
 * JSON library.
 */
package peldavel.creation.horror;

import peldavel.creation.IntrusMod;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_2487;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public class WorldProgressManager {

    /**
     * Null until resolved. If getWorldDir fails it stays null, and saves and loads then do
     * nothing.
     */
    private static Path worldDir = null;

    public static void register() {
        ServerLifecycleEvents.SERVER_STARTED.register(WorldProgressManager::onServerStarted);
        ServerLifecycleEvents.SERVER_STOPPING.register(WorldProgressManager::onServerStopping);
        // handler.field_14140 is the player passed to loadForPlayer.
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> loadForPlayer(server, handler.field_14140));
    }

    private static void onServerStarted(MinecraftServer server) {
        worldDir = getWorldDir(server);
        if (worldDir == null) return;
        IntrusMod.LOGGER.info("[PROGRESS] Dossier monde: {}", worldDir);

        // Vérifier si le monde est banni
        Path banFile = worldDir.resolve("intrus_banned.txt");
        // The halt runs 500 ms later on its own named thread. Runtime.halt skips JVM shutdown
        // hooks, unlike System.exit, and the return means progress is not loaded.
        if (Files.exists(banFile)) {
            IntrusMod.LOGGER.error("[PROGRESS] Monde banni — ACCESS DENIED");
            // Arrêt du processus après 500ms
            new Thread(() -> {
                try { Thread.sleep(500); } catch (Exception ignored) {}
                Runtime.getRuntime().halt(1);
            }, "IntrusBanCheck").start();
            return;
        }

        // Loads only for players already in the player list at this point; players who join later
        // go through loadForPlayer.
        loadProgress(server);
    }

    private static void onServerStopping(MinecraftServer server) {
        saveProgress(server);
    }

    // ── Sauvegarde ────────────────────────────────────────────

    public static void saveProgress(MinecraftServer server) {
        // Resolves worldDir itself so a save still works if the start handler never set it.
        if (worldDir == null) worldDir = getWorldDir(server);
        if (worldDir == null) return;
        try {
            // A failed write is logged and the loop goes on with the next player.
            for (class_3222 player : server.method_3760().method_14571()) {
                class_2487 data = PlayerCorruptionState.getDirectData(player);
                int deaths     = data.method_10550("deaths");
                int kills      = data.method_10550("gaze_kills");
                boolean questDone = data.method_10577("quest_done");

                // For 2 deaths, 5 kills and the quest not done this writes
                // {"deaths":2,"gaze_kills":5,"quest_done":false}, with no spaces, which is the
                // exact form parseJsonInt and the contains check expect.
                String json = "{\"deaths\":" + deaths
                        + ",\"gaze_kills\":" + kills
                        + ",\"quest_done\":" + questDone + "}";

                // One file per player, named from method_5845 and overwritten on each save.
                Path file = worldDir.resolve("intrus_progress_" + player.method_5845() + ".json");
                try { Files.writeString(file, json); }
                catch (Exception e) { IntrusMod.LOGGER.warn("[PROGRESS] Save error: {}", e.getMessage()); continue; }
                IntrusMod.LOGGER.info("[PROGRESS] Sauvegardé: deaths={} kills={}", deaths, kills);
            }
        } catch (Exception e) {
            IntrusMod.LOGGER.warn("[PROGRESS] Save error: {}", e.getMessage());
        }
    }

    // ── Chargement ────────────────────────────────────────────

    public static void loadProgress(MinecraftServer server) {
        // Unlike saveProgress and loadForPlayer, this does not resolve worldDir, so it does
        // nothing until onServerStarted has set it.
        if (worldDir == null) return;
        try {
            // The try wraps the whole loop, so one read error stops loading for the remaining
            // players.
            for (class_3222 player : server.method_3760().method_14571()) {
                Path file = worldDir.resolve("intrus_progress_" + player.method_5845() + ".json");
                if (!Files.exists(file)) continue;

                String json = Files.readString(file);
                class_2487 data = PlayerCorruptionState.getDirectData(player);

                // Parse manuel minimal sans dépendance
                int deaths    = parseJsonInt(json, "deaths");
                // A key that is missing or unreadable parses as 0.
                int kills     = parseJsonInt(json, "gaze_kills");
                boolean questDone = json.contains("\"quest_done\":true");

                // Overwrites the player's counts, even with lower or zero values, unlike the merge
                // in loadForPlayer. quest_done is only ever set to true here, never cleared.
                data.method_10569("deaths", deaths);
                data.method_10569("gaze_kills", kills);
                if (questDone) data.method_10556("quest_done", true);

                IntrusMod.LOGGER.info("[PROGRESS] Chargé: deaths={} kills={}", deaths, kills);
            }
        } catch (Exception e) {
            IntrusMod.LOGGER.warn("[PROGRESS] Load error: {}", e.getMessage());
        }
    }

    // Charger pour un joueur spécifique
    public static void loadForPlayer(MinecraftServer server, class_3222 player) {
        if (worldDir == null) worldDir = getWorldDir(server);
        if (worldDir == null) return;
        try {
            Path file = worldDir.resolve("intrus_progress_" + player.method_5845() + ".json");
            if (!Files.exists(file)) return;
            String json = Files.readString(file);
            class_2487 data = PlayerCorruptionState.getDirectData(player);
            int deaths    = parseJsonInt(json, "deaths");
            int kills     = parseJsonInt(json, "gaze_kills");
            boolean questDone = json.contains("\"quest_done\":true");
            // Prendre le max entre sauvegarde et données du joueur
            if (deaths > data.method_10550("deaths")) data.method_10569("deaths", deaths);
            if (kills  > data.method_10550("gaze_kills")) data.method_10569("gaze_kills", kills);
            if (questDone) data.method_10556("quest_done", true);
            IntrusMod.LOGGER.info("[PROGRESS] Joueur {} chargé: deaths={} kills={}",
                player.method_5477().getString(), deaths, kills);
        } catch (Exception e) {
            IntrusMod.LOGGER.warn("[PROGRESS] LoadPlayer error: {}", e.getMessage());
        }
    }

    // ── Utils ─────────────────────────────────────────────────

    private static int parseJsonInt(String json, String key) {
        // Finds the first "key": and reads the digits that follow it. For "deaths":12, it reads 12
        // and stops at the comma. A minus sign or a space after the colon gives 0, and a number
        // too big for an int falls into the catch and also gives 0.
        String search = "\"" + key + "\":";
        int idx = json.indexOf(search);
        if (idx < 0) return 0;
        int start = idx + search.length();
        int end = start;
        while (end < json.length() && Character.isDigit(json.charAt(end))) end++;
        if (start == end) return 0;
        try { return Integer.parseInt(json.substring(start, end)); }
        catch (NumberFormatException e) { return 0; }
    }

    /**
     * Builds saves/<level name> under the directory from method_3831 and creates it if absent. Any
     * failure is logged and returns null.
     */
    private static Path getWorldDir(MinecraftServer server) {
        try {
            // Dossier saves/<nom du monde> sous le répertoire d'exécution
            String levelName = server.method_27728().method_150();
            Path saves = server.method_3831().toPath().resolve("saves");
            Path dir   = saves.resolve(levelName);
            if (!Files.exists(dir)) Files.createDirectories(dir);
            return dir;
        } catch (Exception e) {
            IntrusMod.LOGGER.warn("[PROGRESS] getWorldDir error: {}", e.getMessage());
            return null;
        }
    }

    /**
     * May return null before start-up or after a failed lookup.
     */
    public static Path getWorldDir() { return worldDir; }

    // Vérifie si le monde actuel est banni
    public static boolean isWorldBanned(MinecraftServer server) {
        // Rebuilds the same path and marker file name as onServerStarted without using worldDir or
        // creating the directory, and answers false on any exception.
        try {
            String levelName = server.method_27728().method_150();
            Path savePath = server.method_3831().toPath().resolve("saves").resolve(levelName);
            File banFile = savePath.resolve("intrus_banned.txt").toFile();
            return banFile.exists();
        } catch (Exception e) {
            return false;
        }
    }
}
