// Stand-in for the game's class (Minecraft is not served here): one level per dimension it was given,
// its players, and the tick that moves time on and runs queued tasks.
package net.minecraft.server;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

public class MinecraftServer {
    public final List<ServerPlayer> players = new ArrayList<>();
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final Queue<Runnable> tasks = new ArrayDeque<>();

    @SafeVarargs
    public MinecraftServer(ResourceKey<Level>... dimensions) {
        for (ResourceKey<Level> dimension : dimensions) levels.put(dimension, new ServerLevel(dimension));
    }

    /** Null for a dimension this server has no level for. */
    public ServerLevel getLevel(ResourceKey<Level> dimension) {
        return levels.get(dimension);
    }

    public void execute(Runnable task) {
        tasks.add(task);
    }

    public void tick() {
        levels.values().forEach(level -> level.gameTime++);
        players.forEach(player -> player.getCooldowns().tick());
        while (!tasks.isEmpty()) tasks.poll().run();
    }
}
