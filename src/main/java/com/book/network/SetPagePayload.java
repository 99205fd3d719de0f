/*
 * Carries a page number from client to server and stores it on the book the server finds for the
 * player. The page travels as one variable-length int, and the handler looks the book up through
 * BookPayloadHelper.findBook before writing the page to it.
 */
package com.book.network;

import com.book.CoordinateRecordBookMod;
import com.book.item.CoordinateRecordBookItem;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

/**
 * Client → Server: Change page on the player's book
 */
public record SetPagePayload(
        int page
) implements CustomPacketPayload {

    public static final Type<SetPagePayload> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath(CoordinateRecordBookMod.MODID, "set_page")
    );

    /**
     * VAR_INT writes small page numbers in a single byte, and SetPagePayload::new rebuilds the
     * record from the decoded int.
     */
    public static final StreamCodec<ByteBuf, SetPagePayload> STREAM_CODEC =
            StreamCodec.composite(
                    ByteBufCodecs.VAR_INT, SetPagePayload::page,
                    SetPagePayload::new
            );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    /**
     * Server-side handler: stores the requested page on the book the player carries.
     */
    public static void handle(SetPagePayload payload, ServerPlayer player) {
        ItemStack book = BookPayloadHelper.findBook(player);
        // An empty stack means no book was found, so the request is dropped with no reply.
        if (!book.isEmpty()) {
            CoordinateRecordBookItem.setCurrentPage(book, payload.page);
        }
    }
}
