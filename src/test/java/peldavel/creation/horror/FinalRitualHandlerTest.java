/*
 * Starts the ritual from a thread other than the one running ticks. It then expects one
 * announcement, the boss fight 100 ticks on, and no second start from the ritual command during
 * the ritual or the fight.
 */
package peldavel.creation.horror;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import peldavel.creation.Game;

class FinalRitualHandlerTest {

    @Test
    void ritualStartedFromAnotherThreadAnnouncesThenStartsTheFightOnceAndIsNotRepeatedDuringIt() throws Exception {
        // The join makes sure startRitual has returned before isActive is read.
        Thread starter = new Thread(() -> FinalRitualHandler.startRitual(Game.player()));
        starter.start();
        starter.join();
        assertTrue(FinalRitualHandler.isActive());

        Game.run("/intrus ritual", "tick 1");
        assertEquals(1, Game.output().split("\\[RITUAL\\] Rituel lancé").length - 1);
        assertTrue(Game.output().contains("[chat] \" The ritual begins. \""));
        assertFalse(BossFight.isActive());

        Game.run("tick 100");
        assertFalse(FinalRitualHandler.isActive());
        assertTrue(BossFight.isActive());

        // Nor during the fight.
        Game.run("/intrus ritual", "tick 110");
        // Both counts stay at 1 even though the command ran twice.
        assertEquals(1, Game.output().split("\\[chat\\] \" The ritual begins. \"").length - 1);
        assertEquals(1, Game.output().split("\\[BOSS\\] Combat lancé").length - 1);
    }
}
