// Stand-in for Minecraft 1.21.11: the server's loot tables, a few vanilla ones as item lists.
package net.minecraft.server;

import java.util.List;
import java.util.Map;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.storage.loot.LootTable;

public class ReloadableServerRegistries {

    public static class Holder {

        /**
         * Only these two tables exist here, while the game also loads every table from data packs.
         */
        private final Map<ResourceKey<LootTable>, LootTable> lootTables = Map.of(
                key("chests/trial_chambers/reward"),
                new LootTable(List.of(Items.EMERALD, Items.ARROW, Items.GOLDEN_APPLE, Items.DIAMOND)),
                key("entities/zombie"), new LootTable(List.of(Items.ROTTEN_FLESH)));

        private static ResourceKey<LootTable> key(String path) {
            return ResourceKey.create(Registries.LOOT_TABLE, Identifier.fromNamespaceAndPath("minecraft", path));
        }

        /** An unknown table is the empty one. */
        public LootTable getLootTable(ResourceKey<LootTable> key) {
            return lootTables.getOrDefault(key, LootTable.EMPTY);
        }
    }
}
