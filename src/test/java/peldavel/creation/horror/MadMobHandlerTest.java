/*
 * Checks mad-mob effects with deaths at 1 and quest_done true in the player's data. A zombie the
 * player looks at must lose its path target, stay alive at 20 ticks and be dead by 60.
 * triggerMassMadness must leave no live class_1308 in the box after 45 ticks and later send a chat
 * line.
 */
package peldavel.creation.horror;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.class_1308;
import net.minecraft.class_1642;
import net.minecraft.class_1299;
import net.minecraft.class_238;

import peldavel.creation.Game;

class MadMobHandlerTest {

    @BeforeEach
    void oneDeathAndNoGazeKills() {
        PlayerCorruptionState.getDirectData(Game.player()).method_10569("deaths", 1);
        PlayerCorruptionState.getDirectData(Game.player()).method_10556("quest_done", true);
    }

    @Test
    void aMobThePlayerStaresAtFreezesThenDies() {
        class_1642 zombie = Game.spawn(class_1299.field_6051.method_5883(Game.world()), 0.5, 65, 4.5);
        // Gets a path to the player first, so the null target later shows that it was cleared.
        zombie.method_5942().method_6335(Game.player(), 1.0);

        Game.run("tick 20");
        assertTrue(zombie.method_5805());
        assertNull(zombie.method_5942().target());
        Game.run("tick 40");
        assertFalse(zombie.method_5805());
    }

    @Test
    void massMadnessDrivesEveryNearbyMobMad() {
        MadMobHandler.triggerMassMadness(Game.world(), Game.player());
        Game.run("tick 45");
        assertEquals(0, Game.world().method_8390(class_1308.class,
                class_238.method_30048(Game.player().method_19538(), 40, 15, 40), class_1308::method_5805).size());
        assertTrue(Game.output().contains("[MAD] "));
        // The chat line only appears after a real-time wait and one more tick.
        Game.await(() -> false, 1500);
        Game.run("tick 1");
        assertTrue(Game.output().contains("[chat] look at what you're doing to them..."));
    }
}
