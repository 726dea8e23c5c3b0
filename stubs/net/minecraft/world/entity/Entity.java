// Stand-in for Minecraft 1.21.11: anything placed in a level, 0.6 wide and 1.8 high.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class Entity {

    private final EntityType<?> type;

    private final Level level;

    private final CompoundTag persistentData = new CompoundTag();

    private Vec3 position = new Vec3(0.0D, 0.0D, 0.0D);

    private boolean removed;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    /**
     * Does nothing in this stub; the game's entity tick runs the entity's base update.
     */
    public void tick() {
    }

    public EntityType<?> getType() {
        return type;
    }

    public Level level() {
        return level;
    }

    public Component getName() {
        return Component.literal(type.name());
    }

    public Vec3 position() {
        return position;
    }

    public void setPos(Vec3 position) {
        this.position = position;
    }

    public AABB getBoundingBox() {
        return new AABB(position.add(new Vec3(-0.3D, 0.0D, -0.3D)), position.add(new Vec3(0.3D, 1.8D, 0.3D)));
    }

    public boolean isRemoved() {
        return removed;
    }

    public void discard() {
        removed = true;
    }

    public boolean isAlive() {
        return !removed;
    }

    public float distanceTo(Entity other) {
        return (float) Math.sqrt(distanceToSqr(other.position));
    }

    public double distanceToSqr(Vec3 point) {
        return position.subtract(point).lengthSqr();
    }

    public CompoundTag getPersistentData() {
        return persistentData;
    }

    public DamageSources damageSources() {
        return level.damageSources();
    }

    /** Drops the stack as an item entity at this entity's position. */
    public ItemEntity spawnAtLocation(ServerLevel level, ItemStack stack) {
        // Spawns any stack, even an empty one, where the game gives null for an empty stack and
        // sets a pickup delay on the item.
        ItemEntity item = new ItemEntity(level, position, stack);
        level.addFreshEntity(item);
        return item;
    }
}
