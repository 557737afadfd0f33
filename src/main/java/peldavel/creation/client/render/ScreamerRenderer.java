/*
 * Draws horror overlays on the HUD every frame, driven by static state that SanitySystem exposes:
 * gazeTimer, isScreaming and screamerAlpha. While not screaming, effects stack up as gazeTimer
 * grows: a pulsing red tint, then crawling dark scanlines, then a blinking warning text. While
 * screaming, a 512×512 pixel-art texture is built from code on first need, registered under
 * SCREAMER_ID and drawn centred over a black backdrop with red borders, and two sounds play once
 * per screaming episode. Two static flags carry state between frames, and register() must run
 * before anything is drawn.
 */
package peldavel.creation.client.render;

import com.mojang.blaze3d.systems.RenderSystem;

import peldavel.creation.IntrusMod;
import peldavel.creation.horror.SanitySystem;

import java.util.Random;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_1011;
import net.minecraft.class_1043;
import net.minecraft.class_1109;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3417;
import net.minecraft.class_3532;

/**
 * ScreamerRenderer
 *
 * Effets progressifs selon gazeTimer :
 * 0.5s — vignette rouge apparaît
 * 2.0s — scanlines
 * 4.5s — texte "DON'T LOOK" clignote
 */
@Environment(EnvType.CLIENT)
public class ScreamerRenderer {

    private static final Random RNG = new Random();
    /**
     * Set to true after the first texture build and never cleared in this class, so the texture is
     * generated at most once per run.
     */
    private static boolean screamerGenerated = false;
    /**
     * Latch that allows the sounds only once per screaming episode; it is cleared on any frame
     * where isScreaming is false.
     */
    private static boolean soundPlayed       = false;

    public static void register() {
        // Hooks onHudRender into the HUD callback; calling this twice would register the listener
        // twice and every effect would be drawn twice per frame.
        HudRenderCallback.EVENT.register(ScreamerRenderer::onHudRender);
    }

    /**
     * Runs once per HUD frame, and its two drawing branches exclude each other on isScreaming, so
     * pre-screamer effects and the screamer never share a frame.
     */
    private static void onHudRender(class_332 context, float tickDelta) {
        class_310 client = class_310.method_1551();
        // Returns before the soundPlayed reset below, so while client.field_1687 is null the latch
        // keeps its previous value.
        if (client.field_1687 == null) return;

        // These width and height values feed every rectangle and position below, so all geometry
        // follows the current screen size.
        int w = client.method_22683().method_4486();
        int h = client.method_22683().method_4502();

        // Réarme le son pour le prochain screamer
        if (!SanitySystem.isScreaming) soundPlayed = false;

        // ── Effets sanity progressifs ─────────────────────────────────
        if (SanitySystem.gazeTimer > 0.50f && !SanitySystem.isScreaming) {
            // The strict 0.50 threshold here means the t >= 0.5 check inside renderSanityEffects
            // is always true when it is reached from this call.
            renderSanityEffects(context, client, w, h);
        }

        // ── Screamer ──────────────────────────────────────────────────
        if (SanitySystem.isScreaming && SanitySystem.screamerAlpha > 0.01f) {
            // The 0.01 floor skips nearly invisible frames, and it also delays texture generation
            // and the sound check until alpha rises above it.
            renderScreamer(context, client, w, h);
        }
    }

    // ═════════════════════════════════════════════════════════════════
    //  PRÉ-SCREAMER SANITY EFFECTS
    // ═════════════════════════════════════════════════════════════════

