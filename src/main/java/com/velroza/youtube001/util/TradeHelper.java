/*
 * Handles a mob stealing from a player and the player later getting the item back. performTrade
 * picks a random unprotected inventory stack, removes it, stores it on the mob through TradeData,
 * and drops a scam item. The scam item comes from configured loot tables and extra item IDs; if
 * none can be built, the stack goes back. Tight Holding on items and armor can exclude slots or
 * roll a chance to cancel the theft. tryConfront lets a player whose main-hand item has Confront
 * roll to make the mob drop the stored item.
 */
package com.velroza.youtube001.util;

import com.velroza.youtube001.Youtube001;
import com.velroza.youtube001.config.ModConfigs;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

public class TradeHelper {
    /**
     * One random source is shared by the slot choice, the protection and confront rolls, and the
     * scam item's pick and count.
     */
    private static final RandomSource RANDOM = RandomSource.create();

    /**
     * Returns true only when a stack was actually taken and a scam item dropped; every false
     * return leaves the inventory as it was.
     */
    public static boolean performTrade(ServerLevel level, Mob mob, ServerPlayer player) {
        List<Integer> occupiedSlots = new ArrayList<>();
        for (int slot = 0; slot < player.getInventory().getContainerSize(); slot++) {
            ItemStack stack = player.getInventory().getItem(slot);
            // Slots protected by Tight Holding are left out here, so they can never be chosen
            // below.
            if (!stack.isEmpty() && !isSlotProtectedByTightHolding(player, slot)) {
                occupiedSlots.add(slot);
            }
        }

        if (occupiedSlots.isEmpty()) {
            return false;
        }

        // Checked only after a stealable slot is found, so this protection roll happens only when
        // a theft could follow.
        if (tightHoldingStopsTrade(player)) {
            return false;
        }

        // Each eligible slot is equally likely, whatever its stack size; with slots 3, 12 and 20
        // eligible, nextInt(3) returning 1 selects slot 12.
        int randomIndex = RANDOM.nextInt(occupiedSlots.size());
        int selectedSlot = occupiedSlots.get(randomIndex);

        // Takes the whole stack from the slot, not a single item.
        ItemStack stolenItem = player.getInventory().removeItemNoUpdate(selectedSlot);
        if (stolenItem.isEmpty()) {
            return false;
        }

        ItemStack scamItem = generateScamItem(level, mob, player);
        if (scamItem.isEmpty()) {
            // Puts the stack back in the same slot, so a theft with no scam item to give costs the
            // player nothing.
            player.getInventory().setItem(selectedSlot, stolenItem);
            return false;
        }

        // Overwrites any item this mob took earlier, so only the latest theft can be recovered
        // through tryConfront.
        TradeData.setStolenItem(mob, stolenItem, level.registryAccess());
        TradeData.setTraded(mob, true);

        mob.spawnAtLocation(level, scamItem);

        notifyPlayerOfTheft(player, mob, stolenItem);

        System.out.println("[youtube001] " + mob.getType().toShortString() + " stole "
            + stolenItem.getCount() + "x " + stolenItem.getHoverName().getString()
            + " from " + player.getName().getString()
            + " and threw " + scamItem.getCount() + "x " + scamItem.getHoverName().getString());

        return true;
    }

    /**
     * An entry whose parse throws IllegalArgumentException, or that names no registered item, is
     * logged and skipped. Each valid entry adds one single-item stack, so listing an ID twice
     * doubles its chance in the pick.
     */
    private static void addExtraLoot(List<ItemStack> possibleLoot) {
        // Add items from the extra loot list so they can appear as scam items.
        for (String itemId : ModConfigs.EXTRA_LOOT.get()) {
            Identifier identifier;
            try {
                identifier = Identifier.parse(itemId);
            } catch (IllegalArgumentException e) {
                System.out.println("[youtube001] Invalid extra loot item: " + itemId);
                continue;
            }

            Item item = BuiltInRegistries.ITEM
                    .getOptional(identifier)
                    .orElse(null);

            if (item == null) {
                System.out.println("[youtube001] Unknown extra loot item: " + itemId);
                continue;
            }

            possibleLoot.add(new ItemStack(item));
        }
    }

