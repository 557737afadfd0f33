// Stand-in host: plays the game's part for the mod, with no game. It loads the entrypoints named in
// fabric.mod.json, makes a server with one flat world and one player, and a client that mirrors them, then
// takes one action per line from standard input (see README). Not the game's code.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

/**
 * Runs the mod without the game. boot reads fabric.mod.json and initializes the main entrypoints,
 * then the client ones. The constructor then builds the world, the player and the mirroring
 * client, and fires command registration, server start and player join, in that order. main passes
 * each line of standard input to command until quit or end of input, and stop then fires
 * SERVER_STOPPING before emptying the player list. Each tick runs the server, then the client,
 * then renders the frame that screenshot writes out.
 */
public class Host {
    public final MinecraftServer server;
    public final class_3218 world;
    public final class_3222 player;
    public final class_310 client;
    /**
     * Holds the last frame rendered by tick, so screenshot can save what the latest tick showed.
     */
    private java.awt.image.BufferedImage frame;

    public static void main(String[] args) throws Exception {
        // This is set before boot because SLF4J's simple logger reads its configuration when a
        // logger is first created, which can already happen inside the mod's initializers.
        System.setProperty("org.slf4j.simpleLogger.logFile", "System.out");
        // The run directory comes from the system property intrus.run and defaults to "run".
        Host host = boot(new File(System.getProperty("intrus.run", "run")));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        // The loop ends at end of input or when command returns false for quit. An exception
        // thrown by command leaves main without calling stop.
        for (String line; (line = in.readLine()) != null && host.command(line.trim()); ) { }
        host.stop();
        System.exit(0);
    }

