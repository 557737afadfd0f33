package peldavel.creation.horror;

import peldavel.creation.IntrusMod;

import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/**
 * Rituel final, après les 25 gaze kills ou par /intrus ritual.
 *
 * Une courte annonce, puis le combat contre l'Arbitre (BossFight).
 * Peut être lancé depuis un autre thread : le travail sur le monde passe
 * par le thread serveur.
 */
public class FinalRitualHandler {

    /** 100 ticks = 5 s d'annonce avant le combat. */
    private static final long ANNOUNCE_TICKS = 100;

    private static boolean active = false;

    public static synchronized boolean isActive() { return active; }

    public static synchronized void startRitual(class_3222 player) {
        // Un second lancement pendant le rituel ou le combat est ignoré
        if (active || BossFight.isActive()) return;
        active = true;
        IntrusMod.LOGGER.info("[RITUAL] Rituel lancé pour {}", player.method_5477().getString());

        class_3218 world = player.method_51469();
        world.method_8503().execute(() -> {
            player.method_7353(class_2561.method_43470("§4§l\" The ritual begins. \""), false);
            world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                    class_3417.field_38075, class_3419.field_15250, 2.0f, 0.3f);
            ServerTaskScheduler.schedule(ANNOUNCE_TICKS, () -> {
                BossFight.start(player);
                synchronized (FinalRitualHandler.class) { active = false; }
            });
        });
    }
}
