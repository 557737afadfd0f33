package peldavel.creation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class HostTest {

    @Test
    void theReadmeSessionAnswersEachLine(@TempDir Path dir) throws Exception {
        Path shot = dir.resolve("shot.png");
        Game.run("/intrus deaths", "tick 100", "status", "screenshot " + shot, "/intrus nope");

        String out = Game.output();
        assertTrue(out.contains("[Intrus] Deaths: 0 / 10"));
        assertTrue(out.contains("position 0.5 65.0 0.5, health 20.0 / 20.0, effects []"));
        assertTrue(out.contains("entities: {chicken=2, cow=3, creeper=1, pig=2, player=1, sheep=3, skeleton=2, wolf=3, zombie=2}"));
        assertTrue(out.contains("[error] Unknown or incomplete command: intrus nope"));
        assertEquals(100, Game.world().method_8510());
        BufferedImage image = ImageIO.read(shot.toFile());
        assertEquals(480, image.getWidth());
        assertEquals(270, image.getHeight());

        assertFalse(Game.host().command("quit"));
        Game.host().stop();
        assertTrue(Files.readString(Game.RUN_DIR.resolve("saves/world/intrus_progress_" + Game.player().method_5845() + ".json"))
                .contains("\"deaths\":0"));
    }
}
