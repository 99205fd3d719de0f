/*
 * Drives the book screen's edit, delete and reorder controls the way a player would, by clicking
 * drawn labels and sending keys, and then reads back the entries stored on the book. The edit
 * tests check that Done saves a new name and colour in the same list slot, that Cancel and Escape
 * go back without saving, and that names are cut to 32 characters. The last test sends each server
 * payload directly with out-of-range indexes, moves past either end and an empty main hand, and
 * expects the entries, position, ink and action bar to stay the same.
 */
package com.book;

import static org.junit.jupiter.api.Assertions.*;

import com.book.component.CoordinateEntry;
import com.book.item.CoordinateRecordBookItem;
import com.book.network.DeleteCoordinatePayload;
import com.book.network.EditCoordinateNamePayload;
import com.book.network.MoveCoordinatePayload;
import com.book.network.RecordCoordinatePayload;
import com.book.network.TeleportPayload;
import com.book.screen.CoordinateRecordBookScreen;

import java.util.Collections;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.main.Main;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.network.PacketDistributor;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class EntryEditTest extends GameTest {
    @Test
    void editRenamesAndRecoloursInPlace() {
        fill(2);
        open();
        // The second argument of click picks which match of the label is clicked, so this edits
        // the second entry, E1.
        Main.click("[E]", 1);
        assertTrue(shown().contains("Preview: E1"));
        // Two backspaces erase the prefilled "E1", so the typed text becomes the whole name.
        Minecraft.getInstance().screen.keyPressed(GLFW.GLFW_KEY_BACKSPACE, 0, 0);
        Minecraft.getInstance().screen.keyPressed(GLFW.GLFW_KEY_BACKSPACE, 0, 0);
        type("Home");
        // The swatch is found by its fill colour in a fresh render and clicked one pixel inside
        // its corner, so the click lands within its rectangle.
        GuiGraphics.Drawn blue = Main.render(-1, -1).drawn.stream()
                .filter(drawn -> drawn.kind().equals("fill") && drawn.color() == 0xFF5555FF).findFirst().orElseThrow();
        Minecraft.getInstance().screen.mouseClicked(blue.x() + 1, blue.y() + 1, 0);
        // Resizing between the edit and Done checks that the typed name and chosen colour are kept
        // when the screen is laid out again.
        Minecraft.getInstance().screen.resize(Minecraft.getInstance(), 400, 300);
        Main.click("Done", 0);

        assertInstanceOf(CoordinateRecordBookScreen.class, Minecraft.getInstance().screen);
        assertEquals(0xFF5555FF, Main.find("Home", 0).color());
        // Only the edited entry changes, and it keeps its slot and its position, 10,70,0, from
        // fill.
        assertEquals(List.of(entry("E0", Level.OVERWORLD, 0, 70, 0),
                new CoordinateEntry("Home", Level.OVERWORLD.location(), 10, 70, 0, 0xFF5555FF)),
                CoordinateRecordBookItem.getCoordinates(book()));
    }

    @Test
    void cancelAndEscapeGoBackWithNothingChanged() {
        fill(1);
        List<CoordinateEntry> before = CoordinateRecordBookItem.getCoordinates(book());
        open();
        Main.click("[E]", 0);
        type("x");
        // Cancel right after typing must leave the stored name as it was.
        Main.click("Cancel", 0);
        assertInstanceOf(CoordinateRecordBookScreen.class, Minecraft.getInstance().screen);
        Main.click("[E]", 0);
        type("y");
        // Escape on the edit screen returns to the book screen instead of closing the GUI.
        Minecraft.getInstance().screen.keyPressed(GLFW.GLFW_KEY_ESCAPE, 0, 0);
        assertInstanceOf(CoordinateRecordBookScreen.class, Minecraft.getInstance().screen);
        assertEquals(before, CoordinateRecordBookItem.getCoordinates(book()));
    }

    @Test
    void nameIsCutTo32Characters() {
        // The stored name starts at 40 characters. After typing z and pressing Done, only the
        // first 32 N's remain, so both the extra eight and the z are gone.
        CoordinateRecordBookItem.setCoordinates(book(), List.of(entry("N".repeat(40), Level.OVERWORLD, 0, 70, 0)));
        open();
        Main.click("[E]", 0);
        type("z");
        Main.click("Done", 0);
        assertEquals(List.of("N".repeat(32)), names());
    }

    @Test
    void deleteRemovesTheEntryAndTheRestMoveUp() {
        fill(3);
        open();
        // Deleting index 1 moves E2 up into that slot and takes E1 off the drawn page.
        Main.click("[X]", 1);
        assertEquals(List.of("E0", "E2"), names());
        assertFalse(shown().contains("E1"));
    }

    @Test
    void arrowsSwapNeighboursAndSkipTheEnds() {
        fill(3);
        open();
        assertEquals(2, Collections.frequency(shown(), "↑"));
        assertEquals(2, Collections.frequency(shown(), "↓"));
        // The first up arrow sits on E1's row, so the top row has none. Because the second down
        // arrow moves row 1, the bottom row has no down arrow.
        assertEquals(Main.find("E1", 0).y(), Main.find("↑", 0).y());
        // This swaps E1 with the entry above it, E0.
        Main.click("↑", 0);
        assertEquals(List.of("E1", "E0", "E2"), names());
        // The second down arrow is on row 1, which now holds E0, so E0 swaps with E2.
        Main.click("↓", 1);
        assertEquals(List.of("E1", "E2", "E0"), names());
        assertTrue(player.level().sounds.get(0).startsWith("item_pickup"));
    }

    @Test
    void handlersIgnoreBadIndexesAndPlayersWithoutABook() {
        fill(2);
        ItemStack book = book();
        List<CoordinateEntry> before = CoordinateRecordBookItem.getCoordinates(book);
        // -1 and 2 fall just outside the two valid indexes, 0 and 1.
        for (int index : new int[] {-1, 2}) {
            PacketDistributor.sendToServer(new DeleteCoordinatePayload(index));
            PacketDistributor.sendToServer(new EditCoordinateNamePayload(index, "x", 0));
            PacketDistributor.sendToServer(new MoveCoordinatePayload(index, 1));
            PacketDistributor.sendToServer(new TeleportPayload(index));
        }
        // Moving the first entry up or the last one down would leave the list, so both requests
        // must be ignored.
        PacketDistributor.sendToServer(new MoveCoordinatePayload(0, -1));
        PacketDistributor.sendToServer(new MoveCoordinatePayload(1, 1));
        assertEquals(before, CoordinateRecordBookItem.getCoordinates(book));
        // The bad teleport index left the player at the starting x of 10.7.
        assertEquals(10.7, player.getX());

        // With the main hand empty, delete and record find no book. The book variable still holds
        // the stack taken earlier, no ink is spent and no message is shown.
        player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        PacketDistributor.sendToServer(new DeleteCoordinatePayload(0));
        PacketDistributor.sendToServer(new RecordCoordinatePayload());
        assertEquals(before, CoordinateRecordBookItem.getCoordinates(book));
        assertEquals(0, player.getOffhandItem().getDamageValue());
        assertNull(player.actionBar);
    }
}
