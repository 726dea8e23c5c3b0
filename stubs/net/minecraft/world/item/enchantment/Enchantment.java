// Stand-in for Minecraft 1.21.11: an enchantment, present when its data file is.
package net.minecraft.world.item.enchantment;

public class Enchantment {
}
