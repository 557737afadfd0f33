package peldavel.creation.horror;

import peldavel.creation.IntrusMod;
import peldavel.creation.entity.ArbitreEntity;

import java.util.UUID;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/**
 * Combat final contre l'Arbitre.
 *
 * Construit l'arène (BossArena) autour du joueur, le place au centre et fait
 * apparaître l'Arbitre comme boss. Le combat dure jusqu'à la mort ou au départ
 * de ce joueur ; le boss est alors retiré.
 */
public class BossFight {

    private static UUID fighter = null;
    private static ArbitreEntity boss = null;

    public static void register() {
        ServerLivingEntityEvents.AFTER_DEATH.register((entity, source) -> {
            if (entity instanceof class_3222 && entity.method_5667().equals(fighter)) end();
        });
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            if (fighter != null && server.method_3760().method_14602(fighter) == null) end();
        });
    }

    public static boolean isActive() { return fighter != null; }

    /** Runs on the server thread. */
    public static void start(class_3222 player) {
        if (isActive()) return;
        class_3218 world = player.method_51469();
        class_2338 center = BossArena.generate(world, player);
        player.method_20620(center.method_10263() + 0.5, center.method_10264(), center.method_10260() + 0.5);

        boss = new ArbitreEntity(IntrusMod.ARBITRE, world);
        boss.method_5808(center.method_10263() + 0.5, center.method_10264(), center.method_10260() + 10.5, 180f, 0f);
        world.method_8649(boss);
        fighter = player.method_5667();

        player.method_7353(class_2561.method_43470("§4§l\" Face me. \""), false);
        IntrusMod.LOGGER.info("[BOSS] Combat lancé pour {}", player.method_5477().getString());
    }

    private static void end() {
        if (boss != null) boss.method_31472();
        boss = null;
        fighter = null;
        IntrusMod.LOGGER.info("[BOSS] Combat terminé");
    }
}
