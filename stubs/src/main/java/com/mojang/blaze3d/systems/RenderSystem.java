// Stand-in for the game's class (Minecraft is not served here): there is no renderer, so each call does nothing.
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;

public class RenderSystem {
    public static void enableBlend() {}

    public static void disableBlend() {}

    public static void defaultBlendFunc() {}

    public static void setShaderColor(float red, float green, float blue, float alpha) {}

    public static void enableDepthTest() {}

    public static void disableDepthTest() {}

    public static void depthMask(boolean write) {}

    public static void setShader(Supplier<?> shader) {}
}
