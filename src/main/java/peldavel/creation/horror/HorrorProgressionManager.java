/*
 * Counts how many server ticks each player has been online, turns that count into a horror phase
 * from 0 to 5, and fires scares that grow harsher as the phase rises. After register, onTick runs
 * at the end of every server tick. For each online player it adds one to the stored playtime and
 * skips players still in phase 0. It calls triggerRandomEvent whenever playtime reaches the stored
 * next-event tick, then schedules the next one, and it also rolls a small per-tick chance of an
 * ambient message. One shared Random drives every roll, for every player.
 */
package peldavel.creation.horror;

import peldavel.creation.IntrusMod;

import java.util.Random;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.server.MinecraftServer;

public class HorrorProgressionManager {

    /**
     * Both keys live in the player's live compound from PlayerCorruptionState.getDirectData, beside
     * the rest of the mod's per-player data.
     */
    private static final String NBT_PLAYTIME  = "intrus_playtime";
    private static final String NBT_NEXT_EVENT = "intrus_next_event";

    // Paliers en ticks (20 ticks = 1 seconde)
    public static final int PHASE_1 = 2400;    // 2 min
    /**
     * getPhase compares with >=, so each threshold is the first tick of its phase; the values must
     * stay ascending because getPhase checks them from the top down.
     */
    public static final int PHASE_2 = 6000;    // 5 min
    public static final int PHASE_3 = 12000;   // 10 min
    public static final int PHASE_4 = 24000;   // 20 min
    public static final int PHASE_5 = 42000;   // 35 min

    /**
     * Shared by every player and every event, and created without a fixed seed, so runs cannot be
     * repeated.
     */
    private static final Random RNG = new Random();

    // Messages selon la phase
    private static final String[][] MESSAGES = {
        // Phase 1
        { "§8...", "§8il t'a vu.", "§8quelque chose regarde.", "§8tu n'aurais pas dû rester.", "§8compte tes erreurs." },
        // Phase 2
        { "§4il sait où tu es.", "§4tu te souviens ?", "§4les autres l'ont vu aussi.", "§4§k##§r §4il arrive §k##", "§4RETOURNE-TOI." },
        // Phase 3
        { "§c§lRETOURNE-TOI.", "§c§l« Correction en cours. »", "§c il était là il y a une seconde.", "§c§ltu ne peux pas partir.", "§c§k####§r §c§l3/5§r §c§k####" },
        // Phase 4 et 5
        { "§4§l« Tes erreurs ont un prix. »", "§4§l« La correction est juste. »", "§4§k████████", "§4§l5/5", "§4§k##§r §4§l« Il arrive. »§r §4§k##" },
    };

    public static void register() {
        // Each registration adds another onTick call per tick, so calling this twice would advance
        // playtime by 2 each tick and double the rolls.
        ServerTickEvents.END_SERVER_TICK.register(HorrorProgressionManager::onTick);
    }

    private static void onTick(MinecraftServer server) {
        // Runs for every listed player on each tick, so the work below happens once per player per
        // tick.
        for (class_3222 player : server.method_3760().method_14571()) {
            // Playtime only grows while this handler runs and the player is listed. For example,
            // 2400 increments reach PHASE_1.
            long playtime = getPlaytime(player) + 1;
            setPlaytime(player, playtime);

            int phase = getPhase(playtime);
            // Phase 0 players get no events and no messages, and getNextEvent is not called yet,
            // so the first-event tick is only seeded once the player reaches phase 1.
            if (phase == 0) continue;

            // Déclenchement aléatoire des événements selon la phase
            long nextEvent = getNextEvent(player);

            // Uses >= rather than ==, so an event that comes due fires on the first tick it is
            // checked.
            if (playtime >= nextEvent) {
                triggerRandomEvent(player, phase);
                // Prochain événement entre 2 et 5 minutes
                int delay = 1200 * (2 + RNG.nextInt(4));
                // The delay is 1200 × (2 + 0..3), giving 2400, 3600, 4800 or 6000 ticks. For
                // example, an event at playtime 9000 with a roll of 1 schedules the next one at
                // 12600.
                setNextEvent(player, playtime + delay);
            }

            // Message aléatoire, plus fréquent aux phases avancées
            if (RNG.nextFloat() < (0.0003f * phase)) {
                // The chance per tick is 0.0003 × phase: phase 1 averages one message per ~3333
                // ticks and phase 5 one per ~667. This roll is separate from the event schedule,
                // so a message can land on the same tick as an event.
                sendMessage(player, phase);
            }
        }
    }

