/*
 * Sends the full list of coordinate entries from server to client and passes it to the book screen
 * if that screen is open. The list is encoded with CoordinateEntry's codec, so each sync carries
 * every entry.
 */
package com.book.network;

import com.book.CoordinateRecordBookMod;
import com.book.component.CoordinateEntry;
import com.book.screen.CoordinateRecordBookScreen;

import io.netty.buffer.ByteBuf;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;

public record SyncCoordinatesPayload(List<CoordinateEntry> entries) implements CustomPacketPayload {

    public static final Type<SyncCoordinatesPayload> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath(CoordinateRecordBookMod.MODID, "sync_coordinates")
    );

    /**
     * fromCodec turns the list codec into a network codec, so the wire format follows
     * CoordinateEntry.CODEC.
     */
    public static final StreamCodec<ByteBuf, SyncCoordinatesPayload> STREAM_CODEC =
            StreamCodec.composite(
                    ByteBufCodecs.fromCodec(CoordinateEntry.CODEC.listOf()), SyncCoordinatesPayload::entries,
                    SyncCoordinatesPayload::new
            );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    /**
     * Full coordinate data sync: server → client
     * Updates the open book screen, if any.
     * @param player Receiving player (unused)
     */
    public static void handle(SyncCoordinatesPayload payload, Player player) {
        // If another screen or none is open, the entries are dropped. The handler reads client
        // state through Minecraft.getInstance, so it has to run on the client side.
        if (Minecraft.getInstance().screen instanceof CoordinateRecordBookScreen screen) {
            screen.updateEntries(payload.entries);
        }
    }
}
