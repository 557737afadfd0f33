/*
 * Watches the local player's death statistic on every client tick and, each time it rises,
 * overwrites texture ids with images built in memory. Layers are cumulative: a death count of n
 * applies rows 0 to n-1 of CORRUPT_BY_DEATH, capped at the table's five rows. Rows 0–1 become
 * solid black 16×16, rows 2–3 become black and red noise with white specks, and row 4 becomes
 * solid black 64×64. lastDeathCount is the only state carried between ticks.
 */
package peldavel.creation.horror;

import peldavel.creation.IntrusMod;

import java.util.Random;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_1011;
import net.minecraft.class_1043;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3468;

/**
 * Corruption progressive des TEXTURES du client.
 *
 * À chaque nouvelle mort du joueur (statistique de morts), des textures
 * sont remplacées dans le gestionnaire de textures du client par des
 * images générées en mémoire.
 *
 * IMPORTANT : Ces changements sont LOCAUX au client.
 *
 * Niveaux de corruption cumulatifs :
 *   0 morts  → rien
 *   1 mort   → feuilles / overlay d'herbe noircis
 *   2 morts  → herbe, terre, lianes noircies
 *   3 morts  → pierre, sable, gravier, bois, feuilles de bouleau bruitées noir/rouge
 *   4 morts  → planches, pierre taillée, zombie, squelette bruités noir/rouge
 *   5+ morts → nuages, netherrack, sable des âmes, etc. noircis (64×64)
 */
@Environment(EnvType.CLIENT)
public class AssetCorruptionHandler {

    /**
     * Starts at 0, so a player who already has deaths gets every matching layer on the first tick
     * where a player is present.
     */
    private static int lastDeathCount = 0;
    private static final Random RNG = new Random();

    public static void register() {
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            if (client.field_1724 == null) return;

            int deaths = client.field_1724.method_3143()
                .method_15025(class_3468.field_15419.method_14956(class_3468.field_15421));

            // Only a strict increase triggers work. An equal or lower count does nothing, and each
            // trigger rebuilds all earlier layers too, giving them fresh noise.
            if (deaths > lastDeathCount) {
                lastDeathCount = deaths;
                applyCorruptionForDeath(client, deaths);
            }
        });
    }

    /**
     * Row index is death count minus one. The last row is reused for any count above five.
     */
    private static final String[][] CORRUPT_BY_DEATH = {
        // mort 1
        { "block/oak_leaves", "block/grass_block_side_overlay" },
        // mort 2
        { "block/grass_block_top", "block/grass_block_side", "block/dirt", "block/vine" },
        // mort 3
        { "block/stone", "block/sand", "block/gravel", "block/oak_log", "block/birch_leaves" },
        // mort 4
        { "block/oak_planks", "block/cobblestone", "entity/zombie/zombie", "entity/skeleton/skeleton" },
        // mort 5+
        { "environment/clouds", "block/netherrack", "block/soul_sand",
          "block/spruce_leaves", "block/lily_pad", "block/oak_wood" }
    };

    private static void applyCorruptionForDeath(class_310 client, int deaths) {
        IntrusMod.LOGGER.info("[ASSET] Corruption de textures — mort {}", deaths);

        // For example, 3 deaths apply rows 0, 1 and 2, which is 2 + 4 + 5 = 11 textures. 7 deaths
        // clamp to 5 and apply all rows.
        for (int deathIndex = 0; deathIndex < Math.min(deaths, CORRUPT_BY_DEATH.length); deathIndex++) {
            for (String texPath : CORRUPT_BY_DEATH[deathIndex]) {
                // A path such as "block/dirt" becomes minecraft:textures/block/dirt.png.
                class_2960 id = new class_2960("minecraft", "textures/" + texPath + ".png");
                if (deathIndex <= 1) {
                    registerBlackTexture(client, id, 16);
                } else if (deathIndex <= 3) {
                    registerCorruptedTexture(client, id, 16);
                } else {
                    registerBlackTexture(client, id, 64);
                }
            }
        }

        IntrusMod.LOGGER.info("[ASSET] {} couches de corruption appliquées",
            Math.min(deaths, CORRUPT_BY_DEATH.length));
    }

    private static void registerBlackTexture(class_310 client, class_2960 id, int size) {
        try {
            class_1011 img = new class_1011(size, size, true);
            for (int x = 0; x < size; x++)
                for (int y = 0; y < size; y++)
                    img.method_4305(x, y, abgr(0, 0, 0, 255));
            // Registering under an existing id replaces what was there, so repeated calls simply
            // overwrite.
            client.method_1531().method_4616(id, new class_1043(img));
        } catch (Exception e) {
            // Logging and returning lets the remaining textures of the layer still be applied.
            IntrusMod.LOGGER.warn("[ASSET] Échec corruption {}: {}", id, e.getMessage());
        }
    }

    private static void registerCorruptedTexture(class_310 client, class_2960 id, int size) {
        try {
            class_1011 img = new class_1011(size, size, true);
            for (int x = 0; x < size; x++) {
                for (int y = 0; y < size; y++) {
                    // Each pixel has a 60% chance of black, 25% of dark red (80–159) and 15% of
                    // bright red (200–254).
                    float r = RNG.nextFloat();
                    if (r < 0.6f)       img.method_4305(x, y, abgr(0, 0, 0, 255));
                    else if (r < 0.85f) { int red=80+RNG.nextInt(80); img.method_4305(x, y, abgr(red,0,0,255)); }
                    else                { img.method_4305(x, y, abgr(200+RNG.nextInt(55),0,0,255)); }
                }
            }
            // Five random white pixels. They may land on the same spot, so fewer may show.
            for (int i = 0; i < 5; i++)
                img.method_4305(RNG.nextInt(size), RNG.nextInt(size), abgr(255, 255, 255, 255));
            client.method_1531().method_4616(id, new class_1043(img));
        } catch (Exception e) {
            IntrusMod.LOGGER.warn("[ASSET] Échec corruption {}: {}", id, e.getMessage());
        }
    }

    /**
     * Packs red into the low byte and alpha into the high byte. For example, abgr(200,0,0,255) is
     * 0xFF0000C8.
     */
    private static int abgr(int r, int g, int b, int a) {
        return (a << 24) | (b << 16) | (g << 8) | r;
    }
}
