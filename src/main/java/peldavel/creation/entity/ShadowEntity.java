/*
 * Defines an entity whose method_5643 refuses every hit. On each call of method_5773 where
 * method_8608 is false, it steers toward the nearest player, lays a timed trail block under itself
 * and emits particles and sounds. The trail works as a pair: placeRedstoneTrail records each block
 * it sets in trailPending with an expiry 80 calls ahead. cleanExpiredTrail, run on every such
 * call, turns expired positions back to field_10124 if they still hold field_10091. tickAlive is
 * the clock for trail timing, particle cadence and sound choice.
 */
package peldavel.creation.entity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1314;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

/**
 * Shadow Entity.
 * Pursues the nearest player; leaves a temporary trail of redstone placements.
 * Cannot be damaged.
 */
public class ShadowEntity extends class_1314 {

    private static final Random RNG = new Random();
    private int soundCooldown = 0;
    private int tickAlive = 0;

    // Track which blocks we placed so we can revert later
    private final List<long[]> trailPending = new ArrayList<>();

    public ShadowEntity(class_1299<? extends class_1314> type, class_1937 world) {
        super(type, world);
        this.method_5648(true);
        this.method_5684(true);   // invulnerable
        this.method_5803(true);
    }

    /**
     * Because method_5643 returns false for every source, this health value is not reduced through
     * that path.
     */
    public static class_5132.class_5133 createAttributes() {
        return class_1314.method_26828()
            .method_26868(class_5134.field_23716, 999.0)   // effectively invincible
            .method_26868(class_5134.field_23719, 0.28)
            .method_26868(class_5134.field_23717, 128.0);
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        return false; // Cannot be damaged
    }

    @Override
    public boolean method_5767() { return true; }

    @Override
    public void method_5773() {
        super.method_5773();
        this.tickAlive++;
        if (this.method_37908().method_8608()) return;

        class_3218 world = (class_3218) this.method_37908();
        class_1657 nearest = world.method_18460(this, 100.0);

        // Chase
        if (nearest != null) {
            // Without a player only the steering is skipped; trail, particles and sounds still
            // run.
            this.method_5942().method_6335(nearest, 0.85);
            this.method_5988().method_6226(nearest, 30f, 30f);
        }

        // Redstone trail — place on block under feet every few ticks
        if (this.tickAlive % 4 == 0) {
            // One placement attempt every fourth call, each living 80 calls, means at most 20
            // trail entries are pending at once.
            placeRedstoneTrail(world);
        }

        // Remove trail entries older than 80 ticks
        cleanExpiredTrail(world);

        // Particles
        if (this.tickAlive % 2 == 0) {
            world.method_14199(class_2398.field_18304, this.method_23317(), this.method_23318() + 0.5, this.method_23321(), 3, 0.3, 0.5, 0.3, 0.01);
            world.method_14199(class_2398.field_23114, this.method_23317(), this.method_23318() + 0.5, this.method_23321(), 1, 0.2, 0.3, 0.2, 0.02);
        }

        // Ambient sounds
        if (this.soundCooldown <= 0) {
            // With no player the distance defaults to 30, giving the floor volume 0.1, played at
            // 0.08; at distance 15 the volume is 0.5, played at 0.4.
            double dist = nearest != null ? this.method_5739(nearest) : 30;
            float vol = (float) Math.max(0.1, 1.0 - dist / 30.0);
            world.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                this.tickAlive % 2 == 0 ? class_3417.field_15166 : class_3417.field_14947,
                class_3419.field_15251, vol * 0.8f, 0.3f + RNG.nextFloat() * 0.2f);
            // The gap is 20 to 49 calls, and the counter only drops on calls that play nothing.
            this.soundCooldown = 20 + RNG.nextInt(30);
        } else {
            this.soundCooldown--;
        }
    }

    private void placeRedstoneTrail(class_3218 world) {
        // Place redstone on the first solid ground up to 3 blocks below
        class_2338 below = this.method_24515();
        // Takes the first dy from 0 to 3 whose block is not method_26215, passes method_26212 and
        // has method_22347 above; the loop stops there even when nothing is placed.
        for (int dy = 0; dy <= 3; dy++) {
            class_2338 ground = below.method_10087(dy);
            class_2338 above = ground.method_10084();
            if (!world.method_8320(ground).method_26215()
                && world.method_8320(ground).method_26212(world, ground)
                && world.method_22347(above)) {
                // Skip if redstone is already there
                if (!world.method_8320(above).method_27852(class_2246.field_10091)) {
                    world.method_8501(above, class_2246.field_10091.method_9564());
                    // Each entry holds the packed position and the expiry, e.g. a block placed at
                    // tickAlive 40 is due at 120.
                    this.trailPending.add(new long[]{above.method_10063(), this.tickAlive + 80});
                }
                break;
            }
        }
    }

    private void cleanExpiredTrail(class_3218 world) {
        Iterator<long[]> it = this.trailPending.iterator();
        while (it.hasNext()) {
            long[] entry = it.next();
            // Removal goes through the iterator so the traversal stays valid; expired positions
            // whose block has changed are dropped from the list untouched.
            if (this.tickAlive >= entry[1]) {
                class_2338 pos = class_2338.method_10092(entry[0]);
                if (world.method_8320(pos).method_27852(class_2246.field_10091)) {
                    world.method_8501(pos, class_2246.field_10124.method_9564());
                }
                it.remove();
            }
        }
    }
}
