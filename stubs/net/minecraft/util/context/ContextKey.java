// Stand-in for Minecraft 1.21.11: names one value handed to a loot table.
package net.minecraft.util.context;

public record ContextKey<T>(String name) {
}
