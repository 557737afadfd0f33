package peldavel.creation.client.render;

import peldavel.creation.IntrusMod;
import peldavel.creation.horror.HorrorProgressionManager;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_1011;
import net.minecraft.class_1043;
import net.minecraft.class_2960;
import net.minecraft.class_310;

/**
 * Génère des overlays de corruption pour les textures de blocs courantes (côté client).
 * Les textures procédurales de distorsion sont enregistrées auprès du gestionnaire de textures.
 *
 * Phase 2 : bruit sombre discret
 * Phase 3 : corruption visible, fragmentation de pixels
 * Phase 4 : corruption extrême, textures déchirées
 */
@Environment(EnvType.CLIENT)
public class TextureCorruptionRenderer {

    /**
     * Shared by every regeneration and unseeded, so each pass draws a different pattern.
     */
    private static final Random RNG = new Random();

    /**
     * Starts at -1 so the first tick with a loaded world always counts as a phase change.
     */
    private static int lastPhase = -1;
    private static int corruptionTick = 0;

    // IDs des textures corrompues enregistrées
    private static final Map<String, class_2960> CORRUPT_IDS = new HashMap<>();
    // Noms des textures de blocs courants
    private static final String[] BLOCK_TEXTURES = {
        "grass_block_top", "grass_block_side", "stone", "dirt",
        "cobblestone", "oak_planks", "sand", "gravel"
    };

    public static void register() {
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Ticks without a loaded world or player are skipped and not counted, so the 600-tick
            // period only advances while in game.
            if (client.field_1687 == null || client.field_1724 == null) return;
            corruptionTick++;

            // Régénère au changement de phase, ou toutes les 600 ticks
            int phase = getClientPhase(client);
            // Regenerates on a phase change or each time the counter reaches a multiple of 600,
            // e.g. 600 and 1200.
            if (phase == lastPhase && corruptionTick % 600 != 0) return;
            // Stored before the phase check, so staying below phase 2 does not retrigger each
            // tick. Overlays already built stay in CORRUPT_IDS.
            lastPhase = phase;

            // Phases 0 and 1 produce no overlay.
            if (phase < 2) return;

            applyCorruption(client, phase);
        });
    }

    private static int getClientPhase(class_310 client) {
        if (client.field_1724 == null) return 0;
        long worldTick = client.field_1687.method_8510();
        return HorrorProgressionManager.getPhase(worldTick);
    }

    private static void applyCorruption(class_310 client, int phase) {
        // Application d'une surcouche de pixels corrompus pour chaque texture de bloc
        for (String texName : BLOCK_TEXTURES) {
            // Phases 2-3 : seule une partie des textures est corrompue
            if (phase == 2 && RNG.nextFloat() > 0.4f) continue;
            // Phase 4 and above corrupt all eight textures. A skipped texture keeps whatever
            // overlay an earlier pass left.
            if (phase == 3 && RNG.nextFloat() > 0.6f) continue;

            generateCorruptTexture(client, texName, phase);
        }

        IntrusMod.LOGGER.debug("[CLIENT] Corruption de texture appliqu\u00e9e (phase {})", phase);
    }

    private static void generateCorruptTexture(class_310 client, String name, int phase) {
        try {
            // Génération d'une texture corrompue procédurale
            int size = 16; // taille de texture Minecraft standard
            class_1011 noise = new class_1011(size, size, true);

            for (int x = 0; x < size; x++) {
                for (int y = 0; y < size; y++) {
                    // Couleur de base sombre avec distorsion selon la phase
                    int alpha = 0; // Par défaut transparent (overlay)
                    int r = 0, g = 0, b = 0;

                    // Only phases 2 and up reach here, so default covers phase 5 and beyond.
                    switch (phase) {
                        case 2 -> {
                            // Quelques pixels noirs semi-transparents
                            if (RNG.nextFloat() < 0.05f) {
                                // Alpha ranges from 80 to 139 on about 5% of pixels.
                                alpha = 80 + RNG.nextInt(60);
                                r = 0;
                                g = 0;
                                b = 0;
                            }
                        }
                        case 3 -> {
                            // Corruption visible : fragments rouge sombre
                            if (RNG.nextFloat() < 0.12f) {
                                // Alpha 100 to 179, red 30 to 69, on about 12% of pixels.
                                alpha = 100 + RNG.nextInt(80);
                                r = 30 + RNG.nextInt(40);
                                g = 0;
                                b = 0;
                            }
                        }
                        case 4 -> {
                            // Corruption extrême : lignes horizontales noires, pixels rouges
                            if (y % 4 == 0) {
                                // Rows 0, 4, 8 and 12 become dark bands at alpha 120.
                                r = 0; g = 0; b = 0; alpha = 120;
                            } else if (RNG.nextFloat() < 0.2f) {
                                r = RNG.nextBoolean() ? 80 + RNG.nextInt(60) : 0;
                                g = 0; b = 0; alpha = 150;
                            }
                        }
                        default -> {
                            // Phases suivantes : bruit rouge/noir dense
                            alpha = 80 + RNG.nextInt(120);
                            if (RNG.nextFloat() < 0.5f) {
                                r = 50 + RNG.nextInt(100);
                                g = 0; b = 0;
                            }
                            // Lignes paires plus opaques
                            if (y % 2 == 0) alpha = Math.min(255, alpha + 60);
                        }
                    }

                    // Format NativeImage: ABGR
                    int abgr = (alpha << 24) | (b << 16) | (g << 8) | r;
                    // Alpha is in the top byte and red in the low byte. Red 80 with alpha 150
                    // gives 0x96000050. Every value stays within 0 to 255, so the channels never
                    // overlap.
                    noise.method_4305(x, y, abgr);
                }
            }

            // Enregistrement de l'identifiant
            class_2960 id = new class_2960("intrus", "corruption_overlay_" + name);
            class_1043 tex = new class_1043(noise);
            client.method_1531().method_4616(id, tex);
            // The key is the texture name, so the map holds at most eight entries and a new pass
            // replaces the old ID.
            CORRUPT_IDS.put(name, id);

        } catch (Exception e) {
            // On failure, any earlier entry for this name stays in the map.
            IntrusMod.LOGGER.warn("Erreur g\u00e9n\u00e9ration texture corrompue '{}': {}", name, e.getMessage());
        }
    }

    /**
     * Returns the live map, not a copy.
     */
    public static Map<String, class_2960> getCorruptIds() { return CORRUPT_IDS; }
    public static int getLastPhase() { return lastPhase; }
}
