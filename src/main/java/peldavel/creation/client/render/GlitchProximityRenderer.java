package peldavel.creation.client.render;

import com.mojang.blaze3d.systems.RenderSystem;

import peldavel.creation.entity.ArbitreEntity;

import java.util.Random;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3468;
import net.minecraft.class_3469;
import net.minecraft.class_3532;

/**
 * GlitchProximityRenderer
 *
 * Simule l'écran qui se glitch quand une entité vivante ou l'Arbitre approche du joueur.
 * Deux modes :
 *   - Proximité d'une entité vivante : glitch léger
 *   - Proximité Arbitre : glitch plus intense (bandes, overlay pulsant, coordonnées)
 *
 * L'intensité augmente quand la distance diminue.
 */
@Environment(EnvType.CLIENT)
public class GlitchProximityRenderer {

    private static final Random RNG = new Random();

    // Intensité actuelle du glitch (0.0 - 1.0), lissée entre les frames
    private static float glitchIntensity = 0f;
    private static float arbitreIntensity = 0f;

    // Compteur de frames pour l'animation
    private static int frameCount = 0;

    public static void register() {
        HudRenderCallback.EVENT.register(GlitchProximityRenderer::onHud);
    }

    private static void onHud(class_332 ctx, float tickDelta) {
        class_310 client = class_310.method_1551();
        if (client.field_1687 == null || client.field_1724 == null) return;

        frameCount++;

        // ── Calcul des distances ──────────────────────────────────────────────
        float nearestMob = Float.MAX_VALUE;
        float nearestArbitre = Float.MAX_VALUE;

        // Both distances stay at Float.MAX_VALUE when no matching entity exists, which makes their
        // targets 0.
        for (class_1297 entity : client.field_1687.method_18112()) {
            if (entity == client.field_1724) continue;
            float dist = client.field_1724.method_5739(entity);

            if (entity instanceof ArbitreEntity) {
                nearestArbitre = Math.min(nearestArbitre, dist);
            } else if (entity instanceof class_1309) {
                nearestMob = Math.min(nearestMob, dist);
            }
        }

        // ── Conversion distance → intensité cible ────────────────────────────
        // Distances glitch : mob → 4 blocs, Arbitre → 6 blocs (8 et 10 à partir de 3 morts)
        int deaths = getDeathsClient(client);
        float mobThreshold    = deaths >= 3 ? 8f  : 4f;
        float arbitreThreshold = deaths >= 3 ? 10f : 6f;

        // Example: a mob at 2 blocks with the 4-block threshold gives 0.5. With 3 or more deaths
        // the threshold is 8, giving 0.75, which the clamp below lowers to 0.6.
        float targetMob    = nearestMob    < mobThreshold    ? (1f - nearestMob / mobThreshold)    : 0f;
        float targetArbitre = nearestArbitre < arbitreThreshold ? (1f - nearestArbitre / arbitreThreshold) : 0f;

        // Clamp : le mob ne dépasse jamais 0.6, l'Arbitre peut atteindre 1.0
        targetMob    = class_3532.method_15363(targetMob,    0f, 0.6f);
        targetArbitre = class_3532.method_15363(targetArbitre, 0f, 1.0f);

        // ── Lissage (transition douce) ────────────────────────────────────────
        float lerpSpeed = 0.08f;
        // Moves 8% of the remaining gap each frame, so fading is frame-rate dependent. From 0
        // toward a target of 1, the first frame reaches 0.08.
        glitchIntensity  = class_3532.method_16439(lerpSpeed, glitchIntensity,   targetMob);
        arbitreIntensity = class_3532.method_16439(lerpSpeed, arbitreIntensity,  targetArbitre);

        // Returns before blending is enabled, so the blend state is only touched when something is
        // drawn.
        if (glitchIntensity < 0.01f && arbitreIntensity < 0.01f) return;

        int w = client.method_22683().method_4486();
        int h = client.method_22683().method_4502();

        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();

        // ── Rendu glitch mob (doux) ───────────────────────────────────────────
        if (glitchIntensity > 0.02f) {
            renderMobGlitch(ctx, w, h, glitchIntensity);
        }

        // ── Rendu glitch Arbitre (intense) ────────────────────────────────────
        if (arbitreIntensity > 0.02f) {
            renderArbitreGlitch(ctx, client, w, h, arbitreIntensity);
        }

        RenderSystem.disableBlend();
    }

