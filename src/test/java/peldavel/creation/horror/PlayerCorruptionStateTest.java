/*
 * Covers the anomaly phase bounds on the corruption timer, and ServerTaskScheduler delays together
 * with a task that throws.
 */
package peldavel.creation.horror;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.class_2487;
import net.minecraft.class_3222;

import peldavel.creation.Game;

class PlayerCorruptionStateTest {

    @Test
    void anomalyPhaseBoundsAreStrict() {
        class_3222 player = Game.player();
        PlayerCorruptionState.setRawData(player, new class_2487());
        // Each pair is a timer value and its expected phase; upper bounds are inclusive, so 2400
        // is phase 0 and 2401 is phase 1.
        int[][] bounds = {{2400, 0}, {2401, 1}, {4800, 1}, {4801, 2}, {9600, 2}, {9601, 3},
                {18000, 3}, {18001, 4}, {36000, 4}, {36001, 5}};
        long timer = 0;
        for (int[] bound : bounds) {
            // The timer only rises, so each pair continues from the last value.
            while (timer < bound[0]) { PlayerCorruptionState.tickTimer(player); timer++; }
            assertEquals(bound[1], PlayerCorruptionState.getAnomalyPhase(player), "timer " + bound[0]);
        }
    }

    @Test
    void scheduledTasksRunAfterTheirDelayAndAFailingOneIsDropped() {
        Game.host();
        List<String> ran = new ArrayList<>();
        ServerTaskScheduler.schedule(3, () -> ran.add("late"));
        ServerTaskScheduler.schedule(1, () -> { throw new IllegalStateException("boom"); });
        ServerTaskScheduler.schedule(0, () -> ran.add("early"));

        Game.run("tick 1");
        // Delay 0 runs on the first tick and delay 3 only on the third; the task that throws adds
        // nothing.
        assertEquals(List.of("early"), ran);
        Game.run("tick 1");
        assertEquals(List.of("early"), ran);
        Game.run("tick 1");
        assertEquals(List.of("early", "late"), ran);
        Game.run("tick 10");
        // Ten more ticks still show its error only once, so a failed task is not run again.
        assertEquals(1, Game.output().split("\\[SCHEDULER\\] Erreur tâche: boom").length - 1);
    }
}
