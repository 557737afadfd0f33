/*
 * Looks at an Arbitre for 20 ticks, then away for 20 ticks, and checks SanitySystem's static
 * state: sanity ends at 94 with a 0.4 shake that moves the view, then rises to 96 with no shake
 * and no screamer.
 */
package peldavel.creation.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import peldavel.creation.Game;
import peldavel.creation.IntrusMod;
import peldavel.creation.entity.ArbitreEntity;
import peldavel.creation.horror.SanitySystem;

class SanitySystemTest {

    @Test
    void gazingAtTheArbitreLowersSanityAndShakesUntilTheGazeMovesAway() {
        Game.host();
        Game.spawn(new ArbitreEntity(IntrusMod.ARBITRE, Game.world()), 0.5, 65, 12.5);
        Game.run("look 0.5 66.1 12.5", "tick 20");
        assertEquals(94f, SanitySystem.sanity, 0.01f);
        assertEquals(0.4f, SanitySystem.shakeMagnitude, 0.01f);
        assertTrue(SanitySystem.shakeX != 0f || SanitySystem.shakeY != 0f);

        // Aiming toward z -20 points the gaze away from the Arbitre placed at z 12.5.
        Game.run("look 0.5 66.1 -20", "tick 20");
        assertEquals(96f, SanitySystem.sanity, 0.01f);
        assertEquals(0f, SanitySystem.shakeMagnitude, 0.01f);
        assertFalse(SanitySystem.isScreaming);
    }
}
