/*
 * Spawns a Shadow and follows the block at its feet: air after three ticks, redstone after the
 * fourth, air again 80 ticks later; a 1000-point hit must be refused and leave it alive.
 */
package peldavel.creation.entity;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.class_2246;
import net.minecraft.class_2338;

import peldavel.creation.Game;
import peldavel.creation.IntrusMod;

class ShadowEntityTest {

    @Test
    void itLaysARedstoneTrailThatClearsAndCannotBeHurt() {
        Game.host();
        ShadowEntity shadow = Game.spawn(new ShadowEntity(IntrusMod.SHADOW, Game.world()), 20.5, 65, 20.5);
        // The block position under the spawn point 20.5, 65, 20.5, each coordinate rounded down.
        class_2338 feet = new class_2338(20, 65, 20);

        Game.run("tick 3");
        assertTrue(Game.world().method_22347(feet));
        Game.run("tick 1");
        assertTrue(Game.world().method_8320(feet).method_27852(class_2246.field_10091));
        Game.run("tick 80");
        assertTrue(Game.world().method_22347(feet));

        assertFalse(shadow.method_5643(Game.player().method_48923().method_48830(), 1000f));
        assertTrue(shadow.method_5805());
    }
}
