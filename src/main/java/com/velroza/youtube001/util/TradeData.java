/*
 * Keeps a mob's trade state in its persistent data tag: a boolean marking that it has traded, and
 * a serialized copy of an item taken from a player. The item is written and read through the item
 * stack codec in NBT form, using the registries the caller passes in.
 */
package com.velroza.youtube001.util;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.ItemStack;

public class TradeData {
    private static final String TRADED_KEY = "HasTraded";
    private static final String STOLEN_ITEM_KEY = "StolenItem";

    public static boolean hasTraded(Mob mob) {
        CompoundTag tag = mob.getPersistentData();
        // A mob that has never had the flag written reads as not traded.
        return tag.getBooleanOr(TRADED_KEY, false);
    }

    public static void setTraded(Mob mob, boolean value) {
        CompoundTag tag = mob.getPersistentData();
        tag.putBoolean(TRADED_KEY, value);
    }

    /**
     * Replaces any item already stored under the key. getOrThrow throws if encoding fails, and
     * then nothing is written.
     */
    public static void setStolenItem(Mob mob, ItemStack item, HolderLookup.Provider registries) {
        CompoundTag tag = mob.getPersistentData();
        CompoundTag itemTag = (CompoundTag) ItemStack.CODEC.encodeStart(
                registries.createSerializationContext(NbtOps.INSTANCE),
                item).getOrThrow();
        tag.put(STOLEN_ITEM_KEY, itemTag);
    }

    public static ItemStack getStolenItem(Mob mob, HolderLookup.Provider registries) {
        CompoundTag tag = mob.getPersistentData();
        if (!tag.contains(STOLEN_ITEM_KEY)) {
            return ItemStack.EMPTY;
        }
        CompoundTag itemTag = tag.getCompoundOrEmpty(STOLEN_ITEM_KEY);
        // Stored data that no longer decodes gives an empty stack rather than an error.
        return ItemStack.CODEC.parse(registries.createSerializationContext(NbtOps.INSTANCE), itemTag).result().orElse(ItemStack.EMPTY);
    }

    public static void clearStolenItem(Mob mob) {
        mob.getPersistentData().remove(STOLEN_ITEM_KEY);
    }
}