    // ══════════════════════════════════
    //  ÉVÉNEMENTS — 14 variantes
    // ══════════════════════════════════
    public static void triggerRandomEvent(class_3222 player, int phase) {
        class_3218 world = player.method_51469();
        // Plus la phase est haute, plus les événements disponibles sont graves
        int eventCount = phase <= 1 ? 4 : phase == 2 ? 7 : phase == 3 ? 10 : 14;
        // eventCount limits the draw to 4, 7, 10 or 14 cases. For example, phase 3 draws from 0–9,
        // so cases 10–13 only appear from phase 4 on.
        int event = RNG.nextInt(eventCount);

        IntrusMod.LOGGER.info("[INTRUS] Phase {} - Événement {}", phase, event);

        // event is always below eventCount, which is at most 14, so one of the cases below always
        // matches.
        switch (event) {
            case 0  -> eventAmbientSound(world, player, phase);
            case 1  -> eventCrypticMessage(player, phase);
            case 2  -> eventFlickerLight(world, player);
            case 3  -> eventFakeFootsteps(world, player);
            case 4  -> eventBlindness(player);
            case 5  -> eventNausea(player);
            case 6  -> eventInventoryScramble(player);
            case 7  -> eventBlockCorruption(world, player);
            case 8  -> eventSkyDarkens(world, player);
            case 9  -> eventFakeDeath(player);
            case 10 -> eventMassiveSound(world, player);
            case 11 -> eventHunger(player);
            case 12 -> eventCorruptWater(world, player);
            case 13 -> eventScreenStatic(player);
        }
    }

    // Événement 0 : Son ambiant étrange
    private static void eventAmbientSound(class_3218 world, class_3222 player, int phase) {
        // Son à une position aléatoire autour du joueur
        double ox = (RNG.nextDouble() - 0.5) * 20;
        // Each offset lies in [-10, 10), so the sound comes from up to ten blocks away on each
        // horizontal axis, at the player's height.
        double oz = (RNG.nextDouble() - 0.5) * 20;

        class_3414[] sounds = {
            class_3417.field_14564.comp_349(),
            class_3417.field_14967,
            class_3417.field_28081,
            class_3417.field_38068,
            class_3417.field_22457.comp_349(),
            class_3417.field_15203,
            class_3417.field_14813,
        };

        class_3414 sound = sounds[RNG.nextInt(sounds.length)];
        // The pitch falls between 0.3 and 0.7.
        float pitch = 0.3f + RNG.nextFloat() * 0.4f;

        world.method_43128(null,
            player.method_23317() + ox, player.method_23318(), player.method_23321() + oz,
            sound, class_3419.field_15256, 0.8f, pitch);
    }

    // Événement 1 : Message cryptique
    private static void eventCrypticMessage(class_3222 player, int phase) {
        sendMessage(player, phase);
    }

    // Événement 2 : Lumières qui clignotent
    private static void eventFlickerLight(class_3218 world, class_3222 player) {
        class_2338 pos = player.method_24515();

        // Son de lumière
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
            class_3417.field_19199, class_3419.field_15245, 0.7f, 0.5f + RNG.nextFloat() * 0.3f);

