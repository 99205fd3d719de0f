// Stand-in for the game's class (Minecraft is not served here): an item with count, damage and data
// components, saved as JSON the way a world save keeps it.
package net.minecraft.world.item;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0);

    private final Item item;
    private final int count;
    private int damage;
    private final Map<DataComponentType<?>, Object> components = new LinkedHashMap<>();

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean isEmpty() {
        return item == null || count <= 0;
    }

    public Item getItem() {
        return item;
    }

    public boolean is(Item other) {
        return !isEmpty() && item == other;
    }

    @SuppressWarnings("unchecked")
    public <T> T getOrDefault(DataComponentType<? extends T> type, T defaultValue) {
        return components.containsKey(type) ? (T) components.get(type) : defaultValue;
    }

    public <T> void set(DataComponentType<? super T> type, T value) {
        components.put(type, value);
    }

    public int getDamageValue() {
        return damage;
    }

    public void setDamageValue(int damage) {
        // Stored as given with no clamping; the game keeps damage between 0 and the max damage.
        this.damage = damage;
    }

    public int getMaxDamage() {
        return isEmpty() ? 0 : item.properties.maxDamage;
    }

    public JsonObject save() {
        JsonObject json = new JsonObject();
        json.addProperty("id", Registry.of(Registries.ITEM).getKey(item).toString());
        json.addProperty("count", count);
        json.addProperty("damage", damage);
        JsonObject saved = new JsonObject();
        components.forEach((type, value) ->
                saved.add(Registry.of(Registries.DATA_COMPONENT_TYPE).getKey(type).toString(), encode(type, value)));
        json.add("components", saved);
        return json;
    }

    @SuppressWarnings("unchecked")
    private static <T> JsonElement encode(DataComponentType<T> type, Object value) {
        return type.codec().encode((T) value);
    }

    public static ItemStack parse(JsonObject json) {
        Item item = Registry.of(Registries.ITEM).get(ResourceLocation.parse(json.get("id").getAsString()));
        ItemStack stack = new ItemStack(item, json.get("count").getAsInt());
        stack.damage = json.get("damage").getAsInt();
        for (Map.Entry<String, JsonElement> saved : json.getAsJsonObject("components").entrySet()) {
            DataComponentType<?> type = Registry.of(Registries.DATA_COMPONENT_TYPE).get(ResourceLocation.parse(saved.getKey()));
            stack.components.put(type, type.codec().decode(saved.getValue()));
        }
        return stack;
    }
}
