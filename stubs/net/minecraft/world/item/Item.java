// Stand-in for Minecraft 1.21.11: a kind of item, with its id, display name and max stack size.
package net.minecraft.world.item;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public record Item(Identifier id, Component getName, int maxStackSize) {
}