    private static void renderSanityEffects(class_332 ctx, class_310 client, int w, int h) {
        // gazeTimer is read once, so all three effects in one frame use the same t.
        float t = SanitySystem.gazeTimer;

        // Blending is switched on so the alpha byte of each colorArgb fill shows the game through
        // it, then switched off at the end so later HUD drawing is not affected.
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();

        // 1. Vignette rouge — apparaît à 0.5s, s'intensifie jusqu'à 2s
        if (t >= 0.5f) {
            // Ramps from 0 at t=0.5 and is capped at 0.35, e.g. t=0.8 gives 0.3/1.5 = 0.2, and the
            // cap is reached from t = 1.025 onward.
            float vigStrength = class_3532.method_15363((t - 0.5f) / 1.5f, 0f, 0.35f);
            // Pulsation légère
            vigStrength *= 0.7f + 0.3f * (float) Math.sin(System.currentTimeMillis() * 0.008);
            // The pulse factor swings between 0.4 and 1.0, so at the 0.35 cap the tint alpha moves
            // between about 35 and 89 out of 255 across the whole screen.
            ctx.method_25294(0, 0, w, h, colorArgb((int)(vigStrength * 255), 180, 0, 0));
        }

        // 2. Scanlines — 2s+
        if (t >= 2.0f) {
            // noiseStrength goes from 0 at t=2 to 1 at t=4 and scanAlpha scales it to at most 60,
            // e.g. t=3 gives 0.5 and an alpha of 30.
            float noiseStrength = class_3532.method_15363((t - 2.0f) / 2.0f, 0f, 1.0f);
            int   scanAlpha     = (int)(noiseStrength * 60);

            // Scanlines horizontales
            long ms = System.currentTimeMillis();
            // The start row cycles through 0..3, moving one step every 50 ms, so the one-pixel
            // lines, spaced every fourth row, crawl down and repeat every 200 ms.
            for (int y = (int)(ms / 50 % 4); y < h; y += 4) {
                ctx.method_25294(0, y, w, y + 1, colorArgb(scanAlpha, 0, 0, 0));
            }
        }

        // 3. Texte "DON'T LOOK" — 4.5s+, clignote
        if (t >= 4.5f) {
            long now = System.currentTimeMillis();
            // Integer division by 500 flips this every half second, so the text is shown for 500
            // ms and hidden for 500 ms.
            boolean blink = (now / 500) % 2 == 0;
            if (blink) {
                String msg = "DON'T LOOK";
                // Subtracts half the measured text width from the screen centre to centre the
                // string horizontally; it sits 30 pixels above the vertical centre.
                int    tx  = w / 2 - client.field_1772.method_1727(msg) / 2;
                ctx.method_51433(client.field_1772, msg, tx, h / 2 - 30, 0xFFFF0000, true);
            }
        }

        RenderSystem.disableBlend();
    }

    // ═════════════════════════════════════════════════════════════════
    //  SCREAMER VISUELLE
    // ═════════════════════════════════════════════════════════════════

    private static final class_2960 SCREAMER_ID =
        new class_2960("intrus", "screamer_face");

    private static void renderScreamer(class_332 ctx, class_310 client, int w, int h) {
        if (!screamerGenerated) {
            // Runs inside the HUD render call, so the 512×512 fill and all block painting happen
            // during that first screaming frame.
            generateScreamerTexture(client);
            screamerGenerated = true;
        }

        // Son au premier frame
        if (!soundPlayed && SanitySystem.screamerAlpha > 0.1f) {
            // The sound threshold of 0.1 is higher than the 0.01 drawing threshold, so frames with
            // alpha between the two are drawn without sound yet.
            playScreamerSound(client);
            soundPlayed = true;
        }

        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();

        // The sine factor keeps the value between 95% and 100% of screamerAlpha, e.g. 1.0 flickers
        // between 0.90 and 1.0.
        float alpha = SanitySystem.screamerAlpha;
        // Tremblement
        alpha *= 0.95f + 0.05f * (float) Math.sin(System.currentTimeMillis() * 0.03);

        // Fond noir
        ctx.method_25294(0, 0, w, h, colorArgb((int)(alpha * 255), 0, 0, 0));

        // Visage centré (2/3 de l'écran)
        int faceSize = Math.min(w, h) * 2 / 3;
        // Centres the square, e.g. a 854×480 screen gives faceSize = 480*2/3 = 320, fx =
        // (854-320)/2 = 267 and fy = (480-320)/2 = 80.
        int fx = (w - faceSize) / 2;
        int fy = (h - faceSize) / 2;

        ctx.method_51422(1f, 1f, 1f, alpha);
        // The same faceSize is passed for all four size arguments with offsets 0,0, so the whole
        // texture is stretched onto the faceSize square.
        ctx.method_25290(SCREAMER_ID, fx, fy, 0f, 0f, faceSize, faceSize, faceSize, faceSize);
        ctx.method_51422(1f, 1f, 1f, 1f);

        // Bordures rouges
        if (alpha > 0.5f) {
            // Maps alpha 0.5..1.0 to border alpha 0..200, e.g. alpha 0.75 gives (0.25)*2*200 =
            // 100.
            int ba = (int)((alpha - 0.5f) * 2 * 200);
            // Four 6-pixel strips run along the top, bottom, left and right edges; where they
            // overlap in the corners the red is blended twice.
            ctx.method_25294(0,      0,      w,  6, colorArgb(ba, 200, 0, 0));
            ctx.method_25294(0,      h - 6,  w,  h, colorArgb(ba, 200, 0, 0));
            ctx.method_25294(0,      0,      6,  h, colorArgb(ba, 200, 0, 0));
            ctx.method_25294(w - 6,  0,      w,  h, colorArgb(ba, 200, 0, 0));
        }

        RenderSystem.disableBlend();
    }

