/*
 * Six-part humanoid model for the Arbitre: a head, a body, two arms and two legs. The static
 * builder defines the cubes on a 64×64 texture, and the constructor fetches the parts back by
 * those same names. Each frame, the animation method first sets the rotations, then the render
 * method draws all six parts. The head and arm motion is driven by the wall clock rather than by
 * game ticks, so every Arbitre on screen glitches in step.
 */
package peldavel.creation.client.model;

import peldavel.creation.entity.ArbitreEntity;

import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_5603;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5610;
import net.minecraft.class_583;
import net.minecraft.class_630;

public class ArbitreEntityModel extends class_583<ArbitreEntity> {

    /**
     * Part handles taken from the baked root; each name must match a child name added in
     * getTexturedModelData.
     */
    private final class_630 head;
    private final class_630 body;
    private final class_630 rightArm;
    private final class_630 leftArm;
    private final class_630 rightLeg;
    private final class_630 leftLeg;

    public ArbitreEntityModel(class_630 root) {
        this.head     = root.method_32086("head");
        this.body     = root.method_32086("body");
        this.rightArm = root.method_32086("right_arm");
        this.leftArm  = root.method_32086("left_arm");
        this.rightLeg = root.method_32086("right_leg");
        this.leftLeg  = root.method_32086("left_leg");
    }

    /**
     * Builds the geometry in model pixels; the three-value call gives the pivot, and the six-value
     * call gives the cube's corner offset from that pivot and its size.
     */
    public static class_5607 getTexturedModelData() {
        class_5609 modelData = new class_5609();
        class_5610 root = modelData.method_32111();

        root.method_32117("head",
            class_5606.method_32108().method_32101(0, 0).method_32097(-4.5f, -9f, -4.5f, 9, 9, 9),
            class_5603.method_32090(0f, -2f, 0f));

        root.method_32117("body",
            class_5606.method_32108().method_32101(16, 16).method_32097(-4f, 0f, -2f, 8, 14, 4),
            class_5603.method_32090(0f, -2f, 0f));

        root.method_32117("right_arm",
            class_5606.method_32108().method_32101(40, 16).method_32097(-3f, -2f, -2f, 3, 18, 3),
            class_5603.method_32090(-5f, 0f, 0f));

        // The left arm is 8 pixels tall against the right's 18, yet both read the same texture
        // area at (40, 16), so the shorter arm shows only the top part of it.
        root.method_32117("left_arm",
            class_5606.method_32108().method_32101(40, 16).method_32097(0f, -2f, -2f, 3, 8, 3),
            class_5603.method_32090(5f, 0f, 0f));

        root.method_32117("right_leg",
            class_5606.method_32108().method_32101(0, 16).method_32097(-2f, 0f, -2f, 3, 14, 3),
            class_5603.method_32090(-2f, 12f, 0f));

        root.method_32117("left_leg",
            class_5606.method_32108().method_32101(0, 16).method_32097(-1f, 0f, -2f, 3, 14, 3),
            class_5603.method_32090(2f, 12f, 0f));

        return class_5607.method_32110(modelData, 64, 64);
    }

