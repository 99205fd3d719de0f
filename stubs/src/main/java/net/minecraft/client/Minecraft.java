// Stand-in for the game's class (Minecraft is not served here): the client, with its window size,
// font, player, level and open screen.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public final Font font = new Font();
    public final int width = 320;
    public final int height = 240;
    public Screen screen;
    public Player player;
    public Level level;

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    /** The new screen is set before its init runs, so what arrives during init finds it. */
    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen != null) screen.init(this, width, height);
    }
}
