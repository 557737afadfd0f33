/*
 * Runs Runnables after a delay counted in this class's own server tick callbacks.
 */
package peldavel.creation.horror;

import peldavel.creation.IntrusMod;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.server.MinecraftServer;

/** Mini-scheduler base sur les ticks serveur */
public class ServerTaskScheduler {
    /**
     * These are parallel lists: index i in both is one task, so entries are always added and
     * removed together.
     */
    private static final List<long[]>  TASKS_TICKS = new ArrayList<>(); // [runAtTick]
    private static final List<Runnable> TASKS_ACTIONS = new ArrayList<>();
    private static long currentTick = 0;

    public static void register() {
        ServerTickEvents.END_SERVER_TICK.register(ServerTaskScheduler::onTick);
    }

    public static void schedule(long delayTicks, Runnable action) {
        // A task scheduled at tick 10 with delay 5 runs on tick 15. Delay 0 runs on the next tick,
        // because the counter increments before checking.
        long runAt = currentTick + delayTicks;
        TASKS_TICKS.add(new long[]{runAt});
        TASKS_ACTIONS.add(action);
    }

    private static void onTick(MinecraftServer server) {
        currentTick++;
        // Walking backward means removing index i never shifts tasks still to be checked. Tasks
        // scheduled from inside a running task are appended and wait for a later tick.
        for (int i = TASKS_TICKS.size() - 1; i >= 0; i--) {
            if (currentTick >= TASKS_TICKS.get(i)[0]) {
                // A failing task is logged and still removed, so it is not retried.
                try { TASKS_ACTIONS.get(i).run(); }
                catch (Exception e) { IntrusMod.LOGGER.error("[SCHEDULER] Erreur tâche: {}", e.getMessage()); }
                TASKS_TICKS.remove(i);
                TASKS_ACTIONS.remove(i);
            }
        }
    }

    public static long getCurrentTick() { return currentTick; }
}
