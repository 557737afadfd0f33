/*
 * Gives every test one shared game, booted lazily by Host.boot in a fresh temporary directory, and
 * captures standard output so tests can search what the mod printed or logged. The static block
 * runs first: it creates RUN_DIR, sends the simple logger to System.out and replaces System.out
 * with a stream that copies each byte into OUT and to the real console. Because the host lives for
 * the whole JVM, its state carries over from one test to the next.
 */
package peldavel.creation;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import net.minecraft.class_1297;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import standin.Host;

/**
 * Boots the mod once per test JVM through the stand-in host (fabric.mod.json's entrypoints), in a fresh run
 * directory, and keeps a copy of everything printed.
 */
public final class Game {
    private static final ByteArrayOutputStream OUT = new ByteArrayOutputStream();
    public static final Path RUN_DIR;
    private static Host host;

    static {
        try { RUN_DIR = Files.createTempDirectory("intrus-test"); } catch (Exception e) { throw new RuntimeException(e); }
        // Set before any logger is created, so the mod's log lines also pass through the copying
        // stream and appear in output().
        System.setProperty("org.slf4j.simpleLogger.logFile", "System.out");
        PrintStream console = System.out;
        System.setOut(new PrintStream(new OutputStream() {
            // Writes into OUT under its lock because the mod can print from its own threads while
            // a test reads or clears the buffer.
            @Override public void write(int b) { synchronized (OUT) { OUT.write(b); } console.write(b); }
            @Override public void write(byte[] b, int off, int len) { synchronized (OUT) { OUT.write(b, off, len); } console.write(b, off, len); }
        }, true, StandardCharsets.UTF_8));
    }

    public static synchronized Host host() {
        if (host == null) {
            try { host = Host.boot(RUN_DIR.toFile()); } catch (Exception e) { throw new RuntimeException(e); }
        }
        return host;
    }

    public static class_3222 player() { return host().player; }
    public static class_3218 world() { return host().world; }

    /** Runs host input lines, as typed. */
    public static void run(String... lines) {
        try { for (String line : lines) host().command(line); } catch (Exception e) { throw new RuntimeException(e); }
    }

    public static String output() { synchronized (OUT) { return OUT.toString(StandardCharsets.UTF_8); } }
    public static void clearOutput() { synchronized (OUT) { OUT.reset(); } }

    public static <T extends class_1297> T spawn(T entity, double x, double y, double z) {
        entity.method_5808(x, y, z, 0f, 0f);
        world().method_8649(entity);
        return entity;
    }

    /** Waits up to the time given for what the mod does on its own threads. */
    public static boolean await(BooleanSupplier condition, long millis) {
        // Polls every 20 ms and gives false once the deadline passes or the thread is interrupted;
        // tests also pass a condition that is never true just to let a fixed time go by.
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) return false;
            try { Thread.sleep(20); } catch (InterruptedException e) { return false; }
        }
        return true;
    }
}
