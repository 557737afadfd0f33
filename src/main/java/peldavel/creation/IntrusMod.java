/*
 * Serves as the server-side entry point: onInitialize first builds three entity types through
 * registerEntity and gives each its default attributes, then calls the register method of each
 * horror system in a fixed order and logs one line when done. The three static type fields stay
 * null until onInitialize fills them, so any code that reads ARBITRE, SHADOW or CREATURE, such as
 * renderers or tests that construct entities, needs initialization to have run first.
 */
package peldavel.creation;

import peldavel.creation.corruption.WorldCorruption;
import peldavel.creation.entity.ArbitreEntity;
import peldavel.creation.entity.CreatureEntity;
import peldavel.creation.entity.ShadowEntity;
import peldavel.creation.events.DeathCorruptionHandler;
import peldavel.creation.events.MobHitListener;
import peldavel.creation.horror.AnomalyPresence;
import peldavel.creation.horror.ArbitreQuestHandler;
import peldavel.creation.horror.ArbitreSpawnController;
import peldavel.creation.horror.BossFight;
import peldavel.creation.horror.HorrorProgressionManager;
import peldavel.creation.horror.IntrusCommand;
import peldavel.creation.horror.MadMobHandler;
import peldavel.creation.horror.MobCorruptionHandler;
import peldavel.creation.horror.ScreamerBridge;
import peldavel.creation.horror.ScreamerServerHandler;
import peldavel.creation.horror.ServerTaskScheduler;
import peldavel.creation.horror.TreeCorruptionTicker;
import peldavel.creation.horror.WorldProgressManager;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * IntrusMod
 *
 * Point d'entrée serveur : enregistre les trois entités (Arbitre, Shadow, Creature)
 * et tous les systèmes d'horreur côté serveur.
 */
public class IntrusMod implements ModInitializer {

    /**
     * Used both as the logger name and as the namespace of each identifier registerEntity builds,
     * so the Arbitre type goes under intrus:arbitre.
     */
    public static final String MOD_ID = "intrus";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /** Set in onInitialize; IntrusModClient reads them afterwards. */
    public static class_1299<ArbitreEntity>  ARBITRE;
    public static class_1299<ShadowEntity>   SHADOW;
    public static class_1299<CreatureEntity> CREATURE;

    @Override
    public void onInitialize() {
        // ── Entités ──────────────────────────────────────────────────────
        ARBITRE  = registerEntity("arbitre",  ArbitreEntity::new,  0.6f, 2.3f);
        SHADOW   = registerEntity("shadow",   ShadowEntity::new,   0.6f, 1.8f);
        CREATURE = registerEntity("creature", CreatureEntity::new, 0.9f, 2.4f);
        // Each call takes the type object that registerEntity has just stored; moving these lines
        // above the assignments would pass null.
        FabricDefaultAttributeRegistry.register(ARBITRE,  ArbitreEntity.createArbitreAttributes());
        FabricDefaultAttributeRegistry.register(SHADOW,   ShadowEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(CREATURE, CreatureEntity.createAttributes());

        // ── Systèmes serveur ─────────────────────────────────────────────
        WorldProgressManager.register();
        ServerTaskScheduler.register();
        DeathCorruptionHandler.register();
        MobHitListener.register();
        IntrusCommand.register();
        HorrorProgressionManager.register();
        ArbitreSpawnController.register();
        ArbitreQuestHandler.register();
        AnomalyPresence.register();
        MadMobHandler.register();
        MobCorruptionHandler.register();
        TreeCorruptionTicker.register();
        ScreamerBridge.register();
        ScreamerServerHandler.register();
        WorldCorruption.registerEvents();
        // BossFight.register hooks player death and the end of each server tick, so a fight ends
        // when its player dies or leaves the server.
        BossFight.register();

        LOGGER.info("Intrus — tous les systèmes d'horreur serveur actifs");
    }

    /**
     * Builds one entity type from a constructor reference, a width, a height and a name, and
     * registers it under intrus:<name>; for example creature gets 0.9 by 2.4.
     */
    private static <T extends class_1297> class_1299<T> registerEntity(String name, class_1299.class_4049<T> factory,
                                                                        float width, float height) {
        return class_2378.method_10230(class_7923.field_41177, new class_2960(MOD_ID, name),
                class_1299.class_1220.method_5902(factory, class_1311.field_6302).method_17687(width, height).method_5905(name));
    }
}
