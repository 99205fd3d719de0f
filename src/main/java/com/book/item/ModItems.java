/*
 * Declares the mod's two items through a deferred item register that the mod constructor attaches
 * to the event bus.
 */
package com.book.item;

import com.book.CoordinateRecordBookMod;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModItems {
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems(CoordinateRecordBookMod.MODID);

    /**
     * Limited to one per stack. The supplier creates the book's own item class when registration
     * runs.
     */
    public static final DeferredItem<Item> COORDINATE_RECORD_BOOK = ITEMS.register(
            "coordinate_record_book",
            () -> new CoordinateRecordBookItem(new Item.Properties().stacksTo(1).rarity(Rarity.EPIC))
    );

    /**
     * Registered under the id ender_ink. Its 128 durability points pay for recordings at 4 points
     * each.
     */
    public static final DeferredItem<Item> MAGIC_INK = ITEMS.register(
            "ender_ink",
            () -> new MagicInkItem(new Item.Properties().durability(128).rarity(Rarity.RARE))
    );
}
