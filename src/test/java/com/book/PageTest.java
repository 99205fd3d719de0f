/*
 * Checks the book screen's paging. Page buttons, arrow keys and the mouse wheel turn pages with a
 * sound and stop at the ends. The page is stored on the book and restored when it is reopened, and
 * an out-of-range page is pulled back to the last page. Each clickable also shows its own tooltip
 * when hovered.
 */
package com.book;

import static org.junit.jupiter.api.Assertions.*;

import com.book.item.CoordinateRecordBookItem;

import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.main.Main;
import net.minecraft.network.chat.Component;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class PageTest extends GameTest {
    /**
     * Pages are stored from 0 but drawn from 1, so page 0 of 3 shows "1 / 3".
     */
    void assertPage(int page, int pages) {
        assertEquals(page, CoordinateRecordBookItem.getCurrentPage(book()));
        assertTrue(shown().contains((page + 1) + " / " + pages), shown().toString());
    }

    @Test
    void pagesTurnWithButtonsKeysAndWheelAndAreKeptOnTheBook() {
        // Thirteen entries make three pages of six, six and one.
        fill(13);
        open();
        assertPage(0, 3);
        Main.click(NEXT, 0);
        assertPage(1, 3);
        Minecraft.getInstance().screen.keyPressed(GLFW.GLFW_KEY_RIGHT, 0, 0);
        assertPage(2, 3);
        // A positive scroll turns back a page, and a negative scroll turns forward.
        Minecraft.getInstance().screen.mouseScrolled(0, 0, 0, 1);
        assertPage(1, 3);
        Minecraft.getInstance().screen.keyPressed(GLFW.GLFW_KEY_LEFT, 0, 0);
        assertPage(0, 3);
        // The scroll goes forward to page 1, then the previous button goes back to page 0.
        Minecraft.getInstance().screen.mouseScrolled(0, 0, 0, -1);
        Main.click(PREV, 0);
        assertPage(0, 3);
        // There were six turns in all: next, right, scroll, left, scroll and previous, with one
        // book_page_turn sound each.
        assertEquals(6, player.level().sounds.stream().filter(sound -> sound.startsWith("book_page_turn")).count());

        Minecraft.getInstance().screen.keyPressed(GLFW.GLFW_KEY_RIGHT, 0, 0);
        // Escape on the book closes the GUI entirely, unlike Escape on the edit screen.
        Minecraft.getInstance().screen.keyPressed(GLFW.GLFW_KEY_ESCAPE, 0, 0);
        assertNull(Minecraft.getInstance().screen);
        open();
        // The page turned to before closing was saved on the book, and the book reopens there.
        assertPage(1, 3);
    }

    @Test
    void pageIsPulledBackIntoRangeAndSaved() {
        fill(13);
        CoordinateRecordBookItem.setCurrentPage(book(), 2);
        open();
        // Deleting one of 13 entries leaves 12, which is only two pages, so the stored page 2 is
        // pulled back to 1.
        Main.click("[X]", 0);
        assertPage(1, 2);

        fill(70);
        // Seventy entries still show as ten pages ending at E59, so only 60 are listed, and the
        // stored page 12 is pulled back to 9.
        CoordinateRecordBookItem.setCurrentPage(book(), 12);
        open();
        assertPage(9, 10);
        assertTrue(shown().contains("E59"));
        assertFalse(shown().contains("E60"));
    }

    @Test
    void hoveringEachClickableShowsItsTooltip() {
        fill(13);
        CoordinateRecordBookItem.setCurrentPage(book(), 1);
        open();
        // Each label maps to the suffix of its tooltip key, and the page buttons are matched by
        // texture id.
        Map.of("Record", "record.tooltip", "[T]", "teleport.tooltip", "[E]", "edit.tooltip", "[X]", "delete.tooltip",
                "↑", "move_up.tooltip", "↓", "move_down.tooltip", PREV, "prev_page", NEXT, "next_page").forEach((label, key) -> {
            GuiGraphics.Drawn target = Main.find(label, 0);
            // With the mouse one pixel inside the widget's top-left corner, the render must draw
            // exactly that one tooltip.
            List<String> tooltips = Main.render(target.x() + 1, target.y() + 1).drawn.stream()
                    .filter(drawn -> drawn.kind().equals("tooltip")).map(GuiGraphics.Drawn::text).toList();
            assertEquals(List.of(Component.translatable("gui.coordinaterecordbook." + key).getString()), tooltips);
        });
    }
}
