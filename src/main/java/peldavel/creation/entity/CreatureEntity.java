/*
 * Defines a hostile entity whose behaviour is driven from method_5773. Each call where the world's
 * method_8608 is false asks for the nearest player, passing 80, and measures the distance. It then
 * runs four cooldown-gated actions in a fixed order: a close-range bonus hit, a jump behind the
 * player, a distance-scaled sound and a chance of timed rage. The enraged flag is state they all
 * share: method_5643 and enrageTemporarily set it, the delayed reset clears it, and the hit, jump
 * and sound code read it. Each cooldown drops by one per call while above zero.
 */
package peldavel.creation.entity;

import java.util.Random;

import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1361;
import net.minecraft.class_1366;
import net.minecraft.class_1394;
import net.minecraft.class_1400;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

/**
 * The Creature — hostile entity that hunts the nearest player.
 *
 * Behaviour (server tick):
 *   • Extra melee hit with knockback and an occasional message when very close
 *   • Shadow jumps behind the player at mid range
 *   • Distance-scaled ambient sounds
 *   • Enraged below half health, and occasionally for a few seconds
 */
public class CreatureEntity extends class_1588 {

    /**
     * One generator shared by every instance drives the random choices: hit messages, jump chance
     * and offsets, sound picks, pitches and the rage roll.
     */
    private static final Random RNG = new Random();

    // Tick counters
    private int ticksAlive = 0;
    /**
     * Cooldowns count calls of method_5773; an action may fire only when its counter is at or
     * below zero.
     */
    private int damageCooldown = 0;
    private int teleportCooldown = 0;
    private int soundCooldown = 0;
    private int rageCooldown = 0;

    /**
     * Once method_5643 sets this for low health, it normally stays set, because enrageTemporarily
     * cannot start while it is true and the delayed reset skips when health is below half.
     */
    private boolean enraged = false;

    public CreatureEntity(class_1299<? extends class_1588> type, class_1937 world) {
        super(type, world);
        this.method_5684(false);  // Not invulnerable — it can be killed
        this.method_5803(false);
    }

    /**
     * Max health 60 puts the rage threshold in method_5643 at 30; the 0.28 speed is also the value
     * the calm-down in enrageTemporarily writes back, so the two must change together.
     */
    public static class_5132.class_5133 createAttributes() {
        return class_1588.method_26918()
            .method_26868(class_5134.field_23716, 60.0)   // HP
            .method_26868(class_5134.field_23719, 0.28)   // movement speed
            .method_26868(class_5134.field_23717, 80.0)   // follow range
            .method_26868(class_5134.field_23721, 5.0)    // melee damage
            .method_26868(class_5134.field_23718, 0.5);   // knockback resist
    }

    @Override
    protected void method_5959() {
        this.field_6201.method_6277(1, new class_1366(this, 1.3, true));
        this.field_6201.method_6277(2, new class_1361(this, class_1657.class, 32f));
        this.field_6201.method_6277(3, new class_1394(this, 0.5));
        this.field_6185.method_6277(1, new class_1400<>(this, class_1657.class, true));
    }

    @Override
    public boolean method_5732() { return true; }

