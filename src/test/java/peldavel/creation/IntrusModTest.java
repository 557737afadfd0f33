package peldavel.creation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;

import org.junit.jupiter.api.Test;

import peldavel.creation.horror.PlayerCorruptionState;

class IntrusModTest {

    @Test
    void bootRegistersTheEntitiesAndHandsTheJoiningPlayerTheirProgress() throws Exception {
        Path world = Files.createDirectories(Game.RUN_DIR.resolve("saves/world"));
        UUID id = UUID.nameUUIDFromBytes("Player".getBytes(StandardCharsets.UTF_8));
        Files.writeString(world.resolve("intrus_progress_" + id + ".json"), "{\"deaths\":3,\"gaze_kills\":7,\"quest_done\":true}");

        Game.run("/intrus deaths");

        assertEquals(3, PlayerCorruptionState.getDeaths(Game.player()));
        assertEquals(7, PlayerCorruptionState.getDirectData(Game.player()).method_10550("gaze_kills"));
        assertTrue(Game.output().contains("[Intrus] Deaths: 3 / 10"));
        assertEquals(999f, IntrusMod.ARBITRE.method_5883(Game.world()).method_6063());
        assertEquals(999f, IntrusMod.SHADOW.method_5883(Game.world()).method_6063());
        assertEquals(60f, IntrusMod.CREATURE.method_5883(Game.world()).method_6063());
    }
}
