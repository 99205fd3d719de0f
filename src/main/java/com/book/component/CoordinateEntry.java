/*
 * Immutable record for one saved location: a label, a dimension id, block coordinates and a
 * colour, plus the codec that stores it inside item data.
 */
package com.book.component;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;

public record CoordinateEntry(String name, ResourceLocation dimension, int x, int y, int z, int color) {
    /**
     * Each of the six fields is required, so saved data that lacks any one of them fails to
     * decode.
     */
    public static final Codec<CoordinateEntry> CODEC = RecordCodecBuilder.create(instance -> instance.group(
        Codec.STRING.fieldOf("name").forGetter(CoordinateEntry::name),
        ResourceLocation.CODEC.fieldOf("dimension").forGetter(CoordinateEntry::dimension),
        Codec.INT.fieldOf("x").forGetter(CoordinateEntry::x),
        Codec.INT.fieldOf("y").forGetter(CoordinateEntry::y),
        Codec.INT.fieldOf("z").forGetter(CoordinateEntry::z),
        Codec.INT.fieldOf("color").forGetter(CoordinateEntry::color)
    ).apply(instance, CoordinateEntry::new));
    
    /**
     * Builds a new block position from the stored ints each time it is called.
     */
    public BlockPos getPos() {
        return new BlockPos(x, y, z);
    }
}
