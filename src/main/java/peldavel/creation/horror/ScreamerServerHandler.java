/*
 * Applies the server effects when ScreamerBridge reports a screamer: immediate lightning around
 * each player, then a 100-tick watch after which a player who stayed close to the start is
 * teleported. notifyScreamer stores a deadline in SCREAMER_PENDING and the start block in
 * SCREAMER_POS under the player's UUID. The tick handler advances serverTick, checks due entries
 * and removes them. Both maps are static and shared by all players.
 */
package peldavel.creation.horror;

import peldavel.creation.IntrusMod;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1299;
import net.minecraft.class_1538;
import net.minecraft.class_2338;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.server.MinecraftServer;

/**
 * Gere les effets serveur declenches par les screamers.
 */
public class ScreamerServerHandler {

    private static final Random RNG = new Random();

    // Joueurs en attente de repositionnement
    private static final Map<UUID, Long>  SCREAMER_PENDING = new HashMap<>();
    private static final Map<UUID, class_2338> SCREAMER_POS  = new HashMap<>();
    /**
     * Counts this class's own tick callbacks, and deadlines are compared against this count, not
     * against world time.
     */
    private static long serverTick = 0;

    public static void register() {
        ServerTickEvents.END_SERVER_TICK.register(ScreamerServerHandler::onTick);
    }

    /** Appele depuis ScreamerBridge quand le client signale un screamer */
    public static void notifyScreamer(class_3222 player) {
        UUID id = player.method_5667();
        // A player already being watched is skipped, so repeated reports inside the window give no
        // extra lightning and do not move the deadline.
        if (SCREAMER_PENDING.containsKey(id)) return;

        class_3218 world = player.method_51469();

        // Foudre immediate
        strikeNearPlayer(world, player, 4);

        // Surveille si le joueur bouge dans les 5 prochaines secondes
        SCREAMER_PENDING.put(id, serverTick + 100L); // 5s a 20 t/s
        // Records the block position at notify time, which onTick compares against later.
        SCREAMER_POS.put(id, player.method_24515());

        IntrusMod.LOGGER.info("[SCREAMER SERVER] Foudre + suivi pour {}",
                player.method_5477().getString());
    }

    private static void onTick(MinecraftServer server) {
        serverTick++;

        // Removing through the iterator lets entries be dropped during the loop without a
        // ConcurrentModificationException.
        Iterator<Map.Entry<UUID, Long>> it = SCREAMER_PENDING.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<UUID, Long> entry = it.next();
            // For example, a player notified at serverTick 500 is checked on tick 600 or later.
            if (serverTick < entry.getValue()) continue;

            class_3222 player =
                    server.method_3760().method_14602(entry.getKey());
            // A player no longer online has the entry dropped with no effects.
            if (player == null) { it.remove(); continue; }

            class_2338 originalPos = SCREAMER_POS.get(entry.getKey());
            class_2338 currentPos  = player.method_24515();
            double moved = originalPos.method_10262(currentPos);

            // A method_10262 result under 9 counts as not having moved; otherwise the watch simply
            // ends.
            if (moved < 9) {
                // Joueur n'a pas bouge assez -> teleportation radicale
                teleportFarAway(player);
            }

            it.remove();
            SCREAMER_POS.remove(entry.getKey());
        }
    }

    /** Foudre aleatoire autour du joueur */
    private static void strikeNearPlayer(class_3218 world, class_3222 player, int count) {
        for (int i = 0; i < count; i++) {
            double angle = RNG.nextDouble() * Math.PI * 2;
            // Each bolt lands at a random angle between 3 and 11 from the player horizontally, at
            // the player's y.
            double dist  = 3.0 + RNG.nextDouble() * 8.0;
            double lx = player.method_23317() + Math.cos(angle) * dist;
            double lz = player.method_23321() + Math.sin(angle) * dist;

            class_1538 bolt = class_1299.field_6112.method_5883(world);
            // When method_5883 returns null, that bolt is skipped.
            if (bolt != null) {
                bolt.method_5808(lx, player.method_23318(), lz, 0, 0);
                world.method_8649(bolt);
            }
        }
    }

    private static void teleportFarAway(class_3222 player) {
        class_3218 world = player.method_51469();
        // Destination aleatoire a 80-120 blocs directement
        double angle = RNG.nextDouble() * Math.PI * 2;
        // The distance is between 80 and 120.
        double dist  = 80.0 + RNG.nextDouble() * 40.0;
        double tx    = player.method_23317() + Math.cos(angle) * dist;
        double tz    = player.method_23321() + Math.sin(angle) * dist;
        // Flooring before the cast keeps negative coordinates right: tx = -3.2 gives column -4,
        // where a plain cast would give -3.
        class_2338 surface = world.method_8598(
                class_2902.class_2903.field_13203,
                new class_2338((int) Math.floor(tx), 0, (int) Math.floor(tz)));
        // The destination is one above the block returned for that column.
        double finalY = surface.method_10264() + 1;
        player.method_20620(tx, finalY, tz);

        // Foudre dans 0.1s pour accompagner la TP, appliquee sur le thread serveur
        new Thread(() -> {
            // The sleep runs on its own thread so the server tick is not held up. An interrupt is
            // swallowed and the bolt is still scheduled.
            try { Thread.sleep(100); } catch (InterruptedException e) {}
            world.method_8503().execute(() -> {
                class_1538 bolt = class_1299.field_6112.method_5883(world);
                if (bolt != null) {
                    bolt.method_5808(tx, finalY, tz, 0, 0);
                    world.method_8649(bolt);
                }
                // Son d'arrivee
                world.method_43128(null, tx, finalY, tz,
                        class_3417.field_38830,
                        class_3419.field_15250, 1.5f, 0.5f);
            });
        }).start();

        // The cast truncates, so a distance of 97.8 is logged as 97.
        IntrusMod.LOGGER.info("[SCREAMER] {} tp {}b + éclair",
                player.method_5477().getString(), (int)dist);
    }
}
