/*
 * A hostile mob whose behaviour is driven from its per-tick method on the server side. Each tick
 * it finds the nearest player within 128 blocks and reads that player's death count from
 * PlayerCorruptionState. The count scales almost every action: chase speed, contact damage,
 * ambient sounds, brief appearances in view, mob hordes, temporary wall traps, teleports and
 * action-bar messages. Each action has its own cooldown counter, decremented once per tick, while
 * ticksExisting drives the modulo-based schedules and trap expiry. Damage to the mob and its own
 * attacks are refused. The static onPlayerHitMob hook gives callers a rare backlash effect.
 */
package peldavel.creation.entity;

import peldavel.creation.IntrusMod;
import peldavel.creation.horror.PlayerCorruptionState;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1361;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

public class ArbitreEntity extends class_1588 {

    private static final Random RNG = new Random();

    /**
     * Incremented on every tick before the side check; serves as the clock for modulo schedules
     * and as the time base for trapBlocks expiry.
     */
    private int ticksExisting = 0;
    /**
     * While isFlashing is set, this counts down from FLASH_DURATION; at zero, handleFlash moves
     * the entity away.
     */
    private int flashTicksRemaining = 0;
    private boolean isFlashing = false;
    /**
     * Cooldowns are in ticks: each is reset after its action fires and then decremented by one per
     * tick, so the action cannot fire again until it reaches zero.
     */
    private int soundCooldown = 0;
    private int teleportCooldown = 0;
    private int hordeCooldown = 0;
    private int blockTrapCooldown = 0;
    private int damageCooldown = 0;
    private int sizeCooldown = 0;
    /**
     * Each entry is {packed block position, ticksExisting value at which to remove}; the list
     * lives only in this instance.
     */
    private final List<long[]> trapBlocks = new ArrayList<>();

    private static final int FLASH_DURATION = 4;

    public ArbitreEntity(class_1299<? extends class_1588> type, class_1937 world) {
        super(type, world);
        this.method_5684(true);
        this.method_5803(false);
    }

