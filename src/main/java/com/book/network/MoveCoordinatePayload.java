/*
 * Client request to move one entry of the held book by swapping it with the entry a given number
 * of steps away. The handler checks both positions, swaps them in a copy of the list, stores the
 * copy and syncs the result to the client.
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

public record MoveCoordinatePayload(int index, int direction) implements CustomPacketPayload {
    public static final Type<MoveCoordinatePayload> TYPE = new Type<>(
        ResourceLocation.fromNamespaceAndPath(CoordinateRecordBookMod.MODID, "move_coordinate"));

    /**
     * Both fields are var ints, so a negative direction is encoded as well.
     */
    public static final StreamCodec<ByteBuf, MoveCoordinatePayload> STREAM_CODEC = StreamCodec.composite(
        ByteBufCodecs.VAR_INT, MoveCoordinatePayload::index,
        ByteBufCodecs.VAR_INT, MoveCoordinatePayload::direction,
        MoveCoordinatePayload::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(MoveCoordinatePayload payload, ServerPlayer player) {
        ItemStack book = BookPayloadHelper.findBook(player);
        if (book.isEmpty()) return;

        // A changeable copy of the stored immutable list.
        List<CoordinateEntry> entries = new ArrayList<>(CoordinateRecordBookItem.getCoordinates(book));
        int index = payload.index();
        int dir = payload.direction();

        // The source position must lie within the list, or nothing changes.
        if (index < 0 || index >= entries.size()) return;
        // Any offset is accepted. Index 2 with direction -1 targets index 1. Index 2 with
        // direction 3 in a five-entry list targets 5, which fails the next check.
        int targetIndex = index + dir;
        if (targetIndex < 0 || targetIndex >= entries.size()) return;

        // Swaps through a temporary. A direction of 0 makes the swap do nothing, yet the list is
        // still stored and synced.
        CoordinateEntry temp = entries.get(index);
        entries.set(index, entries.get(targetIndex));
        entries.set(targetIndex, temp);

        CoordinateRecordBookItem.setCoordinates(book, entries);
        BookPayloadHelper.sendSync(player, book);
    }
}
