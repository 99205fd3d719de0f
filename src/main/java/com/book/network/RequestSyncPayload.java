package com.book.network;

import com.book.CoordinateRecordBookMod;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

/**
 * Client → Server: Request coordinate sync
 *
 * Empty payload — serves as a synchronization trigger.
 */
public record RequestSyncPayload() implements CustomPacketPayload {

    public static final Type<RequestSyncPayload> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath(CoordinateRecordBookMod.MODID, "request_sync")
    );

    /**
     * The unit codec writes no bytes, and every decode yields the same empty instance.
     */
    public static final StreamCodec<ByteBuf, RequestSyncPayload> STREAM_CODEC =
            StreamCodec.unit(new RequestSyncPayload());

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    /**
     * Handle on server side: locate player's book and sync its coordinate data to client
     */
    public static void handle(RequestSyncPayload payload, ServerPlayer player) {
        ItemStack book = BookPayloadHelper.findBook(player);
        // A player carrying no book gets no reply, so the client's screen keeps whatever entries
        // it had.
        if (!book.isEmpty()) {
            BookPayloadHelper.sendSync(player, book);
        }
    }
}
