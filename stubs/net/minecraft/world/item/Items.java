// Stand-in for Minecraft 1.21.11: the few items that the stand-in's loot tables, the example and
// the tests use.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public class Items {

    public static final Item AIR = register("air", "Air");
    public static final Item DIAMOND = register("diamond", "Diamond");
    public static final Item EMERALD = register("emerald", "Emerald");
    public static final Item GOLDEN_APPLE = register("golden_apple", "Golden Apple");
    public static final Item ARROW = register("arrow", "Arrow");
    public static final Item BREAD = register("bread", "Bread");
    public static final Item ROTTEN_FLESH = register("rotten_flesh", "Rotten Flesh");
    public static final Item IRON_INGOT = register("iron_ingot", "Iron Ingot");
    public static final Item IRON_SWORD = register("iron_sword", "Iron Sword", 1);
    public static final Item DIAMOND_SWORD = register("diamond_sword", "Diamond Sword", 1);
    public static final Item IRON_HELMET = register("iron_helmet", "Iron Helmet", 1);
    public static final Item IRON_CHESTPLATE = register("iron_chestplate", "Iron Chestplate", 1);
    public static final Item IRON_LEGGINGS = register("iron_leggings", "Iron Leggings", 1);
    public static final Item IRON_BOOTS = register("iron_boots", "Iron Boots", 1);

    private static Item register(String path, String name) {
        return register(path, name, 64);
    }

    private static Item register(String path, String name, int maxStackSize) {
        Identifier id = Identifier.fromNamespaceAndPath("minecraft", path);
        // Names are plain literals here, where the game's item names are translatable.
        return BuiltInRegistries.ITEM.register(id, new Item(id, Component.literal(name), maxStackSize));
    }
}