        // Retirer certaines sources de lumière à proximité
        for (int dx = -8; dx <= 8; dx++)
            for (int dy = -3; dy <= 3; dy++)
                for (int dz = -8; dz <= 8; dz++) {
                    // Covers a 17 × 7 × 17 box, 2023 positions, centred on the player's block.
                    class_2338 bp = pos.method_10069(dx, dy, dz);
                    class_2680 block = world.method_8320(bp);
                    if (block.method_27852(class_2246.field_10336) || block.method_27852(class_2246.field_10099)) {
                        // Each matching block is rolled on its own, so on average about 30% of the
                        // matches in range are replaced, not a fixed count.
                        if (RNG.nextFloat() < 0.3f) {
                            world.method_8501(bp, class_2246.field_10124.method_9564());
                        }
                    }
                }
    }

    // Événement 3 : Pas derrière le joueur
    private static void eventFakeFootsteps(class_3218 world, class_3222 player) {
        // Le son vient de derrière le joueur
        class_243 look = player.method_5828(1f);

        // The bound 3 + nextInt(3) is drawn again at every check. Indexes 0–2 always pass, 3 and 4
        // may pass, and 5 never does, so 3 to 5 sounds play.
        for (int i = 0; i < 3 + RNG.nextInt(3); i++) {
            // Step i sits (3 + i) blocks behind the player along the look vector's horizontal
            // parts, with up to ±0.5 of jitter per axis.
            double x = player.method_23317() - look.field_1352 * (3 + i) + (RNG.nextDouble() - 0.5);
            double z = player.method_23321() - look.field_1350 * (3 + i) + (RNG.nextDouble() - 0.5);

            world.method_43128(null, x, player.method_23318(), z,
                class_3417.field_14573, class_3419.field_15248,
                1.0f, 0.8f + RNG.nextFloat() * 0.3f);
        }

        player.method_7353(class_2561.method_43470("§8..."), true);
    }

    // Événement 4 : Cécité courte
    private static void eventBlindness(class_3222 player) {
        // The duration is 20, 40 or 60 ticks.
        int duration = 20 * (1 + RNG.nextInt(3)); // 1-3 secondes
        player.method_6092(new class_1293(class_1294.field_5919, duration, 0, false, false));
        // The second effect lasts 20 ticks longer, for example 60 when the first is 40.
        player.method_6092(new class_1293(class_1294.field_38092, duration + 20, 0, false, false));
    }

    // Événement 5 : Nausée brève
    private static void eventNausea(class_3222 player) {
        // The duration is 20 × (3..7), so 60 to 140 ticks.
        player.method_6092(new class_1293(class_1294.field_5916, 20 * (3 + RNG.nextInt(5)), 0, false, false));
    }

    // Événement 6 : L'inventaire bouge un peu
    private static void eventInventoryScramble(class_3222 player) {
        class_1661 inv = player.method_31548();

        // Échanger 4 à 6 paires d'items aléatoires
        int swaps = 4 + RNG.nextInt(3);
        // Slots are drawn from 0–35 only. s1 and s2 may be equal, and then that swap leaves the
        // slot as it was.
        for (int i = 0; i < swaps; i++) {
            int s1 = RNG.nextInt(36);
            int s2 = RNG.nextInt(36);

            // Both stacks are read before either slot is written, so the second write does not see
            // the first write's result.
            class_1799 a = inv.method_5438(s1).method_7972();
            class_1799 b = inv.method_5438(s2).method_7972();
            inv.method_5447(s1, b);
            inv.method_5447(s2, a);
        }

        player.method_7353(class_2561.method_43470("§4quelque chose a bougé."), true);
    }

    // Événement 7 : Bloc corrompu (un vrai bloc change auprès du joueur)
    private static void eventBlockCorruption(class_3218 world, class_3222 player) {
        class_2338 pos = player.method_24515();

        // Chercher des blocs à proximité et les corrompre
        int corrupted = 0;
        // Aims for 10 to 20 changed blocks.
        int target = 10 + RNG.nextInt(11); // 10-20 blocs

        // The 200-attempt cap ends the search even if the target is not met, so few matching
        // blocks nearby can leave corrupted below the target, even at 0. A position can be drawn
        // more than once.
        for (int attempt = 0; attempt < 200 && corrupted < target; attempt++) {
            // dx and dz fall in -10..9, and dy in -3..2, all relative to the player's block.
            int dx = RNG.nextInt(20) - 10;
            int dy = RNG.nextInt(6) - 3;
            int dz = RNG.nextInt(20) - 10;
            class_2338 bp = pos.method_10069(dx, dy, dz);

            class_2680 block = world.method_8320(bp);
            // Matches of the first pair of blocks always count toward the target.
            if (block.method_27852(class_2246.field_10219) || block.method_27852(class_2246.field_10566)) {
                world.method_8501(bp, RNG.nextBoolean() ? class_2246.field_10114.method_9564() :
                    class_2246.field_10515.method_9564());
                corrupted++;
            } else if (block.method_27852(class_2246.field_10340) || block.method_27852(class_2246.field_10445)) {
                // Matches of the second pair count only 30% of the time; a failed roll still uses
                // up an attempt.
                if (RNG.nextFloat() < 0.3f) {
                    world.method_8501(bp, class_2246.field_10092.method_9564());
                    corrupted++;
                }
            }
        }

        // The sound plays only when at least one block changed.
        if (corrupted > 0) {
            world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                class_3417.field_21949, class_3419.field_15245, 1.0f, 0.5f);
        }
    }

    // Événement 8 : Le ciel s'assombrit soudainement
    private static void eventSkyDarkens(class_3218 world, class_3222 player) {
        // Activer la pluie et l'orage temporairement
        world.method_27910(0, 6000, true, true);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
            class_3417.field_38062, class_3419.field_15256, 1.2f, 0.2f);
        player.method_7353(class_2561.method_43470("§8le ciel change."), true);
    }

    // Événement 9 : Faux avertissement de mort
    private static void eventFakeDeath(class_3222 player) {
        player.method_51469().method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
            class_3417.field_14904, class_3419.field_15248, 1.0f, 1.0f);
        // Passes false for the flag that sendMessage calls actionBar, unlike the true used by most
        // other events.
        player.method_7353(class_2561.method_43470("§4§l« NON. »"), false);
        // Lasts 60 ticks at amplifier 2.
        player.method_6092(new class_1293(class_1294.field_38092, 60, 2, false, false));
    }

    // Événement 10 : Bruit massif
    private static void eventMassiveSound(class_3218 world, class_3222 player) {
        class_3414[] loud = {
            class_3417.field_38075,
            class_3417.field_14671,
            class_3417.field_14792,
            class_3417.field_38830
        };
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
            loud[RNG.nextInt(loud.length)], class_3419.field_15250, 2.0f, 0.3f + RNG.nextFloat() * 0.3f);
        // Stacks a 30-tick and an 80-tick effect.
        player.method_6092(new class_1293(class_1294.field_5919, 30, 0, false, false));
        player.method_6092(new class_1293(class_1294.field_5916, 80, 0, false, false));
    }

    // Événement 11 : Faim soudaine
    private static void eventHunger(class_3222 player) {
        player.method_6092(new class_1293(class_1294.field_5903, 200, 2, false, false));
        player.method_6092(new class_1293(class_1294.field_5911, 160, 1, false, false));
    }

    // Événement 12 : Eau qui cesse de couler
    private static void eventCorruptWater(class_3218 world, class_3222 player) {
        class_2338 pos = player.method_24515();
        int corrupted = 0;

        // Each loop condition also checks the cap, so the scan of up to 31 × 11 × 31 positions
        // stops as soon as 30 blocks have been replaced.
        for (int dx = -15; dx <= 15 && corrupted < 30; dx++)
            for (int dy = -5; dy <= 5 && corrupted < 30; dy++)
                for (int dz = -15; dz <= 15 && corrupted < 30; dz++) {
                    class_2338 bp = pos.method_10069(dx, dy, dz);
                    if (world.method_8320(bp).method_27852(class_2246.field_10382)) {
                        world.method_8501(bp, class_2246.field_10458.method_9564());
                        corrupted++;
                    }
                }

        if (corrupted > 0) {
            // The message is sent only when something was replaced.
            player.method_7353(class_2561.method_43470("§8l'eau ne coule plus."), true);
        }
    }

    // Événement 13 : Écran statique — glitch visuel
    private static void eventScreenStatic(class_3222 player) {
        player.method_7353(class_2561.method_43470("§4§k████████████"), false);
        player.method_51469().method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
            class_3417.field_28081, class_3419.field_15250, 1.5f, 0.1f);
        // Lasts 40 ticks at amplifier 1.
        player.method_6092(new class_1293(class_1294.field_38092, 40, 1, false, false));
    }

    // ══════════════════════════════════
    //  MESSAGES AMBIANTS
    // ══════════════════════════════════
    private static void sendMessage(class_3222 player, int phase) {
        // Requires phase >= 1, because phase 0 would index -1. Phases 4 and 5 both map to the last
        // row: for example, min(5 - 1, 3) = 3.
        String[] msgs = MESSAGES[Math.min(phase - 1, MESSAGES.length - 1)];
        String msg = msgs[RNG.nextInt(msgs.length)];
        // Sent with the flag true 60% of the time and false otherwise.
        boolean actionBar = RNG.nextFloat() < 0.6f;
        player.method_7353(class_2561.method_43470(msg), actionBar);
    }

    // ══════════════════════════════════
    //  HELPERS
    // ══════════════════════════════════
    public static int getPhase(long ticks) {
        // Checks from the top down. For example, 13000 ticks fails the first two checks and passes
        // PHASE_3 (12000), so it returns 3.
        if (ticks >= PHASE_5) return 5;
        if (ticks >= PHASE_4) return 4;
        if (ticks >= PHASE_3) return 3;
        if (ticks >= PHASE_2) return 2;
        if (ticks >= PHASE_1) return 1;
        return 0;
    }

    public static int getPlayerPhase(class_3222 player) {
        // Reads the stored playtime without adding to it, so the phase reflects the count as of
        // the last tick.
        return getPhase(getPlaytime(player));
    }

    public static long getPlaytime(class_3222 player) {
        class_2487 nbt = PlayerCorruptionState.getDirectData(player);
        // The stored value is returned as it stands, so a player with no ticks recorded gets that
        // raw value.
        return nbt.method_10537(NBT_PLAYTIME);
    }

    private static void setPlaytime(class_3222 player, long v) {
        class_2487 nbt = PlayerCorruptionState.getDirectData(player);
        nbt.method_10544(NBT_PLAYTIME, v);
    }

    private static long getNextEvent(class_3222 player) {
        class_2487 nbt = PlayerCorruptionState.getDirectData(player);
        long v = nbt.method_10537(NBT_NEXT_EVENT);
        // A stored 0 means "not yet scheduled"; the first read seeds a value and saves it, so this
        // getter also writes.
        if (v == 0) {
            // Premier événement 2 à 3 minutes après le premier palier
            long base = PHASE_1 + (1200 * (2 + RNG.nextInt(2)));
            setNextEvent(player, base);
            return base;
        }
        return v;
    }

    private static void setNextEvent(class_3222 player, long v) {
        class_2487 nbt = PlayerCorruptionState.getDirectData(player);
        nbt.method_10544(NBT_NEXT_EVENT, v);
    }
}
