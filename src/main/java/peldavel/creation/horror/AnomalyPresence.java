/*
 * Runs a set of escalating events around each online player, driven by the Fabric
 * end-of-server-tick event that register hooks up. Every tick, onTick counts down ten shared
 * cooldowns, then walks the player list. For each player it reads the death count and phase from
 * PlayerCorruptionState, advances that player's timer, and moves or spawns the arbitre. It then
 * fires each event whose death threshold is met and whose cooldown is zero, and rearms that
 * cooldown. Each event method then rolls its own random gate, so a ready cooldown is only a
 * chance, not a guarantee.
 */
package peldavel.creation.horror;

import peldavel.creation.IntrusMod;
import peldavel.creation.entity.ArbitreEntity;
import peldavel.creation.entity.CreatureEntity;

import java.util.List;
import java.util.Random;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1296;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1493;
import net.minecraft.class_1548;
import net.minecraft.class_1576;
import net.minecraft.class_1593;
import net.minecraft.class_1613;
import net.minecraft.class_1627;
import net.minecraft.class_1628;
import net.minecraft.class_1641;
import net.minecraft.class_1642;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.server.MinecraftServer;

/**
 * Anomalies déclenchées selon le nombre de morts et la phase de PlayerCorruptionState.
 *
 * ─── SOURCES UTILISÉES ────────────────────────────────────────────────────────
 * getDeaths(player)       → nombre de morts écoulées
 * getAnomalyPhase(player) → phase d'anomalie du joueur
 * tickTimer(player)       → mis à jour à chaque tick
 *
 * ─── PALIERS DE MORTS ────────────────────────────────────────────────────────
 * 0 mort   : les animaux s'enfuient.
 * 1 mort   : hostiles guidés vers le joueur, creeper placé derrière lui, spawn de la créature.
 * 2 morts  : retire un bloc sous le joueur au-dessus du vide, bloque la sortie, éteint les torches.
 * 3 morts  : spawn prédictif devant le joueur, essaim de phantoms la nuit.
 * 4 morts  : packs coordonnés.
 *
 * Les sons d'ambiance démarrent à partir de la phase 1.
 */
public class AnomalyPresence {

    /**
     * One shared generator feeds every random gate, offset, count and mob choice in this class.
     */
    private static final Random RNG = new Random();

    /**
     * Global tick counter, bumped once per server tick and never reset; the modulo gates (300,
     * 400, 600) in onTick and tickArbitreGaze read it.
     */
    private static int tick         = 0;
    /**
     * Cooldowns are counted in server ticks and are static, so all players share one value per
     * event rather than having their own.
     */
    private static int cdFlee       = 0;
    private static int cdGuide      = 0;
    private static int cdCreeper    = 0;
    private static int cdFloor      = 0;
    private static int cdBlock      = 0;
    private static int cdTorch      = 0;
    private static int cdPredict    = 0;
    private static int cdPhantom    = 0;
    private static int cdPack       = 0;
    private static int cdAmbient    = 0;

    // ─────────────────────────────────────────────────────────────────────────

    public static void register() {
        // Each call adds another listener, so calling this twice would run onTick twice per tick
        // and halve every cooldown.
        ServerTickEvents.END_SERVER_TICK.register(AnomalyPresence::onTick);
    }

