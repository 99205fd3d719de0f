/*
 * Checks what loading the mod registers: the book and ink items with their stack size, damage and
 * rarity, the book's glint, and three data component types. It also checks that an entry from a
 * register never attached to loading cannot be resolved, and that both items appear in the
 * tools-and-utilities creative tab and in no other tab.
 */
package com.book;

import static org.junit.jupiter.api.Assertions.*;

import com.book.item.CoordinateRecordBookItem;
import com.book.item.ModItems;

import java.util.Collections;
import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.registries.DeferredRegister;
import org.junit.jupiter.api.Test;

class LoadTest extends GameTest {
    static ResourceLocation id(String path) {
        // Ids are built in the mod's own namespace, so an item registered under another namespace
        // would not be found.
        return ResourceLocation.fromNamespaceAndPath(CoordinateRecordBookMod.MODID, path);
    }

    @Test
    void loadingRegistersTheItemsAndComponents() {
        Item book = Registry.of(Registries.ITEM).get(id("coordinate_record_book"));
        Item ink = Registry.of(Registries.ITEM).get(id("ender_ink"));
        assertInstanceOf(CoordinateRecordBookItem.class, book);
        assertEquals(1, book.properties.maxStackSize);
        assertEquals(Rarity.EPIC, book.properties.rarity);
        assertTrue(book.isFoil(new ItemStack(book)));
        // A damage limit of 128 agrees with the teleport test, where reaching 128 uses up the
        // stack.
        assertEquals(128, ink.properties.maxDamage);
        assertEquals(Rarity.RARE, ink.properties.rarity);
        for (String component : List.of("coordinates", "last_teleport_time", "current_page")) {
            assertNotNull(Registry.of(Registries.DATA_COMPONENT_TYPE).get(id(component)), component);
        }
        // This register is never attached to mod loading, so get must throw instead of returning
        // an item.
        var unattached = DeferredRegister.createItems(CoordinateRecordBookMod.MODID).register("x", () -> new Item(new Item.Properties()));
        assertThrows(IllegalStateException.class, unattached::get);
    }

    @Test
    void bookAndInkAreInToolsAndUtilitiesAlone() {
        List<Item> ours = List.of(ModItems.COORDINATE_RECORD_BOOK.get(), ModItems.MAGIC_INK.get());
        // Comparing whole lists also fixes the order: the book first, then the ink, and nothing
        // else in that tab.
        assertEquals(ours, ModLoader.TABS.get(CreativeModeTabs.TOOLS_AND_UTILITIES));
        // Every other tab must share no item with the two of ours.
        ModLoader.TABS.forEach((tab, items) ->
                assertTrue(tab == CreativeModeTabs.TOOLS_AND_UTILITIES || Collections.disjoint(ours, items), tab.toString()));
    }
}
