// Stand-in for Fabric API: the end of each client tick. Not Fabric's code.
package net.fabricmc.fabric.api.client.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_310;

public final class ClientTickEvents {
    public static final Event<EndTick> END_CLIENT_TICK = new Event<>(listeners -> client -> {
        for (EndTick l : listeners) l.onEndTick(client);
    });

    public interface EndTick {
        void onEndTick(class_310 client);
    }
}
