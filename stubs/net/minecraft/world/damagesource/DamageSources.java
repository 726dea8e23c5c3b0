// Stand-in for Minecraft 1.21.11: makes the damage sources of a level.
package net.minecraft.world.damagesource;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;

public class DamageSources {

    public DamageSource generic() {
        return new DamageSource(null, null);
    }

    public DamageSource mobAttack(LivingEntity mob) {
        return new DamageSource(mob, mob);
    }

    public DamageSource playerAttack(ServerPlayer player) {
        return new DamageSource(player, player);
    }
}