    /**
     * Cooldowns are decremented before the player loop, so an event armed with 100 becomes ready
     * again exactly 100 calls later.
     */
    private static void onTick(MinecraftServer server) {
        // Counts every server tick, whether or not any player is online.
        tick++;
        if (cdFlee    > 0) cdFlee--;
        if (cdGuide   > 0) cdGuide--;
        if (cdCreeper > 0) cdCreeper--;
        if (cdFloor   > 0) cdFloor--;
        if (cdBlock   > 0) cdBlock--;
        if (cdTorch   > 0) cdTorch--;
        if (cdPredict > 0) cdPredict--;
        if (cdPhantom > 0) cdPhantom--;
        if (cdPack    > 0) cdPack--;
        if (cdAmbient > 0) cdAmbient--;

        // Players are visited in list order; with shared cooldowns, the first eligible player in
        // the list is the one an event lands on.
        for (class_3222 player : server.method_3760().method_14571()) {
            int deaths = PlayerCorruptionState.getDeaths(player);
            int phase  = PlayerCorruptionState.getAnomalyPhase(player);

            // Mise à jour du timer de session
            PlayerCorruptionState.tickTimer(player);

            // Each player's own world is used, so night and every block or entity lookup below
            // refer to that player's dimension.
            class_3218 world = player.method_51469();
            // Day time modulo 24000 must be strictly above 13000: 37000 gives 13000 and counts as
            // day, 37001 counts as night.
            boolean night = (world.method_8532() % 24000) > 13000;

            // ── Arbitre regarde et se rapproche ──────────────────────────
            tickArbitreGaze(world, player, deaths, phase);

            // ── Sons d'ambiance personnalisés ────────────────────────────
            if (cdAmbient == 0 && phase >= 1) {
                // Ambient sounds begin at phase 1, whatever the death count.
                tickAmbientSounds(world, player, deaths, phase, night);
                // nextInt(15) gives 0 to 14, so the wait is 20 × 8 = 160 to 20 × 22 = 440 ticks.
                cdAmbient = 20 * (8 + RNG.nextInt(15));
            }

            // ── Animaux s'enfuient (toujours) ────────────────────────────
            if (cdFlee == 0) {
                // This runs each time cdFlee is back to 0, every 100 ticks.
                tickAnimalFlee(world, player, deaths);
                // Rearming inside the loop means a second player, checked in the same tick, sees
                // 100 and is skipped until the cooldown runs out again.
                cdFlee = 100;
            }

            // ── Guide effect sur hostiles (dès 1 mort) ───────────────────
            if (deaths >= 1 && cdGuide == 0) {
                // Guided mobs get a speed factor from the phase, not the death count; see
                // tickGuideHostiles.
                tickGuideHostiles(world, player, phase);
                cdGuide = 300;
            }

            // ── Creeper ambush (dès 1 mort) ──────────────────────────────
            if (deaths >= 1 && cdCreeper == 0) {
                tickCreeperAmbush(world, player, phase);
                cdCreeper = 1200;
            }

            // ── Retire les blocs sous les pieds (dès 2 morts) ────────────
            if (deaths >= 2 && cdFloor == 0) {
                tickRemoveFloor(world, player, phase);
                cdFloor = 1200;
            }

            // ── Bloque la sortie (dès 2 morts) ───────────────────────────
            if (deaths >= 2 && cdBlock == 0) {
                tickBlockEscape(world, player, phase);
                cdBlock = 600;
            }

            // ── Éteint les torches autour (dès 2 morts) ──────────────────
            if (deaths >= 2 && cdTorch == 0 && tick % 400 == 0) {
                tickExtinguishTorches(world, player);
                cdTorch = 1200;
            }

            // ── Spawn prédictif (dès 3 morts) ────────────────────────────
            if (deaths >= 3 && cdPredict == 0) {
                tickPredictiveSpawn(world, player, phase);
                cdPredict = 900;
            }

            // ── Essaim de phantoms la nuit (dès 3 morts) ─────────────────
            if (deaths >= 3 && night && cdPhantom == 0) {
                tickPhantomSwarm(world, player, phase);
                // The longest cooldown here (3600 ticks), and it is only rearmed when the night
                // check let the call happen.
                cdPhantom = 3600;
            }

            // ── Packs coordonnés (dès 4 morts) ───────────────────────────
            if (deaths >= 4 && cdPack == 0) {
                tickPackHunt(world, player);
                cdPack = 1200;
            }
        }
    }

    // ─────────────────────────────────────────────────────────────────────────
    // ARBITRE QUI OBSERVE
    // ─────────────────────────────────────────────────────────────────────────

