// Stand-in for Minecraft 1.20.1: the server. A tick runs the queued tasks, ticks the worlds, then fires
// END_SERVER_TICK. Not the game's code.
package net.minecraft.server;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_2170;
import net.minecraft.class_3218;
import net.minecraft.class_3324;
import net.minecraft.class_5219;

public class MinecraftServer {
    private final File runDir;
    private final class_5219 properties;
    private final class_3324 players = new class_3324();
    private final List<class_3218> worlds = new ArrayList<>();
    private final class_2170 commands = new class_2170();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private Thread thread;

    public MinecraftServer(File runDir, String levelName) {
        this.runDir = runDir;
        this.properties = new class_5219(levelName);
        worlds.add(new class_3218(this));
    }

    public class_3324 method_3760() { return players; }
    public Iterable<class_3218> method_3738() { return worlds; }
    public class_3218 overworld() { return worlds.get(0); }
    public class_5219 method_27728() { return properties; }
    public File method_3831() { return runDir; }
    public class_2170 commands() { return commands; }

    /** On the server thread, runs at once; from another thread, queued for the start of the next tick. */
    public void execute(Runnable task) { if (Thread.currentThread() == thread) task.run(); else tasks.add(task); }

    public void tick() {
        thread = Thread.currentThread();
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
        for (class_3218 world : worlds) world.tick();
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }
}
