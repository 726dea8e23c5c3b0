// Stand-in for Minecraft 1.21.11: a loot table as a plain list of items, of which a roll gives one.
package net.minecraft.world.level.storage.loot;

import java.util.List;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class LootTable {

    public static final LootTable EMPTY = new LootTable(List.of());

    private final List<Item> items;

    public LootTable(List<Item> items) {
        this.items = items;
    }

    public List<ItemStack> getRandomItems(LootParams params) {
        if (items.isEmpty()) {
            return List.of();
        }
        return List.of(new ItemStack(items.get(params.getLevel().random.nextInt(items.size()))));
    }
}
