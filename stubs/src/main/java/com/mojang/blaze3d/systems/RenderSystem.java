// Stand-in for blaze3d's RenderSystem. The stand-in's draw context always blends, so these do nothing.
package com.mojang.blaze3d.systems;

public class RenderSystem {
    public static void enableBlend() { }
    public static void defaultBlendFunc() { }
    public static void disableBlend() { }
}
