/*
 * Checks that an Arbitre spawned close to the player tints the screen: with none nearby the
 * sampled pixel has equal red and green, and with one spawned at z -2.5 red exceeds green by more
 * than ten.
 */
package peldavel.creation.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.nio.file.Path;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import peldavel.creation.Game;
import peldavel.creation.IntrusMod;
import peldavel.creation.entity.ArbitreEntity;

class GlitchProximityRendererTest {

    private static int redMinusGreen(Path shot) throws Exception {
        BufferedImage image = ImageIO.read(shot.toFile());
        // Samples one pixel 20 columns in from the right edge at mid-height and returns red minus
        // green taken from its ARGB value.
        int rgb = image.getRGB(image.getWidth() - 20, image.getHeight() / 2);
        return (rgb >> 16 & 0xFF) - (rgb >> 8 & 0xFF);
    }

    @Test
    void anArbitreCloseBehindThePlayerTintsTheScreenRed(@TempDir Path dir) throws Exception {
        Game.run("tick 30", "screenshot " + dir.resolve("alone.png"));
        assertEquals(0, redMinusGreen(dir.resolve("alone.png")));

        Game.spawn(new ArbitreEntity(IntrusMod.ARBITRE, Game.world()), 0.5, 65, -2.5);
        Game.run("tick 30", "screenshot " + dir.resolve("near.png"));
        assertTrue(redMinusGreen(dir.resolve("near.png")) > 10);
    }
}
