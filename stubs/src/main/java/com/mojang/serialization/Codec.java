// Stand-in for DataFixerUpper's Codec, to and from a String.
package com.mojang.serialization;

import java.util.function.Function;

public record Codec<A>(Function<String, A> decode, Function<A, String> encode) {
    public static final Codec<String> STRING = new Codec<>(s -> s, s -> s);

    public <B> Codec<B> xmap(Function<A, B> to, Function<B, A> from) {
        return new Codec<>(decode.andThen(to), encode.compose(from));
    }
}
