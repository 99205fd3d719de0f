package com.book.network;

import com.book.CoordinateRecordBookMod;
import com.book.component.CoordinateEntry;
import com.book.item.CoordinateRecordBookItem;
import com.book.item.ModItems;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * Client->Server payload: Teleport player to a saved coordinate.
 * Server-side handles cost check, teleport execution, cooldown.
 */
public record TeleportPayload(int index) implements CustomPacketPayload {

    public static final Type<TeleportPayload> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath(CoordinateRecordBookMod.MODID, "teleport")
    );

    public static final StreamCodec<ByteBuf, TeleportPayload> STREAM_CODEC =
            StreamCodec.composite(
                    ByteBufCodecs.VAR_INT, TeleportPayload::index,
                    TeleportPayload::new
            );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(TeleportPayload payload, ServerPlayer player) {
        ItemStack book = BookPayloadHelper.findBook(player);
        if (book.isEmpty()) return;

        List<CoordinateEntry> entries = CoordinateRecordBookItem.getCoordinates(book);
        // The index comes from the client, so an index outside the book's list is ignored without
        // a message.
        if (payload.index < 0 || payload.index >= entries.size()) return;

        CoordinateEntry target = entries.get(payload.index);

        // Already at target check
        if (player.level().dimension().location().equals(target.dimension())
                && player.getBlockX() == target.x()
                && player.getBlockY() == target.y()
                && player.getBlockZ() == target.z()) {
            // Compares block coordinates, so standing anywhere inside the target block in the same
            // dimension counts as arrived and costs nothing.
            player.displayClientMessage(
                    Component.translatable("message.coordinaterecordbook.already_there"), true);
            return;
        }

        // Cooldown check
        if (player.getCooldowns().isOnCooldown(book.getItem())) {
            // The cooldown is keyed on the item, not the stack, so every book of this type shares
            // one cooldown.
            player.displayClientMessage(
                    Component.translatable("message.coordinaterecordbook.cooldown"), true);
            return;
        }

        ServerLevel targetLevel = player.server.getLevel(
                ResourceKey.create(
                        Registries.DIMENSION,
                        target.dimension()
                )
        );
        // A dimension key with no loaded level ends the teleport here.
        if (targetLevel == null) return;

        // Magic ink cost (skipped in Creative mode)
        if (!player.isCreative()) {
            // The cost uses the position before the teleport. The ink check runs after the
            // cooldown and level checks, so a refused teleport never charges ink.
            int cost = calculateInkCost(player, target);
            if (!consumeMagicInkFromAll(player, cost)) {
                player.displayClientMessage(
                        Component.translatable("message.coordinaterecordbook.no_ink"), true);
                return;
            }
        }

        // Execute teleport
        // The +0.5 on x and z centres the player in the block. Y is the block's floor, and the
        // view direction is kept.
        player.teleportTo(targetLevel, target.x() + 0.5, target.y(), target.z() + 0.5,
                player.getYRot(), player.getXRot());

        // Arrival particle effect (Portal particles)
        targetLevel.sendParticles(
                ParticleTypes.PORTAL,
                target.x() + 0.5, target.y() + 1.0, target.z() + 0.5,
                32, 0.5, 0.5, 0.5, 0.05
        );

        // Sound
        player.server.execute(() -> {
            // Deferred to a later server task, so it plays at the player's position after the
            // teleport. A null player means everyone nearby hears it, including this player.
            player.getCommandSenderWorld().playSound(
                    null, player.blockPosition(),
                    SoundEvents.PORTAL_TRAVEL,
                    SoundSource.PLAYERS,
                    0.5F, 1.0F
            );
        });

        // Cooldown 10 seconds (200 ticks)
        player.getCooldowns().addCooldown(book.getItem(), 200);

        // Close the book screen on this player's client
        PacketDistributor.sendToPlayer(player, new CloseBookScreenPayload());
    }

    /**
     * Consume magic ink from all player ink items (offhand + inventory).
     * Tries to consume from multiple ink items if single one isn't enough.
     * Updates durability effectively consuming items.
     */
    private static boolean consumeMagicInkFromAll(ServerPlayer player, int cost) {
        // Collect all ink items with their remaining durability
        record InkSlot(ItemStack stack, int slotIndex, boolean isOffhand) {}

        // The offhand is added first, so it is drained before any inventory slot.
        List<InkSlot> inkSlots = new ArrayList<>();

        // Check offhand first
        ItemStack offhand = player.getOffhandItem();
        if (offhand.is(ModItems.MAGIC_INK.get())) {
            // The slot index -1 is never read; offhand stacks are found through isOffhand.
            inkSlots.add(new InkSlot(offhand, -1, true));
        }

        // Check main inventory
        for (int i = 0; i < player.getInventory().items.size(); i++) {
            ItemStack stack = player.getInventory().items.get(i);
            // Only the main inventory list is scanned, so the offhand stack is not counted twice.
            if (stack.is(ModItems.MAGIC_INK.get())) {
                inkSlots.add(new InkSlot(stack, i, false));
            }
        }

        // Calculate total remaining durability
        int totalRemaining = 0;
        for (InkSlot ink : inkSlots) {
            int remaining = ink.stack.getMaxDamage() - ink.stack.getDamageValue();
            totalRemaining += remaining;
        }

        // All or nothing: no stack is damaged unless the total covers the whole cost.
        if (totalRemaining < cost) {
            return false;
        }

        // Consume ink from slots
        int remainingCost = cost;
        for (InkSlot ink : inkSlots) {
            if (remainingCost <= 0) break;

            int currentDurability = ink.stack.getMaxDamage() - ink.stack.getDamageValue();
            // Example: cost 5 with stacks holding 3 and 4: the first takes 3 and is emptied, the
            // second takes 2.
            int toDamage = Math.min(currentDurability, remainingCost);
            ink.stack.setDamageValue(ink.stack.getDamageValue() + toDamage);
            remainingCost -= toDamage;

            // Remove item if fully consumed
            if (ink.stack.getDamageValue() >= ink.stack.getMaxDamage()) {
                // A fully used stack is removed from its slot rather than left at maximum damage.
                if (ink.isOffhand) {
                    player.setItemInHand(InteractionHand.OFF_HAND, ItemStack.EMPTY);
                } else {
                    player.getInventory().setItem(ink.slotIndex, ItemStack.EMPTY);
                }
            }
        }

        return true;
    }

    /**
     * Distance-based magic ink consumption (1 ink per 100 blocks, min 1).
     * +10 per cross-dimensional teleport.
     */
    private static int calculateInkCost(ServerPlayer player, CoordinateEntry target) {
        boolean sameDim = player.level().dimension().location().equals(target.dimension());
        // The player's exact position is measured against the raw block coordinates, with no
        // scaling between dimensions.
        double dx = player.getX() - target.x();
        double dy = player.getY() - target.y();
        double dz = player.getZ() - target.z();
        double distance = Math.sqrt(dx * dx + dy * dy + dz * dz);

        // Example: 250 blocks gives 2 + 1 = 3, and anything under 100 blocks costs 1.
        int cost = (int) (distance / 100.0) + 1;
        if (!sameDim) {
            cost += 10; // Penalty for cross-dimensional teleportation
        }
        // Example: 20,000 blocks to another dimension gives 201 + 10 = 211, capped to 127.
        return Math.min(cost, 127);
    }
}
