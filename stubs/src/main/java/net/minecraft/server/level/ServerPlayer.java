// Stand-in for the game's class (Minecraft is not served here): a player on the server.
package net.minecraft.server.level;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public final MinecraftServer server;

    public ServerPlayer(MinecraftServer server, ServerLevel level, double x, double y, double z, float yRot, float xRot) {
        super(level, x, y, z, yRot, xRot);
        this.server = server;
        server.players.add(this);
    }

    public void teleportTo(ServerLevel level, double x, double y, double z, float yRot, float xRot) {
        moveTo(level, x, y, z, yRot, xRot);
    }
}
