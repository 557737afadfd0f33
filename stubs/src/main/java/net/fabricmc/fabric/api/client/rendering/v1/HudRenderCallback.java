// Stand-in for Fabric API: drawing the HUD, once per frame. Not Fabric's code.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_332;

public interface HudRenderCallback {
    Event<HudRenderCallback> EVENT = new Event<>(listeners -> (context, tickDelta) -> {
        for (HudRenderCallback l : listeners) l.onHudRender(context, tickDelta);
    });

    void onHudRender(class_332 drawContext, float tickDelta);
}
