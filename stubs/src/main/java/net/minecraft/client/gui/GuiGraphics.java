// Stand-in for the game's class (Minecraft is not served here): there is no renderer, so it keeps
// what was drawn, and where, for the host to read.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
    /** kind is "text", "tooltip", "texture" or "fill"; text is the string or the texture id. */
    public record Drawn(String kind, String text, int x, int y, int color) {
    }

    public final List<Drawn> drawn = new ArrayList<>();

    public void blit(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
        blit(texture, x, y, u, v, width, height, 256, 256);
    }

    public void blit(ResourceLocation texture, int x, int y, float u, float v, int width, int height,
                     int textureWidth, int textureHeight) {
        String file = "assets/" + texture.namespace() + "/" + texture.getPath();
        if (GuiGraphics.class.getClassLoader().getResource(file) == null) {
            throw new IllegalStateException("Missing texture " + file);
        }
        drawn.add(new Drawn("texture", texture.toString(), x, y, 0));
    }

    public int drawString(Font font, String text, int x, int y, int color, boolean dropShadow) {
        drawn.add(new Drawn("text", text, x, y, color));
        return x + font.width(text);
    }

    public void drawCenteredString(Font font, Component text, int centerX, int y, int color) {
        String string = text.getString();
        drawString(font, string, centerX - font.width(string) / 2, y, color, true);
    }

    public void renderTooltip(Font font, Component text, int mouseX, int mouseY) {
        drawn.add(new Drawn("tooltip", text.getString(), mouseX, mouseY, 0));
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        drawn.add(new Drawn("fill", "", x1, y1, color));
    }
}
