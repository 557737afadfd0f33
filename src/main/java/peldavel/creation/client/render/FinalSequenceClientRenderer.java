package peldavel.creation.client.render;

import com.mojang.blaze3d.systems.RenderSystem;

import peldavel.creation.IntrusMod;
import peldavel.creation.IntrusSignals;

import java.util.Random;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3468;
import net.minecraft.class_3532;

/**
 * FinalSequenceClientRenderer
 *
 * Séquence finale côté client : un glitch progressif monte pendant 240 ticks
 * (voile rouge, scanlines, bandes, static, fondu au noir), puis l'écran devient
 * noir et affiche le texte final.
 */
@Environment(EnvType.CLIENT)
public class FinalSequenceClientRenderer {

    private static final Random RNG = new Random();

    // ── État final cinématique ────────────────────────────────────────────────
    /** true pendant les 240 ticks de glitch background. */
    public static boolean finalActive = false;
    public static int finalClientTick = 0;

    /** true quand le background est terminé → écran noir. */
    public static boolean showBlackScreen = false;
    /** Alpha de l'écran noir (0 → 1). */
    public static float blackScreenAlpha = 0f;
    /** true dès que le texte commence à s'afficher sur l'écran noir. */
    public static boolean correctionDoneShown = false;

    // ── Trigger contrôle ─────────────────────────────────────────────────────
    public static boolean triggerControl = false;

    // ── Déclenchement de la séquence ──────────────────────────────────────────
    public static void triggerFinalClient() {
        finalActive  = true;
        finalClientTick = 0;

        // Couper la musique de fond immédiatement
        class_310 client = class_310.method_1551();
        if (client.method_1483() != null) {
            client.method_1483().method_4881();
        }
    }

