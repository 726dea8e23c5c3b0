// Stand-in for Minecraft 1.21.11: the keys of the registries that the mod looks up.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.storage.loot.LootTable;

public class Registries {

    public static final ResourceKey<Registry<Enchantment>> ENCHANTMENT =
            ResourceKey.createRegistryKey(Identifier.fromNamespaceAndPath("minecraft", "enchantment"));

    public static final ResourceKey<Registry<LootTable>> LOOT_TABLE =
            ResourceKey.createRegistryKey(Identifier.fromNamespaceAndPath("minecraft", "loot_table"));
}
