/*
 * Empty server-to-client message; when it arrives, the client closes the coordinate book screen if
 * that screen is open.
 */
package com.book.network;

import com.book.CoordinateRecordBookMod;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record CloseBookScreenPayload() implements CustomPacketPayload {
    public static final Type<CloseBookScreenPayload> TYPE = new Type<>(
        ResourceLocation.fromNamespaceAndPath(CoordinateRecordBookMod.MODID, "close_book_screen"));

    /**
     * The unit codec writes no bytes and always decodes to this one instance, because the message
     * carries no data.
     */
    public static final StreamCodec<ByteBuf, CloseBookScreenPayload> STREAM_CODEC =
        StreamCodec.unit(new CloseBookScreenPayload());

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
