/*
 * Registers the /intrus command tree, which reads and changes counters in the compound from
 * PlayerCorruptionState.getDirectData and can start FinalRitualHandler's ritual. Each branch gets
 * the player from the command source and returns 0 without doing anything when there is none.
 * Otherwise it reports through a feedback message and returns the value shown, which becomes the
 * command's result.
 */
package peldavel.creation.horror;

import com.mojang.brigadier.arguments.IntegerArgumentType;

import peldavel.creation.IntrusMod;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_2170;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public class IntrusCommand {
    public static void register() {
        // The dispatcher receives this tree each time the callback fires.
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) ->
            dispatcher.register(
                class_2170.method_9247("intrus")
                    .requires(src -> src.method_9259(0))

                    // /intrus kills
                    .then(class_2170.method_9247("kills")
                        .executes(ctx -> {
                            class_3222 player = ctx.getSource().method_44023();
                            if (player == null) return 0;
                            // Shows the stored gaze_kills count against the goal of 25.
                            int kills = PlayerCorruptionState.getDirectData(player).method_10550("gaze_kills");
                            ctx.getSource().method_9226(() -> class_2561.method_43470(
                                "[Intrus] Gaze kills: " + kills + " / 25"), false);
                            return kills;
                        })

                        // /intrus kills add
                        .then(class_2170.method_9247("add")
                            .executes(ctx -> {
                                class_3222 player = ctx.getSource().method_44023();
                                if (player == null) return 0;
                                class_2487 data = PlayerCorruptionState.getDirectData(player);
                                // Adds one to the stored count; nothing here stops it from going
                                // past 25.
                                int kills = data.method_10550("gaze_kills") + 1;
                                data.method_10569("gaze_kills", kills);
                                ctx.getSource().method_9226(() -> class_2561.method_43470(
                                    "[Intrus] Gaze kills: " + kills + " / 25"), false);
                                IntrusMod.LOGGER.info("[CMD] gaze_kills → {}", kills);
                                // The ritual starts only when the count reaches at least 25 and
                                // quest_done is not yet set.
                                if (kills >= 25 && !data.method_10577("quest_done")) {
                                    // The flag is set before the ritual starts, so later adds past
                                    // 25 do not start it again.
                                    data.method_10556("quest_done", true);
                                    FinalRitualHandler.startRitual(player);
                                }
                                return kills;
                            })
                        )

                        // /intrus kills set <n>
                        .then(class_2170.method_9247("set")
                            .then(class_2170.method_9244("n", IntegerArgumentType.integer(0, 25))
                                .executes(ctx -> {
                                    class_3222 player = ctx.getSource().method_44023();
                                    if (player == null) return 0;
                                    // The 0..25 range is enforced by the argument type, so other
                                    // values are rejected before this runs. Setting 25 here does
                                    // not start the ritual or touch quest_done.
                                    int n = IntegerArgumentType.getInteger(ctx, "n");
                                    PlayerCorruptionState.getDirectData(player).method_10569("gaze_kills", n);
                                    ctx.getSource().method_9226(() -> class_2561.method_43470(
                                        "[Intrus] Gaze kills set to " + n + " / 25"), false);
                                    return n;
                                })
                            )
                        )
                    )

                    // /intrus deaths
                    .then(class_2170.method_9247("deaths")
                        .executes(ctx -> {
                            class_3222 player = ctx.getSource().method_44023();
                            if (player == null) return 0;
                            int d = PlayerCorruptionState.getDeaths(player);
                            ctx.getSource().method_9226(() -> class_2561.method_43470(
                                "[Intrus] Deaths: " + d + " / 10"), false);
                            return d;
                        })

                        // /intrus deaths add
                        .then(class_2170.method_9247("add")
                            .executes(ctx -> {
                                class_3222 player = ctx.getSource().method_44023();
                                if (player == null) return 0;
                                // Shows and returns whatever incrementDeaths returns.
                                int d = PlayerCorruptionState.incrementDeaths(player);
                                ctx.getSource().method_9226(() -> class_2561.method_43470(
                                    "[Intrus] Deaths: " + d + " / 10"), false);
                                return d;
                            })
                        )
                    )

                    // /intrus ritual
                    .then(class_2170.method_9247("ritual")
                        .executes(ctx -> {
                            class_3222 player = ctx.getSource().method_44023();
                            if (player == null) return 0;
                            // Starts the ritual whatever gaze_kills and quest_done hold, and
                            // returns 1.
                            FinalRitualHandler.startRitual(player);
                            ctx.getSource().method_9226(() -> class_2561.method_43470("[Intrus] Rituel déclenché"), false);
                            return 1;
                        })
                    )
            )
        );
    }
}
