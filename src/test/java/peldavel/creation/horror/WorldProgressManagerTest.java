package peldavel.creation.horror;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_2487;
import net.minecraft.class_3244;

import peldavel.creation.Game;

@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class WorldProgressManagerTest {

    private static Path progressFile() {
        return Game.RUN_DIR.resolve("saves/world/intrus_progress_" + Game.player().method_5845() + ".json");
    }

    private static class_2487 data() { return PlayerCorruptionState.getDirectData(Game.player()); }

    private static void join() {
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(new class_3244(Game.player()), null, Game.world().method_8503());
    }

    @Test
    @Order(1)
    void progressIsSavedOnStopThenLoadedOnStartAndOnJoin() throws Exception {
        data().method_10569("deaths", 4);
        data().method_10569("gaze_kills", 9);
        data().method_10556("quest_done", true);
        ServerLifecycleEvents.SERVER_STOPPED.invoker().onServerStopped(Game.world().method_8503());
        assertEquals("{\"deaths\":4,\"gaze_kills\":9,\"quest_done\":true}", Files.readString(progressFile()));

        data().method_10569("deaths", 7);
        ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(Game.world().method_8503());
        assertEquals(4, PlayerCorruptionState.getDeaths(Game.player()));

        data().method_10569("deaths", 7);
        data().method_10569("gaze_kills", 2);
        join();
        assertEquals(7, PlayerCorruptionState.getDeaths(Game.player()));
        assertEquals(9, data().method_10550("gaze_kills"));
    }

    @Test
    @Order(2)
    void aMissingKeyReadsZero() throws Exception {
        Files.writeString(progressFile(), "{\"deaths\":5}");
        ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(Game.world().method_8503());
        assertEquals(5, PlayerCorruptionState.getDeaths(Game.player()));
        assertEquals(0, data().method_10550("gaze_kills"));
    }

    @Test
    @Order(3)
    void aPlayerJoiningACorrectedWorldIsDisconnected() throws Exception {
        join();
        assertTrue(Game.world().method_8503().method_3760().method_14571().contains(Game.player()));
        assertFalse(Game.output().contains("[kick]"));

        Files.writeString(Game.RUN_DIR.resolve("saves/world/intrus_banned.txt"), "");
        join();
        assertTrue(Game.output().contains("[kick] YOU ARE NOT WELCOME HERE  Reason: The world has been corrected."));
        assertFalse(Game.world().method_8503().method_3760().method_14571().contains(Game.player()));
    }
}
