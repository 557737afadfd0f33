/*
 * Ticks the game to check phase changes driven by playtime. After 5999 ticks the player is in
 * phase 1 with no Arbitre; the 6000th tick moves to phase 2 and brings one ArbitreEntity. A Phase
 * line must then be logged within 100 more ticks.
 */
package peldavel.creation.horror;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.class_238;
import net.minecraft.class_243;

import peldavel.creation.Game;
import peldavel.creation.entity.ArbitreEntity;

class HorrorProgressionManagerTest {

    private static int arbitres() {
        return Game.world().method_8390(ArbitreEntity.class, class_238.method_30048(new class_243(0, 65, 0), 300, 100, 300), e -> true).size();
    }

    @Test
    void playtimeKeepsCountingSoEventsFireAndTheArbitreComesAtPhaseTwo() {
        // Playtime must equal the ticks run, one per tick.
        Game.run("tick 5999");
        assertEquals(5999, HorrorProgressionManager.getPlaytime(Game.player()));
        assertEquals(1, HorrorProgressionManager.getPlayerPhase(Game.player()));
        assertEquals(0, arbitres());

        Game.run("tick 1");
        assertEquals(2, HorrorProgressionManager.getPlayerPhase(Game.player()));
        assertEquals(1, arbitres());

        Game.run("tick 100");
        assertTrue(Game.output().contains("[INTRUS] Phase "));
    }
}
