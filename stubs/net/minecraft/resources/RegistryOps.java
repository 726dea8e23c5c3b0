// Stand-in for Minecraft 1.21.11: ops that carry the world's registries, so a codec can resolve
// registry ids such as enchantments.
package net.minecraft.resources;

import com.mojang.serialization.DynamicOps;

import net.minecraft.core.HolderLookup;

public record RegistryOps<T>(DynamicOps<T> delegate, HolderLookup.Provider lookupProvider) implements DynamicOps<T> {
}
