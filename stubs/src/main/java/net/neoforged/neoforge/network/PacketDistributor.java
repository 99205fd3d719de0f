// Stand-in for NeoForge's class (NeoForge is not served here): encodes a payload with its registered
// codec, decodes it and hands it to the receiving side's handler.
package net.neoforged.neoforge.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class PacketDistributor {
    public static void sendToServer(CustomPacketPayload payload) {
        deliver(PayloadRegistrar.TO_SERVER, payload);
    }

    /** A single-player game: the client's player is that server player. */
    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) {
        deliver(PayloadRegistrar.TO_CLIENT, payload);
    }

    @SuppressWarnings("unchecked")
    private static <T> void deliver(Map<ResourceLocation, PayloadRegistrar.Registration<?>> side, CustomPacketPayload payload) {
        var registration = (PayloadRegistrar.Registration<T>) side.get(payload.type().id());
        if (registration == null) throw new IllegalStateException("Not registered for that side: " + payload.type().id());
        ByteBuf buffer = Unpooled.buffer();
        registration.codec().encode(buffer, (T) payload);
        T received = registration.codec().decode(buffer);
        registration.handler().handle(received, () -> Minecraft.getInstance().player);
    }
}
