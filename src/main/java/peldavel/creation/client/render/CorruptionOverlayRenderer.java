package peldavel.creation.client.render;

import com.mojang.blaze3d.systems.RenderSystem;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;

/**
 * Overlay HUD de la corruption.
 *
 * Dessine par-dessus l'écran les textures de corruption générées par
 * TextureCorruptionRenderer, à partir de la phase 2 ; rien en dessous.
 */
@Environment(EnvType.CLIENT)
public class CorruptionOverlayRenderer {

    public static void register() {
        HudRenderCallback.EVENT.register(CorruptionOverlayRenderer::onHud);
    }

    private static void onHud(class_332 ctx, float tickDelta) {
        if (TextureCorruptionRenderer.getLastPhase() < 2) return;

        class_310 client = class_310.method_1551();
        int w = client.method_22683().method_4486();
        int h = client.method_22683().method_4502();

        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        // Chaque overlay 16×16 est étiré sur tout l'écran
        for (class_2960 id : TextureCorruptionRenderer.getCorruptIds().values()) {
            ctx.method_25290(id, 0, 0, 0f, 0f, w, h, w, h);
        }
        RenderSystem.disableBlend();
    }
}
