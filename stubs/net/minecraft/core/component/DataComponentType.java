// Stand-in for Minecraft 1.21.11: the kind of a piece of data that an item stack carries.
package net.minecraft.core.component;

public record DataComponentType<T>(String name) {
}