    // ═════════════════════════════════════════════════════════════════
    //  TEXTURE PROCÉDURALE
    // ═════════════════════════════════════════════════════════════════

    private static void generateScreamerTexture(class_310 client) {
        // The texture is square, which drawBlock relies on when it uses one size value to bound
        // both axes.
        int SIZE = 512;
        // Every pixel is first filled with opaque black, so any cell not painted later stays
        // black.
        class_1011 img = new class_1011(SIZE, SIZE, true);
        for (int x = 0; x < SIZE; x++)
            for (int y = 0; y < SIZE; y++)
                img.method_4305(x, y, abgr(0, 0, 0, 255));

        // Pixel scale : 8 px de texture par "pixel logique"
        int SCALE = SIZE / 64;

        // SCALE is 512/64 = 8, so each logical cell of the 64×64 grid covers an 8×8 patch of
        // texture pixels.
        drawScreamerPixels(img, SCALE);

        // The image is wrapped in a new class_1043 and registered under SCREAMER_ID; this method
        // does not touch img afterwards.
        client.method_1531()
            .method_4616(SCREAMER_ID, new class_1043(img));
        IntrusMod.LOGGER.info("Screamer texture générée");
    }

    /** Dessine le visage pixel-art en coordonnées logiques (0-63). */
    private static void drawScreamerPixels(class_1011 img, int scale) {
        // Calls run in order, so a later call for the same cell would overwrite an earlier one.
        // All coordinates lie between 7 and 54, inside the 0..63 grid. The last eight calls paint
        // two 2×2 patches, at columns 26–27 and 36–37 on rows 26–27, in a much lighter colour than
        // the rest.
        drawBlock(img, 20, 7, 205, 25, 34, scale);
        drawBlock(img, 21, 7, 184, 24, 26, scale);
        drawBlock(img, 36, 7, 189, 22, 30, scale);
        drawBlock(img, 37, 7, 206, 25, 34, scale);
        drawBlock(img, 7, 8, 180, 24, 28, scale);
        drawBlock(img, 8, 8, 182, 23, 28, scale);
        drawBlock(img, 9, 8, 178, 22, 26, scale);
        drawBlock(img, 10, 8, 178, 22, 26, scale);
        drawBlock(img, 11, 8, 178, 22, 26, scale);
        drawBlock(img, 12, 8, 178, 22, 26, scale);
        drawBlock(img, 13, 8, 178, 22, 26, scale);
        drawBlock(img, 14, 8, 178, 22, 26, scale);
        drawBlock(img, 15, 8, 177, 22, 26, scale);
        drawBlock(img, 16, 8, 178, 21, 28, scale);
        drawBlock(img, 17, 8, 177, 22, 28, scale);
        drawBlock(img, 18, 8, 179, 20, 25, scale);
        drawBlock(img, 19, 8, 197, 24, 28, scale);
        drawBlock(img, 20, 8, 233, 28, 35, scale);
        drawBlock(img, 21, 8, 184, 23, 28, scale);
        drawBlock(img, 36, 8, 189, 25, 32, scale);
        drawBlock(img, 37, 8, 237, 26, 33, scale);
        drawBlock(img, 38, 8, 197, 24, 28, scale);
        drawBlock(img, 7, 9, 186, 23, 28, scale);
        drawBlock(img, 8, 9, 188, 21, 28, scale);
        drawBlock(img, 9, 9, 183, 22, 27, scale);
        drawBlock(img, 10, 9, 185, 21, 28, scale);
        drawBlock(img, 11, 9, 183, 22, 27, scale);
        drawBlock(img, 12, 9, 185, 21, 28, scale);
        drawBlock(img, 13, 9, 185, 21, 28, scale);
        drawBlock(img, 14, 9, 183, 22, 27, scale);
        drawBlock(img, 15, 9, 185, 21, 28, scale);
        drawBlock(img, 16, 9, 183, 22, 27, scale);
        drawBlock(img, 17, 9, 186, 22, 29, scale);
        drawBlock(img, 18, 9, 188, 27, 32, scale);
        drawBlock(img, 19, 9, 194, 29, 35, scale);
        drawBlock(img, 20, 9, 193, 28, 35, scale);
        drawBlock(img, 37, 9, 203, 24, 28, scale);
        drawBlock(img, 38, 9, 233, 28, 33, scale);
        drawBlock(img, 39, 9, 192, 25, 32, scale);
        drawBlock(img, 38, 10, 199, 26, 32, scale);
        drawBlock(img, 39, 10, 233, 29, 38, scale);
        drawBlock(img, 40, 10, 201, 24, 30, scale);
        drawBlock(img, 41, 10, 179, 23, 26, scale);
        drawBlock(img, 42, 10, 182, 23, 28, scale);
        drawBlock(img, 43, 10, 182, 23, 27, scale);
        drawBlock(img, 44, 10, 183, 22, 27, scale);
        drawBlock(img, 45, 10, 183, 22, 27, scale);
        drawBlock(img, 46, 10, 182, 23, 27, scale);
        drawBlock(img, 47, 10, 185, 21, 28, scale);
        drawBlock(img, 48, 10, 184, 23, 29, scale);
        drawBlock(img, 39, 11, 182, 23, 28, scale);
        drawBlock(img, 40, 11, 182, 21, 27, scale);
        drawBlock(img, 41, 11, 179, 23, 27, scale);
        drawBlock(img, 42, 11, 184, 20, 27, scale);
        drawBlock(img, 43, 11, 182, 21, 27, scale);
        drawBlock(img, 44, 11, 181, 22, 27, scale);
        drawBlock(img, 45, 11, 181, 22, 27, scale);
        drawBlock(img, 46, 11, 181, 22, 27, scale);
        drawBlock(img, 47, 11, 184, 23, 29, scale);
        drawBlock(img, 48, 11, 183, 24, 29, scale);
        drawBlock(img, 15, 18, 153, 22, 27, scale);
        drawBlock(img, 43, 18, 195, 28, 36, scale);
        drawBlock(img, 44, 18, 188, 24, 31, scale);
        drawBlock(img, 45, 18, 183, 22, 28, scale);
        drawBlock(img, 46, 18, 185, 24, 30, scale);
        drawBlock(img, 47, 18, 185, 24, 30, scale);
        drawBlock(img, 48, 18, 185, 24, 30, scale);
        drawBlock(img, 49, 18, 189, 24, 31, scale);
        drawBlock(img, 50, 18, 187, 24, 29, scale);
        drawBlock(img, 14, 19, 154, 21, 26, scale);
        drawBlock(img, 43, 19, 190, 23, 31, scale);
        drawBlock(img, 44, 19, 186, 22, 29, scale);
        drawBlock(img, 45, 19, 184, 23, 29, scale);
        drawBlock(img, 46, 19, 183, 22, 28, scale);
        drawBlock(img, 47, 19, 183, 22, 28, scale);
        drawBlock(img, 48, 19, 184, 23, 29, scale);
        drawBlock(img, 49, 19, 188, 23, 30, scale);
        drawBlock(img, 50, 19, 187, 23, 30, scale);
        drawBlock(img, 11, 20, 183, 24, 29, scale);
        drawBlock(img, 12, 20, 183, 22, 28, scale);
        drawBlock(img, 13, 20, 155, 18, 25, scale);
        drawBlock(img, 11, 21, 187, 23, 30, scale);
        drawBlock(img, 12, 21, 188, 23, 30, scale);
        drawBlock(img, 23, 26, 186, 20, 30, scale);
        drawBlock(img, 24, 26, 187, 22, 28, scale);
        drawBlock(img, 22, 27, 202, 25, 33, scale);
        drawBlock(img, 23, 27, 234, 27, 35, scale);
        drawBlock(img, 24, 27, 207, 23, 31, scale);
        drawBlock(img, 19, 28, 183, 25, 26, scale);
        drawBlock(img, 20, 28, 184, 23, 29, scale);
        drawBlock(img, 21, 28, 202, 26, 29, scale);
        drawBlock(img, 22, 28, 234, 28, 38, scale);
        drawBlock(img, 23, 28, 198, 23, 30, scale);
        drawBlock(img, 19, 29, 187, 22, 28, scale);
        drawBlock(img, 20, 29, 188, 23, 30, scale);
        drawBlock(img, 21, 29, 189, 22, 29, scale);
        drawBlock(img, 22, 29, 190, 21, 28, scale);
        drawBlock(img, 49, 34, 193, 22, 28, scale);
        drawBlock(img, 50, 34, 191, 20, 28, scale);
        drawBlock(img, 49, 35, 214, 30, 38, scale);
        drawBlock(img, 50, 35, 238, 28, 37, scale);
        drawBlock(img, 51, 35, 200, 25, 30, scale);
        drawBlock(img, 50, 36, 212, 28, 38, scale);
        drawBlock(img, 51, 36, 233, 27, 37, scale);
        drawBlock(img, 52, 36, 205, 21, 31, scale);
        drawBlock(img, 53, 36, 185, 22, 27, scale);
        drawBlock(img, 54, 36, 185, 21, 28, scale);
        drawBlock(img, 51, 37, 181, 22, 27, scale);
        drawBlock(img, 52, 37, 185, 21, 30, scale);
        drawBlock(img, 53, 37, 185, 22, 27, scale);
        drawBlock(img, 54, 37, 187, 22, 29, scale);
        drawBlock(img, 9, 38, 183, 24, 29, scale);
        drawBlock(img, 10, 38, 186, 22, 29, scale);
        drawBlock(img, 11, 38, 183, 24, 28, scale);
        drawBlock(img, 12, 38, 181, 22, 27, scale);
        drawBlock(img, 13, 38, 182, 23, 28, scale);
        drawBlock(img, 14, 38, 182, 23, 27, scale);
        drawBlock(img, 15, 38, 185, 24, 30, scale);
        drawBlock(img, 16, 38, 186, 22, 29, scale);
        drawBlock(img, 9, 39, 179, 24, 30, scale);
        drawBlock(img, 10, 39, 179, 22, 29, scale);
        drawBlock(img, 11, 39, 177, 24, 29, scale);
        drawBlock(img, 12, 39, 178, 23, 29, scale);
        drawBlock(img, 13, 39, 178, 23, 29, scale);
        drawBlock(img, 14, 39, 177, 24, 29, scale);
        drawBlock(img, 15, 39, 179, 22, 29, scale);
        drawBlock(img, 16, 39, 180, 23, 30, scale);
        drawBlock(img, 37, 44, 190, 23, 30, scale);
        drawBlock(img, 38, 44, 189, 22, 29, scale);
        drawBlock(img, 39, 44, 192, 23, 30, scale);
        drawBlock(img, 40, 44, 189, 24, 30, scale);
        drawBlock(img, 37, 45, 192, 22, 31, scale);
        drawBlock(img, 38, 45, 189, 22, 30, scale);
        drawBlock(img, 39, 45, 189, 24, 31, scale);
        drawBlock(img, 40, 45, 192, 22, 31, scale);
        drawBlock(img, 41, 45, 154, 17, 25, scale);
        drawBlock(img, 42, 46, 153, 18, 24, scale);
        drawBlock(img, 43, 46, 185, 21, 28, scale);
        drawBlock(img, 44, 46, 186, 21, 25, scale);
        drawBlock(img, 43, 47, 191, 22, 29, scale);
        drawBlock(img, 44, 47, 193, 22, 30, scale);
        drawBlock(img, 17, 50, 196, 23, 29, scale);
        drawBlock(img, 18, 50, 196, 27, 32, scale);
        drawBlock(img, 19, 50, 153, 30, 35, scale);
        drawBlock(img, 16, 51, 198, 23, 28, scale);
        drawBlock(img, 17, 51, 235, 28, 36, scale);
        drawBlock(img, 18, 51, 203, 22, 29, scale);
        drawBlock(img, 13, 52, 181, 21, 29, scale);
        drawBlock(img, 14, 52, 182, 23, 28, scale);
        drawBlock(img, 15, 52, 199, 23, 33, scale);
        drawBlock(img, 16, 52, 233, 28, 35, scale);
        drawBlock(img, 17, 52, 199, 24, 29, scale);
        drawBlock(img, 13, 53, 186, 23, 28, scale);
        drawBlock(img, 14, 53, 187, 22, 29, scale);
        drawBlock(img, 15, 53, 187, 22, 28, scale);
        drawBlock(img, 16, 53, 184, 23, 29, scale);
        drawBlock(img, 29, 54, 188, 21, 29, scale);
        drawBlock(img, 30, 54, 191, 22, 29, scale);
        drawBlock(img, 28, 55, 192, 23, 26, scale);
        drawBlock(img, 29, 55, 238, 29, 35, scale);
        drawBlock(img, 30, 55, 204, 24, 33, scale);
        drawBlock(img, 28, 56, 191, 25, 29, scale);
        drawBlock(img, 29, 56, 211, 26, 34, scale);
        drawBlock(img, 45, 56, 184, 21, 26, scale);
        drawBlock(img, 46, 56, 182, 21, 27, scale);
        drawBlock(img, 47, 56, 180, 20, 28, scale);
        drawBlock(img, 48, 56, 178, 22, 26, scale);
        drawBlock(img, 49, 56, 180, 20, 28, scale);
        drawBlock(img, 50, 56, 178, 22, 26, scale);
        drawBlock(img, 51, 56, 178, 22, 26, scale);
        drawBlock(img, 52, 56, 178, 21, 28, scale);
        drawBlock(img, 53, 56, 182, 21, 26, scale);
        drawBlock(img, 54, 56, 184, 20, 27, scale);
        drawBlock(img, 45, 57, 189, 22, 29, scale);
        drawBlock(img, 46, 57, 187, 22, 28, scale);
        drawBlock(img, 47, 57, 187, 22, 28, scale);
        drawBlock(img, 48, 57, 186, 23, 28, scale);
        drawBlock(img, 49, 57, 187, 22, 28, scale);
        drawBlock(img, 50, 57, 186, 23, 28, scale);
        drawBlock(img, 51, 57, 184, 23, 28, scale);
        drawBlock(img, 52, 57, 186, 23, 28, scale);
        drawBlock(img, 53, 57, 188, 21, 28, scale);
        drawBlock(img, 54, 57, 188, 21, 29, scale);
        drawBlock(img, 26, 26, 230, 230, 225, scale);
        drawBlock(img, 27, 26, 230, 230, 225, scale);
        drawBlock(img, 36, 26, 230, 230, 225, scale);
        drawBlock(img, 37, 26, 230, 230, 225, scale);
        drawBlock(img, 26, 27, 230, 230, 225, scale);
        drawBlock(img, 27, 27, 230, 230, 225, scale);
        drawBlock(img, 36, 27, 230, 230, 225, scale);
        drawBlock(img, 37, 27, 230, 230, 225, scale);
    }

