package peldavel.creation.client.texture;

import java.util.Random;

import net.minecraft.class_1011;
import net.minecraft.class_1043;

/**
 * Générateur procédural de la texture de la Créature
 * Corrompue, déformée, horrifique — entité sans nom
 *
 * Caractéristiques visuelles :
 * - Peau grisâtre/cadavérique avec des veines rouges
 * - Yeux multiples (4 yeux)
 * - Asymétrie
 * - Pixels corrompus (décalage de lignes, effacement)
 * - Bouche déchirée sur le visage
 */
public class CreatureTextureGenerator {

    private static final int SIZE = 64;

    public static class_1043 generate() {
        class_1011 img = new class_1011(SIZE, SIZE, true);
        // Fixed seed gives the same image on every call while the draw order is unchanged. Each
        // step below consumes draws, so reordering steps changes all later ones.
        Random rng = new Random(0xDEAD);

        // Fond complètement noir
        fill(img, 0, 0, SIZE, SIZE, 0, 0, 0, 255);

        // Regions are drawn in this order and corruption last, so corruption lands on top.
        generateHead(img, rng);
        generateBody(img, rng);
        generateLimbs(img, rng);
        addCorruption(img, rng);

        return new class_1043(img);
    }

    // ── Tête — UV X: 0-32, Y: 0-16 ──────────────────────────────────────────

    private static void generateHead(class_1011 img, Random rng) {
        // Base grisâtre cadavérique avec variations
        for (int x = 0; x < 32; x++) {
            for (int y = 0; y < 16; y++) {
                int r = 45 + rng.nextInt(20);
                int g = 35 + rng.nextInt(15);
                int b = 30 + rng.nextInt(15);
                img.method_4305(x, y, abgr(r, g, b, 255));
            }
        }

        // Yeux multiples — pixels blancs avec pupille rouge
        int[][] eyes = {{8, 4}, {10, 4}, {19, 5}, {22, 3}};
        // Later eyes draw over earlier ones. The left mark of the eye at x=10 lands on the pupil
        // of the eye at x=8.
        for (int[] e : eyes) {
            // Blanc de l'œil (3x2)
            for (int dx = -1; dx <= 1; dx++) {
                for (int dy = -1; dy <= 0; dy++) {
                    // Clips only to the 64×64 image, not to the head area.
                    setIfValid(img, e[0] + dx, e[1] + dy, 220, 200, 180, 255);
                }
            }
            // Pupille rouge
            img.method_4305(e[0], e[1], abgr(180, 0, 0, 255));
            img.method_4305(e[0], e[1], abgr(200, 10, 10, 255));
            // Veine rouge autour
            setIfValid(img, e[0] - 2, e[1], 100, 0, 0, 255);
            setIfValid(img, e[0] + 2, e[1], 100, 0, 0, 255);
        }

        // Bouche déchirée — rangée en bas du visage
        for (int x = 10; x < 22; x++) {
            // Columns 10, 13, 16 and 19 drop to y=12, giving a jagged line. The red row sits just
            // below it.
            int y = 11 + ((x - 10) % 3 == 0 ? 1 : 0);
            img.method_4305(x, y, abgr(0, 0, 0, 255));
            img.method_4305(x, y + 1, abgr(150, 0, 0, 255));
        }

        // Dents pointues
        for (int t = 0; t < 6; t++) {
            int tx = 11 + t * 2;
            // Teeth at x 11, 13, up to 21 on row 11 are drawn after the mouth and replace its
            // black pixels there.
            img.method_4305(tx, 11, abgr(200, 190, 170, 255));
        }

        // Veines rouges sur le visage
        for (int i = 0; i < 8; i++) {
            // cx ranges from 2 to 29, cy from 1 to 12, and length from 2 to 5. Each step moves one
            // pixel right and one down every second step, so a stroke can reach x=33, past the
            // head area.
            int cx = rng.nextInt(28) + 2;
            int cy = rng.nextInt(12) + 1;
            int len = 2 + rng.nextInt(4);
            for (int l = 0; l < len; l++) {
                setIfValid(img, cx + l, cy + l / 2, 180, 0, 0, 200);
            }
        }
    }

    // ── Corps — UV X: 16-40, Y: 16-48 ──────────────────────────────────────

