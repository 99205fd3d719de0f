/*
 * Shared server-side helpers for the payload handlers: find the book the player is holding, and
 * send that book's current entry list back to the client.
 */
package com.book.network;

import com.book.component.CoordinateEntry;
import com.book.item.CoordinateRecordBookItem;
import com.book.item.ModItems;

import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.PacketDistributor;

public class BookPayloadHelper {

    /**
     * Checks the main hand first, then the off hand. Returns the empty stack when neither hand
     * holds a book, and the handlers then do nothing.
     */
    public static ItemStack findBook(ServerPlayer player) {
        for (var hand : InteractionHand.values()) {
            var stack = player.getItemInHand(hand);
            if (stack.is(ModItems.COORDINATE_RECORD_BOOK.get())) {
                return stack;
            }
        }
        return ItemStack.EMPTY;
    }

    /**
     * Called after each change, so the client sees the server's copy of the list.
     */
    public static void sendSync(ServerPlayer player, ItemStack book) {
        List<CoordinateEntry> entries = CoordinateRecordBookItem.getCoordinates(book);
        PacketDistributor.sendToPlayer(player, new SyncCoordinatesPayload(entries));
    }
}
