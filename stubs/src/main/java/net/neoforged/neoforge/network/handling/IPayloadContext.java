// Stand-in for NeoForge's interface (NeoForge is not served here): who received a payload.
package net.neoforged.neoforge.network.handling;

import net.minecraft.world.entity.player.Player;

public interface IPayloadContext {
    Player player();

    /** The stand-in game has one thread, so the work runs at once. */
    default void enqueueWork(Runnable task) {
        task.run();
    }
}
