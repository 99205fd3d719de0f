// Stand-in for the game's class (Minecraft is not served here): there is no renderer, so no shader.
package net.minecraft.client.renderer;

public class GameRenderer {
    public static Object getPositionTexShader() {
        return null;
    }
}
