/*
 * Client request to remove one entry from the held book by its list position. The handler finds
 * the book, removes the entry from a copy of the list, stores the copy and sends the new list to
 * the client.
 */
package com.book.network;

import com.book.CoordinateRecordBookMod;
import com.book.component.CoordinateEntry;
import com.book.item.CoordinateRecordBookItem;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

public record DeleteCoordinatePayload(int index) implements CustomPacketPayload {
    public static final Type<DeleteCoordinatePayload> TYPE = new Type<>(
        ResourceLocation.fromNamespaceAndPath(CoordinateRecordBookMod.MODID, "delete_coordinate"));

    public static final StreamCodec<ByteBuf, DeleteCoordinatePayload> STREAM_CODEC = StreamCodec.composite(
        ByteBufCodecs.VAR_INT, DeleteCoordinatePayload::index,
        DeleteCoordinatePayload::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(DeleteCoordinatePayload payload, ServerPlayer player) {
        ItemStack book = BookPayloadHelper.findBook(player);
        // A request with no book in either hand is ignored.
        if (book.isEmpty()) return;

        // The stored list is immutable, so it is copied before anything is removed.
        List<CoordinateEntry> entries = new ArrayList<>(CoordinateRecordBookItem.getCoordinates(book));
        // An index outside the list, sent by the client, is ignored instead of throwing.
        if (payload.index < 0 || payload.index >= entries.size()) return;

        // Later entries shift down by one place and keep their existing names.
        entries.remove(payload.index);
        CoordinateRecordBookItem.setCoordinates(book, entries);
        BookPayloadHelper.sendSync(player, book);
    }
}
