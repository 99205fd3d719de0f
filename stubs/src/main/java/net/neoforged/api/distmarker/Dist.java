// Stand-in for NeoForge's enum (NeoForge is not served here).
package net.neoforged.api.distmarker;

public enum Dist {
    CLIENT,
    DEDICATED_SERVER
}
