package peldavel.creation.horror;

import peldavel.creation.IntrusMod;

import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/**
 * Construit l'arène ronde pour le boss final.
 *
 * L'arène est une plateforme circulaire
 * à y=200 (haut dans le ciel, loin de tout).
 * Rayon 22 blocs, murs de 6 blocs de haut.
 */
public class BossArena {

    /**
     * The height is fixed no matter where the player stands; only x and z follow the player.
     */
    public static final int ARENA_Y  = 200;
    public static final int RADIUS   = 22;
    public static final int WALL_H   = 6;

    /**
     * Génère l'arène ronde centrée sur la position du joueur.
     * @return le centre de l'arène
     */
    public static class_2338 generate(class_3218 world, class_3222 player) {
        int cx = player.method_24515().method_10263();
        int cz = player.method_24515().method_10260();
        int cy = ARENA_Y;

        IntrusMod.LOGGER.info("[ARENA] Génération à {},{},{}", cx, cy, cz);

        // ── SOL ──
        for (int dx = -RADIUS; dx <= RADIUS; dx++) {
            for (int dz = -RADIUS; dz <= RADIUS; dz++) {
                // A filled disc of radius 22: cells whose squared distance is at most 484.
                if (dx*dx + dz*dz <= RADIUS * RADIUS) {
                    class_2338 floor = new class_2338(cx + dx, cy - 1, cz + dz);
                    // Motif alterné de deux blocs
                    boolean alt = (Math.abs(dx) + Math.abs(dz)) % 3 == 0;
                    world.method_8501(floor,
                        alt ? class_2246.field_22091.method_9564() : class_2246.field_10540.method_9564());
                    // Vide au-dessus dans tout l'intérieur
                    for (int dy = 0; dy <= 8; dy++) {
                        world.method_8501(
                            new class_2338(cx + dx, cy + dy, cz + dz),
                            class_2246.field_10124.method_9564()
                        );
                    }
                }
            }
        }

        // ── MURS ──
        for (int dx = -RADIUS; dx <= RADIUS; dx++) {
            for (int dz = -RADIUS; dz <= RADIUS; dz++) {
                double dist = Math.sqrt(dx*dx + dz*dz);
                // Keeps cells 21 to 23 blocks from the centre, a band two to three blocks thick.
                // Its outer part extends past the floor disc, which ends at 22.
                if (dist >= RADIUS - 1 && dist <= RADIUS + 1) {
                    for (int dy = 0; dy < WALL_H; dy++) {
                        class_2338 wallPos = new class_2338(cx + dx, cy + dy, cz + dz);
                        // Rangée du sommet dans un bloc différent
                        boolean topRow = dy == WALL_H - 1;
                        world.method_8501(wallPos,
                            topRow ? class_2246.field_23151.method_9564()
                                   : class_2246.field_23869.method_9564());
                    }
                }
            }
        }

        // ── BLOCS tous les 30° autour de l'arène ──
        for (int angle = 0; angle < 360; angle += 30) {
            double rad = Math.toRadians(angle);
            int wx = cx + (int)(Math.cos(rad) * (RADIUS - 2));
            int wz = cz + (int)(Math.sin(rad) * (RADIUS - 2));
            world.method_8501(new class_2338(wx, cy + 2, wz),
                class_2246.field_22110.method_9564());
        }

        // ── PORTES ennemies (4 points cardinaux) ──
        for (int[] dir : new int[][]{{0,RADIUS-3},{0,-(RADIUS-3)},{RADIUS-3,0},{-(RADIUS-3),0}}) {
            for (int dy = 0; dy < 5; dy++) {
                world.method_8501(
                    new class_2338(cx + dir[0], cy + dy, cz + dir[1]),
                    class_2246.field_22423.method_9564()
                );
            }
        }

        // ── PLATEFORME CENTRALE (5×5 au sol) ──
        for (int dx = -2; dx <= 2; dx++) {
            for (int dz = -2; dz <= 2; dz++) {
                world.method_8501(new class_2338(cx + dx, cy - 1, cz + dz),
                    class_2246.field_22423.method_9564());
            }
        }

        IntrusMod.LOGGER.info("[ARENA] Générée ({} blocs de rayon)", RADIUS);

        // Retourne le centre de l'arène
        return new class_2338(cx, cy, cz);
    }
}
