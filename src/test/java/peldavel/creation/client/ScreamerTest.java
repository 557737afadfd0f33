/*
 * Holds the gaze on an Arbitre for 130 ticks, six and a half seconds at 20 ticks per second, then
 * checks that the screamer shows almost fully opaque, that the screenshot has a bright pixel at
 * 225, 120 and that two client sounds were traced.
 */
package peldavel.creation.client;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.nio.file.Path;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import peldavel.creation.Game;
import peldavel.creation.IntrusMod;
import peldavel.creation.entity.ArbitreEntity;
import peldavel.creation.horror.SanitySystem;

class ScreamerTest {

    @Test
    void sixSecondsOfGazeShowTheFaceAndPlayItsSounds(@TempDir Path dir) throws Exception {
        Game.host();
        Game.spawn(new ArbitreEntity(IntrusMod.ARBITRE, Game.world()), 0.5, 65, 12.5);
        Game.run("look 0.5 66.1 12.5", "tick 130", "screenshot " + dir.resolve("face.png"));

        assertTrue(SanitySystem.isScreaming);
        assertTrue(SanitySystem.screamerAlpha > 0.9f);
        BufferedImage face = ImageIO.read(dir.resolve("face.png").toFile());
        // Tests the lowest byte, the blue channel, above 0xC0 at the point where the face's white
        // eye is expected.
        int eye = face.getRGB(225, 120);
        assertTrue((eye & 0xFF) > 0xC0, "the face's white eye");
        String out = Game.output();
        assertTrue(out.contains("[trace] client sound sound_15203"));
        assertTrue(out.contains("[trace] client sound sound_38830"));
    }
}
