/*
 * Book item that opens the coordinate screen on the client, with static helpers that read and
 * write its data components. Server payload handlers load the entry list with getCoordinates,
 * change a copy and store it with setCoordinates. The cooldown helpers compare the stored
 * last-teleport tick with the level's current game time.
 */
package com.book.item;

import com.book.component.CoordinateEntry;
import com.book.component.ModDataComponents;
import com.book.screen.CoordinateRecordBookScreen;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

public class CoordinateRecordBookItem extends Item {
    public CoordinateRecordBookItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // The screen opens only on the client; sidedSuccess reports success there and consume on
        // the server.
        if (level.isClientSide) {
            openScreen(hand);
        }
        return InteractionResultHolder.sidedSuccess(stack, level.isClientSide());
    }

    @OnlyIn(Dist.CLIENT)
    private void openScreen(InteractionHand hand) {
        Minecraft.getInstance().setScreen(new CoordinateRecordBookScreen(hand));
    }

    /**
     * Returns an empty immutable list when nothing is stored yet, so callers copy the result
     * before they change it.
     */
    public static List<CoordinateEntry> getCoordinates(ItemStack stack) {
        return stack.getOrDefault(ModDataComponents.COORDINATES.get(), List.of());
    }

    public static void setCoordinates(ItemStack stack, List<CoordinateEntry> entries) {
        // An immutable copy is stored, so later changes to the caller's list do not alter the
        // stack.
        stack.set(ModDataComponents.COORDINATES.get(), List.copyOf(entries));
    }

    public static long getLastTeleportTime(ItemStack stack) {
        return stack.getOrDefault(ModDataComponents.LAST_TELEPORT_TIME.get(), 0L);
    }

    public static void setLastTeleportTime(ItemStack stack, long time) {
        stack.set(ModDataComponents.LAST_TELEPORT_TIME.get(), time);
    }

    public static boolean isOnCooldown(ItemStack stack, Level level) {
        // A missing time reads as 0, so a new book is on cooldown only during the first 400 ticks
        // of world game time.
        long last = getLastTeleportTime(stack);
        return level.getGameTime() - last < 400L;
    }

    public static int getCooldownRemaining(ItemStack stack, Level level) {
        long last = getLastTeleportTime(stack);
        long diff = level.getGameTime() - last;
        // This gives whole seconds left in a 20-second window. With the last teleport 150 ticks
        // ago, 150/20 = 7 and 20 - 7 = 13. Long afterwards the value goes negative and is clamped
        // to 0.
        int remaining = (int) (20 - (diff / 20L));
        return Math.max(0, remaining);
    }

    public static int getCurrentPage(ItemStack stack) {
        // The page defaults to 0 when none is stored.
        return stack.getOrDefault(ModDataComponents.CURRENT_PAGE.get(), 0);
    }

    public static void setCurrentPage(ItemStack stack, int page) {
        stack.set(ModDataComponents.CURRENT_PAGE.get(), page);
    }

    @Override
    public boolean isFoil(ItemStack stack) {
        // The book always shows the enchantment glint, whatever its data.
        return true;
    }
}
