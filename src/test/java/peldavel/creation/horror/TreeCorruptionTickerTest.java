/*
 * Counts log blocks in one column as ticks pass. With no death, the five logs at (7, 7) stay;
 * after one death, only one is left within 40 ticks, and (8, 70, 8) must be empty.
 */
package peldavel.creation.horror;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.class_2246;
import net.minecraft.class_2338;

import peldavel.creation.Game;

class TreeCorruptionTickerTest {

    /**
     * Counts field_10431 blocks from y 65 to 70 in the column.
     */
    private static int logsAt(int x, int z) {
        int logs = 0;
        for (int y = 65; y <= 70; y++) {
            if (Game.world().method_8320(new class_2338(x, y, z)).method_27852(class_2246.field_10431)) logs++;
        }
        return logs;
    }

    @Test
    void logsNearAPlayerWithDeathsRotAwayAFewAPassWithTheirLeaves() {
        Game.run("tick 40");
        assertEquals(5, logsAt(7, 7));

        Game.run("/intrus deaths add", "tick 40");
        // One death: at most 2 + 2 logs a pass.
        assertEquals(1, logsAt(7, 7));
        assertTrue(Game.world().method_22347(new class_2338(8, 70, 8)));
    }
}
