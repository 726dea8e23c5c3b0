// Stand-in for Minecraft 1.21.11: the base of every level.
package net.minecraft.world.level;

import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;

public abstract class Level {

    public final RandomSource random = RandomSource.create();

    private final DamageSources damageSources = new DamageSources();

    public DamageSources damageSources() {
        return damageSources;
    }
}
