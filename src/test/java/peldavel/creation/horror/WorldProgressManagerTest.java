/*
 * Progress is saved to intrus_progress_<method_5845>.json in the world save when the host stops.
 * It is read back when the server starts or the player joins, with the Fabric SERVER_STARTED and
 * JOIN events fired directly. Once intrus_banned.txt exists, a join ends in a kick.
 */
package peldavel.creation.horror;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_2487;
import net.minecraft.class_3244;
import net.minecraft.server.MinecraftServer;

import peldavel.creation.Game;

class WorldProgressManagerTest {

    private static Path progressFile() {
        return Game.RUN_DIR.resolve("saves/world/intrus_progress_" + Game.player().method_5845() + ".json");
    }

    private static void join() {
        // Fires JOIN with a new class_3244 for the player and null as the sender.
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(new class_3244(Game.player()), null, Game.world().method_8503());
    }

    @Test
    void progressIsSavedOnStopAndReadBackOnTheNextStartUntilTheWorldIsCorrected() throws Exception {
        MinecraftServer server = Game.world().method_8503();
        Game.run("/intrus kills set 7", "/intrus deaths add");
        Game.host().stop();
        // The saved text must match exactly, with keys in this order and quest_done written as
        // false.
        assertEquals("{\"deaths\":1,\"gaze_kills\":7,\"quest_done\":false}", Files.readString(progressFile()));

        // The next start, as the host makes it: the server starts, then the player joins with no progress.
        PlayerCorruptionState.setRawData(Game.player(), new class_2487());
        ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(server);
        // Puts the player in the method_14571 list first, as a joined player would be.
        server.method_3760().method_14571().add(Game.player());
        join();
        Game.run("/intrus kills", "/intrus deaths");
        assertTrue(Game.output().contains("[Intrus] Gaze kills: 7 / 25"));
        assertTrue(Game.output().contains("[Intrus] Deaths: 1 / 10"));

        // A player already online at start is loaded too; a missing key reads 0.
        Files.writeString(progressFile(), "{\"deaths\":5}");
        ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(server);
        assertEquals(5, PlayerCorruptionState.getDeaths(Game.player()));
        assertEquals(0, PlayerCorruptionState.getDirectData(Game.player()).method_10550("gaze_kills"));
        // A start on its own, with no banned file yet, kicks no one.
        assertFalse(Game.output().contains("[kick]"));

        Files.writeString(Game.RUN_DIR.resolve("saves/world/intrus_banned.txt"), "");
        join();
        assertTrue(Game.output().contains("[kick] YOU ARE NOT WELCOME HERE  Reason: The world has been corrected."));
        // The kick also takes the player out of the method_14571 list.
        assertFalse(server.method_3760().method_14571().contains(Game.player()));
    }
}
