/*
 * With one death, 150 zombie kills must leave the player's method_6032 at 20f; after a second
 * death, some kill within 600 must drop it to 16f.
 */
package peldavel.creation.events;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import net.minecraft.class_1299;

import peldavel.creation.Game;

class MobHitListenerTest {

    /** Kills a zombie in front of the player, as the player. */
    private static void killOne() {
        Game.spawn(class_1299.field_6051.method_5883(Game.world()), 0.5, 65, 3.5);
        Game.run("attack");
    }

    @Test
    void afterTwoDeathsAKillSometimesHurtsThePlayer() {
        Game.run("/intrus deaths add");
        for (int i = 0; i < 150; i++) killOne();
        assertEquals(20f, Game.player().method_6032());

        Game.run("/intrus deaths add");
        // Stops at the first kill that moves the value off 20f, so the assert sees exactly one
        // change of 4.
        for (int i = 0; i < 600 && Game.player().method_6032() == 20f; i++) killOne();
        assertEquals(16f, Game.player().method_6032());
    }
}
