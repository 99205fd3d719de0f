// Stand-in for the game's enum (Minecraft is not served here): what a use of an item came to.
package net.minecraft.world;

public enum InteractionResult {
    SUCCESS,
    PASS
}
