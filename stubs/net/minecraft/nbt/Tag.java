// Stand-in for Minecraft 1.21.11: a piece of NBT data.
package net.minecraft.nbt;

public interface Tag {
}
