/*
 * Checks that the HUD overlay appears only from corruption phase two: at phase one a screenshot
 * has no dark pixel, and once some corrupted texture ids exist a new screenshot has at least one.
 */
package peldavel.creation.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.nio.file.Path;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import peldavel.creation.Game;
import peldavel.creation.client.render.TextureCorruptionRenderer;

class CorruptionOverlayTest {

    /**
     * Counts pixels whose lowest byte, the blue channel of the ARGB value getRGB returns, is below
     * 0x80.
     */
    private static int darkPixels(Path shot) throws Exception {
        BufferedImage image = ImageIO.read(shot.toFile());
        int dark = 0;
        for (int x = 0; x < image.getWidth(); x++)
            for (int y = 0; y < image.getHeight(); y++)
                if ((image.getRGB(x, y) & 0xFF) < 0x80) dark++;
        return dark;
    }

    @Test
    void overlaysAreDrawnFromPhaseTwoAndNotBelow(@TempDir Path dir) throws Exception {
        Game.run("tick 5990", "screenshot " + dir.resolve("phase1.png"));
        assertEquals(1, TextureCorruptionRenderer.getLastPhase());
        assertEquals(0, darkPixels(dir.resolve("phase1.png")));

        Game.run("tick 20");
        // Each pass picks some of the eight textures at random; a pass may pick none.
        for (int i = 0; i < 5 && TextureCorruptionRenderer.getCorruptIds().isEmpty(); i++) Game.run("tick 600");
        // Up to five extra passes of 600 ticks, 3000 ticks in all, are allowed for at least one id
        // to appear before this check.
        assertFalse(TextureCorruptionRenderer.getCorruptIds().isEmpty());
        Game.run("screenshot " + dir.resolve("phase2.png"));
        assertTrue(darkPixels(dir.resolve("phase2.png")) > 0);
    }
}
