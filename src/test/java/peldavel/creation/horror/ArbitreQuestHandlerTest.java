/*
 * Follows the Arbitre quest through the player's corruption data and the harness output. The first
 * test expects first_sight as soon as the Arbitre is seen, then the quest text after a delay, with
 * the Première vue line logged only once. The second puts a zombie in front of the player for each
 * gaze kill. It sets gaze_kills just below 10, 20 and 25, so each next kill crosses a mark, and
 * checks the line spoken at each.
 */
package peldavel.creation.horror;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.class_1299;
import net.minecraft.class_238;
import net.minecraft.class_2487;

import peldavel.creation.Game;
import peldavel.creation.IntrusMod;
import peldavel.creation.entity.ArbitreEntity;
import peldavel.creation.entity.ShadowEntity;

class ArbitreQuestHandlerTest {

    private static class_2487 data() { return PlayerCorruptionState.getDirectData(Game.player()); }

    /** A zombie right in front of the player, then five ticks: one gaze check. */
    private static void mobInFrontThenTick() {
        Game.spawn(class_1299.field_6051.method_5883(Game.world()), 0.5, 65, 4.5);
        Game.run("tick 5");
    }

    @Test
    void theFirstSightOfTheArbitreGivesTheQuestOnce() {
        // Starts from empty data, so first_sight is unset before the Arbitre is seen.
        PlayerCorruptionState.setRawData(Game.player(), new class_2487());
        ArbitreEntity arbitre = Game.spawn(new ArbitreEntity(IntrusMod.ARBITRE, Game.world()), 0.5, 65, 20.5);
        Game.run("tick 1");
        assertTrue(data().method_10545("first_sight"));
        // The condition never holds, so this waits out the 5500 limit; the quest lines are
        // expected on the tick after.
        Game.await(() -> false, 5500);
        Game.run("tick 1");
        assertTrue(Game.output().contains("[chat] [ 0 / 25 ]"));
        assertTrue(Game.output().contains("[chat] \" Kill 25 creatures with your gaze. \""));
        Game.run("tick 20");
        // Counts by splitting: one marker splits the output into two parts, giving 1, while a
        // repeat within the next 20 ticks would give 2.
        assertEquals(1, Game.output().split("\\[QUEST\\] Première vue").length - 1);
        arbitre.method_31472();
    }

    @Test
    void aGazeKillCountsLeavesAShadowSpeaksAtTenAndTwentyAndTheTwentyFifthStartsTheRitual() {
        Game.run("/intrus deaths add", "tick 60");
        mobInFrontThenTick();
        assertEquals(1, data().method_10550("gaze_kills"));
        // At 1 of 25, the bar still shows all ten cells empty.
        assertTrue(Game.output().contains("[actionbar] [ 1 / 25 ]  ░░░░░░░░░░"));
        assertEquals(1, Game.world().method_8390(ShadowEntity.class,
                class_238.method_30048(Game.player().method_19538(), 16, 6, 16), e -> true).size());

        data().method_10569("gaze_kills", 9);
        Game.run("tick 60");
        mobInFrontThenTick();
        assertTrue(Game.output().contains("[chat] \" They follow you now. \""));

        data().method_10569("gaze_kills", 19);
        Game.run("tick 60");
        mobInFrontThenTick();
        assertTrue(Game.output().contains("[chat] \" Almost enough. \""));

        data().method_10569("gaze_kills", 24);
        Game.run("tick 60");
        mobInFrontThenTick();
        assertTrue(data().method_10577("quest_done"));
        // The ritual starts on the server thread, at the first tick 4.5 s on.
        Game.await(() -> false, 5500);
        // The ritual is not active right after the wait; the next tick must start it.
        assertFalse(FinalRitualHandler.isActive());
        Game.run("tick 1");
        assertTrue(FinalRitualHandler.isActive());
        assertTrue(Game.output().contains("[chat] \" Now face me. \""));

        // With quest_done cleared, one more gaze kill must still leave the count at 25 and print
        // no 26 / 25.
        data().method_10556("quest_done", false);
        mobInFrontThenTick();
        assertEquals(25, data().method_10550("gaze_kills"));
        assertFalse(Game.output().contains("[ 26 / 25 ]"));
    }
}
