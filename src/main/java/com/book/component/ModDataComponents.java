/*
 * Registers three persistent item data component types under the mod id: the saved coordinate
 * list, a last-teleport game time and a page number. Each type has a codec, so its value is saved
 * with the item stack.
 */
package com.book.component;

import com.book.CoordinateRecordBookMod;
import com.mojang.serialization.Codec;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModDataComponents {
    /**
     * This register takes effect only after the mod constructor adds it to the mod event bus.
     */
    public static final DeferredRegister<DataComponentType<?>> COMPONENTS = DeferredRegister.create(Registries.DATA_COMPONENT_TYPE, CoordinateRecordBookMod.MODID);

    /**
     * The whole list is encoded with the entry codec's list form, so a change is stored by setting
     * a new list.
     */
    public static final Supplier<DataComponentType<List<CoordinateEntry>>> COORDINATES =
            COMPONENTS.register("coordinates", () -> DataComponentType.<List<CoordinateEntry>>builder()
                    .persistent(CoordinateEntry.CODEC.listOf())
                    .build());

    /**
     * Holds the game time of the last teleport, in ticks, which the book's cooldown helpers read.
     */
    public static final Supplier<DataComponentType<Long>> LAST_TELEPORT_TIME =
            COMPONENTS.register("last_teleport_time", () -> DataComponentType.<Long>builder()
                    .persistent(Codec.LONG)
                    .build());

    public static final Supplier<DataComponentType<Integer>> CURRENT_PAGE =
            COMPONENTS.register("current_page", () -> DataComponentType.<Integer>builder()
                    .persistent(Codec.INT)
                    .build());
}
