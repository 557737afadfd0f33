package peldavel.creation.horror;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_3222;

import peldavel.creation.Game;
import peldavel.creation.IntrusSignals;

class FinalSequenceHandlerTest {

    @Test
    void tenthDeathMarksTheWorldAndRunsTheStepsInOrderOnce() throws Exception {
        class_3222 player = Game.player();
        for (int i = 0; i < 10; i++) Game.run("die");

        assertTrue(Game.output().contains("[actionbar] Morts : 10 / 10"));
        assertTrue(Files.exists(Game.RUN_DIR.resolve("saves/world/intrus_banned.txt")));
        assertTrue(IntrusSignals.takeControl);
        assertTrue(PlayerCorruptionState.isPostCorrection(player));

        Game.run("tick 60");
        assertTrue(PlayerCorruptionState.hasCorruption(player, PlayerCorruptionState.CORRUPT_TREES));
        assertFalse(PlayerCorruptionState.hasCorruption(player, PlayerCorruptionState.CORRUPT_INVENTORY));
        Game.run("die", "tick 120");
        assertTrue(PlayerCorruptionState.hasCorruption(player, PlayerCorruptionState.CORRUPT_SKY));
        assertTrue(Game.world().method_8320(new class_2338(-5, 64, -5)).method_27852(class_2246.field_10458));
        Game.run("tick 60");
        assertTrue(PlayerCorruptionState.hasCorruption(player, PlayerCorruptionState.CORRUPT_CREATURES));
        // The fifth step ends the program: stop before it.
        assertFalse(PlayerCorruptionState.hasCorruption(player, PlayerCorruptionState.CORRUPT_REALITY));

        String out = Game.output();
        assertEquals(1, out.split("\\[FINAL\\] Correction de").length - 1);
        assertTrue(out.indexOf("[CORRUPT1]") < out.indexOf("[CORRUPT2]"));
        assertTrue(out.indexOf("[CORRUPT2]") < out.indexOf("[CORRUPT3]"));
        assertTrue(out.indexOf("[CORRUPT3]") < out.indexOf("[CORRUPT4]"));
    }
}