    // Builds a list of possible scam items from the configured sources and picks one.
    private static ItemStack generateScamItem(ServerLevel level, Mob mob, ServerPlayer player) {
        List<ItemStack> possibleLoot = new ArrayList<>();

        Identifier trialTableId = Identifier.tryParse(ModConfigs.TRIAL_SPAWNER_LOOT_TABLE.get());
        if (ModConfigs.USE_TRIAL_SPAWNER_LOOT.get() && trialTableId != null) {
            ResourceKey<LootTable> trialLootTable = ResourceKey.create(Registries.LOOT_TABLE,
                trialTableId);

            LootTable lootTable = level.getServer().reloadableRegistries().getLootTable(trialLootTable);

            // The roll is set up as if the mob had died from generic damage at its own position,
            // with the player as direct attacker.
            LootParams params = new LootParams.Builder(level)
                .withParameter(LootContextParams.THIS_ENTITY, mob)
                .withParameter(LootContextParams.ORIGIN, mob.position())
                .withParameter(LootContextParams.DAMAGE_SOURCE, mob.damageSources().generic())
                .withOptionalParameter(LootContextParams.DIRECT_ATTACKING_ENTITY, player)
                .create(LootContextParamSets.ENTITY);

            // A malformed configured name skips the trial table above, so the stolen item can still
            // go back to its slot.
            possibleLoot.addAll(lootTable.getRandomItems(params));
        }

        // Optional: mob's own loot table (vanilla-style drops).
        if (ModConfigs.USE_MOB_LOOT.get()) {
            Optional<ResourceKey<LootTable>> lootTableKey = mob.getLootTable();
            if (lootTableKey.isPresent()) {
                LootTable lootTable = level.getServer().reloadableRegistries().getLootTable(lootTableKey.get());

                LootParams params = new LootParams.Builder(level)
                    .withParameter(LootContextParams.THIS_ENTITY, mob)
                    .withParameter(LootContextParams.ORIGIN, mob.position())
                    .withParameter(LootContextParams.DAMAGE_SOURCE, mob.damageSources().generic())
                    .withOptionalParameter(LootContextParams.DIRECT_ATTACKING_ENTITY, player)
                    .create(LootContextParamSets.ENTITY);

                // Stacks from every enabled source go into one pool, so a source that yields more
                // stacks is more likely to be picked below.
                possibleLoot.addAll(lootTable.getRandomItems(params));
            }
        }

        // Extra items from config.
        addExtraLoot(possibleLoot);

        // The pool is empty when every source is off, missing or rolled nothing and no extra entry
        // was valid; performTrade then undoes the theft.
        if (possibleLoot.isEmpty()) {
            return ItemStack.EMPTY;
        }

        // Pick one item and give it a random stack size of 1 to 10, at most its max stack size.
        ItemStack result = possibleLoot.get(RANDOM.nextInt(possibleLoot.size())).copy();
        // The count rolled by the loot table is discarded. An item with max stack 64 or 16 gets 1
        // to 10; a sword with max stack 1 always gets 1.
        result.setCount(RANDOM.nextIntBetweenInclusive(1, Math.min(10, result.getMaxStackSize())));
        return result;
    }

    public static int tradeCooldown() {
        // Converts the configured seconds to ticks at 20 ticks per second; 30 seconds gives 600.
        return ModConfigs.PASSIVE_TRADE_COOLDOWN_SECONDS.get() * 20;
    }

    private static boolean isStealProtected(ServerPlayer player, ItemStack stack) {
        int protectionPercent = 0;

        for (EquipmentSlot slot : EquipmentSlot.values()) {
            if (!slot.isArmor()) continue;
            ItemStack armor = player.getItemBySlot(slot);
            if (armor.isEmpty()) continue;

            int level = getTightHoldingLevel(player, armor);
            if (level <= 0) continue;

            protectionPercent += level * 10;
        }

        protectionPercent = Math.min(protectionPercent, 100);

        if (protectionPercent >= 100) {
            return true;
        }

        if (protectionPercent <= 0) {
            return false;
        }

        return RANDOM.nextInt(100) < protectionPercent;
    }

    /**
     * Returns 0 for an empty stack, a stack without the enchantments component, or when this mod's
     * tight_holding enchantment is not in the registry.
     */
    private static int getTightHoldingLevel(ServerPlayer player, ItemStack stack) {
        if (stack.isEmpty()) {
            return 0;
        }

        ItemEnchantments enchantments = stack.get(DataComponents.ENCHANTMENTS);
        if (enchantments == null) {
            return 0;
        }

        Registry<Enchantment> registry = player.level().registryAccess().lookupOrThrow(Registries.ENCHANTMENT);
        Optional<Holder.Reference<Enchantment>> enchantment = registry.get(
                Identifier.fromNamespaceAndPath(Youtube001.MOD_ID, "tight_holding"));
        if (enchantment.isEmpty()) {
            return 0;
        }

        return enchantments.getLevel(enchantment.get());
    }