    private static void tickArbitreGaze(class_3218 world, class_3222 player,
                                        int deaths, int phase) {
        // Cherche un arbitre autour du joueur
        var arbitres = world.method_8390(ArbitreEntity.class,
                class_238.method_30048(player.method_19538(), 200, 80, 200), e -> true);

        // An empty search means no arbitre in the box around this player, so the creature path is
        // tried instead.
        if (arbitres.isEmpty()) {
            // Aucun arbitre à proximité — fait apparaître la créature
            if (deaths >= 1 && tick % 600 == 0) {
                // Only fires on ticks that are multiples of 600; forceSpawnCreature then refuses
                // if a creature is already near.
                forceSpawnCreature(player);
            }
            return;
        }

        // When several arbitres are found, only the first in the returned list is steered.
        ArbitreEntity arb = arbitres.get(0);

        // Fait regarder l'arbitre vers le joueur
        arb.method_5988().method_6226(player, 360f, 360f);

        // Distance cible selon l'heure et le nombre de morts
        boolean night = (world.method_8532() % 24000) > 13000;
        // Distance from the arbitre to the player, compared against a target that shrinks at night
        // and grows with deaths.
        double dist   = arb.method_5739(player);
        // With 2 deaths, the target is 6 + 4 = 10 at night and 15 + 2 = 17 by day.
        double targetDist = night ? (6 + deaths * 2) : (15 + deaths);

        // With a night target of 10, the arbitre must be farther than 15, the tick a multiple of
        // 300, and outside the player's view cone before it jumps.
        if (dist > targetDist + 5 && tick % 300 == 0 && !isLooking(player, arb)) {
            teleportToIdealPosition(arb, player, targetDist);
        }
    }

    // ─────────────────────────────────────────────────────────────────────────
    // SONS D'AMBIANCE PERSONNALISÉS
    // ─────────────────────────────────────────────────────────────────────────

    private static void tickAmbientSounds(class_3218 world, class_3222 player,
                                          int deaths, int phase, boolean night) {
        // Volume grows by 0.1 per death: 3 deaths give 0.6, and at night 0.6 × 1.5 = 0.9.
        float vol   = 0.3f + deaths * 0.10f;
        // Pitch falls in 0.2 to 0.5; the night factor 0.7 lowers that to 0.14 to 0.35.
        float pitch = 0.2f + RNG.nextFloat() * 0.30f;
        if (night) { vol *= 1.5f; pitch *= 0.70f; }

        class_3414[] base = {
                class_3417.field_14564.comp_349(),
                class_3417.field_14967,
                class_3417.field_38068,
                class_3417.field_28081,
                class_3417.field_15203,
                class_3417.field_22457.comp_349()
        };
        class_3414[] mad = {
                class_3417.field_38062,
                class_3417.field_38073,
                class_3417.field_38070,
                class_3417.field_14813
        };

        // From 3 deaths on, only the four-entry pool is drawn from, never the six-entry one.
        class_3414[] pool = deaths >= 3 ? mad : base;
        // Offsets lie in [-7, 7) on x and z; the sound plays at the player's own height.
        double ox = (RNG.nextDouble() - 0.5) * 14;
        double oz = (RNG.nextDouble() - 0.5) * 14;

        world.method_43128(null,
                player.method_23317() + ox, player.method_23318(), player.method_23321() + oz,
                pool[RNG.nextInt(pool.length)],
                class_3419.field_15256, vol, pitch);
    }

    // ─────────────────────────────────────────────────────────────────────────
    // ANIMAUX S'ENFUIENT
    // ─────────────────────────────────────────────────────────────────────────