    /** Calls the mod's entrypoints, then starts the server and the client and lets the player join. */
    public static Host boot(File runDir) throws Exception {
        String modJson;
        try (InputStream in = Host.class.getResourceAsStream("/fabric.mod.json")) {
            modJson = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // All main initializers finish before any client one starts, and each class needs a
        // no-argument constructor for the reflective call.
        for (String name : entrypoints(modJson, "main")) {
            ((ModInitializer) Class.forName(name).getDeclaredConstructor().newInstance()).onInitialize();
        }
        for (String name : entrypoints(modJson, "client")) {
            ((ClientModInitializer) Class.forName(name).getDeclaredConstructor().newInstance()).onInitializeClient();
        }
        // The host is built only after the initializers, so the event handlers they registered
        // receive the registration, start and join events fired in the constructor.
        return new Host(runDir);
    }

    private static List<String> entrypoints(String json, String side) {
        List<String> names = new ArrayList<>();
        // This takes the first "side": [ ... ] array, up to its first closing bracket, and then
        // every quoted string inside it. For example, "main": ["a.B", "c.D"] gives [a.B, c.D], and
        // a side that is absent gives an empty list.
        Matcher list = Pattern.compile("\"" + side + "\"\\s*:\\s*\\[([^\\]]*)\\]").matcher(json);
        if (list.find()) {
            Matcher name = Pattern.compile("\"([^\"]+)\"").matcher(list.group(1));
            while (name.find()) names.add(name.group(1));
        }
        return names;
    }

    private Host(File runDir) {
        server = new MinecraftServer(runDir, "world");
        world = server.overworld();
        // Scenery and mobs go in before the player is added to the world.
        buildScenery();
        // A name-based UUID gives the player the same id on every run.
        player = new class_3222(world, "Player", UUID.nameUUIDFromBytes("Player".getBytes(StandardCharsets.UTF_8)));
        // A coordinate of 0.5 puts the player at the centre of block column 0, 0.
        player.method_5808(0.5, 65, 0.5, 0f, 0f);
        class_638 clientWorld = new class_638(world);
        client = new class_310(clientWorld, new class_746(clientWorld, player));

        // Commands are registered before SERVER_STARTED fires, and the player is in the online
        // list before JOIN fires, so join handlers can find them there.
        CommandRegistrationCallback.EVENT.invoker().register(server.commands().dispatcher(), new class_7157(),
                class_2170.class_5364.INTEGRATED);
        ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(server);
        server.method_3760().method_14571().add(player);
        world.method_8649(player);
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(new class_3244(player), null, server);
    }

    /** Oak trees, a pond and torches near the spawn; animals, hostile mobs and three wolves around it. */
    private void buildScenery() {
        // The 5x5x3 block set at y 68 to 70 is written first, so the column from y 65 to 69
        // written afterwards replaces its centre at y 68 and 69.
        for (int[] t : new int[][]{{7, 7}, {-8, 6}, {5, -9}}) {
            for (int dx = -2; dx <= 2; dx++)
                for (int dz = -2; dz <= 2; dz++)
                    for (int y = 68; y <= 70; y++)
                        world.method_8501(new class_2338(t[0] + dx, y, t[1] + dz), class_2246.field_10503.method_9564());
            for (int y = 65; y <= 69; y++) world.method_8501(new class_2338(t[0], y, t[1]), class_2246.field_10431.method_9564());
        }
        for (int x = -7; x <= -4; x++)
            for (int z = -6; z <= -4; z++) world.method_8501(new class_2338(x, 64, z), class_2246.field_10382.method_9564());
        for (int[] t : new int[][]{{2, 3}, {-3, 2}, {3, -3}}) {
            world.method_8501(new class_2338(t[0], 65, t[1]), class_2246.field_10336.method_9564());
        }
        // With a fixed seed, mobs get the same positions and yaws on every run.
        Random random = new Random(1);
        spawn(kind("cow", class_1430::new, 0.9f, 1.4f), 3, random);
        spawn(kind("sheep", class_1472::new, 0.9f, 1.3f), 3, random);
        spawn(kind("pig", class_1452::new, 0.9f, 0.9f), 2, random);
        spawn(kind("chicken", class_1428::new, 0.4f, 0.7f), 2, random);
        spawn(class_1299.field_6051, 2, random);
        spawn(class_1299.field_6137, 2, random);
        spawn(kind("creeper", class_1548::new, 0.6f, 1.7f), 1, random);
        spawn(class_1299.field_6055, 3, random);
    }

    /**
     * Builds an entity type from the factory, in spawn group field_6302, with width w, height h
     * and the given name.
     */
    private static <T extends class_1297> class_1299<T> kind(String name, class_1299.class_4049<T> factory, float w, float h) {
        return class_1299.class_1220.method_5902(factory, class_1311.field_6302).method_17687(w, h).method_5905(name);
    }

    private void spawn(class_1299<?> type, int count, Random random) {
        for (int i = 0; i < count; i++) {
            class_1297 e = type.method_5883(world);
            // nextInt(31) - 15 ranges from -15 to 15, and + 0.5 centres the mob on its block. For
            // example, a draw of 7 gives -8 + 0.5 = -7.5. The yaw is uniform in [0, 360).
            e.method_5808(random.nextInt(31) - 15 + 0.5, 65, random.nextInt(31) - 15 + 0.5, random.nextFloat() * 360, 0);
            world.method_8649(e);
        }
    }

    /** One game tick: the server's, the client's, then one frame. */
    public void tick() {
        server.tick();
        client.tick();
        // Rendering after both ticks means the frame shows the state after this tick.
        frame = client.render(1.0f);
    }

    /** As Fabric API documents it: SERVER_STOPPING with the players online, then they leave. */
    public void stop() {
        ServerLifecycleEvents.SERVER_STOPPING.invoker().onServerStopping(server);
        server.method_3760().method_14571().clear();
    }

    /** Runs one line of input; false once the host should stop. */
    public boolean command(String line) throws Exception {
        // A blank line splits to [""] and matches the empty case. A missing argument, such as
        // "tick" alone, throws out of command.
        String[] w = line.split("\\s+");
        switch (w[0]) {
            case "" -> { }
            case "tick" -> { for (int i = Integer.parseInt(w[1]); i > 0; i--) tick(); }
            case "wait" -> {
                // This gives real-time pacing at 20 ticks per second: round(seconds × 20) ticks,
                // each followed by a 50 ms sleep. For example, wait 1.5 runs 30 ticks.
                for (long i = Math.round(Double.parseDouble(w[1]) * 20); i > 0; i--) { tick(); Thread.sleep(50); }
            }
            case "look" -> look(Double.parseDouble(w[1]), Double.parseDouble(w[2]), Double.parseDouble(w[3]));
            case "attack" -> attack();
            case "die" -> player.method_5643(new class_1282("generic", null), Float.MAX_VALUE);
            case "status" -> status();
            case "screenshot" -> {
                // If no tick has run yet, one frame is rendered here.
                if (frame == null) frame = client.render(1.0f);
                ImageIO.write(frame, "png", new File(w[1]));
                System.out.println("[trace] screenshot " + w[1]);
            }
            case "quit" -> { return false; }
            default -> {
                // break leaves the switch, so an unknown action still returns true and input
                // continues.
                if (!line.startsWith("/")) { System.out.println("[error] unknown action: " + line); break; }
                try {
                    // The leading slash is stripped before dispatch. Syntax errors are printed,
                    // while any other exception propagates.
                    server.commands().dispatcher().execute(line.substring(1), new class_2168(player, 4));
                } catch (CommandSyntaxException e) {
                    System.out.println("[error] " + e.getMessage());
                }
            }
        }
        return true;
    }

    /** Turns the player's eyes to the point. */
    public void look(double x, double y, double z) {
        // d runs from the player's eyes to the point. yaw = atan2(-dx, dz), so a point straight
        // along +z gives 0° and one along -x gives 90°. A point above the eyes gives a negative
        // pitch. Position stays unchanged.
        class_243 d = new class_243(x, y, z).method_1020(player.method_33571());
        float yaw = (float) Math.toDegrees(Math.atan2(-d.field_1352, d.field_1350));
        float pitch = (float) -Math.toDegrees(Math.atan2(d.field_1351, d.method_37267()));
        player.method_5808(player.method_23317(), player.method_23318(), player.method_23321(), yaw, pitch);
    }

    /** Kills the living entity the player faces within 8 blocks, as the player. */
    private void attack() {
        class_1309 target = null;
        // A candidate must score above 0.95 to count; for unit vectors that means within about 18°
        // of the view direction. Among candidates, the highest dot product wins, which favours the
        // best-centred target, not the nearest.
        double best = 0.95;
        for (class_1297 e : world.entities()) {
            if (e == player || !(e instanceof class_1309 living) || player.method_5739(e) > 8) continue;
            // Aims at the entity's mid-height, measured from the player's eyes.
            class_243 to = e.method_19538().method_1031(0, e.method_17682() * 0.5, 0).method_1020(player.method_33571()).method_1029();
            double dot = player.method_5828(1f).method_1026(to);
            if (dot > best) { best = dot; target = living; }
        }
        if (target == null) { System.out.println("[trace] attack: nothing in front"); return; }
        // Damage of Float.MAX_VALUE is meant to kill outright. The return value tells whether the
        // hit took effect, and the trace reports it.
        boolean hurt = target.method_5643(new class_1282("player", player), Float.MAX_VALUE);
        System.out.println("[trace] attack " + target.getType() + (hurt ? ": killed" : ": no effect"));
    }

    private void status() {
        System.out.printf("position %.1f %.1f %.1f, health %.1f / %.1f, effects %s%n", player.method_23317(),
                player.method_23318(), player.method_23321(), player.method_6032(), player.method_6063(), player.effects());
        // TreeMap sorts the block and entity counts by name, so the status output is the same from
        // run to run.
        Map<String, Integer> blocks = new TreeMap<>();
        world.setBlocks().values().forEach(s -> blocks.merge(s.toString(), 1, Integer::sum));
        System.out.println("blocks set: " + blocks);
        Map<String, Integer> entities = new TreeMap<>();
        world.entities().forEach(e -> entities.merge(e.getType().toString(), 1, Integer::sum));
        System.out.println("entities: " + entities);
    }
}
