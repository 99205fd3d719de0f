// Stand-in for the game's class (Minecraft is not served here): a screen with widgets, a focused
// widget, and mouse and key input.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;
import org.lwjgl.glfw.GLFW;

public abstract class Screen {
    protected final Component title;
    public int width;
    public int height;
    protected Font font;
    private final List<AbstractWidget> widgets = new ArrayList<>();
    private AbstractWidget focused;

    protected Screen(Component title) {
        this.title = title;
    }

    /** Called by Minecraft.setScreen each time the screen is shown; widgets are built anew. */
    public final void init(Minecraft minecraft, int width, int height) {
        this.width = width;
        this.height = height;
        this.font = minecraft.font;
        widgets.clear();
        focused = null;
        init();
    }

    protected void init() {}

    /** Called when the window changes size: the widgets are built anew at the new size. */
    public void resize(Minecraft minecraft, int width, int height) {
        init(minecraft, width, height);
    }

    protected <T extends AbstractWidget> T addRenderableWidget(T widget) {
        widgets.add(widget);
        return widget;
    }

    public void setFocused(AbstractWidget widget) {
        focused = widget;
    }

    public void renderBackground(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {}

    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        widgets.forEach(widget -> widget.render(graphics));
    }

    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        for (AbstractWidget widget : widgets) {
            if (widget.isMouseOver(mouseX, mouseY)) {
                focused = widget;
                widget.onClick();
                return true;
            }
        }
        return false;
    }

    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
            onClose();
            return true;
        }
        return focused != null && focused.keyPressed(keyCode);
    }

    public boolean charTyped(char character, int modifiers) {
        return focused != null && focused.charTyped(character);
    }

    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        return false;
    }

    public void onClose() {
        Minecraft.getInstance().setScreen(null);
    }
}
