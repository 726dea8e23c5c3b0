// Stand-in for Minecraft 1.21.11: names NBT tags as the format of a codec.
package net.minecraft.nbt;

import com.mojang.serialization.DynamicOps;

public class NbtOps implements DynamicOps<Tag> {

    public static final NbtOps INSTANCE = new NbtOps();

    private NbtOps() {
    }
}
