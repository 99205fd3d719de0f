/*
 * Client request to rename and recolour one entry of the held book. The handler rebuilds that
 * entry with the new name and colour, keeps its dimension and position, then stores the list and
 * syncs it back.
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

public record EditCoordinateNamePayload(int index, String newName, int color) implements CustomPacketPayload {
    public static final Type<EditCoordinateNamePayload> TYPE = new Type<>(
        ResourceLocation.fromNamespaceAndPath(CoordinateRecordBookMod.MODID, "edit_name"));

    /**
     * Fields are written in the order index, UTF-8 name, colour. The colour is a var int, so an
     * ARGB value with its top bit set is negative and takes five bytes.
     */
    public static final StreamCodec<ByteBuf, EditCoordinateNamePayload> STREAM_CODEC = StreamCodec.composite(
        ByteBufCodecs.VAR_INT, EditCoordinateNamePayload::index,
        ByteBufCodecs.STRING_UTF8, EditCoordinateNamePayload::newName,
        ByteBufCodecs.VAR_INT, EditCoordinateNamePayload::color,
        EditCoordinateNamePayload::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(EditCoordinateNamePayload payload, ServerPlayer player) {
        ItemStack book = BookPayloadHelper.findBook(player);
        if (book.isEmpty()) return;

        // Copied because the stored list is immutable.
        List<CoordinateEntry> entries = new ArrayList<>(CoordinateRecordBookItem.getCoordinates(book));
        // An invalid index is dropped without any message.
        if (payload.index < 0 || payload.index >= entries.size()) return;

        CoordinateEntry old = entries.get(payload.index);
        // A record cannot be changed in place, so a new entry replaces the old one in the same
        // slot.
        entries.set(payload.index, new CoordinateEntry(payload.newName, old.dimension(), old.x(), old.y(), old.z(), payload.color));
        CoordinateRecordBookItem.setCoordinates(book, entries);
        BookPayloadHelper.sendSync(player, book);
    }
}
