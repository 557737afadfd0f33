package peldavel.creation.client.render;

import peldavel.creation.IntrusMod;
import peldavel.creation.IntrusSignals;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;

/**
 * Surveille IntrusSignals.takeControl, levé côté serveur par la séquence finale,
 * et lance alors la séquence finale sur le thread du client, une seule fois.
 */
@Environment(EnvType.CLIENT)
public class FinalClientController {

    private static boolean watcherStarted = false;

    /** Starts the watcher thread on the first call; later calls do nothing. */
    public static synchronized void ensureWatcherStarted() {
        if (watcherStarted) return;
        watcherStarted = true;

        Thread watcher = new Thread(() -> {
            try {
                while (!IntrusSignals.takeControl) Thread.sleep(50);
            } catch (InterruptedException e) {
                return;
            }
            IntrusMod.LOGGER.info("[FINAL] Prise de contrôle côté client");
            class_310.method_1551().execute(() -> {
                FinalSequenceClientRenderer.triggerControl = true;
                FinalSequenceClientRenderer.triggerFinalClient();
            });
        }, "IntrusFinalWatcher");
        watcher.setDaemon(true);
        watcher.start();
    }
}
