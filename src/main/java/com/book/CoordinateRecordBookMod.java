/*
 * Mod entry point: the constructor attaches the item register and the data component register to
 * the mod event bus, so their entries are registered during loading.
 */
package com.book;

import com.book.component.ModDataComponents;
import com.book.item.ModItems;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;

@Mod(CoordinateRecordBookMod.MODID)
public class CoordinateRecordBookMod {
    public static final String MODID = "coordinaterecordbook";

    public CoordinateRecordBookMod(IEventBus modEventBus) {
        ModItems.ITEMS.register(modEventBus);
        ModDataComponents.COMPONENTS.register(modEventBus);
    }
}
