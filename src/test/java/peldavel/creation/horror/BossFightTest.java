/*
 * Starts BossFight twice on the same player and ends it once by a death and once by a disconnect.
 * Each time it checks that the fight is off and that no ArbitreEntity is left in the box around
 * (0, 200, 0). A start must put the player at y 200 over a field_22423 block, with one Arbitre in
 * the arena.
 */
package peldavel.creation.horror;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.class_2246;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_3244;

import peldavel.creation.Game;
import peldavel.creation.entity.ArbitreEntity;

class BossFightTest {

    private static List<ArbitreEntity> arbitresInArena() {
        return Game.world().method_8390(ArbitreEntity.class, class_238.method_30048(new class_243(0, 200, 0), 44, 10, 44), e -> true);
    }

    @Test
    void fightBuildsTheArenaAroundThePlayerAndEndsWhenThePlayerDiesOrLeaves() {
        BossFight.start(Game.player());
        assertTrue(BossFight.isActive());
        assertEquals(200.0, Game.player().method_23318());
        assertTrue(Game.world().method_8320(new class_2338(0, 199, 0)).method_27852(class_2246.field_22423));
        assertEquals(1, arbitresInArena().size());

        Game.run("die");
        assertFalse(BossFight.isActive());
        assertTrue(arbitresInArena().isEmpty());

        BossFight.start(Game.player());
        // A new class_3244 for the player gets method_14367 with the text gone, the step that
        // stands for leaving; the end only shows after one tick.
        new class_3244(Game.player()).method_14367(class_2561.method_43470("gone"));
        Game.run("tick 1");
        assertFalse(BossFight.isActive());
        assertTrue(arbitresInArena().isEmpty());
    }
}
