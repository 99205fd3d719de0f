// Stand-in for NeoForge's event (NeoForge is not served here): where mods register their payloads.
package net.neoforged.neoforge.network.event;

import net.neoforged.bus.api.Event;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class RegisterPayloadHandlersEvent extends Event {
    /** Client and server are one process here, so both sides always share the version. */
    public PayloadRegistrar registrar(String version) {
        return new PayloadRegistrar();
    }
}
