// Stand-in for Minecraft 1.21.11: an item stack lying in the level.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ItemEntity extends Entity {

    private final ItemStack item;

    /**
     * No random starting motion here, unlike the game's item entity.
     */
    public ItemEntity(Level level, Vec3 position, ItemStack item) {
        super(EntityType.ITEM, level);
        setPos(position);
        this.item = item;
    }

    public ItemStack getItem() {
        return item;
    }
}
