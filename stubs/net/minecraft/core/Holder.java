// Stand-in for Minecraft 1.21.11: a registry entry's value, reached through the entry.
package net.minecraft.core;

import net.minecraft.resources.Identifier;

public interface Holder<T> {

    T value();

    /** An entry that a registry holds under its id. */
    record Reference<T>(Identifier id, T value) implements Holder<T> {
    }
}
