// Stand-in for the game's enum (Minecraft is not served here).
package net.minecraft.world;

public enum InteractionHand {
    MAIN_HAND,
    OFF_HAND
}
