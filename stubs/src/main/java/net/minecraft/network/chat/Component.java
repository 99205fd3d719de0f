// Stand-in for the game's class (Minecraft is not served here): a translatable text.
package net.minecraft.network.chat;

import java.util.HashMap;
import java.util.Map;

public record Component(String key) {
    /** Filled by the loader from assets/<namespace>/lang/en_us.json of the game and of each mod. */
    public static final Map<String, String> LANG = new HashMap<>();

    public static Component translatable(String key) {
        return new Component(key);
    }

    public static Component empty() {
        return new Component("");
    }

    public String getString() {
        return LANG.getOrDefault(key, key);
    }
}
