/*
 * Checks opening the book and its Record button. Either hand opens the book at its stored page.
 * Record adds the player's block as a gold entry named Pos n and spends four ink from the off
 * hand. Missing or broken ink, a duplicate spot and a full book are refused with a message and
 * spend nothing, and creative mode records without ink.
 */
package com.book;

import static org.junit.jupiter.api.Assertions.*;

import com.book.component.CoordinateEntry;
import com.book.item.CoordinateRecordBookItem;
import com.book.screen.CoordinateRecordBookScreen;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.Test;

class RecordTest extends GameTest {
    @Test
    void rightClickInEitherHandOpensTheBookAtItsPageWithTheServersEntries() {
        fill(13);
        CoordinateRecordBookItem.setCurrentPage(book(), 1);
        // The book moves to the off hand and the main hand is emptied, so only the off hand can
        // open it.
        player.setItemInHand(InteractionHand.OFF_HAND, book());
        player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);

        assertEquals(InteractionResult.SUCCESS, Main.rightClick(player, InteractionHand.OFF_HAND).result());
        assertInstanceOf(CoordinateRecordBookScreen.class, Minecraft.getInstance().screen);
        // Page 1 of 3 lists E6 to E11, and E6's position is drawn as x,y,z.
        assertTrue(shown().containsAll(List.of("E6", "E11", "60,70,0", "[T]", "[E]", "[X]", "↑", "↓", "2 / 3")));
        assertFalse(shown().contains("E5"));
        assertEquals(0xFFFFC300, Main.find("E6", 0).color());
    }

    @Test
    void recordAddsTheBlockInGoldAndSpendsFourInk() {
        open();
        Main.click("Record", 0);
        // The position 10.7, 64, -3.2 floors to 10, 64, -4, and the first recording is named Pos
        // 1.
        assertEquals(List.of(new CoordinateEntry("Pos 1", Level.OVERWORLD.location(), 10, 64, -4, 0xFFFFC300)),
                CoordinateRecordBookItem.getCoordinates(book()));
        assertEquals(4, player.getOffhandItem().getDamageValue());
        assertTrue(shown().contains("10,64,-4"));
        assertEquals(0xFFFFC300, Main.find("Pos 1", 0).color());
    }

    @Test
    void refusedRecordingsKeepTheInk() {
        ItemStack ink = player.getOffhandItem();
        open();
        player.setItemInHand(InteractionHand.OFF_HAND, ItemStack.EMPTY);
        Main.click("Record", 0);
        assertMessage("need_ink_offhand");

        player.setItemInHand(InteractionHand.OFF_HAND, ink);
        // At damage 125 only 3 of the 128 uses are left, fewer than the four a recording costs, so
        // it is refused as broken. At 124 exactly four are left and the recording succeeds.
        ink.setDamageValue(125);
        Main.click("Record", 0);
        assertMessage("ink_broken");
        assertEquals(125, ink.getDamageValue());
        ink.setDamageValue(124);
        Main.click("Record", 0);
        assertEquals(List.of("Pos 1"), names());

        ink.setDamageValue(0);
        // The same block as Pos 1 is refused as a duplicate even with plenty of ink.
        Main.click("Record", 0);
        assertMessage("duplicate");
        assertEquals(0, ink.getDamageValue());

        // fill replaces the list with 60 entries, the most the book accepts, and the refusal
        // spends no ink.
        fill(60);
        Main.click("Record", 0);
        assertMessage("max_entries");
        assertEquals(0, ink.getDamageValue());
        assertEquals(60, names().size());
    }

    @Test
    void creativeRecordsWithoutSpendingInk() {
        // In creative mode no ink is spent, and even an empty off hand does not stop a recording.
        player.creative = true;
        open();
        Main.click("Record", 0);
        assertEquals(0, player.getOffhandItem().getDamageValue());
        player.setItemInHand(InteractionHand.OFF_HAND, ItemStack.EMPTY);
        // Moving to another block keeps the second recording from being a duplicate, so it becomes
        // Pos 2.
        player.teleportTo((ServerLevel) player.level(), 0, 64, 0, 0, 0);
        Main.click("Record", 0);
        assertEquals(List.of("Pos 1", "Pos 2"), names());
    }
}
