// Stand-in for the game's class (Minecraft is not served here): a one-line text field that takes
// typing and backspace.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import org.lwjgl.glfw.GLFW;

public class EditBox extends AbstractWidget {
    private final Font font;
    private String value = "";
    private int maxLength = Integer.MAX_VALUE;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height);
        this.font = font;
    }

    public void setValue(String value) {
        this.value = value.length() > maxLength ? value.substring(0, maxLength) : value;
    }

    public String getValue() {
        return value;
    }

    /** A longer value is cut to the new length. */
    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        setValue(value);
    }

    @Override
    public boolean charTyped(char character) {
        setValue(value + character);
        return true;
    }

    @Override
    public boolean keyPressed(int keyCode) {
        if (keyCode != GLFW.GLFW_KEY_BACKSPACE || value.isEmpty()) return false;
        value = value.substring(0, value.length() - 1);
        return true;
    }

    @Override
    public void render(GuiGraphics graphics) {
        graphics.drawString(font, value, x + 4, y + (height - 8) / 2, 0xE0E0E0, true);
    }
}