    /** Remplit un bloc logique (scale × scale pixels de texture). */
    private static void drawBlock(class_1011 img, int x64, int y64,
                                  int r, int g, int b, int scale) {
        // One size value bounds both px and py, which is correct only because
        // generateScreamerTexture makes a square image.
        int size = img.method_4307();
        for (int dx = 0; dx < scale; dx++) {
            for (int dy = 0; dy < scale; dy++) {
                // A logical cell maps to a block of texture pixels, e.g. x64=20 with scale 8
                // covers px 160..167; with the coordinates used here the largest index is 54*8+7 =
                // 439, under 512.
                int px = x64 * scale + dx;
                int py = y64 * scale + dy;
                // Bornes texture
                if (px < size && py < size)
                    img.method_4305(px, py, abgr(r, g, b, 255));
            }
        }
    }

    // ═════════════════════════════════════════════════════════════════
    //  SON
    // ═════════════════════════════════════════════════════════════════

    private static void playScreamerSound(class_310 client) {
        // Both sounds are queued in the same frame, so they start together.
        client.method_1483().method_4873(
            class_1109.method_4757(class_3417.field_15203, 1.0f, 0.4f));
        client.method_1483().method_4873(
            class_1109.method_4757(class_3417.field_38830, 1.5f, 1.2f));
    }

    // ── Utils ─────────────────────────────────────────────────────────
    /** colorARGB au format Minecraft (0xAARRGGBB) */
    private static int colorArgb(int a, int r, int g, int b) {
        // Nothing is masked, so each argument must already be in 0..255, e.g. (89, 180, 0, 0)
        // gives 0x59B40000.
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    /** ABGR pour NativeImage setColor(x, y, abgr) */
    private static int abgr(int r, int g, int b, int a) {
        // Red goes in the low byte and blue in bits 16–23, the reverse of colorArgb, e.g.
        // abgr(230, 230, 225, 255) gives 0xFFE1E6E6.
        return (a << 24) | (b << 16) | (g << 8) | r;
    }
}
