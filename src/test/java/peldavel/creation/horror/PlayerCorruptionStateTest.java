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
        int[][] bounds = {{2400, 0}, {2401, 1}, {4800, 1}, {4801, 2}, {9600, 2}, {9601, 3},
                {18000, 3}, {18001, 4}, {36000, 4}, {36001, 5}};
        long timer = 0;
        for (int[] bound : bounds) {
            while (timer < bound[0]) { PlayerCorruptionState.tickTimer(player); timer++; }
            assertEquals(bound[1], PlayerCorruptionState.getAnomalyPhase(player), "timer " + bound[0]);
        }
    }

    @Test
    void rawDataIsACopyWhileDirectDataAndSetDataAreLive() {
        class_3222 player = Game.player();
        class_2487 stored = new class_2487();
        PlayerCorruptionState.setRawData(player, stored);

        PlayerCorruptionState.getRawData(player).method_10569("deaths", 5);
        assertEquals(0, PlayerCorruptionState.getDeaths(player));
        PlayerCorruptionState.getDirectData(player).method_10569("deaths", 6);
        assertEquals(6, PlayerCorruptionState.getDeaths(player));
        stored.method_10569("deaths", 8);
        assertEquals(8, PlayerCorruptionState.getDeaths(player));
        assertEquals(9, PlayerCorruptionState.incrementDeaths(player));
    }

    @Test
    void scheduledTasksRunAfterTheirDelayAndAFailingOneIsDropped() {
        Game.host();
        List<String> ran = new ArrayList<>();
        ServerTaskScheduler.schedule(3, () -> ran.add("late"));
        ServerTaskScheduler.schedule(1, () -> { throw new IllegalStateException("boom"); });
        ServerTaskScheduler.schedule(0, () -> ran.add("early"));

        Game.run("tick 1");
        assertEquals(List.of("early"), ran);
        Game.run("tick 1");
        assertEquals(List.of("early"), ran);
        Game.run("tick 1");
        assertEquals(List.of("early", "late"), ran);
        Game.run("tick 10");
        assertEquals(1, Game.output().split("\\[SCHEDULER\\] Erreur tâche: boom").length - 1);
    }
}
