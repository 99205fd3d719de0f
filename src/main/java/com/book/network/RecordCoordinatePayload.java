/*
 * Empty client request to save the player's current block position into the held book. The server
 * handler checks for ink in the off hand, enough durability left, a duplicate position in the same
 * dimension and the 60-entry limit. Outside creative mode it charges 4 durability, then it appends
 * a numbered entry and syncs the list back.
 */
package com.book.network;

import com.book.CoordinateRecordBookMod;
import com.book.component.CoordinateEntry;
import com.book.item.CoordinateRecordBookItem;
import com.book.item.ModItems;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public record RecordCoordinatePayload() implements CustomPacketPayload {
    public static final Type<RecordCoordinatePayload> TYPE = new Type<>(
        ResourceLocation.fromNamespaceAndPath(CoordinateRecordBookMod.MODID, "record_coordinate"));

    public static final StreamCodec<ByteBuf, RecordCoordinatePayload> STREAM_CODEC =
        StreamCodec.unit(new RecordCoordinatePayload());

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(RecordCoordinatePayload payload, ServerPlayer player) {
        ItemStack book = BookPayloadHelper.findBook(player);
        if (book.isEmpty()) return;

        ItemStack offhand = player.getOffhandItem();
        // Creative players skip the ink requirement. Other players get an action-bar message and
        // no entry is added.
        if (!offhand.is(ModItems.MAGIC_INK.get()) && !player.isCreative()) {
            player.displayClientMessage(
                Component.translatable("message.coordinaterecordbook.need_ink_offhand"), true);
            return;
        }

        // Damage plus the cost may reach the maximum but not go past it. With a maximum of 128,
        // damage 124 still records (124 + 4 = 128), while damage 125 is refused.
        if (offhand.getDamageValue() + 4 > offhand.getMaxDamage() && !player.isCreative()) {
            player.displayClientMessage(
                Component.translatable("message.coordinaterecordbook.ink_broken"), true);
            return;
        }

        Level level = player.level();
        var dim = level.dimension().location();
        int x = player.getBlockX();
        int y = player.getBlockY();
        int z = player.getBlockZ();

        List<CoordinateEntry> entries = new ArrayList<>(CoordinateRecordBookItem.getCoordinates(book));

        // A duplicate is matched on dimension and exact block position; name and colour are not
        // compared.
        for (CoordinateEntry entry : entries) {
            if (entry.dimension().equals(dim)
                    && entry.x() == x && entry.y() == y && entry.z() == z) {
                player.displayClientMessage(
                    Component.translatable("message.coordinaterecordbook.duplicate"), true);
                return;
            }
        }

        // The 60-entry limit is checked after duplicates, so repeating a saved spot in a full book
        // shows the duplicate message.
        if (entries.size() >= 60) {
            player.displayClientMessage(
                Component.translatable("message.coordinaterecordbook.max_entries"), true);
            return;
        }

        // Charged only once every check has passed, so a refused recording keeps the ink.
        if (!player.isCreative()) {
            offhand.setDamageValue(offhand.getDamageValue() + 4);
        }

        // The default name numbers from the count after the add: with 3 entries the new one is Pos
        // 4. After a deletion, a number that is already in use can be given again.
        String name = "Pos " + (entries.size() + 1);
        // The default colour is a packed int that the client can change later with the rename
        // payload.
        entries.add(new CoordinateEntry(name, dim, x, y, z, 0xFFFFC300));
        CoordinateRecordBookItem.setCoordinates(book, entries);

        BookPayloadHelper.sendSync(player, book);
    }
}