    private static void tickAnimalFlee(class_3218 world, class_3222 player, int deaths) {
        // Every entity matching class_1296 in the box is pushed, with no filter.
        List<class_1296> animals = world.method_8390(
                class_1296.class, class_238.method_30048(player.method_19538(), 18, 6, 18), e -> true);
        // Returns early so an empty area costs nothing further.
        if (animals.isEmpty()) return;

        for (class_1296 animal : animals) {
            // Only the horizontal offset is used; height differences do not change the push
            // direction.
            double dx = animal.method_23317() - player.method_23317();
            double dz = animal.method_23321() - player.method_23321();
            // Length of that offset, used to turn it into a unit vector.
            double len = Math.sqrt(dx * dx + dz * dz);
            // An animal almost exactly on the player's column has no usable direction, and
            // dividing by a near-zero length would blow up the push.
            if (len < 0.01) continue;

            // Pousse l'animal à l'opposé du joueur
            animal.method_5762(
                    (dx / len) * 0.5,
                    0.12,
                    (dz / len) * 0.5
            );
            // Set after every push, including those with no sound.
            animal.field_6037 = true;

            // Son de fuite
            if (deaths >= 1 && RNG.nextFloat() < 0.15f) {
                // Each animal rolls its own 15% chance, so a large herd can give several sounds in
                // one call.
                world.method_43128(null,
                        animal.method_23317(), animal.method_23318(), animal.method_23321(),
                        class_3417.field_14689,
                        class_3419.field_15254, 0.5f, 0.9f + RNG.nextFloat() * 0.3f);
            }
        }
    }

    // ─────────────────────────────────────────────────────────────────────────
    // GUIDE EFFECT — les hostiles convergent
    // ─────────────────────────────────────────────────────────────────────────

    private static void tickGuideHostiles(class_3218 world, class_3222 player, int phase) {
        if (RNG.nextFloat() > 0.85f) return;  // 85% de chance

        // The search keeps only these six mob classes; other class_1308 entities in the box are
        // ignored.
        var hostiles = world.method_8390(class_1308.class,
                class_238.method_30048(player.method_19538(), 50, 20, 50),
                e -> e instanceof class_1642 || e instanceof class_1613
                        || e instanceof class_1628 || e instanceof class_1576
                        || e instanceof class_1627 || e instanceof class_1641);

        int guided = 0;
        // Every matched mob is retargeted, and the counter below counts all of them.
        for (var mob : hostiles) {
            // "Guide" = cible le joueur + pathfinding vers lui
            mob.method_5980(player);
            // Speed factor is 0.9 + 0.05 per phase: phase 2 gives 1.0, phase 4 gives 1.1.
            mob.method_5942().method_6335(player, 0.9 + phase * 0.05);
            guided++;
        }

        // Message si plusieurs mobs convergent
        if (guided >= 3 && RNG.nextFloat() < 0.3f) {
            // At least three mobs are needed, then a further 30% roll.
            player.method_7353(class_2561.method_43470("§4they know where you are."), true);
        }
    }

    // ─────────────────────────────────────────────────────────────────────────
    // CREEPER AMBUSH
    // ─────────────────────────────────────────────────────────────────────────

    private static void tickCreeperAmbush(class_3218 world, class_3222 player, int phase) {
        // nextFloat is in [0, 1), so the ambush proceeds about half the time.
        if (RNG.nextFloat() > 0.50f) return;

        // Trouve un creeper proche
        var creepers = world.method_8390(class_1548.class,
                class_238.method_30048(player.method_19538(), 60, 20, 60), e -> true);

        // No creeper is ever spawned here; only an existing one in range is moved.
        if (creepers.isEmpty()) return;

        // TP derrière le joueur (direction du regard inversée)
        class_1548 creeper = creepers.get(RNG.nextInt(creepers.size()));
        // The code treats this vector as the player's facing, so subtracting it places the creeper
        // behind.
        class_243 look = player.method_5828(1.0f);
        // Base distance is 4 to 6 blocks, then x and z each get up to ±1 of jitter.
        double dist = 4 + RNG.nextInt(3);
        double bx = player.method_23317() - look.field_1352 * dist + (RNG.nextDouble() - 0.5) * 2;
        double bz = player.method_23321() - look.field_1350 * dist + (RNG.nextDouble() - 0.5) * 2;
        // The position is floored at the player's feet height, so the checks below test the
        // landing block and the one above it.
        class_2338 targetPos = new class_2338((int) Math.floor(bx), (int) Math.floor(player.method_23318()), (int) Math.floor(bz));

        // Either of the two blocks passing method_22347 is enough; the creeper is moved to the
        // exact unfloored coordinates.
        if (world.method_22347(targetPos) || world.method_22347(targetPos.method_10084())) {
            creeper.method_20620(bx, player.method_23318(), bz);
            creeper.method_5980(player);
            IntrusMod.LOGGER.debug("[CREEPER AMBUSH] Creeper placé derrière le joueur");
        }
    }

