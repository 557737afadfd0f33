/*
 * Spawns an Arbitre and a Creature, runs one tick and checks the printed trace that each renderer
 * drew its entity with its own generated texture identifier, found in the texture manager.
 */
package peldavel.creation.client;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import peldavel.creation.Game;
import peldavel.creation.IntrusMod;
import peldavel.creation.entity.ArbitreEntity;
import peldavel.creation.entity.CreatureEntity;

class EntityRendererTest {

    @Test
    void arbitreAndCreatureAreRenderedWithTheirGeneratedTextures() {
        // Called first so the entity types in IntrusMod are set before the entities below are
        // constructed with them.
        Game.host();
        Game.spawn(new ArbitreEntity(IntrusMod.ARBITRE, Game.world()), 0.5, 65, 30.5);
        Game.spawn(new CreatureEntity(IntrusMod.CREATURE, Game.world()), 8.5, 65, 30.5);
        Game.run("tick 1");

        String out = Game.output();
        assertTrue(out.contains("ArbitreEntityRenderer renders arbitre with intrus:textures/entity/arbitre.png (texture found)"));
        assertTrue(out.contains("CreatureEntityRenderer renders creature with intrus:textures/entity/creature.png (texture found)"));
    }
}
