// Stand-in for Minecraft 1.21.11: a mob that only attacks when provoked.
package net.minecraft.world.entity;

public interface NeutralMob {
}
