/*
 * Registers every custom payload with its codec and handler when NeoForge asks for payload
 * handlers. Seven payloads go from client to server and two go from server to client. Each handler
 * passes its work to enqueueWork, so it runs on the main game thread instead of the network
 * thread. The server-bound handlers run only when the sender is a ServerPlayer.
 */
package com.book.network;

import com.book.CoordinateRecordBookMod;
import com.book.screen.CoordinateRecordBookScreen;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

@EventBusSubscriber(modid = CoordinateRecordBookMod.MODID, bus = EventBusSubscriber.Bus.MOD)
public class ModPackets {

    @SubscribeEvent
    public static void register(RegisterPayloadHandlersEvent event) {
        // Payloads are registered under network version "1", which both sides must share for the
        // channel to match.
        final PayloadRegistrar registrar = event.registrar("1");

        registrar.playToServer(
            RecordCoordinatePayload.TYPE,
            RecordCoordinatePayload.STREAM_CODEC,
            (payload, context) -> context.enqueueWork(() -> {
                // The pattern match narrows the context player to ServerPlayer, which the handle
                // methods require.
                if (context.player() instanceof ServerPlayer sp) {
                    RecordCoordinatePayload.handle(payload, sp);
                }
            })
        );

        registrar.playToServer(
            DeleteCoordinatePayload.TYPE,
            DeleteCoordinatePayload.STREAM_CODEC,
            (payload, context) -> context.enqueueWork(() -> {
                if (context.player() instanceof ServerPlayer sp) {
                    DeleteCoordinatePayload.handle(payload, sp);
                }
            })
        );

        registrar.playToServer(
            EditCoordinateNamePayload.TYPE,
            EditCoordinateNamePayload.STREAM_CODEC,
            (payload, context) -> context.enqueueWork(() -> {
                if (context.player() instanceof ServerPlayer sp) {
                    EditCoordinateNamePayload.handle(payload, sp);
                }
            })
        );

        registrar.playToServer(
            TeleportPayload.TYPE,
            TeleportPayload.STREAM_CODEC,
            (payload, context) -> context.enqueueWork(() -> {
                if (context.player() instanceof ServerPlayer sp) {
                    TeleportPayload.handle(payload, sp);
                }
            })
        );

        registrar.playToServer(
            RequestSyncPayload.TYPE,
            RequestSyncPayload.STREAM_CODEC,
            (payload, context) -> context.enqueueWork(() -> {
                if (context.player() instanceof ServerPlayer sp) {
                    RequestSyncPayload.handle(payload, sp);
                }
            })
        );

        // For this client-bound sync, the handler gets the client's own player from the context,
        // not a ServerPlayer.
        registrar.playToClient(
            SyncCoordinatesPayload.TYPE,
            SyncCoordinatesPayload.STREAM_CODEC,
            (payload, context) -> context.enqueueWork(() ->
                SyncCoordinatesPayload.handle(payload, context.player())
            )
        );

        registrar.playToServer(
            SetPagePayload.TYPE,
            SetPagePayload.STREAM_CODEC,
            (payload, context) -> context.enqueueWork(() -> {
                if (context.player() instanceof ServerPlayer sp) {
                    SetPagePayload.handle(payload, sp);
                }
            })
        );

        // This client-bound close message is handled inline, not by a method on the payload.
        registrar.playToClient(
            CloseBookScreenPayload.TYPE,
            CloseBookScreenPayload.STREAM_CODEC,
            (payload, context) -> context.enqueueWork(() -> {
                // Closes only the book screen; any other open screen stays open.
                if (Minecraft.getInstance().screen instanceof CoordinateRecordBookScreen) {
                    Minecraft.getInstance().setScreen(null);
                }
            })
        );

        registrar.playToServer(
            MoveCoordinatePayload.TYPE,
            MoveCoordinatePayload.STREAM_CODEC,
            (payload, context) -> context.enqueueWork(() -> {
                if (context.player() instanceof ServerPlayer sp) {
                    MoveCoordinatePayload.handle(payload, sp);
                }
            })
        );
    }
}
