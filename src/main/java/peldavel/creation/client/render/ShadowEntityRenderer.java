package peldavel.creation.client.render;

import peldavel.creation.entity.ShadowEntity;

import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4604;
import net.minecraft.class_5617;
import net.minecraft.class_897;

/**
 * Renderer de l'entité Shadow.
 *
 * L'entité n'est pas dessinée dans le monde.
 * Le rendu visible (screamer) est géré par ScreamerRenderer via un HUD callback.
 */
public class ShadowEntityRenderer extends class_897<ShadowEntity> {

    public ShadowEntityRenderer(class_5617.class_5618 context) {
        super(context);
    }

    /**
     * Draws nothing, so the entity has no model in the world.
     */
    @Override
    public void method_3936(ShadowEntity entity, float yaw, float tickDelta,
                       class_4587 matrices, class_4597 vertexConsumers,
                       int light) {
        // Cette méthode est intentionnellement vide
    }

    /**
     * Returning true means frustum culling never skips this entity.
     */
    @Override
    public boolean method_3933(ShadowEntity entity,
                                 class_4604 frustum,
                                 double x, double y, double z) {
        // Toujours considérée comme visible, quel que soit le frustum
        return true;
    }

    @Override
    public class_2960 method_3931(ShadowEntity entity) {
        // Only a texture id is returned here; the empty method_3936 never draws with it.
        return new class_2960("minecraft", "textures/misc/unknown_server.png");
    }
}
