/*
 * Adds both mod items to the vanilla Tools and Utilities creative tab when that tab's contents are
 * built.
 */
package com.book;

import com.book.item.ModItems;

import net.minecraft.world.item.CreativeModeTabs;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;

@EventBusSubscriber(modid = CoordinateRecordBookMod.MODID, bus = EventBusSubscriber.Bus.MOD)
public class CreativeModeTabSetup {
    @SubscribeEvent
    public static void onCreativeModeTabBuild(BuildCreativeModeTabContentsEvent event) {
        // The event fires for every tab, so this key check keeps the items out of all other tabs;
        // the book is listed before the ink.
        if (event.getTabKey() == CreativeModeTabs.TOOLS_AND_UTILITIES) {
            event.accept(ModItems.COORDINATE_RECORD_BOOK.get());
            event.accept(ModItems.MAGIC_INK.get());
        }
    }
}
