// Stand-in for the game's class (Minecraft is not served here): a namespaced id such as "minecraft:stone".
package net.minecraft.resources;

import com.google.gson.JsonPrimitive;
import com.mojang.serialization.Codec;

public record ResourceLocation(String namespace, String path) {
    public static final Codec<ResourceLocation> CODEC =
            new Codec<>(id -> new JsonPrimitive(id.toString()), json -> parse(json.getAsString()));

    public static ResourceLocation fromNamespaceAndPath(String namespace, String path) {
        return new ResourceLocation(namespace, path);
    }

    public static ResourceLocation parse(String id) {
        // Unlike the game, there is no character check, and ":x" keeps an empty namespace rather
        // than "minecraft".
        int colon = id.indexOf(':');
        return colon < 0 ? new ResourceLocation("minecraft", id)
                : new ResourceLocation(id.substring(0, colon), id.substring(colon + 1));
    }

    public String getPath() {
        return path;
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