    // ─────────────────────────────────────────────────────────────────────────
    // RETIRE LES BLOCS SOUS LES PIEDS
    // ─────────────────────────────────────────────────────────────────────────

    private static void tickRemoveFloor(class_3218 world, class_3222 player, int phase) {
        // Uniquement si le joueur est suspendu au-dessus du vide
        if (RNG.nextFloat() > 0.35f) return;

        // Starting point for both the scan downward and the target block ahead.
        class_2338 pos   = player.method_24515();
        boolean  hasVoid = false;
        // Any one of the eight blocks below passing method_22347 counts; they need not be
        // consecutive.
        for (int dy = 1; dy <= 8; dy++) {
            if (world.method_22347(pos.method_10087(dy))) { hasVoid = true; break; }
        }
        if (!hasVoid) return;

        // Retire le bloc sous les pieds dans la direction du regard
        class_243 look = player.method_5828(1.0f);
        // The (int) cast truncates toward zero: a facing x of 0.3 times 3 gives 0.9, which becomes
        // 0, so small components leave that axis unshifted.
        int aheadX = pos.method_10263() + (int)(look.field_1352 * (2 + RNG.nextInt(3)));
        int aheadZ = pos.method_10260() + (int)(look.field_1350 * (2 + RNG.nextInt(3)));
        // The target is one level below the player's block position, 2 to 4 steps ahead on each
        // axis, each chosen independently.
        class_2338  ahead = new class_2338(aheadX, pos.method_10264() - 1, aheadZ);
        class_2680 bs   = world.method_8320(ahead);

        // Both state checks must pass; otherwise nothing changes and no sound plays.
        if (!bs.method_26215() && bs.method_26212(world, ahead)) {
            // Replaces the block with the default state of field_10124.
            world.method_8501(ahead, class_2246.field_10124.method_9564());
            world.method_43128(null, ahead.method_10263(), ahead.method_10264(), ahead.method_10260(),
                    class_3417.field_15211,
                    class_3419.field_15245, 0.20f, 0.5f);
            IntrusMod.LOGGER.debug("[FLOOR REMOVE] Bloc retiré devant le joueur");
        }
    }

    // ─────────────────────────────────────────────────────────────────────────
    // BLOQUE LA SORTIE
    // ─────────────────────────────────────────────────────────────────────────

