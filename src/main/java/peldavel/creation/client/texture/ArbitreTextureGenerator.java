package peldavel.creation.client.texture;

import java.util.Random;

import net.minecraft.class_1011;
import net.minecraft.class_1043;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Générateur procédural de la texture de l'Arbitre
 * Génère une texture 64x64 noir et rouge avec corruption visuelle
 */
public class ArbitreTextureGenerator {

    private static final Logger LOGGER = LoggerFactory.getLogger("IntrusTextureGen");
    private static final int TEXTURE_SIZE = 64;

    /**
     * Génère la texture de l'Arbitre
     * @return texture contenant l'image procédurale
     */
    public static class_1043 generate() {
        class_1011 image = new class_1011(TEXTURE_SIZE, TEXTURE_SIZE, true);
        // Fixed seed: every call yields the same image as long as the number and order of random
        // draws is unchanged. Reordering the region calls below changes every later region.
        Random random = new Random(666); // Seed fixe

        // Base noire
        for (int x = 0; x < TEXTURE_SIZE; x++) {
            for (int y = 0; y < TEXTURE_SIZE; y++) {
                // Every pixel starts opaque black, so areas no region covers stay black.
                image.method_4305(x, y, abgr(0, 0, 0, 255));
            }
        }

        // === TÊTE ===
        // Position dans UV: x=0-32, y=0-16
        generateHead(image, random);

        // === CORPS ===
        // Position dans UV: x=16-40, y=16-40
        generateBody(image, random);

        // === BRAS DROIT ===
        // Position dans UV: x=40-52, y=16-48
        generateRightArm(image, random);

        // === BRAS GAUCHE CORROMPU ===
        // Position dans UV: x=44-52, y=16-32 (recouvre le bras droit)
        generateLeftArmCorrupted(image, random);

        // === JAMBES ===
        // Position dans UV: x=0-16, y=16-32
        generateLegs(image, random);

        // Ajouter corruption globale
        addCorruptionEffects(image, random);

        LOGGER.info("\u2705 Texture de l'Arbitre g\u00e9n\u00e9r\u00e9e (64x64)");
        return new class_1043(image);
    }

    /**
     * Génère la tête avec yeux blancs cerclés de rouge et bouche noire
     */
    private static void generateHead(class_1011 image, Random random) {
        // Fond noir avec légère texture
        for (int x = 0; x < 32; x++) {
            for (int y = 0; y < 16; y++) {
                // Shade ranges from 10 to 24.
                int shade = 10 + random.nextInt(15);
                image.method_4305(x, y, abgr(shade, shade, shade, 255));
            }
        }

        // Yeux
        int eyeY = 4;
        // Eye row y=4 has whites at x 12 to 13 and 18 to 19, with dark-red rims at 11, 14, 17 and
        // 20.
        image.method_4305(12, eyeY, abgr(255, 255, 255, 255)); // Blanc œil gauche
        image.method_4305(13, eyeY, abgr(255, 255, 255, 255));
        image.method_4305(18, eyeY, abgr(255, 255, 255, 255)); // Blanc œil droit
        image.method_4305(19, eyeY, abgr(255, 255, 255, 255));
        image.method_4305(11, eyeY, abgr(80, 0, 0, 255)); // Bords rouge sombre
        image.method_4305(14, eyeY, abgr(80, 0, 0, 255));
        image.method_4305(17, eyeY, abgr(80, 0, 0, 255));
        image.method_4305(20, eyeY, abgr(80, 0, 0, 255));

        // Bouche déchirée (zones noires)
        for (int x = 13; x < 19; x++) {
            // The mouth is row y=10, x 13 through 18.
            image.method_4305(x, eyeY + 6, abgr(0, 0, 0, 255));
        }
    }

    /**
     * Génère le corps avec déchirures
     */
    private static void generateBody(class_1011 image, Random random) {
        // Corps (x=16-40, y=16-40)
        for (int x = 16; x < 40; x++) {
            for (int y = 16; y < 40; y++) {
                // Shade ranges from 15 to 34. Green and blue use shade minus 5 (10 to 29), which
                // never goes negative and gives the slight red tint.
                int shade = 15 + random.nextInt(20);

                // Zones déchirées (rouge sombre)
                if (random.nextFloat() < 0.05f) {
                    // About 5% of body pixels.
                    image.method_4305(x, y, abgr(50, 0, 0, 255));
                } else {
                    // Texture sombre avec teinte rouge subtile
                    image.method_4305(x, y, abgr(shade, shade - 5, shade - 5, 255));
                }
            }
        }

        // Colonne vertébrale apparente (traits rouges)
        int spineX = 28;
        for (int y = 18; y < 38; y++) {
            // Drawn after the fill, so the spine at x=28, y 18 to 37 replaces those pixels.
            image.method_4305(spineX, y, abgr(20, 0, 0, 255));
        }
    }