    // ── Glitch mob : scanlines légères + vignette teintée ────────────────────
    private static void renderMobGlitch(class_332 ctx, int w, int h, float intensity) {

        // Scanlines horizontales
        int lineAlpha = (int)(50 * intensity);
        int offset = (int)(System.currentTimeMillis() / 40 % 3);
        for (int y = offset; y < h; y += 3) {
            ctx.method_25294(0, y, w, y + 1, argb(lineAlpha, 0, 0, 0));
        }

        // Vignette rouge sombre sur les bords (indique danger proche)
        int edgeAlpha = (int)(40 * intensity);
        ctx.method_25294(0, 0,     6,     h, argb(edgeAlpha, 120, 0, 0));   // gauche
        ctx.method_25294(w - 6, 0, w,     h, argb(edgeAlpha, 120, 0, 0));   // droite

        // Artefacts aléatoires (pixels corrompus)
        if (RNG.nextFloat() < intensity * 0.4f) {
            int count = (int)(intensity * 15);
            for (int i = 0; i < count; i++) {
                int gx = RNG.nextInt(w);
                int gy = RNG.nextInt(h);
                int ga = 80 + RNG.nextInt(100);
                ctx.method_25294(gx, gy, gx + 2, gy + 1, argb(ga, 180, 0, 0));
            }
        }
    }

    // ── Glitch Arbitre : bandes de corruption + flicker + coordonnées ─────────
    private static void renderArbitreGlitch(class_332 ctx, class_310 client,
                                             int w, int h, float intensity) {

        // Bandes horizontales décalées (effet de corruption d'image)
        if (RNG.nextFloat() < intensity * 0.6f) {
            // Draws between 1 and 5 bands, and only on frames where the random roll passes, which
            // happens more often as intensity rises.
            int bandCount = 1 + (int)(intensity * 4);
            for (int i = 0; i < bandCount; i++) {
                int by    = RNG.nextInt(h);
                int bandH = 2 + RNG.nextInt((int)(intensity * 8) + 1);
                int ba    = (int)(intensity * 100);
                int offsetX = (int)((RNG.nextFloat() - 0.5f) * intensity * 30);
                ctx.method_25294(Math.max(0, offsetX), by, Math.min(w, w + offsetX), by + bandH, argb(ba, 0, 0, 0));
                // Bord rouge gauche de la bande
                ctx.method_25294(0, by, 4, by + bandH, argb(ba + 40, 200, 0, 0));
            }
        }

        // Overlay rouge général qui pulse
        float vAlpha = intensity * 0.4f;
        // The pulse factor ranges from 0.6 to 1.0. At intensity 1 the overlay alpha therefore
        // peaks at 0.4 * 255 = 102.
        vAlpha *= (0.8f + 0.2f * (float) Math.sin(System.currentTimeMillis() * 0.005));
        ctx.method_25294(0, 0, w, h, argb((int)(vAlpha * 255), 150, 0, 0));

        // Coordonnées corrompues (flicker aléatoire)
        if (intensity > 0.3f && frameCount % 4 < 2) {
            // X and Z jitter by up to ±intensity*250 blocks, and Y by up to ±intensity*25.
            int fx = (int)(client.field_1724.method_23317() + (RNG.nextFloat() - 0.5f) * intensity * 500);
            int fy = (int)(client.field_1724.method_23318() + (RNG.nextFloat() - 0.5f) * intensity * 50);
            int fz = (int)(client.field_1724.method_23321() + (RNG.nextFloat() - 0.5f) * intensity * 500);
            String coords = "§4XYZ: " + fx + " / " + fy + " / " + fz;
            ctx.method_51433(client.field_1772, coords, 4, 4, 0xFFAA0000, false);
        }

        // Grain (pixels rouges et noirs)
        if (intensity > 0.6f) {
            int staticCount = (int)(intensity * 60);
            for (int i = 0; i < staticCount; i++) {
                int sx = RNG.nextInt(w), sy = RNG.nextInt(h);
                int sa = 60 + RNG.nextInt(120);
                boolean red = RNG.nextBoolean();
                ctx.method_25294(sx, sy, sx + 3, sy + 2, red ? argb(sa, 180, 0, 0) : argb(sa, 0, 0, 0));
            }
        }
    }

    // ── Utilitaire deaths ─────────────────────────────────────────────────────
    private static int getDeathsClient(class_310 client) {
        // Without a player there are no stats, and 0 keeps the short thresholds.
        if (client.field_1724 == null) return 0;
        class_3469 stats = client.field_1724.method_3143();
        int deaths = stats.method_15025(class_3468.field_15419
                .method_14956(class_3468.field_15421));
        // Capped at 5. Only the ≥ 3 comparison uses the value, so the cap does not change the
        // thresholds.
        return Math.min(deaths, 5);
    }

    // ── Utilitaire couleur ────────────────────────────────────────────────────
    private static int argb(int a, int r, int g, int b) {
        return (a << 24) | (r << 16) | (g << 8) | b;
    }
}