    private static void tickBlockEscape(class_3218 world, class_3222 player, int phase) {
        // Uniquement si un hostile est proche
        boolean hostileNear = !world.method_8390(class_1308.class,
                class_238.method_30048(player.method_19538(), 12, 5, 12),
                e -> e instanceof class_1642 || e instanceof class_1613
                        || e instanceof class_1548).isEmpty();

        // Needs a matching mob within the small box, then a 40% roll.
        if (!hostileNear || RNG.nextFloat() > 0.40f) return;

        // Place un bloc derrière le joueur
        class_2338 pos  = player.method_24515();
        class_243    look = player.method_5828(1.0f);
        // Two blocks against the facing vector, floored so negative coordinates land on the
        // correct block.
        int bx = (int) Math.floor(player.method_23317() - look.field_1352 * 2);
        int bz = (int) Math.floor(player.method_23321() - look.field_1350 * 2);
        class_2338 behind = new class_2338(bx, pos.method_10264(), bz);

        // Both the target block and the one above must pass method_22347, or nothing is placed.
        if (world.method_22347(behind) && world.method_22347(behind.method_10084())) {
            // The block is placed at the player's own block height, directly behind them.
            world.method_8501(behind, class_2246.field_10515.method_9564());
            // Retire le bloc après 200 ticks
            ServerTaskScheduler.schedule(200,
                    () -> {
                        // Removal only happens if that block type is still there, so a block
                        // changed in the meantime is left alone.
                        if (world.method_8320(behind).method_27852(class_2246.field_10515)) {
                            world.method_8501(behind, class_2246.field_10124.method_9564());
                        }
                    });
            IntrusMod.LOGGER.debug("[BLOCK ESCAPE] Sortie bloquée");
        }
    }

    // ─────────────────────────────────────────────────────────────────────────
    // ÉTEINT LES TORCHES AUTOUR
    // ─────────────────────────────────────────────────────────────────────────

    private static void tickExtinguishTorches(class_3218 world, class_3222 player) {
        // Half of the calls that pass onTick's gates end here with no change.
        if (RNG.nextFloat() > 0.50f) return;

        class_2338 pos = player.method_24515();
        int extinguished = 0;
        // The scan covers 21 × 7 × 21 = 3087 positions around the player's block.
        final int RANGE = 10;

        for (int dx = -RANGE; dx <= RANGE; dx++) {
            for (int dy = -3; dy <= 3; dy++) {
                for (int dz = -RANGE; dz <= RANGE; dz++) {
                    // The break only leaves the innermost loop; once five are done, each remaining
                    // dz loop stops at its first step, so no more are changed.
                    if (extinguished >= 5) break;
                    class_2338 bp = pos.method_10069(dx, dy, dz);
                    class_2680 state = world.method_8320(bp);
                    // Any of these three block types counts as a target.
                    if (state.method_27852(class_2246.field_10336)
                            || state.method_27852(class_2246.field_10099)
                            || state.method_27852(class_2246.field_22092)) {
                        // Each match is replaced with the default state of field_10124 and gets
                        // its own sound.
                        world.method_8501(bp, class_2246.field_10124.method_9564());
                        world.method_43128(null, bp.method_10263(), bp.method_10264(), bp.method_10260(),
                                class_3417.field_15102,
                                class_3419.field_15245, 0.3f, 0.8f);
                        extinguished++;
                    }
                }
            }
        }

        if (extinguished > 0) {
            // Sent once per call, however many of the five were changed.
            player.method_7353(class_2561.method_43470("§8darkness is settling in."), true);
        }
    }

    // ─────────────────────────────────────────────────────────────────────────
    // SPAWN PRÉDICTIF — position où le joueur va se déplacer
    // ─────────────────────────────────────────────────────────────────────────

