// Stand-in for NeoForge's class (NeoForge is not served here): entries a mod declares early and the
// registry takes when its registration event reaches the bus this was attached to.
package net.neoforged.neoforge.registries;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;

/**
 * Collects holders and fills every one of them when the RegisterEvent for its registry reaches the
 * bus.
 */
public class DeferredRegister<T> {
    private final ResourceKey<? extends Registry<T>> registryKey;
    protected final String namespace;
    private final List<DeferredHolder<T, ?>> holders = new ArrayList<>();

    protected DeferredRegister(ResourceKey<? extends Registry<T>> registryKey, String namespace) {
        this.registryKey = registryKey;
        this.namespace = namespace;
    }

    public static <T> DeferredRegister<T> create(ResourceKey<? extends Registry<T>> registryKey, String namespace) {
        return new DeferredRegister<>(registryKey, namespace);
    }

    public static Items createItems(String namespace) {
        return new Items(namespace);
    }

    public <I extends T> DeferredHolder<T, I> register(String name, Supplier<? extends I> factory) {
        return add(new DeferredHolder<>(ResourceLocation.fromNamespaceAndPath(namespace, name), factory));
    }

    /**
     * Entries added after that event has passed are kept here but never filled, whereas NeoForge
     * throws.
     */
    protected <H extends DeferredHolder<T, ?>> H add(H holder) {
        holders.add(holder);
        return holder;
    }

    /**
     * This stub has no guard against a second call, unlike NeoForge, which throws, so attaching
     * twice fills each holder twice.
     */
    public void register(IEventBus bus) {
        bus.addListener(RegisterEvent.class, event -> {
            if (event.getRegistryKey().equals(registryKey)) {
                holders.forEach(holder -> holder.fill(Registry.of(registryKey)));
            }
        });
    }

    public static class Items extends DeferredRegister<Item> {
        private Items(String namespace) {
            super(Registries.ITEM, namespace);
        }

        @Override
        public <I extends Item> DeferredItem<I> register(String name, Supplier<? extends I> factory) {
            return add(new DeferredItem<>(ResourceLocation.fromNamespaceAndPath(namespace, name), factory));
        }
    }
}
