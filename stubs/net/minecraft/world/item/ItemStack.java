// Stand-in for Minecraft 1.21.11: a count of one item, with its data (here its enchantments).
package net.minecraft.world.item;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.RegistryOps;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.ItemEnchantments;

public class ItemStack {

    public static final ItemStack EMPTY = new ItemStack(Items.AIR, 0);

    /** Writes id, count and enchantments into a CompoundTag, the stand-in's only data format. */
    public static final Codec<ItemStack> CODEC = new Codec<>() {
        @Override
        @SuppressWarnings("unchecked")
        public <T> DataResult<T> encodeStart(DynamicOps<T> ops, ItemStack stack) {
            if (stack.isEmpty()) {
                return DataResult.error("Empty stack");
            }
            CompoundTag tag = new CompoundTag();
            tag.putString("id", stack.item.id().toString());
            tag.putInt("count", stack.count);
            ItemEnchantments enchantments = stack.get(DataComponents.ENCHANTMENTS);
            if (enchantments != null) {
                CompoundTag levels = new CompoundTag();
                enchantments.levels().forEach((enchantment, level) -> levels.putInt(enchantment.id().toString(), level));
                tag.put("enchantments", levels);
            }
            // Always hands back a CompoundTag, whatever the ops, where the game's codec encodes
            // through the given ops, JSON included.
            return DataResult.success((T) tag);
        }

        @Override
        public <T> DataResult<ItemStack> parse(DynamicOps<T> ops, T input) {
            if (!(input instanceof CompoundTag tag)) {
                return DataResult.error("Not a compound tag: " + input);
            }
            try {
                Optional<Item> item = BuiltInRegistries.ITEM.getOptional(Identifier.parse(tag.getStringOr("id", "")));
                if (item.isEmpty()) {
                    return DataResult.error("Unknown item: " + tag.getStringOr("id", ""));
                }
                ItemStack stack = new ItemStack(item.get(), tag.getIntOr("count", 1));
                // Enchantments sit under their own key here, where the game keeps them among the
                // stack's data components.
                CompoundTag enchantments = tag.getCompoundOrEmpty("enchantments");
                for (String id : enchantments.keySet()) {
                    if (!(ops instanceof RegistryOps<T> registryOps)) {
                        return DataResult.error("Enchantments need the world's registries");
                    }
                    Optional<Holder.Reference<Enchantment>> enchantment = registryOps.lookupProvider()
                            .lookupOrThrow(Registries.ENCHANTMENT).get(Identifier.parse(id));
                    if (enchantment.isEmpty()) {
                        return DataResult.error("Unknown enchantment: " + id);
                    }
                    stack.enchant(enchantment.get(), enchantments.getIntOr(id, 1));
                }
                return DataResult.success(stack);
            } catch (IllegalArgumentException e) {
                return DataResult.error(e.getMessage());
            }
        }
    };

    private final Item item;

    private int count;

    private final Map<DataComponentType<?>, Object> components = new HashMap<>();

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean isEmpty() {
        return item == Items.AIR || count <= 0;
    }

    public Item getItem() {
        return item;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getMaxStackSize() {
        return item.maxStackSize();
    }

    public Component getHoverName() {
        // Always the item's name here, where the game shows a custom name set on the stack.
        return item.getName();
    }

    public ItemStack copy() {
        // Copies even an empty stack, where the game's copy gives back EMPTY.
        ItemStack copy = new ItemStack(item, count);
        copy.components.putAll(components);
        return copy;
    }

    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<T> type) {
        return (T) components.get(type);
    }

    public void enchant(Holder.Reference<Enchantment> enchantment, int level) {
        ItemEnchantments enchantments = get(DataComponents.ENCHANTMENTS);
        Map<Holder.Reference<Enchantment>, Integer> levels = new HashMap<>(enchantments == null ? Map.of() : enchantments.levels());
        // Stores any level, where the game drops an enchantment set to level 0 or less.
        levels.put(enchantment, level);
        components.put(DataComponents.ENCHANTMENTS, new ItemEnchantments(Map.copyOf(levels)));
    }
}
