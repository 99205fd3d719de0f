// Stand-in for the game's class (Minecraft is not served here): a player's place, hands, inventory and
// cooldowns, and the last action-bar message it was shown.
package net.minecraft.world.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player {
    private Level level;
    private double x, y, z;
    private float yRot, xRot;
    private final Inventory inventory = new Inventory();
    private ItemStack offhand = ItemStack.EMPTY;
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    public boolean creative;
    public Component actionBar;

    public Player(Level level, double x, double y, double z, float yRot, float xRot) {
        moveTo(level, x, y, z, yRot, xRot);
    }

    protected void moveTo(Level level, double x, double y, double z, float yRot, float xRot) {
        this.level = level;
        this.x = x;
        this.y = y;
        this.z = z;
        this.yRot = yRot;
        this.xRot = xRot;
    }

    public Level level() {
        return level;
    }

    public Level getCommandSenderWorld() {
        return level;
    }

    /** The main hand is the first inventory slot. */
    public ItemStack getItemInHand(InteractionHand hand) {
        // Always slot 0 here; in the game the main hand is the selected hotbar slot.
        return hand == InteractionHand.MAIN_HAND ? inventory.items.get(0) : offhand;
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) inventory.setItem(0, stack);
        else offhand = stack;
    }

    public ItemStack getOffhandItem() {
        return offhand;
    }

    public boolean isCreative() {
        return creative;
    }

    public void displayClientMessage(Component message, boolean actionBar) {
        // A message with actionBar false is dropped here; the game shows it in chat.
        if (actionBar) this.actionBar = message;
    }

    public ItemCooldowns getCooldowns() {
        return cooldowns;
    }

    public Inventory getInventory() {
        return inventory;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public int getBlockX() {
        return (int) Math.floor(x);
    }

    public int getBlockY() {
        return (int) Math.floor(y);
    }

    public int getBlockZ() {
        return (int) Math.floor(z);
    }

    public BlockPos blockPosition() {
        return new BlockPos(getBlockX(), getBlockY(), getBlockZ());
    }

    public float getYRot() {
        return yRot;
    }

    public float getXRot() {
        return xRot;
    }

    public void playSound(ResourceLocation sound, float volume, float pitch) {
        level.playSound(this, blockPosition(), sound, SoundSource.PLAYERS, volume, pitch);
    }
}