    @Override
    public void method_2819(ArbitreEntity entity, float limbAngle, float limbDistance,
                            float animationProgress, float headYaw, float headPitch) {
        // The real-time milliseconds clock feeds the sine glitches, so their speed ignores the
        // game's tick rate and any pause.
        long ms = System.currentTimeMillis();

        // ── Inclinaison caractéristique de la tête ──
        // Base : tête penchée sur le côté (lean) + légèrement baissée,
        // à laquelle s'ajoutent le pitch et le yaw du regard.
        final float baseLeanZ     = 0.44f;   // lean principal en roulis
        final float basePitchX    = 0.15f;   // très légère tête baissée (~8°)

        // Glitches : perturbations sinusoïdales hors-phase + spikes périodiques
        // Chaque harmonique a une freq non-multiple pour éviter les patterns répétitifs
        float rollGlitch  = (float)(Math.sin(ms * 0.031) * 0.08
                                  + Math.sin(ms * 0.077) * 0.05);   // roulis
        float pitchGlitch = (float)(Math.cos(ms * 0.043) * 0.06);   // relever/baisser aléa
        float yawGlitch   = (float)(Math.sin(ms * 0.059) * 0.04);   // secousse latérale

        // Spike — tête qui "tombe" : pendant 2 s toutes les 14 s, 60 ms sur chaque tranche de 100 ms
        if ((ms / 2000) % 7 == 0 && (ms % 100) < 60) {
            // Spike example: at ms = 28,030, 28030/2000 = 14 and 14 % 7 = 0, while 30 < 60, so the
            // spike applies. At ms = 28,070 it does not, because 70 ≥ 60.
            rollGlitch  += 0.25f;
            pitchGlitch += 0.15f;
        }

        // Tête — inclinaison + glitches, LOOK natif conservé
        this.head.field_3674 = baseLeanZ + rollGlitch;
        // The factor 0.017453292 is π/180, which turns the degree-based look angles into radians
        // before the fixed tilt and glitch are added.
        this.head.field_3654 = basePitchX + pitchGlitch + headPitch * 0.017453292f;
        this.head.field_3675 = headYaw    * 0.017453292f + yawGlitch;

        // Corps — léger jitter (il "tremble" dans l'air)
        this.body.field_3675 = (float)(Math.sin(animationProgress * 0.08f) * 0.04f);
        // Body yaw follows the animation progress, while its roll follows the clock.
        this.body.field_3674 = (float)(Math.cos(ms * 0.002)               * 0.02f);

        // Bras — balancement de marche + vibrations latérales
        this.rightArm.field_3654 = class_3532.method_15362(limbAngle * 0.6662f + (float)Math.PI)
                * 2.0f * limbDistance * 0.5f;
        // Both arms use amplitude 2.0 × 0.5, so each swings by up to limbDistance radians; the π
        // offset on the right arm puts the two arms in opposite phase.
        this.leftArm.field_3654  = class_3532.method_15362(limbAngle * 0.6662f)
                * 2.0f * limbDistance * 0.5f;
        // The arms splay in mirror image: the right roll stays between 0.05 and 0.25, and the left
        // between −0.25 and −0.05.
        this.rightArm.field_3674 = (float)(Math.cos(ms * 0.009) * 0.10 + 0.15);
        this.leftArm.field_3674  = (float)(-Math.cos(ms * 0.009) * 0.10 - 0.15);

        // ── Jambes — balancement de marche en opposition de phase ──
        this.rightLeg.field_3654 = class_3532.method_15362(limbAngle * 0.6662f)
                * 1.4f * limbDistance;
        // Each leg uses the opposite phase to the arm on its own side, with amplitude 1.4 ×
        // limbDistance.
        this.leftLeg.field_3654  = class_3532.method_15362(limbAngle * 0.6662f + (float)Math.PI)
                * 1.4f * limbDistance;
    }

    /**
     * All six parts are drawn with the same light, overlay and colour, so a part added to the
     * builder would also need a call here to appear.
     */
    @Override
    public void method_2828(class_4587 matrices, class_4588 vertices,
                            int light, int overlay,
                            float red, float green, float blue, float alpha) {
        this.head    .method_22699(matrices, vertices, light, overlay, red, green, blue, alpha);
        this.body    .method_22699(matrices, vertices, light, overlay, red, green, blue, alpha);
        this.rightArm.method_22699(matrices, vertices, light, overlay, red, green, blue, alpha);
        this.leftArm .method_22699(matrices, vertices, light, overlay, red, green, blue, alpha);
        this.rightLeg.method_22699(matrices, vertices, light, overlay, red, green, blue, alpha);
        this.leftLeg .method_22699(matrices, vertices, light, overlay, red, green, blue, alpha);
    }
}