    // ── Enregistrement ────────────────────────────────────────────────────────
    public static void register() {

        HudRenderCallback.EVENT.register(FinalSequenceClientRenderer::onHud);
        FinalClientController.ensureWatcherStarted();

        ClientTickEvents.END_CLIENT_TICK.register(cl -> {
            if (IntrusSignals.takeControl) {
                IntrusMod.LOGGER.info("[RENDERER] triggerControl pos\u00e9 !");
            }
        });
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            if (client.field_1724 == null || client.field_1687 == null) return;
            // Skips the death check while the glitch or black screen is running, so a running
            // sequence never starts again; the sequence's ticks are counted here meanwhile.
            if (finalActive || showBlackScreen) { finalClientTick++; return; }

            int deaths = client.field_1724.method_3143()
                .method_15025(class_3468.field_15419.method_14956(class_3468.field_15421));

            // The static flag is set only here and never reset in this class, so the sequence can
            // start only once per game run, even though the 10-death condition (the tenth death
            // starts the server's final sequence) stays true afterwards.
            if (deaths >= 10 && !triggeredForSession) {
                triggeredForSession = true;
                // Petit délai avant de déclencher la séquence
                new Thread(() -> {
                    // Triggering waits 3 seconds on a separate thread, then runs on the client
                    // thread. If interrupted, it triggers at once instead of being cancelled.
                    try { Thread.sleep(3000); } catch (InterruptedException ignored) {}
                    class_310.method_1551().execute(FinalSequenceClientRenderer::triggerFinalClient);
                }).start();
            }
        });
    }

    private static boolean triggeredForSession = false;

    // ── Rendu HUD ─────────────────────────────────────────────────────────────
    private static void onHud(class_332 ctx, float tickDelta) {
        class_310 client = class_310.method_1551();
        if (client.field_1687 == null) return;

        // ── Le background est actif ────────────────────────────────────────────
        if (finalActive || showBlackScreen) {
            int w = client.method_22683().method_4486();
            int h = client.method_22683().method_4502();

            RenderSystem.enableBlend();
            RenderSystem.defaultBlendFunc();

            if (!showBlackScreen) {
                // ── Phase 1 : Background qui monte progressivement ────────────
                renderProgressiveGlitch(ctx, w, h, finalClientTick);

                // Après 240 ticks → écran noir
                if (finalClientTick > 240) {
                    // The flags swap in this order so the next frame takes the black-screen
                    // branch. The outer guard stays true because showBlackScreen is already set.
                    showBlackScreen = true;
                    finalActive     = false;
                    finalClientTick = 0;
                    // Couper la musique de fond côté client
                    client.method_1483().method_4881();
                }
            } else {
                // ── Phase 2 : Écran noir + texte ──────────────────────────────
                renderBlackScreen(ctx, client, w, h);
            }

            RenderSystem.disableBlend();
        }
    }

    // ── Rendu background progressif ───────────────────────────────────────────
    /**
     * Effets de glitch (voile rouge, scanlines, bandes, static, fondu au noir)
     * qui montent progressivement sur 240 ticks.
     *
     * @param tick  tick depuis le début du background (0 → 240)
     */
    private static void renderProgressiveGlitch(class_332 ctx, int w, int h, int tick) {
        // progress : 0 → 1 sur 240 ticks
        float progress = class_3532.method_15363(tick / 240f, 0f, 1f);

        // ── Vignette rouge (l'écran se remplit de rouge sombre) ───────────────
        // Au début : léger voile rouge, à la fin : écran quasi entièrement rouge sombre
        int vigAlpha = (int)(progress * 150);
        ctx.method_25294(0, 0, w, h, argb(vigAlpha, 100, 0, 0));

        // ── Scanlines progressives ────────────────────────────────────────────
        int lineAlpha = (int)(progress * 80);
        // Spacing shrinks as progress grows. At progress 0.5 it is (int)2.0 = 2. From progress
        // 0.75 the max keeps it at 1, which shades every row.
        int lineSpacing = Math.max(1, (int)(4 * (1f - progress)));
        long ms = System.currentTimeMillis();
        // The start row shifts every 30 ms, modulo the spacing, so the lines appear to scroll.
        for (int y = (int)(ms / 30 % lineSpacing); y < h; y += lineSpacing) {
            ctx.method_25294(0, y, w, y + 1, argb(lineAlpha, 0, 0, 0));
        }

        // ── Bandes de glitch (de plus en plus nombreuses) ─────────────────────
        if (progress > 0.3f) {
            // Bands start only above 0.3 progress. Progress 0.31 gives 2 bands, and progress 1.0
            // gives 8.
            int bandCount = (int)(progress * 8);
            for (int i = 0; i < bandCount; i++) {
                int by = RNG.nextInt(h);
                int bh = 1 + RNG.nextInt((int)(progress * 12) + 1);
                int shift = (int)((RNG.nextFloat() - 0.5f) * progress * 40);
                int ba = (int)(progress * 120);
                // shift lies in ±progress*20. A positive shift starts the band right of 0, and a
                // negative one ends it before w, so the band stays on screen.
                ctx.method_25294(Math.max(0, shift), by, Math.min(w, w + shift), by + bh, argb(ba, 0, 0, 0));
                // Bord rouge vif
                ctx.method_25294(0, by, 5, by + bh, argb(ba + 40, 200, 0, 0));
            }
        }

        // ── Static (monte progressivement) ───────────────────────────────────
        if (progress > 0.7f) {
            int staticN = (int)(progress * 200);
            for (int i = 0; i < staticN; i++) {
                int sx = RNG.nextInt(w), sy = RNG.nextInt(h);
                int sa = 80 + RNG.nextInt(120);
                ctx.method_25294(sx, sy, sx + 3, sy + 2, RNG.nextBoolean()
                        ? argb(sa, 180, 0, 0) : argb(sa, 0, 0, 0));
            }
        }

        // ── Blackout progressif à la fin ──────────────────────────────────────
        if (progress > 0.9f) {
            // Fondu vers le noir dans les 10% finaux (24 ticks avant la fin)
            float extra = (progress - 0.9f) / 0.1f;
            ctx.method_25294(0, 0, w, h, argb((int)(extra * 255), 0, 0, 0));
        }
    }

    // ── Écran noir + texte ────────────────────────────────────────────────────
    private static void renderBlackScreen(class_332 ctx, class_310 client, int w, int h) {
        // Fondu vers le noir sur ~50 frames
        blackScreenAlpha = Math.min(1f, blackScreenAlpha + 0.02f);

        ctx.method_25294(0, 0, w, h, argb((int)(blackScreenAlpha * 255), 0, 0, 0));

        // Texte : apparaît après 80% du fondu
        if (blackScreenAlpha > 0.8f) {
            correctionDoneShown = true;

            String line1 = "Correction Done.";

            // Ramps the text over the last 0.2 of the fade, which is 10 frames. For example,
            // blackScreenAlpha 0.9 gives textAlpha 0.5, so ta = 127.
            float textAlpha = class_3532.method_15363((blackScreenAlpha - 0.8f) / 0.2f, 0f, 1f);
            int ta = (int)(textAlpha * 255);

            int tx = w / 2 - client.field_1772.method_1727(line1) / 2;
            int ty = h / 2 - 4;

            // Ombre portée
            ctx.method_51433(client.field_1772, line1, tx + 1, ty + 1, argb(ta / 2, 50, 50, 50), false);
            // Blanc pur — pas de rouge
            ctx.method_51433(client.field_1772, line1, tx, ty, argb(ta, 255, 255, 255), false);
        }
    }

    // ── Utilitaire ────────────────────────────────────────────────────────────
    private static int argb(int a, int r, int g, int b) {
        // No masking is done, so callers must keep every channel within 0–255. Alpha 255 sets the
        // sign bit, which is still a valid colour int.
        return (a << 24) | (r << 16) | (g << 8) | b;
    }
}
