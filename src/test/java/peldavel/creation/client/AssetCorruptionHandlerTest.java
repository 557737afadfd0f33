/*
 * Checks that texture replacement grows with deaths: after one more death the oak leaves texture
 * is all black and dirt is still absent, and after two further deaths dirt is black too, while
 * stone stays a 16-pixel-wide image that is not all black.
 */
package peldavel.creation.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

import net.minecraft.class_1011;
import net.minecraft.class_1043;
import net.minecraft.class_2960;
import net.minecraft.class_310;

import peldavel.creation.Game;

class AssetCorruptionHandlerTest {

    private static class_1043 texture(String path) {
        return class_310.method_1551().method_1531().get(new class_2960("minecraft", "textures/" + path + ".png"));
    }

    /**
     * Loops both x and y up to the width, so it treats the image as square; a pixel counts only if
     * it is exactly 0xFF000000, opaque black.
     */
    private static boolean allBlack(class_1011 image) {
        for (int x = 0; x < image.method_4307(); x++)
            for (int y = 0; y < image.method_4307(); y++)
                if (image.method_4315(x, y) != 0xFF000000) return false;
        return true;
    }

    @Test
    void eachNewDeathReplacesMoreTextures() {
        Game.run("tick 1");
        assertNull(texture("block/oak_leaves"));

        Game.run("die", "tick 1");
        assertEquals(true, allBlack(texture("block/oak_leaves").image()));
        assertNull(texture("block/dirt"));

        Game.run("die", "die", "tick 1");
        assertEquals(true, allBlack(texture("block/dirt").image()));
        assertEquals(16, texture("block/stone").image().method_4307());
        assertNotEquals(true, allBlack(texture("block/stone").image()));
    }
}
