package peldavel.creation.client.model;

import peldavel.creation.entity.CreatureEntity;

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

/**
 * Nine parts are looked up by name; each name in the constructor must exist in
 * getTexturedModelData.
 */
public class CreatureEntityModel extends class_583<CreatureEntity> {

    private final class_630 head;
    private final class_630 body;
    private final class_630 armLongR;
    private final class_630 armLongL;
    private final class_630 armShortR;
    private final class_630 armShortL;
    private final class_630 legR;
    private final class_630 legL;
    private final class_630 tentacle;

    public CreatureEntityModel(class_630 root) {
        this.head      = root.method_32086("head");
        this.body      = root.method_32086("body");
        this.armLongR  = root.method_32086("arm_long_r");
        this.armLongL  = root.method_32086("arm_long_l");
        this.armShortR = root.method_32086("arm_short_r");
        this.armShortL = root.method_32086("arm_short_l");
        this.legR      = root.method_32086("leg_r");
        this.legL      = root.method_32086("leg_l");
        this.tentacle  = root.method_32086("tentacle");
    }

    public static class_5607 getTexturedModelData() {
        class_5609 modelData = new class_5609();
        class_5610 root = modelData.method_32111();

        // Tête : énorme, cubique
        root.method_32117("head",
            class_5606.method_32108().method_32101(0, 0)
                .method_32097(-6f, -12f, -6f, 12, 12, 12),
            class_5603.method_32090(0f, 0f, 0f));

        // The head block at 0,0 spans 48x24 texels; the body at 0,24 spans 2*(6+10)=32 by 6+12=18,
        // rows 24 to 41, so the tentacle at x=32 sits beside it.
        root.method_32117("body",
            class_5606.method_32108().method_32101(0, 24)
                .method_32097(-5f, 0f, -3f, 10, 12, 6),
            class_5603.method_32090(0f, 0f, 0f));

        // ── Bras longs — asymétriques pour effet grotesque ────────────────────
        // Bras droit plus long que le gauche (20px vs 18px)
        root.method_32117("arm_long_r",
            class_5606.method_32108().method_32101(40, 0)
                .method_32097(-3f, 0f, -2f, 3, 20, 3),
            class_5603.method_32090(-6f, 2f, 0f));

        // The left arm is 18 tall against the right's 20, and its pivot sits one unit lower, at
        // y=3.
        root.method_32117("arm_long_l",
            class_5606.method_32108().method_32101(40, 0)
                .method_32097(0f, 0f, -2f, 3, 18, 3),
            class_5603.method_32090(6f, 3f, 0f));   // épaule gauche plus basse

        // ── Bras courts — asymétriques : la gauche est plus courte/mutilée ────
        root.method_32117("arm_short_r",
            class_5606.method_32108().method_32101(52, 0)
                .method_32097(-2f, 0f, -1f, 3, 7, 2),
            class_5603.method_32090(-4f, 5f, -3f));

        root.method_32117("arm_short_l",
            class_5606.method_32108().method_32101(52, 0)
                .method_32097(-1f, 0f, -1f, 3, 6, 2),  // 6px au lieu de 7
            class_5603.method_32090(3f, 7f, 3f));        // décalé par rapport au bras droit

        // From 0,48 this leg spans 2*(4+4)=16 by 4+12=16 texels, ending at the texture's last row;
        // leg_l starts at x=16 beside it.
        root.method_32117("leg_r",
            class_5606.method_32108().method_32101(0, 48)
                .method_32097(-2f, 0f, -2f, 4, 12, 4),
            class_5603.method_32090(-2f, 12f, 0f));

        root.method_32117("leg_l",
            class_5606.method_32108().method_32101(16, 48)
                .method_32097(-2f, 0f, -2f, 3, 14, 3),  // 3px + 14px = cassée
            class_5603.method_32090(2f, 12f, 0f));

        // Tentacule réduite pour qu'elle reste compacte dans les UVs 64×64
        root.method_32117("tentacle",
            class_5606.method_32108().method_32101(32, 32)
                .method_32097(-1f, 0f, 0f, 2, 10, 2),  // UV x=32 pour éviter collision
            class_5603.method_32090(0f, 4f, 4f));

        return class_5607.method_32110(modelData, 64, 64);
    }

