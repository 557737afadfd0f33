/*
 * Runs the /intrus kills, deaths and ritual commands through the harness and checks their replies
 * and the 0 to 25 bounds on kills set. It also checks that the ritual starts only when an add goes
 * from 24 to 25. The setup gives each test fresh player data and an empty output.
 */
package peldavel.creation.horror;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.class_2168;
import net.minecraft.class_2487;

import peldavel.creation.Game;

class IntrusCommandTest {

    /**
     * The ritual is ended first, with 101 ticks outlasting its 100, because its end starts a boss
     * fight, which the next line then ends by a death.
     */
    @BeforeEach
    void freshPlayerData() {
        if (FinalRitualHandler.isActive()) Game.run("tick 101");
        if (BossFight.isActive()) Game.run("die");
        PlayerCorruptionState.setRawData(Game.player(), new class_2487());
        Game.clearOutput();
    }

    @Test
    void killsAreShownAddedAndSetWithinBounds() {
        Game.run("/intrus kills", "/intrus kills add", "/intrus kills set 12", "/intrus kills set 26",
                "/intrus kills set -1", "/intrus kills");
        String out = Game.output();
        assertTrue(out.contains("[Intrus] Gaze kills: 0 / 25"));
        assertTrue(out.contains("[Intrus] Gaze kills: 1 / 25"));
        assertTrue(out.contains("[Intrus] Gaze kills set to 12 / 25"));
        assertTrue(out.contains("[error] Integer must not be more than 25, found 26"));
        assertTrue(out.contains("[error] Integer must not be less than 0, found -1"));
        assertTrue(out.contains("[Intrus] Gaze kills: 12 / 25"));
    }

    @Test
    void reachingTwentyFiveKillsStartsTheRitualOnlyOnce() {
        // Setting 25 directly does not start the ritual; only the add from 24 does.
        Game.run("/intrus kills set 25");
        assertFalse(FinalRitualHandler.isActive());

        Game.run("/intrus kills set 24", "/intrus kills add");
        assertTrue(FinalRitualHandler.isActive());
        assertTrue(PlayerCorruptionState.getDirectData(Game.player()).method_10577("quest_done"));

        // After the ritual ends, another add past 25 must not start it again, so Rituel lancé
        // shows only once.
        Game.run("tick 101", "/intrus kills add");
        assertFalse(FinalRitualHandler.isActive());
        assertEquals(1, Game.output().split("\\[RITUAL\\] Rituel lancé").length - 1);
    }

    @Test
    void deathsAreShownAndAddedAndRitualStarts() {
        Game.run("/intrus deaths", "/intrus deaths add", "/intrus ritual");
        String out = Game.output();
        assertTrue(out.contains("[Intrus] Deaths: 0 / 10"));
        assertTrue(out.contains("[Intrus] Deaths: 1 / 10"));
        assertEquals(1, PlayerCorruptionState.getDeaths(Game.player()));
        assertTrue(out.contains("[Intrus] Rituel déclenché"));
        assertTrue(FinalRitualHandler.isActive());
    }

    @Test
    void aSourceThatIsNoPlayerGetsZero() throws Exception {
        CommandDispatcher<class_2168> dispatcher = Game.world().method_8503().commands().dispatcher();
        for (String command : new String[]{"intrus kills", "intrus kills add", "intrus kills set 3",
                "intrus deaths", "intrus deaths add", "intrus ritual"}) {
            // A class_2168 built with null and 4 gives a source with no player; each command must
            // return 0 and change nothing.
            assertEquals(0, dispatcher.execute(command, new class_2168(null, 4)), command);
        }
        assertEquals(0, PlayerCorruptionState.getDeaths(Game.player()));
        assertFalse(FinalRitualHandler.isActive());
    }
}
