/*
 * Kills a non-player entity and checks that neither the mod's death count nor the counter message
 * changes, then kills the player twice and expects a count of 2 and the action bar text Morts : 2
 * / 10.
 */
package peldavel.creation.events;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.class_1299;

import peldavel.creation.Game;
import peldavel.creation.horror.PlayerCorruptionState;

class DeathCorruptionHandlerTest {

    @Test
    void onlyAPlayersDeathCountsAndShowsTheCounter() {
        Game.spawn(class_1299.field_6051.method_5883(Game.world()), 3.5, 65, 3.5).method_5768();
        assertEquals(0, PlayerCorruptionState.getDeaths(Game.player()));
        assertFalse(Game.output().contains("Morts"));

        Game.run("die", "die");
        assertEquals(2, PlayerCorruptionState.getDeaths(Game.player()));
        assertTrue(Game.output().contains("[actionbar] Morts : 2 / 10"));
    }
}
