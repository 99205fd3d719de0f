// Stand-in for the game's class (Minecraft is not served here): particle kinds, by id.
package net.minecraft.core.particles;

import net.minecraft.resources.ResourceLocation;

public class ParticleTypes {
    public static final ResourceLocation PORTAL = ResourceLocation.fromNamespaceAndPath("minecraft", "portal");
}
