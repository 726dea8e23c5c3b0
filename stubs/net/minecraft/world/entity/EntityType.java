// Stand-in for Minecraft 1.21.11: the kinds of entity that the example and the tests place.
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.npc.villager.Villager;

public record EntityType<T extends Entity>(String id, String name) {

    public static final EntityType<ServerPlayer> PLAYER = new EntityType<>("player", "Player");

    public static final EntityType<ItemEntity> ITEM = new EntityType<>("item", "Item");

    public static final EntityType<Villager> VILLAGER = new EntityType<>("villager", "Villager");

    /**
     * Typed as a plain Mob here, where the game's zombie type makes a Zombie.
     */
    public static final EntityType<Mob> ZOMBIE = new EntityType<>("zombie", "Zombie");

    public String toShortString() {
        return id;
    }
}
