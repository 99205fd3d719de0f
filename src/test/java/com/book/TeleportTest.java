/*
 * Checks teleporting with the [T] button. The player lands at the centre of the target block in
 * its dimension and keeps their rotation. Ink is paid first from the off hand and then from
 * inventory slots, the cost grows with distance up to a cap, creative mode pays nothing, and the
 * book is on cooldown for 200 ticks afterwards. Standing at the target, an active cooldown, too
 * little ink and a missing level are all refused, charge nothing and leave the player in place.
 */
package com.book;

import static org.junit.jupiter.api.Assertions.*;

import com.book.component.CoordinateEntry;
import com.book.item.CoordinateRecordBookItem;
import com.book.item.ModItems;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.Test;

class TeleportTest extends GameTest {
    /**
     * Puts a new ink stack with the given damage in a slot and returns it, so the test can read
     * its damage after payment.
     */
    ItemStack inkInSlot(int slot, int damage) {
        ItemStack ink = new ItemStack(ModItems.MAGIC_INK.get());
        ink.setDamageValue(damage);
        player.getInventory().setItem(slot, ink);
        return ink;
    }

    void teleportTo(CoordinateEntry target) {
        // Replaces every entry with the target, so it is always the first [T] on the page.
        CoordinateRecordBookItem.setCoordinates(book(), List.of(target));
        open();
        Main.click("[T]", 0);
    }

    @Test
    void teleportToAnotherDimensionPaysFromOffHandThenInventory() {
        // A yaw of 90 and a pitch of 15 are set first, so the test can check that the rotation
        // survives the teleport.
        player.teleportTo((ServerLevel) player.level(), 10.7, 64, -3.2, 90, 15);
        player.getOffhandItem().setDamageValue(124);
        ItemStack spare = inkInSlot(5, 0);
        // 293 blocks: 2 + 1, and 10 more across dimensions.
        teleportTo(entry("Nether", Level.NETHER, 300, 70, -50));

        ServerLevel nether = player.server.getLevel(Level.NETHER);
        assertSame(nether, player.level());
        // Block 300,70,-50 is reached at its centre, 300.5, 70.0, -49.5.
        assertEquals(List.of(300.5, 70.0, -49.5, 90.0, 15.0),
                List.of(player.getX(), player.getY(), player.getZ(), (double) player.getYRot(), (double) player.getXRot()));
        assertTrue(player.getOffhandItem().isEmpty());
        // The off hand at damage 124 had four uses left and pays those first and is used up. The
        // other 9 of the cost of 13 come from slot 5.
        assertEquals(9, spare.getDamageValue());
        // The particles appear at once in the nether, one block above the landing point, and the
        // screen closes.
        assertEquals(List.of("portal 300.5 71.0 -49.5 32"), nether.particles);
        assertNull(Minecraft.getInstance().screen);

        // The travel sound comes one server tick later, at the block position.
        player.server.tick();
        assertEquals(List.of("portal_travel 300 70 -50"), nether.sounds);
        // After 199 ticks in all the book is still on cooldown, and the 200th tick ends it.
        for (int tick = 1; tick < 199; tick++) player.server.tick();
        assertTrue(player.getCooldowns().isOnCooldown(ModItems.COORDINATE_RECORD_BOOK.get()));
        player.server.tick();
        assertFalse(player.getCooldowns().isOnCooldown(ModItems.COORDINATE_RECORD_BOOK.get()));
    }

    @Test
    void inkCostGrowsWithDistanceIsCappedAndSkippedInCreative() {
        player.setItemInHand(InteractionHand.OFF_HAND, ItemStack.EMPTY);
        ItemStack almostEmpty = inkInSlot(3, 127);
        ItemStack fresh = inkInSlot(7, 0);
        teleportTo(entry("East", Level.OVERWORLD, 260, 64, -3));
        assertTrue(player.getInventory().items.get(3).isEmpty());
        // A cost of 3 takes the one use left in slot 3, which empties that slot, and two more from
        // slot 7.
        assertEquals(List.of(128, 2), List.of(almostEmpty.getDamageValue(), fresh.getDamageValue()));

        // A new server without an End, with a fresh player.
        player = start(new MinecraftServer(Level.OVERWORLD, Level.NETHER));
        teleportTo(entry("Far", Level.NETHER, 20000, 64, 0));
        // The target is about 20000 blocks away, yet only 127 is charged to the fresh off-hand
        // ink.
        assertEquals(127, player.getOffhandItem().getDamageValue());

        player = start(new MinecraftServer(Level.OVERWORLD, Level.NETHER));
        player.creative = true;
        player.setItemInHand(InteractionHand.OFF_HAND, ItemStack.EMPTY);
        // Creative mode reaches the far target even with no ink at all.
        teleportTo(entry("Far", Level.NETHER, 20000, 64, 0));
        assertEquals(20000.5, player.getX());
    }

    @Test
    void refusedTeleportsChargeNothing() {
        player = start(new MinecraftServer(Level.OVERWORLD, Level.NETHER));
        ItemStack ink = player.getOffhandItem();
        CoordinateRecordBookItem.setCoordinates(book(), List.of(entry("Here", Level.OVERWORLD, 10, 64, -4),
                entry("Far", Level.NETHER, 20000, 64, 0), entry("End", Level.END, 0, 64, 0)));
        open();
        // The first entry is the block the player stands on, so the teleport is refused as already
        // there.
        Main.click("[T]", 0);
        assertMessage("already_there");

        // A one-tick cooldown is enough for a refusal, and the tick afterwards clears it before
        // the next check.
        player.getCooldowns().addCooldown(ModItems.COORDINATE_RECORD_BOOK.get(), 1);
        Main.click("[T]", 1);
        assertMessage("cooldown");
        player.server.tick();

        // 8 + 8 ink left together, against a cost of 127.
        ink.setDamageValue(120);
        ItemStack spare = inkInSlot(4, 120);
        // Both stacks keep their damage, so ink is not taken partly when the total falls short.
        Main.click("[T]", 1);
        assertMessage("no_ink");
        assertEquals(List.of(120, 120), List.of(ink.getDamageValue(), spare.getDamageValue()));

        // This server has no End level.
        Main.click("[T]", 2);
        // The damage is unchanged and the player stays in the overworld at the starting x.
        assertEquals(List.of(120, 120), List.of(ink.getDamageValue(), spare.getDamageValue()));
        assertSame(player.server.getLevel(Level.OVERWORLD), player.level());
        assertEquals(10.7, player.getX());
    }
}
