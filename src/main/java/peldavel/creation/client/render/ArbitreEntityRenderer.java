/*
 * Draws the Arbitre with a model baked from the ARBITRE model layer and a texture made in memory
 * rather than read from a file. The constructor registers that generated image under TEXTURE, and
 * method_3931 returns the same identifier for every entity, so all Arbitres share one texture.
 */
package peldavel.creation.client.render;

import peldavel.creation.client.model.ArbitreEntityModel;
import peldavel.creation.client.texture.ArbitreTextureGenerator;
import peldavel.creation.entity.ArbitreEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_5617;
import net.minecraft.class_927;

/**
 * Renderer de l'Arbitre.
 *
 * La texture est générée en mémoire (ArbitreTextureGenerator) et enregistrée
 * une fois auprès du gestionnaire de textures, sous TEXTURE.
 */
@Environment(EnvType.CLIENT)
public class ArbitreEntityRenderer extends class_927<ArbitreEntity, ArbitreEntityModel> {

    private static final class_2960 TEXTURE = new class_2960("intrus", "textures/entity/arbitre.png");

    public ArbitreEntityRenderer(class_5617.class_5618 context) {
        super(context, new ArbitreEntityModel(context.method_32167(ModModelLayers.ARBITRE)), 0.5f);
        class_310.method_1551().method_1531().method_4616(TEXTURE, ArbitreTextureGenerator.generate());
    }

    @Override
    public class_2960 method_3931(ArbitreEntity entity) {
        return TEXTURE;
    }
}