    public static class_5132.class_5133 createArbitreAttributes() {
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 999.0)
                .method_26868(class_5134.field_23719, 0.32)
                .method_26868(class_5134.field_23717, 128.0)
                .method_26868(class_5134.field_23721, 4.0);
    }

    protected void method_5959() { // Goals
        this.field_6201.method_6277(1, new class_1361(this, class_1657.class, 64.0F));
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        // Returns false for every source and amount, so this entity ignores all damage.
        return false;
    }

    public boolean method_6121(class_1297 target) {
        // Refuses every melee target; contact damage is applied directly in method_5773 instead.
        return false;
    }

    @Override
    public boolean method_5767() {
        return false;
    }

    private boolean isNight() {
        // Time of day within a 24000-tick cycle; night is 13001–22999, so t = 13500 is night and t
        // = 23000 is not.
        long t = this.method_37908().method_8532() % 24000L;
        return t > 13000L && t < 23000L;
    }

    @Override
    public void method_5773() {
        // super runs first and the counter advances on both sides; the early return keeps the cast
        // to class_3218 below from running when method_8608() is true.
        super.method_5773();
        this.ticksExisting++;
        if (this.method_37908().method_8608()) return;

        class_3218 world = (class_3218) this.method_37908();
        class_1657 nearest = world.method_18460(this, 128.0D);

        // With no player within 128 blocks, it jumps near a random player in this world every 300
        // ticks.
        if (nearest == null) {
            if (ticksExisting % 300 == 0) teleportNearRandom(world);
            return;
        }

        class_3222 player = (class_3222) nearest;
        int deaths = PlayerCorruptionState.getDeaths(player);
        this.method_5988().method_6226(nearest, 360.0f, 360.0f);

        // Runs before any new trap is placed, so walls that expire this tick are cleared now.
        cleanTrapBlocks(world);

        double dist = this.method_5739(player);
        if (dist > 6.0D) {
            // Speed grows with deaths and night, e.g. deaths = 2 at night gives 0.28 + 0.14 + 0.12
            // = 0.54.
            double speed = 0.28 + deaths * 0.07 + (isNight() ? 0.12 : 0);
            this.method_5942().method_6335(player, speed);
        } else {
            this.method_5942().method_6340();
            // Infliger des dégâts + message de contact
            if (damageCooldown <= 0 && deaths >= 1) {
                player.method_5643(player.method_48923().method_48830(), 2.0f);
                world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                        class_3417.field_15115, class_3419.field_15248, 1.0f, 0.6f);
                damageCooldown = 100;

                // Messages au contact (affichés en barre d'action)
                String[] contacts = {
                        "§4§lI see you.",
                        "§4§lYou cannot run.",
                        "§4§l...",
                };
                player.method_7353(class_2561.method_43470(contacts[RNG.nextInt(contacts.length)]), true);
            }
        }
        if (damageCooldown > 0) damageCooldown--;

        // Sons d'ambiance
        if (soundCooldown <= 0 && dist < 40.0D) {
            playHorrorSound(world, player, deaths);
            // Next sound in 20 × (8..22) = 160–440 ticks, and only while the player is within 40
            // blocks.
            soundCooldown = 20 * (8 + RNG.nextInt(15));
        }
        if (soundCooldown > 0) soundCooldown--;

        handleFlash(player, deaths);

        // Changement de taille aléatoire
        if (deaths >= 2 && sizeCooldown <= 0 && RNG.nextFloat() < 0.007f) {
            float[] scales = {0.4f, 0.7f, 1.0f, 1.6f, 2.8f};
            float s = scales[RNG.nextInt(scales.length)];
            this.method_18382();
            sizeCooldown = 20 * (20 + RNG.nextInt(40));
            IntrusMod.LOGGER.debug("[ARBITRE] Taille changée: {}", s);
        }
        if (sizeCooldown > 0) sizeCooldown--;

        // Horde de monstres
        if (deaths >= 2 && hordeCooldown <= 0 && RNG.nextFloat() < 0.001f) {
            spawnHorde(world, player, deaths);
            hordeCooldown = 3600;
        }
        if (hordeCooldown > 0) hordeCooldown--;

        // Piège de blocs
        if (deaths >= 3 && blockTrapCooldown <= 0 && RNG.nextFloat() < 0.0008f) {
            placeBlockTrap(world, player);
            blockTrapCooldown = 1000;
        }
        if (blockTrapCooldown > 0) blockTrapCooldown--;

        // Téléportation derrière le joueur (Fréquence accrue de nuit)
        if (deaths >= 1 && teleportCooldown <= 0) {
            int cd = isNight() ? 160 : 400;
            // Fires only in the first 5 ticks of each cd-length window (ticksExisting % 160 in 0–4
            // at night), only when the player is not facing it, and on a 50% roll.
            if (ticksExisting % cd < 5 && !isPlayerLooking(player) && RNG.nextFloat() < 0.5f) {
                teleportBehind(player);
                world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                        class_3417.field_14879, class_3419.field_15251, 0.5f, 0.3f);
                teleportCooldown = cd;
            }
        }
        if (teleportCooldown > 0) teleportCooldown--;

        // Messages spectraux aléatoires
        if (deaths >= 2 && ticksExisting % 1500 == 0 && RNG.nextFloat() < 0.5f) {
            String[] msgs = {
                    "§4§lYOU CANNOT LEAVE.",
                    "§4§l\" I see you. \"",
                    "§4§k##§r §4§lRUN§r §4§k##",
                    "§4§lTHERE IS NO ESCAPE.",
            };
            player.method_7353(class_2561.method_43470(msgs[RNG.nextInt(msgs.length)]), true);
        }
    }

    // Flash
    private void handleFlash(class_3222 player, int deaths) {
        // No flashes before the first death; cd is 160 at night and 360 by day, halved to 80 and
        // 180 from three deaths.
        if (deaths < 1) return;
        int cd = isNight() ? 160 : 360;
        if (deaths >= 3) cd /= 2;

        // While flashing, the entity stays visible for FLASH_DURATION ticks and then jumps far
        // behind; if placeInVision fails, the next try waits for the next multiple of cd.
        if (isFlashing) {
            if (--flashTicksRemaining <= 0) {
                isFlashing = false;
                teleportOutOfSight(player);
            }
        } else if (ticksExisting % cd == 0 && RNG.nextFloat() < 0.55f) {
            if (placeInVision(player)) {
                isFlashing = true;
                flashTicksRemaining = FLASH_DURATION;
                this.method_37908().method_43128(null,
                        player.method_23317(), player.method_23318(), player.method_23321(),
                        class_3417.field_28081, class_3419.field_15256, 1.0f, 0.4f);
            }
        }
    }

    // Sons
    private void playHorrorSound(class_3218 world, class_3222 player, int deaths) {
        class_3414[] sounds;
        // Three or more deaths switch to a four-sound pool; otherwise one of three sounds is
        // chosen.
        if (deaths >= 3) {
            sounds = new class_3414[]{ class_3417.field_38062, class_3417.field_38068, class_3417.field_38073, class_3417.field_15203 };
        } else {
            sounds = new class_3414[]{ class_3417.field_14564.comp_349(), class_3417.field_14967, class_3417.field_28081 };
        }
        // Offsets of ±6 blocks in x and z; volume is 0.5 + 0.1 × deaths, plus 0.3 at night (deaths
        // = 2 at night gives 1.0), and pitch is 0.2–0.5.
        double ox = (RNG.nextDouble() - 0.5) * 12;
        double oz = (RNG.nextDouble() - 0.5) * 12;
        world.method_43128(null, player.method_23317() + ox, player.method_23318(), player.method_23321() + oz,
                sounds[RNG.nextInt(sounds.length)], class_3419.field_15256,
                0.5f + deaths * 0.1f + (isNight() ? 0.3f : 0f), 0.2f + RNG.nextFloat() * 0.3f);
    }

    // Horde
    private void spawnHorde(class_3218 world, class_3222 player, int deaths) {
        // 4 + 2 × deaths mobs, so deaths = 2 gives 8, each placed 12–27 blocks away; y starts at 0
        // and is replaced by the height method_8598 returns for that column.
        int count = 4 + deaths * 2;
        for (int i = 0; i < count; i++) {
            double angle = RNG.nextDouble() * Math.PI * 2;
            double dist = 12 + RNG.nextDouble() * 15;
            class_2338 pos = new class_2338(
                    (int)(player.method_23317() + Math.cos(angle) * dist), 0,
                    (int)(player.method_23321() + Math.sin(angle) * dist));
            class_2338 surface = world.method_8598(class_2902.class_2903.field_13203, pos);
            
            class_1588 mob;
            // Each of the three entity types has an equal chance; a null result from method_5883
            // skips that mob and does not retry.
            switch (RNG.nextInt(3)) {
                case 0: mob = class_1299.field_6051.method_5883(world); break;
                case 1: mob = class_1299.field_6137.method_5883(world); break;
                default: mob = class_1299.field_6079.method_5883(world); break;
            }
            if (mob != null) {
                mob.method_5808(surface.method_10263()+0.5, surface.method_10264(), surface.method_10260()+0.5, 0, 0);
                mob.method_5980(player);
                world.method_8649(mob);
            }
        }
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                class_3417.field_14792, class_3419.field_15251, 1.5f, 0.4f);
        player.method_7353(class_2561.method_43470("§4§l\" They come for you. \""), true);
    }

    // Trap
    private void placeBlockTrap(class_3218 world, class_3222 player) {
        // Four 3-high columns at distance 2 on the x and z axes, leaving the diagonals open; only
        // positions where method_22347 is true are filled and recorded, expiring 160 ticks later.
        class_2338 pos = player.method_24515();
        // Murs
        for (int[] side : new int[][]{{2,0},{-2,0},{0,2},{0,-2}}) {
            for (int y = 0; y <= 2; y++) {
                class_2338 bp = pos.method_10069(side[0], y, side[1]);
                if (world.method_22347(bp)) {
                    world.method_8501(bp, class_2246.field_10515.method_9564());
                    trapBlocks.add(new long[]{bp.method_10063(), ticksExisting + 160});
                }
            }
        }
        world.method_43128(null, pos.method_10263(), pos.method_10264(), pos.method_10260(),
                class_3417.field_21926, class_3419.field_15245, 1.0f, 0.5f);
        player.method_7353(class_2561.method_43470("§4there is no escape."), true);
    }

    private void cleanTrapBlocks(class_3218 world) {
        Iterator<long[]> it = trapBlocks.iterator();
        while (it.hasNext()) {
            long[] e = it.next();
            // An expired position is cleared only if it still holds field_10515, so a block
            // changed since then is left alone; the entry is dropped either way, removed through
            // the iterator while looping.
            if (ticksExisting >= e[1]) {
                class_2338 bp = class_2338.method_10092(e[0]);
                if (world.method_8320(bp).method_27852(class_2246.field_10515))
                    world.method_8501(bp, class_2246.field_10124.method_9564());
                it.remove();
            }
        }
    }

    // Helpers
    private boolean placeInVision(class_3222 player) {
        class_243 look = player.method_5828(1.0f);
        // Distance 5–12 along the horizontal parts of the look vector, at the player's feet
        // height; looking straight down shrinks x and z toward the player's own position.
        float d = 5 + RNG.nextInt(8);
        double x = player.method_23317() + look.field_1352 * d;
        double y = player.method_23318();
        double z = player.method_23321() + look.field_1350 * d;
        // Floored, so a negative coordinate such as −3.7 gives block −4, the one the entity lands in.
        class_2338 pos = new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
        // Gives up only when both this block and the one above fail method_22347; if either
        // passes, the entity is moved.
        if (!this.method_37908().method_22347(pos) && !this.method_37908().method_22347(pos.method_10084())) return false;
        this.method_20620(x, y, z);
        return true;
    }

    private boolean isPlayerLooking(class_3222 player) {
        // Unit vector from the player's eye to this entity; a dot product above 0.7 means it lies
        // within about 45.6° of the view direction.
        class_243 to = this.method_19538().method_1020(player.method_33571()).method_1029();
        return player.method_5828(1.0f).method_1026(to) > 0.7D;
    }

    private void teleportBehind(class_3222 player) {
        class_243 look = player.method_5828(1.0f);
        // 3–6 blocks opposite the look direction, plus ±1 block of jitter on each axis, at the
        // player's height.
        this.method_20620(
                player.method_23317() - look.field_1352 * (3 + RNG.nextInt(4)) + (RNG.nextDouble()-.5)*2,
                player.method_23318(),
                player.method_23321() - look.field_1350 * (3 + RNG.nextInt(4)) + (RNG.nextDouble()-.5)*2);
    }

    private void teleportOutOfSight(class_3222 player) {
        class_243 look = player.method_5828(1.0f);
        // 25 blocks opposite the look direction, with ±7.5 blocks of jitter, at the player's
        // height.
        this.method_20620(
                player.method_23317() - look.field_1352 * 25 + (RNG.nextDouble()-.5)*15,
                player.method_23318(),
                player.method_23321() - look.field_1350 * 25 + (RNG.nextDouble()-.5)*15);
    }

    private void teleportNearRandom(class_3218 world) {
        List<class_3222> players = world.method_18456();
        if (players.isEmpty()) return;
        class_3222 p = players.get(RNG.nextInt(players.size()));
        double angle = RNG.nextDouble() * Math.PI * 2;
        // 15–34 blocks from a random player in the world, at that player's height, with no ground
        // check.
        double dist = 15 + RNG.nextInt(20);
        this.method_20620(p.method_23317() + Math.cos(angle)*dist, p.method_23318(),
                p.method_23321() + Math.sin(angle)*dist);
    }

    // Quand le joueur frappe un mob : petite chance de subir des dégâts en retour
    public static void onPlayerHitMob(class_3222 player) {
        // A 1-in-30 roll, then at least two deaths are needed; damage is 2 + deaths, so 5.0 with
        // three deaths.
        if (RNG.nextInt(30) != 0) return;
        int deaths = PlayerCorruptionState.getDeaths(player);
        if (deaths < 2) return;
        player.method_5643(player.method_48923().method_48831(), (2.0f + deaths));
        player.method_51469().method_43128(null,
                player.method_23317(), player.method_23318(), player.method_23321(),
                class_3417.field_15115, class_3419.field_15248, 1.0f, 0.5f);
    }
}
