// Stand-in for Minecraft 1.21.11: access to a world's registries.
package net.minecraft.core;

import com.mojang.serialization.DynamicOps;

import net.minecraft.resources.RegistryOps;
import net.minecraft.resources.ResourceKey;

public interface HolderLookup {

    interface Provider {

        <T> Registry<T> lookupOrThrow(ResourceKey<Registry<T>> key);

        /** Ops for codecs that resolve ids against these registries. */
        default <V> RegistryOps<V> createSerializationContext(DynamicOps<V> ops) {
            return new RegistryOps<>(ops, this);
        }
    }
}
