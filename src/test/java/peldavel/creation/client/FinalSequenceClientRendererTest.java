package peldavel.creation.client;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.nio.file.Path;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import peldavel.creation.Game;
import peldavel.creation.client.render.FinalSequenceClientRenderer;
import peldavel.creation.horror.PlayerCorruptionState;

class FinalSequenceClientRendererTest {

    @Test
    void theTenthDeathBringsTheGlitchThenABlackScreenSayingCorrectionDone(@TempDir Path dir) throws Exception {
        Game.run("die", "die", "die", "die", "die", "tick 1");
        assertFalse(Game.await(() -> FinalSequenceClientRenderer.finalActive, 3500));

        // Ten deaths in the statistic, five in the mod's count: the client starts it 3 s on, at a client tick.
        PlayerCorruptionState.getDirectData(Game.player()).method_10569("deaths", 0);
        Game.run("die", "die", "die", "die", "die", "tick 1");
        Game.await(() -> false, 3500);
        assertFalse(FinalSequenceClientRenderer.finalActive);
        Game.run("tick 1");
        assertTrue(FinalSequenceClientRenderer.finalActive);

        // The mod's tenth death: the server's final sequence, whose fifth step, 300 ticks on, ends the program.
        // The client starts it again at its next tick.
        Game.run("die", "die", "die", "die", "die");
        Game.await(() -> false, 500);
        assertTrue(FinalSequenceClientRenderer.finalClientTick > 0);
        Game.run("tick 120", "screenshot " + dir.resolve("glitch.png"));
        BufferedImage glitch = ImageIO.read(dir.resolve("glitch.png").toFile());
        int left = glitch.getRGB(2, 2);
        assertTrue((left >> 16 & 0xFF) > (left >> 8 & 0xFF), "red veil");

        Game.run("tick 170", "screenshot " + dir.resolve("black.png"));
        assertTrue(FinalSequenceClientRenderer.showBlackScreen);
        assertTrue(FinalSequenceClientRenderer.correctionDoneShown);
        BufferedImage black = ImageIO.read(dir.resolve("black.png").toFile());
        assertTrue((black.getRGB(2, 2) & 0xFFFFFF) < 0x101010);
        boolean text = false;
        for (int x = 0; x < black.getWidth(); x++) text |= (black.getRGB(x, black.getHeight() / 2) & 0xFF) > 0xC0;
        assertTrue(text, "white text in the middle");
    }
}
