/*
 * Drives one scenario through the Game harness in three stages that share the same player and
 * world, so each stage starts from what the last one left. With no death, an Arbitre is held 15
 * blocks from the player and nearby animals move away. One death brings a single CreatureEntity
 * and a zombie that hunts the player. Three deaths make a new zombie appear ahead of the player,
 * found by polling entity queries in boxes around the player.
 */
package peldavel.creation.horror;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.class_1296;
import net.minecraft.class_1642;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_3222;

import peldavel.creation.Game;
import peldavel.creation.IntrusMod;
import peldavel.creation.entity.ArbitreEntity;
import peldavel.creation.entity.CreatureEntity;

class AnomalyPresenceTest {

    private static int creatures() {
        return Game.world().method_8390(CreatureEntity.class,
                class_238.method_30048(Game.player().method_19538(), 300, 100, 300), e -> true).size();
    }

    private static List<class_1642> zombies() {
        return Game.world().method_8390(class_1642.class, class_238.method_30048(Game.player().method_19538(), 50, 20, 50), z -> true);
    }

    @Test
    void animalsFleeTheArbitreIsBroughtNearAfterADeathTheCreatureComesAndAfterThreeAMobWaitsAhead() {
        class_3222 player = Game.player();
        ArbitreEntity arbitre = Game.spawn(new ArbitreEntity(IntrusMod.ARBITRE, Game.world()), -80.5, 65, 0.5);
        Game.run("tick 300");
        // By day with no death it is kept 15 blocks away, moved only when 5 past that and unseen.
        assertEquals(15.0, arbitre.method_5739(player), 0.01);
        // Discarded once its distance is checked, so the later stages run without this Arbitre.
        arbitre.method_31472();
        List<class_1296> animals = Game.world().method_8390(class_1296.class,
                class_238.method_30048(player.method_19538(), 18, 6, 18), e -> true);
        assertFalse(animals.isEmpty());
        for (class_1296 animal : animals) {
            // Each animal's method_18798 must give a positive method_1026 with its offset from the
            // player, which is the check named pushed away.
            assertTrue(animal.method_18798().method_1026(animal.method_19538().method_1020(player.method_19538())) > 0, "pushed away");
        }

        Game.run("/intrus deaths add", "tick 600");
        assertEquals(1, creatures());
        assertTrue(Game.output().contains("[CRÉATURE] Spawn après mort"));
        Game.run("tick 600");
        // Another 600 ticks with the same death must not bring a second creature.
        assertEquals(1, creatures());
        assertTrue(zombies().stream().anyMatch(z -> z.target() == player && z.method_5942().target() != null));

        // From three deaths, one try in 900 ticks, 40% each: a zombie 8 to 12 blocks ahead, after the player.
        class_2487 data = PlayerCorruptionState.getDirectData(player);
        data.method_10569("deaths", 3);
        List<class_1642> before = zombies();
        class_1642 ahead = null;
        // Allows up to twelve 900-tick windows; at 40% a try, all twelve fail only with odds
        // 0.6^12, about 0.2%.
        for (int i = 0; i < 12 * 900 && ahead == null; i++) {
            if (i % 900 == 0) { data.method_10544("timer", 0); data.method_10544("intrus_playtime", 0); } // phase 0, no Arbitre
            Game.run("tick 1");
            // Zombies from the earlier stages are in before, so only a new one that targets the
            // player counts.
            ahead = zombies().stream().filter(z -> !before.contains(z) && z.target() == player).findFirst().orElse(null);
        }
        assertNotNull(ahead);
        class_243 to = ahead.method_19538().method_1020(player.method_19538());
        // Allows half a block under and a block over the 8 to 12 range.
        assertTrue(to.method_37267() >= 7.5 && to.method_37267() <= 13, "distance " + to.method_37267());
        assertTrue(to.method_1029().method_1026(player.method_5828(1f)) > 0.9, "ahead");
    }
}
