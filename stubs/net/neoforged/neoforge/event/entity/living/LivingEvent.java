// Stand-in for NeoForge: the base of the events about one living entity and the damage that befell it.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.Event;

public abstract class LivingEvent extends Event {

    private final LivingEntity entity;

    /**
     * NeoForge's LivingEvent holds no damage source.
     */
    private final DamageSource source;

    protected LivingEvent(LivingEntity entity, DamageSource source) {
        this.entity = entity;
        this.source = source;
    }

    public LivingEntity getEntity() {
        return entity;
    }

    public DamageSource getSource() {
        return source;
    }
}