    /**
     * Génère le bras droit (normal)
     */
    private static void generateRightArm(class_1011 image, Random random) {
        // Bras droit (x=40-52, y=16-48)
        for (int x = 40; x < 52; x++) {
            for (int y = 16; y < 48; y++) {
                int shade = 12 + random.nextInt(15);

                // Texture avec motif de distorsion
                if ((x + y) % 3 == 0) {
                    // Every third diagonal is darkened by 5, giving a lowest shade of 7.
                    shade -= 5;
                }

                image.method_4305(x, y, abgr(shade, shade, shade, 255));
            }
        }

        // Griffes noires au bout
        for (int x = 40; x < 43; x++) {
            // Claws overwrite the bottom two rows of x 40 to 42 drawn above.
            image.method_4305(x, 46, abgr(0, 0, 0, 255));
            image.method_4305(x, 47, abgr(0, 0, 0, 255));
        }
    }

    /**
     * Génère le bras gauche CORROMPU (glitché)
     */
    private static void generateLeftArmCorrupted(class_1011 image, Random random) {
        // Zone du bras gauche (x=44-52)
        // Mais texture complètement corrompue/transparente

        for (int x = 44; x < 52; x++) {
            // This area (x 44 to 51, y 16 to 31) lies inside the right arm and is drawn after it,
            // so it replaces those pixels. Rows 32 to 47 keep the right-arm pattern.
            for (int y = 16; y < 32; y++) {
                // Pixels complètement transparents = bras invisible
                if (random.nextFloat() < 0.3f) {
                    // About 30% of pixels become fully transparent.
                    image.method_4305(x, y, abgr(0, 0, 0, 0));
                } else {
                    // Pixels rouges isolés (corruption)
                    int shade = 10 + random.nextInt(10);
                    image.method_4305(x, y, abgr(shade, 0, 0, 255));
                }
            }
        }
    }

    /**
     * Génère les jambes
     */
    private static void generateLegs(class_1011 image, Random random) {
        // Jambes (x=0-16, y=16-32)
        for (int x = 0; x < 16; x++) {
            for (int y = 16; y < 32; y++) {
                int shade = 15 + random.nextInt(15);

                // Partie basse plus sombre
                if (y > 24) {
                    // Rows 25 to 31 lose 8, giving a lowest shade of 7.
                    shade -= 8;
                }

                image.method_4305(x, y, abgr(shade, shade, shade, 255));
            }
        }
    }

    /**
     * Ajoute des effets de corruption globaux
     */
    private static void addCorruptionEffects(class_1011 image, Random random) {
        // Pixels rouges isolés dans tout le skin
        for (int i = 0; i < 50; i++) {
            // Positions span the whole 64×64 image, including areas outside every region.
            // Transparent pixels they hit become opaque again. Positions may repeat.
            int x = random.nextInt(TEXTURE_SIZE);
            int y = random.nextInt(TEXTURE_SIZE);

            image.method_4305(x, y, abgr(80 + random.nextInt(50), 0, 0, 255));
        }

        // Pixels noirs (déchirures)
        for (int i = 0; i < 30; i++) {
            // The black and white passes run later, so they win where they hit the same pixel.
            int x = random.nextInt(TEXTURE_SIZE);
            int y = random.nextInt(TEXTURE_SIZE);

            image.method_4305(x, y, abgr(0, 0, 0, 255));
        }

        // Pixels blancs (reflets malsains)
        for (int i = 0; i < 15; i++) {
            int x = random.nextInt(TEXTURE_SIZE);
            int y = random.nextInt(TEXTURE_SIZE);

            image.method_4305(x, y, abgr(255, 255, 255, 255));
        }
    }

    /**
     * Convertit RGBA en format couleur Minecraft (ABGR)
     */
    private static int abgr(int r, int g, int b, int a) {
        // Takes arguments in RGBA order but packs them as ABGR: abgr(80, 0, 0, 255) gives
        // 0xFF000050. Each argument must be 0 to 255 or it spills into the next channel.
        return (a << 24) | (b << 16) | (g << 8) | r;
    }
}
