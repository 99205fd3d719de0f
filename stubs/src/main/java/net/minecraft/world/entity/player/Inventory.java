// Stand-in for the game's class (Minecraft is not served here): a player's 36 main slots.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.world.item.ItemStack;

public class Inventory {
    public final List<ItemStack> items = new ArrayList<>(Collections.nCopies(36, ItemStack.EMPTY));

    public void setItem(int slot, ItemStack stack) {
        items.set(slot, stack);
    }
}
