// Stand-in for the game's enum (Minecraft is not served here).
package net.minecraft.world.item;

public enum Rarity {
    COMMON,
    RARE,
    EPIC
}