    /**
     * A stack that carries Tight Holding itself is always protected wherever it sits, so enchanted
     * armor pieces are never taken either.
     */
    private static boolean isSlotProtectedByTightHolding(ServerPlayer player, int slot) {
        ItemStack stack = player.getInventory().getItem(slot);
        if (stack.isEmpty()) {
            return false;
        }

        int itemLevel = getTightHoldingLevel(player, stack);
        if (itemLevel >= 1) {
            return true;
        }

        // Tight Holding II or higher on any armor piece (slots 36-39) protects the armor and hotbar slots.
        if ((slot >= 36 && slot <= 39) || (slot >= 0 && slot <= 8)) {
            for (int armorSlot = 36; armorSlot <= 39; armorSlot++) {
                ItemStack armor = player.getInventory().getItem(armorSlot);
                int level = getTightHoldingLevel(player, armor);
                if (level >= 2) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Adds 10 percent per Tight Holding level across armor slots 36-39, capped at 100, then rolls.
     * Levels 2 and 3 give 50, so nextInt(100) below 50 stops the trade; ten levels in total always
     * stop it.
     */
    private static boolean tightHoldingStopsTrade(ServerPlayer player) {
        int protectionPercent = 0;

        for (int armorSlot = 36; armorSlot <= 39; armorSlot++) {
            ItemStack armor = player.getInventory().getItem(armorSlot);
            int level = getTightHoldingLevel(player, armor);
            if (level <= 0) {
                continue;
            }

            protectionPercent += level * 10;
        }

        protectionPercent = Math.min(protectionPercent, 100);

        if (protectionPercent >= 100) {
            return true;
        }

        // Without enchanted armor there is no roll and the trade goes ahead.
        if (protectionPercent <= 0) {
            return false;
        }

        return RANDOM.nextInt(100) < protectionPercent;
    }

    /**
     * Does nothing unless the mob still holds a stored item and the player's main-hand item has
     * the confront enchantment.
     */
    public static void tryConfront(ServerLevel level, Mob mob, ServerPlayer player) {
        ItemStack stolenItem = TradeData.getStolenItem(mob, level.registryAccess());
        if (stolenItem.isEmpty()) {
            return;
        }

        ItemStack weapon = player.getMainHandItem();
        if (weapon.isEmpty()) {
            return;
        }

        int enchantmentLevel = getConfrontLevel(player, weapon);
        if (enchantmentLevel <= 0) {
            return;
        }

        // Level 1 gives 50 percent, level 2 gives 75, and level 3 or above always succeeds.
        int chance;
        if (enchantmentLevel == 1) {
            chance = 50;
        } else if (enchantmentLevel == 2) {
            chance = 75;
        } else {
            chance = 100;
        }

        // nextInt(100) yields 0-99, so with chance 75 rolls of 0-74 succeed and 75-99 return
        // early. On a failed roll the item stays stored, and a later confront can roll again.
        if (RANDOM.nextInt(100) >= chance) {
            return;
        }

        mob.spawnAtLocation(level, stolenItem);
        // Cleared only after the drop, so a second confront finds nothing to drop; the traded flag
        // stays set.
        TradeData.clearStolenItem(mob);
    }

    /**
     * Same lookup as getTightHoldingLevel but for this mod's confront enchantment; returns 0 when
     * the stack, its enchantments or the registry entry is missing.
     */
    private static int getConfrontLevel(ServerPlayer player, ItemStack weapon) {
        if (weapon.isEmpty()) {
            return 0;
        }

        ItemEnchantments enchantments = weapon.get(DataComponents.ENCHANTMENTS);
        if (enchantments == null) {
            return 0;
        }

        Registry<Enchantment> registry = player.level().registryAccess().lookupOrThrow(Registries.ENCHANTMENT);
        Optional<Holder.Reference<Enchantment>> enchantment = registry.get(
                Identifier.fromNamespaceAndPath(Youtube001.MOD_ID, "confront"));
        if (enchantment.isEmpty()) {
            return 0;
        }

        return enchantments.getLevel(enchantment.get());
    }

    private static void notifyPlayerOfTheft(ServerPlayer player, Mob mob, ItemStack stolenItem) {
        // Names the mob and the stolen stack's display name in a system chat message to the
        // victim.
        player.sendSystemMessage(Component.literal(mob.getName().getString() + " stole your " + stolenItem.getHoverName().getString() + "!"));
    }
}