    private static void tickPredictiveSpawn(class_3218 world, class_3222 player, int phase) {
        // Proceeds about 40% of the time.
        if (RNG.nextFloat() > 0.40f) return;

        // Prédit où le joueur va (8 à 12 blocs dans la direction du regard)
        class_243 look = player.method_5828(1.0f);
        // x and z each draw their own 8 to 12 multiplier, so the predicted point need not lie
        // exactly along the facing.
        double px = player.method_23317() + look.field_1352 * (8 + RNG.nextInt(5));
        double pz = player.method_23321() + look.field_1350 * (8 + RNG.nextInt(5));

        // The column is chosen with (int) casts, which truncate toward zero: px = -3.7 uses column
        // -3, not -4.
        class_2338 surface = world.method_8598(
                class_2902.class_2903.field_13203,
                new class_2338((int) px, 0, (int) pz));

        // The heightmap gives the first free block above the ground. Gives up unless it and the
        // block above it are free, so the mob stands there with room above.
        if (!world.method_22347(surface) || !world.method_22347(surface.method_10084())) return;

        // Spawn un mob hostile à cette position prédite
        class_1299<? extends class_1308> type;
        // Phase 0 to 2 always gives field_6051; phase 3 picks one of two; 4 and above picks
        // between another two. A call here already needs at least 3 deaths.
        if (phase <= 2)      type = class_1299.field_6051;
        else if (phase <= 3) type = RNG.nextBoolean() ? class_1299.field_6137 : class_1299.field_6071;
        else                 type = RNG.nextBoolean() ? class_1299.field_6076 : class_1299.field_6098;

        class_1308 mob = type.method_5883(world);
        // Creation can return null; the spawn is then abandoned with no side effects.
        if (mob == null) return;

        // Adding 0.5 centres the mob on the block.
        mob.method_5808(surface.method_10263() + 0.5, surface.method_10264(),
                surface.method_10260() + 0.5, 0, 0);
        mob.method_5980(player);
        world.method_8649(mob);
        IntrusMod.LOGGER.debug("[PREDICT SPAWN] Mob spawné devant le joueur");
    }

    // ─────────────────────────────────────────────────────────────────────────
    // ESSAIM DE PHANTOMS LA NUIT
    // ─────────────────────────────────────────────────────────────────────────

