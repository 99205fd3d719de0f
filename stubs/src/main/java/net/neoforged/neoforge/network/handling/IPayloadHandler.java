// Stand-in for NeoForge's interface (NeoForge is not served here).
package net.neoforged.neoforge.network.handling;

public interface IPayloadHandler<T> {
    void handle(T payload, IPayloadContext context);
}