    @Override
    public void method_2819(CreatureEntity entity, float limbAngle, float limbDist,
                            float animProg, float headYaw, float headPitch) {
        // Wall-clock time drives every oscillation, so the speed does not depend on ticks.
        long ms = System.currentTimeMillis();

        // ── Tête : jamais fixe — oscillation rapide + tic périodique ──
        // Le yaw et le pitch suivent le regard
        head.field_3675 = headYaw * 0.017453f;
        // Pitch is set here before the nod below adds to it with +=; reversing the two lines would
        // lose the nod.
        head.field_3654 = headPitch * 0.017453f;

        // Oscillation frénétique — multiples fréquences non-entières pour ne jamais se répéter
        head.field_3674 = (float)(
            Math.sin(ms * 0.073) * 0.22 +    // roulis principal
            Math.sin(ms * 0.031) * 0.12      // harmonique
        );
        // Hochement — la tête "monte"/"descend" sans logique
        head.field_3654 += (float)(Math.cos(ms * 0.041) * 0.10);

        // Tic occasionnel (tête se secoue violemment)
        if ((ms / 800) % 13 == 0) {
            // This runs after the roll is assigned: the tic lasts 800 ms in every 13 * 800 = 10400
            // ms and adds 0.5 rad.
            head.field_3674 += 0.5f;
        }

        // ── Corps — légère oscillation en roulis et en lacet ──
        body.field_3674 = (float)(Math.sin(ms * 0.019) * 0.07);
        body.field_3675 = (float)(Math.cos(ms * 0.023) * 0.04);

        // ── Bras longs — asymétriques + glitch de tension ────────────────────
        float walk = class_3532.method_15362(limbAngle * 0.6662f) * limbDist * 1.4f;
        // Opposite signs of walk move the long arms out of phase, each with amplitude 1.4 *
        // limbDist plus a 0.25 glitch.
        armLongR.field_3654 = -walk + (float)(Math.sin(ms * 0.029) * 0.25); // glitch R opposé à L
        armLongL.field_3654 =  walk + (float)(Math.cos(ms * 0.031) * 0.25);

        // Bras longs constamment soulevés — jamais au repos
        armLongR.field_3674 = (float)(Math.sin(ms * 0.021) * 0.35 + 0.4f);
        // With 0.4 ± 0.35 the right roll stays in 0.05..0.75 rad and the left in -0.75..-0.05, so
        // neither arm crosses zero.
        armLongL.field_3674 = (float)(-Math.cos(ms * 0.019) * 0.35 - 0.4f);

        // ── Bras courts — secoués vite et de façon saccadée (cassés/instables) ──
        armShortR.field_3654 = (float)(Math.sin(ms * 0.067) * 0.45);
        armShortL.field_3654 = (float)(Math.cos(ms * 0.059) * 0.35);
        // Kick supplémentaire — spasme latéral du bras droit uniquement
        armShortR.field_3674 = (float)(Math.sin(ms * 0.083) * 0.50);

        // ── Jambes fantômes — asymétriques + glitch de marche ────────────
        float legWalk = class_3532.method_15362(limbAngle * 0.6662f) * 1.6f * limbDist;
        legR.field_3654 = legWalk + (float)(Math.sin(ms * 0.041) * 0.08);
        // The legs take opposite signs of legWalk, so they alternate; the 0.08 glitch is small
        // next to the 1.6 walk amplitude.
        legL.field_3654 = -legWalk + (float)(Math.cos(ms * 0.037) * 0.08);
        // Jambe gauche : légère rotation latérale (elle est plus lourde/cassée)
        legL.field_3674 = (float)(Math.sin(ms * 0.011) * 0.18);

        // ── Tentacule inférieure — 2 axes d'oscillation à fréquences différentes ──
        tentacle.field_3654 = (float)(Math.sin(ms * 0.043) * 0.35);
        // Frequencies 0.043 and 0.057 differ, so the two axes drift out of step.
        tentacle.field_3674 = (float)(Math.cos(ms * 0.057) * 0.25);
    }

    /**
     * Only parts listed here are drawn; the tentacle and each arm must stay in this list.
     */
    @Override
    public void method_2828(class_4587 matrices, class_4588 vertices,
                            int light, int overlay,
                            float red, float green, float blue, float alpha) {
        head     .method_22699(matrices, vertices, light, overlay, red, green, blue, alpha);
        body     .method_22699(matrices, vertices, light, overlay, red, green, blue, alpha);
        armLongR .method_22699(matrices, vertices, light, overlay, red, green, blue, alpha);
        armLongL .method_22699(matrices, vertices, light, overlay, red, green, blue, alpha);
        armShortR.method_22699(matrices, vertices, light, overlay, red, green, blue, alpha);
        armShortL.method_22699(matrices, vertices, light, overlay, red, green, blue, alpha);
        legR     .method_22699(matrices, vertices, light, overlay, red, green, blue, alpha);
        legL     .method_22699(matrices, vertices, light, overlay, red, green, blue, alpha);
        tentacle .method_22699(matrices, vertices, light, overlay, red, green, blue, alpha);
    }
}
