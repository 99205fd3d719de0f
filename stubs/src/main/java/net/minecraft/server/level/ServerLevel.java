// Stand-in for the game's class (Minecraft is not served here): a server-side dimension that keeps
// the particles sent in it.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    /** Each particle burst sent here, as "id x y z count". */
    public final List<String> particles = new ArrayList<>();

    public ServerLevel(ResourceKey<Level> dimension) {
        super(dimension, false);
    }

    public int sendParticles(ResourceLocation type, double x, double y, double z, int count,
                             double xSpread, double ySpread, double zSpread, double speed) {
        particles.add(type.getPath() + " " + x + " " + y + " " + z + " " + count);
        return count;
    }
}
