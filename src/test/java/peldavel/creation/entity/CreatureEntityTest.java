/*
 * Tests the Creature's rage. One test deals it 31 damage and expects a speed of 0.44 and, 60 ticks
 * later, the player down from 15 to 7 health. The other calls the private enrageTemporarily by
 * reflection, removes the creature and checks that its speed stays 0.44 through more than eight
 * seconds of real time and drops to 0.28 only once the next server tick runs.
 */
package peldavel.creation.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Method;

import org.junit.jupiter.api.Test;

import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5134;

import peldavel.creation.Game;
import peldavel.creation.IntrusMod;

class CreatureEntityTest {

    @Test
    void belowHalfHealthItRunsFasterAndHitsHarder() {
        Game.host();
        CreatureEntity creature = Game.spawn(new CreatureEntity(IntrusMod.CREATURE, Game.world()), 0.5, 65, 1.5);
        Game.run("tick 1");
        assertEquals(15f, Game.player().method_6032());

        assertTrue(creature.method_5643(Game.player().method_48923().method_48830(), 31f));
        // Enraged: sprint speed.
        assertEquals(0.44, creature.method_5996(class_5134.field_23719).getValue(), 1e-9);
        Game.run("tick 60");
        assertEquals(7f, Game.player().method_6032());
    }

    @Test
    void aTemporaryRageEndsAtAServerTickEightSecondsOn() throws Exception {
        CreatureEntity creature = Game.spawn(new CreatureEntity(IntrusMod.CREATURE, Game.world()), 0.5, 65, 20.5);
        Method rage = CreatureEntity.class.getDeclaredMethod("enrageTemporarily", class_3218.class, class_3222.class);
        rage.setAccessible(true);
        rage.invoke(creature, Game.world(), Game.player());
        // Out of the world, so only the rage's end changes its speed.
        creature.method_31472();
        assertEquals(0.44, creature.method_5996(class_5134.field_23719).getValue(), 1e-9);
        // Real time passes here with no server tick, which shows the rage ends on a tick and not
        // on a timer.
        Game.await(() -> false, 8500);
        assertEquals(0.44, creature.method_5996(class_5134.field_23719).getValue(), 1e-9);
        Game.run("tick 1");
        assertEquals(0.28, creature.method_5996(class_5134.field_23719).getValue(), 1e-9);
    }
}
