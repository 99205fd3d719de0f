// Stand-in for the game's class (Minecraft is not served here): a rectangle on a screen that takes
// clicks and, when focused, keys.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;

public abstract class AbstractWidget {
    protected final int x, y, width, height;

    protected AbstractWidget(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public abstract void render(GuiGraphics graphics);

    public boolean isMouseOver(double mouseX, double mouseY) {
        return mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height;
    }

    public void onClick() {}

    public boolean keyPressed(int keyCode) {
        return false;
    }

    public boolean charTyped(char character) {
        return false;
    }
}
