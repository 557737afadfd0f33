/*
 * Client-side setup that binds renderers to three entity types and model geometry to two of them,
 * then switches on every visual horror system by calling each one's static register method once.
 * The method is an entry point the mod loader calls, so it does its work once, on the client only.
 * The horror systems run in a fixed order: sanity, screamer, corruption overlay, texture
 * corruption, glitch proximity, final sequence, then asset corruption.
 */
package peldavel.creation;

import peldavel.creation.client.model.ArbitreEntityModel;
import peldavel.creation.client.model.CreatureEntityModel;
import peldavel.creation.client.render.ArbitreEntityRenderer;
import peldavel.creation.client.render.CorruptionOverlayRenderer;
import peldavel.creation.client.render.CreatureEntityRenderer;
import peldavel.creation.client.render.FinalSequenceClientRenderer;
import peldavel.creation.client.render.GlitchProximityRenderer;
import peldavel.creation.client.render.ModModelLayers;
import peldavel.creation.client.render.ScreamerRenderer;
import peldavel.creation.client.render.ShadowEntityRenderer;
import peldavel.creation.client.render.TextureCorruptionRenderer;
import peldavel.creation.horror.AssetCorruptionHandler;
import peldavel.creation.horror.SanitySystem;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;

/**
 * IntrusModClient
 *
 * Enregistre les renderers et modèles d'entités (Arbitre, Shadow, Creature)
 * ainsi que les systèmes d'horreur côté client.
 */
public class IntrusModClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        // ── Entity renderers ─────────────────────────────────────────────
        EntityRendererRegistry.register(IntrusMod.ARBITRE,  ArbitreEntityRenderer::new);
        // Renderers are passed as constructor references, so the game builds the actual renderer
        // objects later rather than here.
        EntityRendererRegistry.register(IntrusMod.SHADOW,   ShadowEntityRenderer::new);
        EntityRendererRegistry.register(IntrusMod.CREATURE, CreatureEntityRenderer::new);

        // Only Arbitre and Creature get a model layer here, each tied to its static geometry
        // builder; the Shadow renderer is registered above without a layer in this method.
        EntityModelLayerRegistry.registerModelLayer(ModModelLayers.ARBITRE,  ArbitreEntityModel::getTexturedModelData);
        EntityModelLayerRegistry.registerModelLayer(ModModelLayers.CREATURE, CreatureEntityModel::getTexturedModelData);

        // ── Sanity system ────────────────────────────────────────────────
        SanitySystem.register();

        // ── Screamer ─────────────────────────────────────────────────────
        ScreamerRenderer.register();

        // ── Corruption overlay ───────────────────────────────────────────
        CorruptionOverlayRenderer.register();

        // ── Texture corruption overlay ───────────────────────────────────
        TextureCorruptionRenderer.register();

        // ── Glitch proximity ─────────────────────────────────────────────
        GlitchProximityRenderer.register();

        // ── Final sequence (client) ──────────────────────────────────────
        FinalSequenceClientRenderer.register();

        // ── Asset Corruption ──────────────────────────────────────────────
        AssetCorruptionHandler.register();

        // Logged only after every register call has returned, so an exception in any of them skips
        // this line.
        IntrusMod.LOGGER.info("Client — tous les systèmes d'horreur visuels actifs");
    }
}