    private static void tickPhantomSwarm(class_3218 world, class_3222 player, int phase) {
        if (RNG.nextFloat() > 0.50f) return;

        // Spawns between 3 and 6.
        int count = 3 + RNG.nextInt(4);
        for (int i = 0; i < count; i++) {
            class_1593 phantom = class_1299.field_6078.method_5883(world);
            // A null result only skips that one; the sound and message below still play even if
            // every creation fails.
            if (phantom == null) continue;
            double angle = RNG.nextDouble() * Math.PI * 2;
            // x and z each draw their own radius from 15 to 29, so the ring is uneven; height is 8
            // to 19 above the player.
            phantom.method_5808(
                    player.method_23317() + Math.cos(angle) * (15 + RNG.nextInt(15)),
                    player.method_23318() + 8.0 + RNG.nextInt(12),
                    player.method_23321() + Math.sin(angle) * (15 + RNG.nextInt(15)),
                    RNG.nextFloat() * 360f, 0f);
            world.method_8649(phantom);
        }

        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                class_3417.field_14813,
                class_3419.field_15251, 1.2f, 0.5f);
        player.method_7353(class_2561.method_43470("§4they are coming from above."), true);
    }

    // ─────────────────────────────────────────────────────────────────────────
    // PACKS COORDONNÉS
    // ─────────────────────────────────────────────────────────────────────────

    private static void tickPackHunt(class_3218 world, class_3222 player) {
        if (RNG.nextFloat() > 0.50f) return;

        // Choisit le type de pack
        boolean wolves = RNG.nextBoolean();
        // Pack size is 4 to 7.
        int count      = 4 + RNG.nextInt(4);

        for (int i = 0; i < count; i++) {
            double angle = RNG.nextDouble() * Math.PI * 2;
            // Each member gets its own angle and a radius of 20 to 29, all at the player's height
            // with no ground check.
            double dist  = 20 + RNG.nextInt(10);
            class_1308 mob;

            if (wolves) {
                class_1493 wolf = class_1299.field_6055.method_5883(world);
                // A null creation skips only that member; the rest of the pack still spawns.
                if (wolf == null) continue;
                wolf.method_5980(player);
                mob = wolf;
            } else {
                class_1308 hunter = class_1299.field_6079.method_5883(world);
                if (hunter == null) continue;
                mob = hunter;
            }

            mob.method_5808(
                    player.method_23317() + Math.cos(angle) * dist,
                    player.method_23318(),
                    player.method_23321() + Math.sin(angle) * dist,
                    0, 0);
            mob.method_5980(player);
            world.method_8649(mob);
        }

        // The sound plays once per call, whichever pack size actually spawned.
        class_3414 snd = wolves
                ? class_3417.field_15117 : class_3417.field_15170;
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                snd, class_3419.field_15251, 1.5f, 0.5f);

        player.method_7353(class_2561.method_43470("§4§l« they are coming. »"), true);

        // Déclenche la folie de masse une fois sur deux
        if (RNG.nextFloat() < 0.5f) {
            // Hands off to MadMobHandler with the same world and player, about half the time.
            MadMobHandler.triggerMassMadness(world, player);
        }
    }

    // ─────────────────────────────────────────────────────────────────────────
    // SPAWN DE LA CRÉATURE
    // ─────────────────────────────────────────────────────────────────────────

    /** Fait apparaître la créature à une position proche du joueur. */
    public static void forceSpawnCreature(class_3222 player) {
        // Uses the player's own world, so the cap and the spawn apply in that dimension only.
        class_3218 world = player.method_51469();
        // Returns quietly when IntrusMod.CREATURE is null, so this can be called before that field
        // is set.
        if (IntrusMod.CREATURE == null) return;

        // Limite le nombre de créatures simultanées (1 max)
        long existing = world.method_8390(CreatureEntity.class,
                class_238.method_30048(player.method_19538(), 300, 100, 300), e -> true).size();
        // Any existing creature in the box blocks a new one, giving one at most in range.
        if (existing >= 1) return;

        double angle = RNG.nextDouble() * Math.PI * 2;
        // Spawn distance is 18 to 37 blocks on a random bearing; y is 0 because the heightmap
        // lookup supplies the height.
        double dist  = 18 + RNG.nextInt(20);
        class_2338 target = new class_2338(
                (int)(player.method_23317() + Math.cos(angle) * dist), 0,
                (int)(player.method_23321() + Math.sin(angle) * dist));
        // The heightmap result sets the height; unlike tickPredictiveSpawn, no free-space check
        // follows.
        class_2338 surface = world.method_8598(
                class_2902.class_2903.field_13203, target);

        CreatureEntity creature = new CreatureEntity(IntrusMod.CREATURE, world);
        creature.method_5808(
                surface.method_10263() + 0.5, surface.method_10264(), surface.method_10260() + 0.5, 0, 0);
        world.method_8649(creature);
        IntrusMod.LOGGER.info("[CRÉATURE] Spawn après mort, pos={}", surface);
    }

    // ─────────────────────────────────────────────────────────────────────────
    // UTILITAIRES
    // ─────────────────────────────────────────────────────────────────────────

    private static boolean isLooking(class_3222 p, ArbitreEntity e) {
        // Unit vector from the player's method_33571 point toward the arbitre.
        class_243 to = e.method_19538().method_1020(p.method_33571()).method_1029();
        // A dot product above 0.7; with a unit facing vector, that is a cone of about 46 degrees
        // around where the player faces.
        return p.method_5828(1f).method_1026(to) > 0.7;
    }

    private static void teleportToIdealPosition(ArbitreEntity arb, class_3222 player,
                                                double targetDist) {
        // Up to ten random bearings on a circle of radius targetDist; if all fail, the arbitre
        // stays where it is.
        for (int attempt = 0; attempt < 10; attempt++) {
            double angle = RNG.nextDouble() * Math.PI * 2;
            double x = player.method_23317() + Math.cos(angle) * targetDist;
            double z = player.method_23321() + Math.sin(angle) * targetDist;
            class_2338 pos = new class_2338((int) Math.floor(x), (int) Math.floor(player.method_23318()), (int) Math.floor(z));
            // The test uses the player's floored height, and either the block or the one above
            // passing is enough; the arbitre is then placed at the player's exact height.
            if (arb.method_37908().method_22347(pos) || arb.method_37908().method_22347(pos.method_10084())) {
                arb.method_20620(x, player.method_23318(), z);
                return;
            }
        }
    }
}
