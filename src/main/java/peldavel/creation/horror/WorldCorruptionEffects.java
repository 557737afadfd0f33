/*
 * One-shot effects, each acting on a player and the area around that player's block position in
 * the player's world. They remove logs and their leaves, shuffle and empty inventory slots,
 * replace two kinds of blocks, replace nearby class_1296 mobs with other entity types and set
 * untamed wolves on the player. A last step spawns an ArbitreEntity, clears random blocks and then
 * ends the process. Methods share only the static RNG and the private isLog and isLeaves
 * predicates, and each logs a count through IntrusMod.LOGGER. Nothing here schedules itself, so
 * the caller decides when each effect runs and in what order.
 */
package peldavel.creation.horror;

import peldavel.creation.IntrusMod;
import peldavel.creation.entity.ArbitreEntity;

import java.util.List;
import java.util.Random;

import net.minecraft.class_1296;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1428;
import net.minecraft.class_1430;
import net.minecraft.class_1452;
import net.minecraft.class_1472;
import net.minecraft.class_1493;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class WorldCorruptionEffects {

    /**
     * Shared by the inventory, creature and final-sequence effects for all their random picks.
     */
    private static final Random RNG = new Random();

    public static void destroyNearbyTrees(class_3222 player) {
        class_3218 world = player.method_51469();
        class_2338 pos = player.method_24515();
        int destroyed = 0;

        // Scans the whole 81 by 81 by 36 box, 236,196 positions, in one call on the calling
        // thread, with no cap on logs removed.
        for (int dx = -40; dx <= 40; dx++)
            for (int dz = -40; dz <= 40; dz++)
                for (int dy = -5; dy <= 30; dy++) {
                    class_2338 bp = pos.method_10069(dx, dy, dz);
                    class_2680 state = world.method_8320(bp);
                    if (isLog(state)) {
                        world.method_8501(bp, class_2246.field_10124.method_9564());
                        destroyLeavesAround(world, bp);
                        destroyed++;
                        // Plays a sound on the 5th, 10th and later logs, so 12 logs give 2 sounds.
                        if (destroyed % 5 == 0)
                            world.method_43128(null, bp.method_10263(), bp.method_10264(), bp.method_10260(),
                                    class_3417.field_15215, class_3419.field_15245, 0.5f, 0.5f);
                    }
                }
        IntrusMod.LOGGER.info("[CORRUPT1] {} troncs détruits", destroyed);
    }

    /**
     * A 7 by 9 by 7 box from 2 below to 6 above the log, one layer taller each way than
     * TreeCorruptionTicker.removeLeaves.
     */
    private static void destroyLeavesAround(class_3218 world, class_2338 logPos) {
        for (int dx = -3; dx <= 3; dx++)
            for (int dy = -2; dy <= 6; dy++)
                for (int dz = -3; dz <= 3; dz++) {
                    class_2338 lp = logPos.method_10069(dx, dy, dz);
                    if (isLeaves(world.method_8320(lp)))
                        world.method_8501(lp, class_2246.field_10124.method_9564());
                }
    }

    public static void deepScrambleInventory(class_3222 player) {
        class_1661 inv = player.method_31548();
        // Makes 12 swaps between random slots in 0 to 35. If both picks are the same slot, that
        // swap changes nothing.
        for (int i = 0; i < 12; i++) {
            int s1 = RNG.nextInt(36);
            int s2 = RNG.nextInt(36);
            // Copies slot s1 before it is overwritten, so both stacks survive the swap.
            class_1799 tmp = inv.method_5438(s1).method_7972();
            inv.method_5447(s1, inv.method_5438(s2).method_7972());
            inv.method_5447(s2, tmp);
        }
        // Makes 2 or 3 attempts. A pick that lands on an empty slot, or repeats a slot already
        // cleared, clears nothing, and the log still reports the number of attempts rather than
        // stacks cleared.
        int lost = 2 + RNG.nextInt(2);
        for (int i = 0; i < lost; i++) {
            int slot = RNG.nextInt(36);
            if (!inv.method_5438(slot).method_7960())
                inv.method_5447(slot, class_1799.field_8037);
        }
        IntrusMod.LOGGER.info("[CORRUPT2] Inventaire mélangé, {} items perdus", lost);
    }

    public static void corruptSkyAndWater(class_3222 player) {
        class_3218 world = player.method_51469();
        class_2338 pos = player.method_24515();
        world.method_27910(0, Integer.MAX_VALUE, true, true);

        int corrupted = 0;
        // Checks a 101 by 31 by 101 box, 316,231 positions, and replaces every field_10382 block
        // with no chance roll, unlike the grass pass below.
        for (int dx = -50; dx <= 50; dx++)
            for (int dy = -10; dy <= 20; dy++)
                for (int dz = -50; dz <= 50; dz++) {
                    class_2338 bp = pos.method_10069(dx, dy, dz);
                    if (world.method_8320(bp).method_27852(class_2246.field_10382)) {
                        world.method_8501(bp, class_2246.field_10458.method_9564());
                        corrupted++;
                    }
                }

        int corruptedGrass = 0;
        // Only the ground layer, one below the player's feet (dy -1), 61x61 positions. Each
        // matching block is converted with a 25% chance.
        for (int dx = -30; dx <= 30; dx++)
            for (int dz = -30; dz <= 30; dz++) {
                class_2338 bp = pos.method_10069(dx, -1, dz);
                if (world.method_8320(bp).method_27852(class_2246.field_10219) &&
                    RNG.nextFloat() < 0.25f) {
                    world.method_8501(bp, class_2246.field_10515.method_9564());
                    corruptedGrass++;
                }
            }

        // Plays one sound at the player's position after both passes finish.
        world.method_43128(null, pos.method_10263(), pos.method_10264(), pos.method_10260(),
                class_3417.field_38075, class_3419.field_15256, 2.0f, 0.2f);
        IntrusMod.LOGGER.info("[CORRUPT3] {} blocs d'eau + {} blocs herbe corrompus", corrupted, corruptedGrass);
    }

    public static void corruptAllCreatures(class_3222 player) {
        class_3218 world = player.method_51469();
        // The search box spans 80, 30, 80 around the player's position, and the predicate accepts
        // every class_1296 found but wolves, which the wolf pass below handles.
        List<class_1296> passives = world.method_8390(class_1296.class,
                class_238.method_30048(player.method_19538(), 80, 30, 80), e -> !(e instanceof class_1493));

        int transformed = 0;
        // Wolves are already filtered out, so every mob reaching this loop gets a replacement type
        // from the chain below.
        for (class_1296 mob : passives) {
            class_2338 pos = mob.method_24515();
            
            // Both class_1452 and any unlisted class_1296 map to field_6051.
            class_1299<? extends class_1308> replacement;
            if (mob instanceof class_1430) {
                replacement = class_1299.field_6071;
            } else if (mob instanceof class_1452) {
                replacement = class_1299.field_6051;
            } else if (mob instanceof class_1472) {
                replacement = class_1299.field_6137;
            } else if (mob instanceof class_1428) {
                replacement = class_1299.field_6108;
            } else {
                replacement = class_1299.field_6051;
            }
            
            // The original mob is removed first. If method_5883 then returns null, nothing takes
            // its place and transformed is not increased.
            mob.method_31472();
            class_1308 monster = replacement.method_5883(world);
            if (monster != null) {
                // Centres the new entity on the old mob's block, with a random yaw from 0 to 360
                // and pitch 0.
                monster.method_5808(pos.method_10263() + 0.5, pos.method_10264(),
                        pos.method_10260() + 0.5, RNG.nextFloat() * 360, 0);
                world.method_8649(monster);
                transformed++;
            }
        }

        // Uses half the horizontal reach of the mob search, and skips wolves for which method_6181
        // is true.
        List<class_1493> wolves = world.method_8390(class_1493.class,
                class_238.method_30048(player.method_19538(), 40, 20, 40), e -> !e.method_6181());
        for (class_1493 wolf : wolves) {
            // Every wolf found is set on this player through method_5980.
            wolf.method_5980(player);
        }

        world.method_43128(null,
                player.method_23317(), player.method_23318(), player.method_23321(),
                class_3417.field_14792, class_3419.field_15251, 1.5f, 0.5f);
        // wolves.size() counts every wolf matched by the search.
        IntrusMod.LOGGER.info("[CORRUPT4] {} créatures transformées, {} loups enragés",
                transformed, wolves.size());
    }

    public static void triggerFinalSequence(class_3222 player) {
        class_3218 world = player.method_51469();
        class_2338 pos = player.method_24515();
        // The spawn point is 2 blocks along the look vector's x and z at the player's height, and
        // the yaw is the player's plus 180.
        class_243 look = player.method_5828(1.0f);

        ArbitreEntity arbitre = new ArbitreEntity(IntrusMod.ARBITRE, world);
        arbitre.method_5808(
                player.method_23317() + look.field_1352 * 2,
                player.method_23318(),
                player.method_23321() + look.field_1350 * 2,
                player.method_36454() + 180, 0);
        world.method_8649(arbitre);

        // Steps of 2 on each axis sample 51 by 18 by 51, 46,818 positions. Each one whose state
        // fails method_26215 is replaced with a 40% chance.
        for (int dx = -50; dx <= 50; dx += 2)
            for (int dy = -5; dy <= 30; dy += 2)
                for (int dz = -50; dz <= 50; dz += 2) {
                    class_2338 bp = pos.method_10069(dx, dy, dz);
                    if (RNG.nextFloat() < 0.4f && !world.method_8320(bp).method_26215())
                        world.method_8501(bp, class_2246.field_10124.method_9564());
                }

        // The messages and the exit run on a new thread so the sleeps do not block the calling
        // thread. Messages go out at 0.5 s, 2.5 s, 5 s and 8 s, and the exit comes at 10 s, since
        // 500 + 2000 + 2500 + 3000 + 2000 ms = 10,000 ms.
        new Thread(() -> {
            try {
                Thread.sleep(500);
                player.method_7353(class_2561.method_43470(
                        "§4§l« 5/5 »"), false);
                Thread.sleep(2000);
                player.method_7353(class_2561.method_43470(
                        "§4§l« Tu n'aurais pas dû rester. »"), false);
                Thread.sleep(2500);
                player.method_7353(class_2561.method_43470(
                        "§4§l« La correction est terminée. »"), false);
                Thread.sleep(3000);
                player.method_7353(class_2561.method_43470(
                        "§k##################################################"), false);
                Thread.sleep(2000);
                IntrusMod.LOGGER.error("CORRECTION FINALE — System.exit(0)");
                // Ends the whole JVM with status 0, not just this world.
                System.exit(0);
            } catch (InterruptedException e) {}
        }).start();
    }

    /**
     * Matches 8 block fields, the first 8 of TreeCorruptionTicker.isLog.
     */
    private static boolean isLog(class_2680 s) {
        return s.method_27852(class_2246.field_10431) ||
               s.method_27852(class_2246.field_10511) ||
               s.method_27852(class_2246.field_10037) ||
               s.method_27852(class_2246.field_10010) ||
               s.method_27852(class_2246.field_10533) ||
               s.method_27852(class_2246.field_10306) ||
               s.method_27852(class_2246.field_37545) ||
               s.method_27852(class_2246.field_42729);
    }

    /**
     * The same 8 block fields as TreeCorruptionTicker.isLeaves.
     */
    private static boolean isLeaves(class_2680 s) {
        return s.method_27852(class_2246.field_10503) ||
               s.method_27852(class_2246.field_10539) ||
               s.method_27852(class_2246.field_9988) ||
               s.method_27852(class_2246.field_10035) ||
               s.method_27852(class_2246.field_10098) ||
               s.method_27852(class_2246.field_10335) ||
               s.method_27852(class_2246.field_37551) ||
               s.method_27852(class_2246.field_42731);
    }

}
