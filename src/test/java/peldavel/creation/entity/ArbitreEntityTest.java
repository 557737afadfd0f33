/*
 * Checks the Arbitre placed beside the player: before any death is added it does no harm, after
 * one added death it hits once for 2 health and no more over 50 ticks, and a player attack leaves
 * it alive at 999 health.
 */
package peldavel.creation.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import peldavel.creation.Game;
import peldavel.creation.IntrusMod;

class ArbitreEntityTest {

    @Test
    void itHurtsAPlayerItReachesOnlyOnceDeathsStartAndTakesNoDamage() {
        Game.host();
        ArbitreEntity arbitre = Game.spawn(new ArbitreEntity(IntrusMod.ARBITRE, Game.world()), 0.5, 65, 3.5);
        Game.run("tick 1");
        assertEquals(20f, Game.player().method_6032());

        Game.run("/intrus deaths add", "tick 1");
        assertEquals(18f, Game.player().method_6032());
        Game.run("tick 50");
        assertEquals(18f, Game.player().method_6032());

        Game.run("attack");
        assertTrue(Game.output().contains("[trace] attack arbitre: no effect"));
        assertTrue(arbitre.method_5805());
        assertEquals(999f, arbitre.method_6032());
    }
}
