package peldavel.creation.client.render;

import peldavel.creation.client.model.CreatureEntityModel;
import peldavel.creation.client.texture.CreatureTextureGenerator;
import peldavel.creation.entity.CreatureEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_5617;
import net.minecraft.class_927;

/**
 * Renderer de la Créature.
 *
 * La texture est générée en mémoire (CreatureTextureGenerator) et enregistrée
 * une fois auprès du gestionnaire de textures, sous TEXTURE.
 */
@Environment(EnvType.CLIENT)
public class CreatureEntityRenderer extends class_927<CreatureEntity, CreatureEntityModel> {

    private static final class_2960 TEXTURE = new class_2960("intrus", "textures/entity/creature.png");

    public CreatureEntityRenderer(class_5617.class_5618 context) {
        super(context, new CreatureEntityModel(context.method_32167(ModModelLayers.CREATURE)), 0.7f);
        class_310.method_1551().method_1531().method_4616(TEXTURE, CreatureTextureGenerator.generate());
    }

    @Override
    public class_2960 method_3931(CreatureEntity entity) {
        return TEXTURE;
    }
}
