// Stand-in for the game's class (Minecraft is not served here): one dimension on one side, with its
// game time and the sounds played in it.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;

public class Level {
    public static final ResourceKey<Level> OVERWORLD = dimension("overworld");
    public static final ResourceKey<Level> NETHER = dimension("the_nether");
    public static final ResourceKey<Level> END = dimension("the_end");

    public final boolean isClientSide;
    private final ResourceKey<Level> dimension;
    public long gameTime;
    /** Each sound played here, as "id x y z". */
    public final List<String> sounds = new ArrayList<>();

    public Level(ResourceKey<Level> dimension, boolean isClientSide) {
        this.dimension = dimension;
        this.isClientSide = isClientSide;
    }

    private static ResourceKey<Level> dimension(String name) {
        return ResourceKey.create(Registries.DIMENSION, ResourceLocation.fromNamespaceAndPath("minecraft", name));
    }

    public boolean isClientSide() {
        return isClientSide;
    }

    public long getGameTime() {
        return gameTime;
    }

    public ResourceKey<Level> dimension() {
        return dimension;
    }

    public void playSound(Player except, BlockPos pos, ResourceLocation sound, SoundSource source, float volume, float pitch) {
        sounds.add(sound.getPath() + " " + pos.x() + " " + pos.y() + " " + pos.z());
    }
}