    private static void generateBody(class_1011 img, Random rng) {
        for (int x = 16; x < 40; x++) {
            for (int y = 16; y < 48; y++) {
                float noise = rng.nextFloat();
                int r, g, b;
                // Thresholds are cumulative: about 8% bone, 10% dermis, 7% violet and 75% skin.
                // Only the skin branch draws three more numbers.
                if (noise < 0.08f) {
                    // Os apparents
                    r = 210; g = 200; b = 185;
                } else if (noise < 0.18f) {
                    // Dermis exposé — rouge sombre
                    r = 160; g = 10; b = 10;
                } else if (noise < 0.25f) {
                    // Corruption — violet/noir
                    r = 80; g = 20; b = 100;
                } else {
                    // Peau — gris corrompu
                    r = 50 + rng.nextInt(25);
                    g = 35 + rng.nextInt(15);
                    b = 30 + rng.nextInt(15);
                }
                img.method_4305(x, y, abgr(r, g, b, 255));
            }
        }

        // Cage thoracique apparente
        for (int rib = 0; rib < 5; rib++) {
            // Ribs sit on rows 20, 24, 28, 32 and 36.
            int ry = 20 + rib * 4;
            for (int x = 19; x < 37; x++) {
                // Skips x where (x-19)%3 == 2, i.e. 21, 24, and so on, leaving gaps between
                // segments.
                if ((x - 19) % 3 != 2) {
                    img.method_4305(x, ry, abgr(190, 180, 165, 220));
                }
            }
        }

        // Colonne vertébrale forte
        for (int y = 17; y < 47; y += 2) {
            // The spine is drawn on odd rows 17 to 45 only, so it never meets the even rib rows.
            img.method_4305(28, y, abgr(200, 190, 170, 255));
            img.method_4305(28, y, abgr(210, 200, 180, 255));
        }
    }

    // ── Membres ─────────────────────────────────────────────────────────────

    private static void generateLimbs(class_1011 img, Random rng) {
        // Each entry is {x0, y0, x1, y1}, with exclusive end bounds.
        int[][] regions = {
            // Bras droit
            {40, 16, 52, 48},
            // Jambes
            {0, 16, 16, 32}
        };

        for (int[] reg : regions) {
            for (int x = reg[0]; x < reg[2]; x++) {
                for (int y = reg[1]; y < reg[3]; y++) {
                    float n = rng.nextFloat();
                    int r, g, b;
                    // About 10% vein, 5% bone and 85% flesh.
                    if (n < 0.10f) {
                        r = 170; g = 0; b = 0; // veine
                    } else if (n < 0.15f) {
                        r = 190; g = 180; b = 165; // os
                    } else {
                        r = 35 + rng.nextInt(20);
                        g = 25 + rng.nextInt(15);
                        b = 20 + rng.nextInt(15);
                    }
                    img.method_4305(x, y, abgr(r, g, b, 255));
                }
            }
        }

        // Griffes
        for (int c = 0; c < 4; c++) {
            // Claw columns x=40, 43, 46 and 49 on rows 46 and 47, drawn over the arm fill.
            img.method_4305(40 + c * 3, 47, abgr(10, 10, 10, 255));
            img.method_4305(40 + c * 3, 46, abgr(30, 0, 0, 255));
        }
    }

    // ── Corruption — pixels corrompus globaux ───────────────────────────────

    private static void addCorruption(class_1011 img, Random rng) {
        // Pixels corrompus mauves ou rouges
        for (int i = 0; i < 80; i++) {
            int x = rng.nextInt(SIZE);
            int y = rng.nextInt(SIZE);
            if (rng.nextBoolean()) {
                img.method_4305(x, y, abgr(120 + rng.nextInt(80), 0, 80 + rng.nextInt(60), 255));
            } else {
                img.method_4305(x, y, abgr(180 + rng.nextInt(75), 0, 0, 255));
            }
        }

        // Décalage horizontal de lignes (effet de corruption)
        for (int band = 0; band < 6; band++) {
            int by = rng.nextInt(SIZE);
            // Shift ranges from -3 to 2. floorMod wraps columns at the edges, e.g. x=63 with shift
            // 2 reads column 1. Rows are picked at random and may repeat. The row is read whole
            // before it is written, so the shift moves it.
            int shift = rng.nextInt(6) - 3;
            int[] row = new int[SIZE];
            for (int x = 0; x < SIZE; x++) row[x] = img.method_4315(x, by);
            for (int x = 0; x < SIZE; x++) {
                int srcX = Math.floorMod(x + shift, SIZE);
                try {
                    img.method_4305(x, by, row[srcX]);
                } catch (Exception ignored) {}
            }
        }

        // Pixels transparents (trous dans la peau)
        for (int i = 0; i < 30; i++) {
            // Holes are punched last, so no later pass fills them.
            img.method_4305(rng.nextInt(SIZE), rng.nextInt(SIZE), abgr(0, 0, 0, 0));
        }
    }

    // ── Utilitaires ────────────────────────────────────────────────────────

    private static void fill(class_1011 img, int x0, int y0, int x1, int y1,
                              int r, int g, int b, int a) {
        // End bounds are exclusive.
        for (int x = x0; x < x1; x++)
            for (int y = y0; y < y1; y++)
                img.method_4305(x, y, abgr(r, g, b, a));
    }

    private static void setIfValid(class_1011 img, int x, int y, int r, int g, int b, int a) {
        if (x >= 0 && x < SIZE && y >= 0 && y < SIZE)
            img.method_4305(x, y, abgr(r, g, b, a));
    }

    private static int abgr(int r, int g, int b, int a) {
        // abgr(180, 0, 0, 255) gives 0xFF0000B4. Each channel must stay within 0 to 255.
        return (a << 24) | (b << 16) | (g << 8) | r;
    }
}
