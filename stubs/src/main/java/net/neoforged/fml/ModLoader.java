// Stand-in for NeoForge's mod loader (NeoForge is not served here): finds the mods on the class path
// through META-INF/neoforge.mods.toml, constructs them, registers their mod-bus subscribers and fires
// registration, then builds the creative tabs.
package net.neoforged.fml;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

/**
 * Finds each mod through its neoforge.mods.toml, builds its main class with a new bus, registers
 * its mod-bus subscribers, then posts registration, payload and creative-tab events to every bus
 * in that order.
 */
public class ModLoader {
    /** The items of each creative tab, in tab order. */
    public static final Map<ResourceKey<?>, List<Item>> TABS = new LinkedHashMap<>();
    private static boolean loaded;

    /** Loads once: as in the game, registries and handlers then stay for the whole process. */
    public static synchronized void loadMods() throws Exception {
        if (loaded) return;
        loaded = true;
        ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
        readLanguage(classLoader, "minecraft");
        List<IEventBus> buses = new ArrayList<>();
        for (URL toml : Collections.list(classLoader.getResources("META-INF/neoforge.mods.toml"))) {
            Path root = Path.of(toml.toURI()).getParent().getParent();
            List<Class<?>> classes = new ArrayList<>();
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                    String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                    classes.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, classLoader));
                }
            }
            for (Config mod : new TomlParser().parse(toml).<List<Config>>get("mods")) {
                String modId = mod.get("modId");
                IEventBus bus = BusBuilder.builder().build();
                for (Class<?> type : classes) {
                    Mod main = type.getAnnotation(Mod.class);
                    // Only a public constructor taking just the bus is tried in this stub, whereas
                    // NeoForge also accepts main-class constructors that take the mod container or
                    // the dist.
                    if (main != null && main.value().equals(modId)) type.getConstructor(IEventBus.class).newInstance(bus);
                }
                for (Class<?> type : classes) {
                    EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
                    if (subscriber != null && subscriber.modid().equals(modId) && subscriber.bus() == EventBusSubscriber.Bus.MOD) {
                        bus.register(type);
                    }
                }
                readLanguage(classLoader, modId);
                buses.add(bus);
            }
        }
        // Only these two registries get a RegisterEvent in this stub, data components before
        // items, whereas NeoForge posts one for every registry, so a DeferredRegister for any
        // other registry is never filled here.
        for (ResourceKey<?> registry : List.of(Registries.DATA_COMPONENT_TYPE, Registries.ITEM)) {
            buses.forEach(bus -> bus.post(new RegisterEvent(registry)));
        }
        buses.forEach(bus -> bus.post(new RegisterPayloadHandlersEvent()));
        for (ResourceKey<?> tab : CreativeModeTabs.ALL) {
            List<Item> items = new ArrayList<>();
            buses.forEach(bus -> items.addAll(bus.post(new BuildCreativeModeTabContentsEvent(tab)).accepted));
            TABS.put(tab, items);
        }
    }

    private static void readLanguage(ClassLoader classLoader, String namespace) throws Exception {
        try (InputStream in = classLoader.getResourceAsStream("assets/" + namespace + "/lang/en_us.json")) {
            if (in == null) return;
            JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject()
                    .entrySet().forEach(entry -> Component.LANG.put(entry.getKey(), entry.getValue().getAsString()));
        }
    }
}
