// Stand-in for NeoForge: posted when a living entity has taken damage.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

/**
 * Unlike NeoForge's, this event carries no damage amounts.
 */
public abstract class LivingDamageEvent extends LivingEvent {

    protected LivingDamageEvent(LivingEntity entity, DamageSource source) {
        super(entity, source);
    }

    /** Posted after the damage has been taken off the entity's health. */
    public static class Post extends LivingDamageEvent {

        public Post(LivingEntity entity, DamageSource source) {
            super(entity, source);
        }
    }
}
