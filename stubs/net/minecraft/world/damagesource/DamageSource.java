// Stand-in for Minecraft 1.21.11: what dealt some damage (direct entity) and whom it is credited to
// (entity); both are null for generic damage.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public record DamageSource(Entity getDirectEntity, Entity getEntity) {
}
