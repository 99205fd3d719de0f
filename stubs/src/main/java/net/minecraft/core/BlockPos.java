// Stand-in for the game's class (Minecraft is not served here): a block position.
package net.minecraft.core;

public record BlockPos(int x, int y, int z) {
}
