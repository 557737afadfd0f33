package peldavel.creation.horror;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.class_1642;
import net.minecraft.class_238;

import peldavel.creation.Game;
import peldavel.creation.IntrusMod;
import peldavel.creation.entity.ArbitreEntity;
import peldavel.creation.entity.CreatureEntity;

class AnomalyPresenceTest {

    private static int creatures() {
        return Game.world().method_8390(CreatureEntity.class,
                class_238.method_30048(Game.player().method_19538(), 300, 100, 300), e -> true).size();
    }

    @Test
    void theArbitreIsBroughtNearThenAfterADeathTheCreatureComesOnceAndHostilesAreGuided() {
        Game.host();
        ArbitreEntity arbitre = Game.spawn(new ArbitreEntity(IntrusMod.ARBITRE, Game.world()), -80.5, 65, 0.5);
        Game.run("tick 300");
        // By day with no death it is kept 15 blocks away, moved only when 5 past that and unseen.
        assertEquals(15.0, arbitre.method_5739(Game.player()), 0.01);
        arbitre.method_31472();

        Game.run("/intrus deaths add", "tick 600");
        assertEquals(1, creatures());
        assertTrue(Game.output().contains("[CRÉATURE] Spawn après mort"));
        Game.run("tick 600");
        assertEquals(1, creatures());
        assertTrue(Game.world().method_8390(class_1642.class, class_238.method_30048(Game.player().method_19538(), 50, 20, 50),
                z -> z.target() == Game.player() && z.method_5942().target() != null).size() > 0);
    }
}
