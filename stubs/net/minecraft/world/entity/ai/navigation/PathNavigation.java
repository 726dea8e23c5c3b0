// Stand-in for Minecraft 1.21.11: leads a mob to a goal. The level is open and flat, so every path
// is found and the mob walks straight, 0.1 block a tick for each unit of speed.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;

public class PathNavigation {

    private static final double STEP_PER_SPEED = 0.1D;

    private final Mob mob;

    private Entity goalEntity;

    private Vec3 goal;

    private double speed;

    public PathNavigation(Mob mob) {
        this.mob = mob;
    }

    /** Follows the entity as it moves. */
    public boolean moveTo(Entity entity, double speed) {
        this.goalEntity = entity;
        this.goal = null;
        this.speed = speed;
        return true;
    }

    public boolean moveTo(double x, double y, double z, double speed) {
        this.goalEntity = null;
        this.goal = new Vec3(x, y, z);
        this.speed = speed;
        return true;
    }

    public void stop() {
        goalEntity = null;
        goal = null;
    }

    public void tick() {
        Vec3 target = goalEntity != null ? goalEntity.position() : goal;
        if (target == null) {
            return;
        }
        Vec3 offset = target.subtract(mob.position());
        double step = speed * STEP_PER_SPEED;
        if (offset.lengthSqr() <= step * step) {
            mob.setPos(target);
            stop();
        } else {
            mob.setPos(mob.position().add(offset.normalize().scale(step)));
        }
    }
}
