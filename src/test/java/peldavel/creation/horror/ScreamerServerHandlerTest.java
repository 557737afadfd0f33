/*
 * Sets SanitySystem.screamerPendingServerEvent and counts lightning trace lines. The flag must be
 * cleared after four bolts strike. 100 ticks later, a player who stayed put must be at least 79
 * blocks away, and a fifth bolt follows. A player who moved must keep their x.
 */
package peldavel.creation.horror;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.class_243;

import peldavel.creation.Game;

class ScreamerServerHandlerTest {

    private static int lightning() { return Game.output().split("\\[trace\\] lightning").length - 1; }

    @Test
    void aScreamerStrikesLightningThenSendsAPlayerWhoStayedPutFarAway() {
        Game.clearOutput();
        class_243 start = Game.player().method_19538();
        SanitySystem.screamerPendingServerEvent = true;
        Game.run("tick 2");
        assertFalse(SanitySystem.screamerPendingServerEvent);
        assertEquals(4, lightning());

        // Raised again right away, the flag must bring no new bolts.
        SanitySystem.screamerPendingServerEvent = true;
        Game.run("tick 2");
        assertEquals(4, lightning());

        Game.run("tick 100");
        assertTrue(Game.player().method_19538().method_1020(start).method_37267() >= 79);
        Game.await(() -> false, 400); // the arrival bolt is handed back to the server thread after 0.1 s
        Game.run("tick 2");
        assertEquals(5, lightning());
    }

    @Test
    void aPlayerWhoMovedIsLeftWhereTheyAre() {
        SanitySystem.screamerPendingServerEvent = true;
        Game.run("tick 1");
        // Moved 5 blocks on x after the first tick, so the player no longer stands where the event
        // began.
        Game.player().method_20620(Game.player().method_23317() + 5, 65, Game.player().method_23321());
        double x = Game.player().method_23317();
        Game.run("tick 100");
        assertEquals(x, Game.player().method_23317());
    }
}
