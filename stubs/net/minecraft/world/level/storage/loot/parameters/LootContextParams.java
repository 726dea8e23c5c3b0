// Stand-in for Minecraft 1.21.11: the values that the mod hands to loot tables.
package net.minecraft.world.level.storage.loot.parameters;

import net.minecraft.util.context.ContextKey;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class LootContextParams {

    /**
     * Keys are named by plain strings here, where the game names them by minecraft-namespaced
     * identifiers.
     */
    public static final ContextKey<Entity> THIS_ENTITY = new ContextKey<>("this_entity");

    public static final ContextKey<Vec3> ORIGIN = new ContextKey<>("origin");

    public static final ContextKey<DamageSource> DAMAGE_SOURCE = new ContextKey<>("damage_source");

    public static final ContextKey<Entity> DIRECT_ATTACKING_ENTITY = new ContextKey<>("direct_attacking_entity");
}
