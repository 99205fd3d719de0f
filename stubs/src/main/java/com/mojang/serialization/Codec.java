// Stand-in for Mojang's codec library (not served here): turns values into JSON and back.
package com.mojang.serialization;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.util.List;
import java.util.function.Function;

public record Codec<A>(Function<A, JsonElement> encoder, Function<JsonElement, A> decoder) {
    public static final Codec<String> STRING = new Codec<>(JsonPrimitive::new, JsonElement::getAsString);
    /**
     * Decoding a JSON value of the wrong kind throws in this stub, while Mojang's codecs return an
     * error result.
     */
    public static final Codec<Integer> INT = new Codec<>(JsonPrimitive::new, JsonElement::getAsInt);
    public static final Codec<Long> LONG = new Codec<>(JsonPrimitive::new, JsonElement::getAsLong);

    public JsonElement encode(A value) {
        return encoder.apply(value);
    }

    public A decode(JsonElement json) {
        return decoder.apply(json);
    }

    public Codec<List<A>> listOf() {
        return new Codec<>(list -> {
            JsonArray array = new JsonArray();
            list.forEach(value -> array.add(encode(value)));
            return array;
        }, json -> json.getAsJsonArray().asList().stream().map(this::decode).toList());
    }

    public MapCodec<A> fieldOf(String name) {
        return new MapCodec<>(name, this);
    }
}
