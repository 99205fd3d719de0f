// Stand-in for Mojang's codec library (not served here): builds a record's codec from its fields.
package com.mojang.serialization.codecs;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import java.util.List;
import java.util.function.Function;

public record RecordCodecBuilder<O, F>(MapCodec<F> field, Function<O, F> getter) {
    public static <O> Codec<O> create(Function<Instance<O>, Codec<O>> builder) {
        return builder.apply(new Instance<>());
    }

    private JsonElement encodeField(O value) {
        return field.codec().encode(getter.apply(value));
    }

    private F decodeField(JsonObject json) {
        // Every field is required: a missing one fails the whole decode.
        JsonElement element = json.get(field.name());
        // Mojang's library reports a missing key as an error result; this stub throws
        // IllegalStateException, which the data test expects.
        if (element == null) throw new IllegalStateException("No key " + field.name() + " in " + json);
        return field.codec().decode(element);
    }

    public static final class Instance<O> {
        /**
         * Only six-field records are supported here, while Mojang's builder groups more fields.
         */
        public <T1, T2, T3, T4, T5, T6> Group6<O, T1, T2, T3, T4, T5, T6> group(
                RecordCodecBuilder<O, T1> f1, RecordCodecBuilder<O, T2> f2, RecordCodecBuilder<O, T3> f3,
                RecordCodecBuilder<O, T4> f4, RecordCodecBuilder<O, T5> f5, RecordCodecBuilder<O, T6> f6) {
            return new Group6<>(List.of(f1, f2, f3, f4, f5, f6));
        }
    }

    public record Group6<O, T1, T2, T3, T4, T5, T6>(List<RecordCodecBuilder<O, ?>> fields) {
        @SuppressWarnings("unchecked")
        public Codec<O> apply(Instance<O> instance, Function6<T1, T2, T3, T4, T5, T6, O> constructor) {
            return new Codec<>(value -> {
                JsonObject json = new JsonObject();
                fields.forEach(f -> json.add(f.field().name(), f.encodeField(value)));
                return json;
            }, json -> {
                Object[] v = fields.stream().map(f -> f.decodeField(json.getAsJsonObject())).toArray();
                return constructor.apply((T1) v[0], (T2) v[1], (T3) v[2], (T4) v[3], (T5) v[4], (T6) v[5]);
            });
        }
    }

    public interface Function6<T1, T2, T3, T4, T5, T6, R> {
        R apply(T1 t1, T2 t2, T3 t3, T4 t4, T5 t5, T6 t6);
    }
}
