package peldavel.creation.horror;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import peldavel.creation.Game;

class FinalRitualHandlerTest {

    @Test
    void ritualStartedFromAnotherThreadAnnouncesThenStartsTheFightOnce() throws Exception {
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
    }
}
