// Stand-in for Minecraft 1.21.11: the values that an entity's loot roll requires.
package net.minecraft.world.level.storage.loot.parameters;

import java.util.Set;

import net.minecraft.util.context.ContextKey;

public class LootContextParamSets {

    public static final Set<ContextKey<?>> ENTITY = Set.of(
            LootContextParams.THIS_ENTITY, LootContextParams.ORIGIN, LootContextParams.DAMAGE_SOURCE);
}
