// Stand-in for the game's class (Minecraft is not served here): the creative tabs, by key.
package net.minecraft.world.item;

import java.util.List;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class CreativeModeTabs {
    public static final ResourceKey<?> BUILDING_BLOCKS = tab("building_blocks");
    public static final ResourceKey<?> TOOLS_AND_UTILITIES = tab("tools_and_utilities");
    public static final ResourceKey<?> COMBAT = tab("combat");
    /**
     * Only three tabs here; the game has many more creative tabs.
     */
    public static final List<ResourceKey<?>> ALL = List.of(BUILDING_BLOCKS, TOOLS_AND_UTILITIES, COMBAT);

    private static ResourceKey<?> tab(String name) {
        return new ResourceKey<>(ResourceLocation.fromNamespaceAndPath("minecraft", "creative_mode_tab"),
                ResourceLocation.fromNamespaceAndPath("minecraft", name));
    }
}
