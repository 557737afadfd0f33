package peldavel.creation.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.function.Supplier;

import org.junit.jupiter.api.Test;

import net.minecraft.class_1011;
import net.minecraft.class_1043;

import peldavel.creation.client.texture.ArbitreTextureGenerator;
import peldavel.creation.client.texture.CreatureTextureGenerator;

class TextureGeneratorTest {

    private static void assertSameImageEachTime(Supplier<class_1043> generator) {
        class_1011 first = generator.get().image(), second = generator.get().image();
        assertEquals(64, first.method_4307());
        for (int x = 0; x < 64; x++)
            for (int y = 0; y < 64; y++)
                assertEquals(first.method_4315(x, y), second.method_4315(x, y), "pixel " + x + "," + y);
    }

    @Test
    void bothGeneratorsDrawTheSameImageEachTime() {
        assertSameImageEachTime(ArbitreTextureGenerator::generate);
        assertSameImageEachTime(CreatureTextureGenerator::generate);
    }
}