    // ── Damage ─────────────────────────────────────────────────────────────────

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        boolean result = super.method_5643(source, amount);
        // Reacts only when the super call returned true and method_8608 is false; the sound's
        // pitch falls between 0.4 and 0.7.
        if (result && !this.method_37908().method_8608()) {
            this.method_37908().method_43128(
                null, this.method_23317(), this.method_23318(), this.method_23321(),
                class_3417.field_38069, class_3419.field_15251,
                1.2f, 0.4f + RNG.nextFloat() * 0.3f
            );
            // Below half health: becomes enraged
            if (this.method_6032() < this.method_6063() * 0.5f) {
                this.enraged = true;
                // Sprint speed, as enrageTemporarily gives it.
                this.method_5996(class_5134.field_23719).method_6192(0.44);
            }
        }
        return result;
    }

    // ── Tick ───────────────────────────────────────────────────────────────────

    @Override
    public void method_5773() {
        super.method_5773();
        this.ticksAlive++;
        // ticksAlive counts on every call, but everything below runs only where method_8608 is
        // false.
        if (this.method_37908().method_8608()) return;

        class_3218 world = (class_3218) this.method_37908();
        class_1657 nearest = world.method_18460(this, 80.0);
        if (nearest == null) return;

        class_3222 player = (class_3222) nearest;
        double dist = this.method_5739(player);

        // Melee bonus
        if (dist < 2.0 && this.damageCooldown <= 0) {
            // The bonus hit needs distance under 2 and deals 8 when enraged, else 5; the counter
            // is set to 60 and decremented in the same call, so the next bonus can come 60 calls
            // later.
            float dmg = this.enraged ? 8f : 5f;
            player.method_5643(player.method_48923().method_48830(), dmg);
            // The direction is the unit vector from this entity to the player; its x and z parts
            // are scaled by 1.2 with 0.4 as the middle argument, e.g. a player due east gives
            // (1.2, 0.4, 0).
            class_243 dir = player.method_19538().method_1020(this.method_19538()).method_1029();
            player.method_5762(dir.field_1352 * 1.2, 0.4, dir.field_1350 * 1.2);
            player.field_6037 = true;
            this.damageCooldown = 60;

            // Random unsettling message
            if (RNG.nextFloat() < 0.3f) {
                // About 30% of bonus hits send one of these four texts, each equally likely.
                String[] msgs = {
                    "§4§lFLEE.",
                    "§4§lYOU CANNOT HIDE.",
                    "§4§k##",
                    "§4§lIT FOUND YOU."
                };
                player.method_7353(class_2561.method_43470(msgs[RNG.nextInt(msgs.length)]), true);
            }
        }
        if (this.damageCooldown > 0) this.damageCooldown--;

        // Shadow jump behind the player at mid range, more often when enraged
        if (this.teleportCooldown <= 0 && dist > 8 && dist < 30 && RNG.nextFloat() < (this.enraged ? 0.04f : 0.015f)) {
            // A jump needs distance strictly between 8 and 30 and a per-call roll of 1.5%, or 4%
            // when enraged; the cooldown that follows is 240 calls, or 100 enraged.
            shadowJump(player, world);
            this.teleportCooldown = this.enraged ? 100 : 240;
        }
        if (this.teleportCooldown > 0) this.teleportCooldown--;

        // Proximity ambient sounds
        if (this.soundCooldown <= 0) {
            playSounds(world, dist);
            // The gap is 20 times 2 to 7, so 40 to 140 calls; e.g. nextInt returning 3 gives 100.
            this.soundCooldown = 20 * (2 + RNG.nextInt(6));
        }
        if (this.soundCooldown > 0) this.soundCooldown--;

        // Occasional temporary rage
        if (this.rageCooldown <= 0 && !enraged && RNG.nextFloat() < 0.003f) {
            // The 0.3% roll only happens while not enraged and after the 800-call cooldown set
            // here has run out.
            enrageTemporarily(world, player);
            rageCooldown = 800;
        }
        if (this.rageCooldown > 0) this.rageCooldown--;
    }

    private void shadowJump(class_3222 player, class_3218 world) {
        class_243 look = player.method_5828(1f);
        // bx and bz each draw their own multiplier of 2 to 4, so the two offsets can differ; the
        // look vector's vertical part is ignored and the height is the player's. E.g. look (0, 0,
        // 1) with multiplier 3 places the entity 3 back along z.
        double bx = player.method_23317() - look.field_1352 * (2 + RNG.nextInt(3));
        double bz = player.method_23321() - look.field_1350 * (2 + RNG.nextInt(3));
        this.method_20620(bx, player.method_23318(), bz);
        world.method_43128(null, bx, player.method_23318(), bz, class_3417.field_14879, class_3419.field_15251, 0.7f, 0.3f);
        // Eight particles are spawned one unit above the landing point, so the effect shows where
        // the entity arrives.
        world.method_14199(class_2398.field_23114, bx, player.method_23318() + 1.0, bz, 8, 0.3, 0.5, 0.3, 0.05);
    }

    private void enrageTemporarily(class_3218 world, class_3222 player) {
        this.enraged = true;
        // Uses the same 0.44 that method_5643 applies for low-health rage, so both kinds of rage
        // move at one speed.
        this.method_5996(class_5134.field_23719).method_6192(0.44);  // sprint speed
        world.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
            class_3417.field_38075, class_3419.field_15251, 1.5f, 0.3f);
        player.method_7353(class_2561.method_43470("§4§lIT'S RUNNING."), true);

        new Thread(() -> {
            // The 8 seconds are real time, measured apart from the tick count. The calm-down runs on
            // the server thread and leaves the low-health rage in place.
            try { Thread.sleep(8000); } catch (InterruptedException ignored) {}
            world.method_8503().execute(() -> {
                // If health fell below half during the wait, the reset is skipped and the flag and
                // raised speed stay.
                if (this.method_6032() < this.method_6063() * 0.5f) return;
                this.enraged = false;
                if (this.method_5996(class_5134.field_23719) != null)
                    this.method_5996(class_5134.field_23719).method_6192(0.28);
            });
        }).start();
    }

    private void playSounds(class_3218 world, double dist) {
        // Volume falls linearly with distance and floors at 0.15: distance 10 gives 0.75, 20 gives
        // 0.5, and anything past 34 gives 0.15.
        float vol = (float) Math.max(0.15, 1.0 - dist / 40.0);
        // Enraged picks uniformly from two sounds, otherwise from three; pitch ranges from 0.3 to
        // 0.6.
        class_3414[] sounds = this.enraged
            ? new class_3414[]{class_3417.field_38073, class_3417.field_38071}
            : new class_3414[]{class_3417.field_38062, class_3417.field_14813, class_3417.field_14967};
        world.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
            sounds[RNG.nextInt(sounds.length)],
            class_3419.field_15251, vol, 0.3f + RNG.nextFloat() * 0.3f);
    }
}
