// Stand-in for NeoForge's annotation (NeoForge is not served here): this one process is a client, so
// nothing is removed.
package net.neoforged.api.distmarker;

public @interface OnlyIn {
    Dist value();
}
