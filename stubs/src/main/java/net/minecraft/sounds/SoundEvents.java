// Stand-in for the game's class (Minecraft is not served here): sounds, by id.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    public static final ResourceLocation PORTAL_TRAVEL = ResourceLocation.fromNamespaceAndPath("minecraft", "portal_travel");
    public static final ResourceLocation BOOK_PAGE_TURN = ResourceLocation.fromNamespaceAndPath("minecraft", "book_page_turn");
    public static final ResourceLocation ITEM_PICKUP = ResourceLocation.fromNamespaceAndPath("minecraft", "item_pickup");
}
