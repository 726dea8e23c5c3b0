// Stand-in for NeoForge: posted when a living entity dies, before it is removed.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

/**
 * Not cancellable here, unlike NeoForge.
 */
public class LivingDeathEvent extends LivingEvent {

    public LivingDeathEvent(LivingEntity entity, DamageSource source) {
        super(entity, source);
    }
}
