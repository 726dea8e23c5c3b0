// Stand-in for Mojang's DataFixerUpper: names the format that a codec writes to and reads from.
// The stand-in's codecs know one format, the game's NBT tags.
package com.mojang.serialization;

public interface DynamicOps<T> {
}
