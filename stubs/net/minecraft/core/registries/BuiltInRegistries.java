// Stand-in for Minecraft 1.21.11: the registries fixed in code, the same for every world.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

public class BuiltInRegistries {

    public static final Registry<Item> ITEM = new Registry<>(id -> null);

    static {
        // Reading a field of Items loads that class, which fills ITEM, as the game's bootstrap does
        // before any lookup.
        Item loaded = Items.AIR;
    }
}
