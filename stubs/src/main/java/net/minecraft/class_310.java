// Stand-in for Minecraft 1.20.1: the client. A tick runs the queued tasks, mirrors the server player and
// fires END_CLIENT_TICK; a frame renders each entity through its registered renderer, then draws the HUD
// into an image. The 3D world is not drawn: the frame's background is plain grey. Not the game's code.
package net.minecraft;

import java.awt.image.BufferedImage;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;

public class class_310 {
    private static class_310 instance;

    public final class_638 field_1687;
    public final class_746 field_1724;
    public final class_327 field_1772 = new class_327();
    private final class_1041 window = new class_1041(480, 270);
    private final class_1060 textures = new class_1060();
    private final class_1144 sounds = new class_1144();
    private final Map<class_1299<?>, class_897<?>> renderers = new HashMap<>();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private Thread thread;

    public class_310(class_638 world, class_746 player) {
        field_1687 = world;
        field_1724 = player;
        instance = this;
    }

    public static class_310 method_1551() { return instance; }
    public class_1041 method_22683() { return window; }
    public class_1060 method_1531() { return textures; }
    public class_1144 method_1483() { return sounds; }

    /** On the client thread, runs at once; from another thread, queued for the start of the next tick. */
    public void execute(Runnable task) { if (Thread.currentThread() == thread) task.run(); else tasks.add(task); }

    public void tick() {
        thread = Thread.currentThread();
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
        field_1724.sync();
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    public BufferedImage render(float tickDelta) {
        class_332 context = new class_332(window.method_4486(), window.method_4502());
        for (class_1297 entity : field_1687.method_18112()) renderEntity(entity, tickDelta);
        HudRenderCallback.EVENT.invoker().onHudRender(context, tickDelta);
        return context.image();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void renderEntity(class_1297 entity, float tickDelta) {
        class_897 renderer = renderers.computeIfAbsent(entity.getType(), type -> {
            class_5617<?> factory = EntityRendererRegistry.get(type);
            return factory == null ? null : factory.create(new class_5617.class_5618());
        });
        if (renderer != null && renderer.method_3933(entity, new class_4604(),
                entity.method_23317(), entity.method_23318(), entity.method_23321())) {
            renderer.method_3936(entity, entity.method_36454(), tickDelta, new class_4587(), texture -> new class_4588() { }, 0xF000F0);
        }
    }
}
