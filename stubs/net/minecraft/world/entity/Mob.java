// Stand-in for Minecraft 1.21.11: a living entity that walks where its navigation leads it.
package net.minecraft.world.entity;

import java.util.Optional;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.LootTable;

public class Mob extends LivingEntity {

    private final PathNavigation navigation = new PathNavigation(this);

    private LivingEntity target;

    public Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
    }

    @Override
    public void tick() {
        // Only moves the mob along its path, where the game's mob tick also runs its AI goals and
        // physics.
        navigation.tick();
    }

    public PathNavigation getNavigation() {
        return navigation;
    }

    public LivingEntity getTarget() {
        return target;
    }

    public void setTarget(LivingEntity target) {
        this.target = target;
    }

    /** The table minecraft:entities/<type>. */
    public Optional<ResourceKey<LootTable>> getLootTable() {
        return Optional.of(ResourceKey.create(Registries.LOOT_TABLE,
                Identifier.fromNamespaceAndPath("minecraft", "entities/" + getType().toShortString())));
    }
}
