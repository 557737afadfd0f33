/*
 * Pushes the corruption timer to phase bounds and ticks the game. In phase 1, passive mobs must
 * look at the player; in phase 4, three wolves must head to points 8 blocks from the player.
 */
package peldavel.creation.horror;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.class_1296;
import net.minecraft.class_1493;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_3222;

import peldavel.creation.Game;

class MobCorruptionHandlerTest {

    /**
     * Ticks the timer directly, with no game ticks, until it reaches the value; it does nothing if
     * the timer is already there.
     */
    private static void timerTo(long value) {
        while (PlayerCorruptionState.getTimer(Game.player()) < value) PlayerCorruptionState.tickTimer(Game.player());
    }

    @Test
    void passivesStareAtPhaseOneAndWolvesCircleThePlayerAtPhaseFour() {
        class_3222 player = Game.player();
        // Per the bounds in PlayerCorruptionStateTest, 2401 is the first timer value of anomaly
        // phase 1, and 18001 is the first of phase 4.
        timerTo(2401);
        Game.run("tick 800");
        // Compares text forms, so a mob with no look target gives "null" and fails the match.
        assertTrue(Game.world().method_8390(class_1296.class, class_238.method_30048(player.method_19538(), 20, 10, 20),
                a -> player.method_33571().toString().equals(String.valueOf(a.method_5988().lookAt()))).size() > 0);

        timerTo(18001);
        Game.run("tick 2400");
        List<class_1493> wolves = Game.world().method_8390(class_1493.class,
                class_238.method_30048(player.method_19538(), 40, 10, 40), w -> true);
        assertEquals(3, wolves.size());
        for (class_1493 wolf : wolves) {
            class_243 target = wolf.method_5942().target();
            assertEquals(8.0, target.method_1020(player.method_19538()).method_37267(), 1.0E-6);
        }
        assertTrue(Game.output().contains("[actionbar] ..."));
    }
}
