package peldavel.creation.horror;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/**
 * Pont client→serveur pour les screamers.
 * Surveille SanitySystem.screamerPendingServerEvent via tick.
 */
public class ScreamerBridge {

    public static void register() {
        // Tick cote serveur pour surveiller le flag client
        ServerTickEvents.END_SERVER_TICK.register(ScreamerBridge::onTick);
    }

    /**
     * Reads the field by name every tick. Renaming the field in SanitySystem makes getField throw,
     * and the exception is swallowed silently.
     */
    private static void onTick(MinecraftServer server) {
        // SanitySystem est dans une classe client, accessible via reflection simplifiee
        try {
            // Acces au champ statique via Class.forName
            Class<?> sanityClass = Class.forName("peldavel.creation.horror.SanitySystem");
            // The target argument is null because the field is static.
            boolean pending = sanityClass.getField("screamerPendingServerEvent").getBoolean(null);
            if (!pending) return;

            // Remet le flag a false
            sanityClass.getField("screamerPendingServerEvent").setBoolean(null, false);

            // Notifie tous les joueurs connectes
            for (class_3222 player : server.method_3760().method_14571()) {
                // The flag is cleared before this loop, so one raise notifies each online player
                // once. Repeats per player are blocked in notifyScreamer.
                ScreamerServerHandler.notifyScreamer(player);
            }
        } catch (Exception ignored) {
            // SanitySystem pas encore charge ou classe absente
        }
    }
}
