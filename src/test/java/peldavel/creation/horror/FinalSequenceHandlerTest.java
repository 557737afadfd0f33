/*
 * Ten deaths in a row must write intrus_banned.txt into the world save, set
 * IntrusSignals.takeControl and put the player post-correction. After that, game ticks add
 * corruption flags one step at a time, each logged with a CORRUPT tag, and the log must keep those
 * tags in order. A wolf spawned one tick before the fourth step must survive it as the only animal
 * left.
 */
package peldavel.creation.horror;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.List;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

import net.minecraft.class_1296;
import net.minecraft.class_1299;
import net.minecraft.class_1493;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_3222;

import peldavel.creation.Game;
import peldavel.creation.IntrusSignals;

class FinalSequenceHandlerTest {

    @Test
    void tenthDeathMarksTheWorldAndRunsTheStepsInOrderOnce() throws Exception {
        class_3222 player = Game.player();
        // Each die adds one death, and the tenth reaches 10 / 10.
        for (int i = 0; i < 10; i++) Game.run("die");

        assertTrue(Game.output().contains("[actionbar] Morts : 10 / 10"));
        assertTrue(Files.exists(Game.RUN_DIR.resolve("saves/world/intrus_banned.txt")));
        assertTrue(IntrusSignals.takeControl);
        assertTrue(PlayerCorruptionState.isPostCorrection(player));

        Game.run("tick 60");
        assertTrue(PlayerCorruptionState.hasCorruption(player, PlayerCorruptionState.CORRUPT_TREES));
        assertFalse(PlayerCorruptionState.hasCorruption(player, PlayerCorruptionState.CORRUPT_INVENTORY));
        // This is an eleventh death, yet the FINAL line must still show only once.
        Game.run("die", "tick 120");
        assertTrue(PlayerCorruptionState.hasCorruption(player, PlayerCorruptionState.CORRUPT_SKY));
        assertTrue(Game.world().method_8320(new class_2338(-5, 64, -5)).method_27852(class_2246.field_10458));
        // The pattern wants exactly 12 water blocks and a grass count of 1 or more, with no
        // leading zero.
        assertTrue(Pattern.compile("\\[CORRUPT3\\] 12 blocs d'eau \\+ [1-9]\\d* blocs herbe").matcher(Game.output()).find());
        // A wolf that comes just before the fourth step is set on the player, not turned like the other animals.
        Game.run("tick 59");
        // Spawned after 59 ticks, one tick before the fourth step, and kept in a variable so the
        // same entity can be matched later.
        class_1493 wolf = Game.spawn(class_1299.field_6055.method_5883(Game.world()), 3.5, 65, -3.5);
        Game.run("tick 1");
        assertTrue(PlayerCorruptionState.hasCorruption(player, PlayerCorruptionState.CORRUPT_CREATURES));
        assertTrue(Pattern.compile("\\[CORRUPT4\\] \\d+ créatures transformées, [1-9]\\d* loups enragés").matcher(Game.output()).find());
        class_238 box = class_238.method_30048(player.method_19538(), 80, 30, 80);
        // The same wolf entity must still be in the box.
        assertEquals(List.of(wolf), Game.world().method_8390(class_1493.class, box, w -> w == wolf));
        // No other class_1296 may be left in the box.
        assertTrue(Game.world().method_8390(class_1296.class, box, a -> !(a instanceof class_1493)).isEmpty());
        // The fifth step ends the program: stop before it.
        assertFalse(PlayerCorruptionState.hasCorruption(player, PlayerCorruptionState.CORRUPT_REALITY));

        String out = Game.output();
        assertEquals(1, out.split("\\[FINAL\\] Correction de").length - 1);
        assertTrue(out.indexOf("[CORRUPT1]") < out.indexOf("[CORRUPT2]"));
        assertTrue(out.indexOf("[CORRUPT2]") < out.indexOf("[CORRUPT3]"));
        assertTrue(out.indexOf("[CORRUPT3]") < out.indexOf("[CORRUPT4]"));
    }
}
