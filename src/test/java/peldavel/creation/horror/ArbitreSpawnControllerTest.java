/*
 * Sets intrus_playtime to PHASE_5 and counts ArbitreEntity near the player as ticks pass: one
 * after the first tick, a second only after a cooldown, and no third later.
 */
package peldavel.creation.horror;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import net.minecraft.class_238;

import peldavel.creation.Game;
import peldavel.creation.entity.ArbitreEntity;

class ArbitreSpawnControllerTest {

    private static int arbitres() {
        return Game.world().method_8390(ArbitreEntity.class,
                class_238.method_30048(Game.player().method_19538(), 200, 100, 200), e -> true).size();
    }

    @Test
    void phaseFiveBringsASecondArbitreOnlyAfterTheCooldownAndNoThird() {
        Game.run("look 0.5 0 0.5"); // eyes on the ground: no stare, so no screamer carries the player out of the box
        PlayerCorruptionState.getDirectData(Game.player()).method_10544("intrus_playtime", HorrorProgressionManager.PHASE_5);
        Game.run("tick 1");
        assertEquals(1, arbitres());
        Game.run("tick 399");
        assertEquals(1, arbitres());
        // After 402 ticks in all, the second Arbitre must be there; since 400 ticks still showed
        // one, it comes on tick 401 or 402.
        Game.run("tick 2");
        assertEquals(2, arbitres());
        Game.run("tick 800");
        assertEquals(2, arbitres());
    }
}
