// Stand-in for Mojang's DataFixerUpper: turns a value into data of the ops' format and back.
package com.mojang.serialization;

public interface Codec<A> {

    <T> DataResult<T> encodeStart(DynamicOps<T> ops, A input);

    <T> DataResult<A> parse(DynamicOps<T> ops, T input);
}
