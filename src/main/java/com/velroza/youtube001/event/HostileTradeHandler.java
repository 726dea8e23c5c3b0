/*
 * Makes a mob that hits a player directly attempt a trade, and on success keeps it running away
 * from that player for a configured time. onPlayerDamage filters the hit and starts the flight.
 * The global FLEEING map then holds one state per mob. tick, run once per game tick by ModEvents,
 * counts each state down, clears the mob's target and renews its path until the mob, the player or
 * the timer ends it.
 */
package com.velroza.youtube001.event;

import com.velroza.youtube001.config.ModConfigs;
import com.velroza.youtube001.util.TradeData;
import com.velroza.youtube001.util.TradeHelper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;

public class HostileTradeHandler {

    /**
     * Keyed by the mob object; put replaces any earlier state for the same mob, and entries leave
     * only through tickFleeing.
     */
    private static final Map<Mob, HostileFleeState> FLEEING = new HashMap<>();

    private static class HostileFleeState {

        final ServerPlayer player;

        int ticksRemaining;

        Vec3 fleeTarget;

        HostileFleeState(ServerPlayer player) {
            this.player = player;
            this.ticksRemaining = ModConfigs.HOSTILE_FLEE_SECONDS.get() * 20;
            this.fleeTarget = null;
        }
    }

    public static void onPlayerDamage(LivingDamageEvent.Post event) {

        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        ServerLevel level = player.level();

        // The direct entity is used, so a hit from a projectile is not a Mob and is ignored.
        Entity direct = event.getSource().getDirectEntity();

        if (!(direct instanceof Mob mob)) return;

        // Mobs that TradeData already reports as traded are skipped before any trade is attempted.
        if (TradeData.hasTraded(mob)) return;

        boolean success = TradeHelper.performTrade(level, mob, player);

        if (!success) return;

        startFleeing(mob, player);
    }

    private static void startFleeing(Mob mob, ServerPlayer player) {

        // Clears the attack target first so the mob does not keep pathing toward the player it
        // just hit.
        mob.setTarget(null);

        HostileFleeState state = new HostileFleeState(player);

        FLEEING.put(mob, state);

        updateFleeTarget(mob, state);
    }

    private static void updateFleeTarget(Mob mob, HostileFleeState state) {

        ServerPlayer player = state.player;

        Vec3 away = mob.position().subtract(player.position());

        away = new Vec3(away.x, 0.0D, away.z);

        // When mob and player are within 0.01 blocks horizontally, as when one stands on the
        // other, the direction falls back to +X to avoid normalizing a zero vector.
        if (away.lengthSqr() < 1e-4D) {
            away = new Vec3(1.0D, 0.0D, 0.0D);
        }

        away = away.normalize();

        double distance = ModConfigs.FLEE_DISTANCE.get();

        state.fleeTarget = mob.position().add(away.scale(distance));

        mob.getNavigation().moveTo(
                state.fleeTarget.x,
                state.fleeTarget.y,
                state.fleeTarget.z,
                ModConfigs.FLEE_SPEED.get()
        );
    }

    private static void tickFleeing() {

        Iterator<Map.Entry<Mob, HostileFleeState>> iterator = FLEEING.entrySet().iterator();

        while (iterator.hasNext()) {

            var entry = iterator.next();
            Mob mob = entry.getKey();
            HostileFleeState state = entry.getValue();

            if (mob.isRemoved() || !mob.isAlive()) {
                mob.getNavigation().stop();
                iterator.remove();
                continue;
            }

            if (state.player.isRemoved() || !state.player.isAlive()) {
                mob.getNavigation().stop();
                iterator.remove();
                continue;
            }

            // Decremented before the check, so 200 ticks give 199 navigation updates, and the
            // state is removed on the 200th.
            state.ticksRemaining--;

            if (state.ticksRemaining <= 0) {
                mob.getNavigation().stop();
                iterator.remove();
                continue;
            }

            // 防止重新索敌追上玩家。
            mob.setTarget(null);

            updateFleeNavigation(mob, state.player);
        }
    }

    private static void updateFleeNavigation(Mob mob, ServerPlayer player) {

        Vec3 away = mob.position().subtract(player.position());

        away = new Vec3(away.x, 0.0D, away.z);

        if (away.lengthSqr() < 1e-4D) {
            away = new Vec3(1.0D, 0.0D, 0.0D);
        }

        away = away.normalize();

        double distance = ModConfigs.FLEE_DISTANCE.get();

        // Recomputed from the mob's current position each tick, so the target keeps moving ahead
        // and the mob runs on until the timer ends instead of stopping at one point.
        Vec3 target = mob.position().add(away.scale(distance));

        mob.getNavigation().moveTo(
                target.x,
                target.y,
                target.z,
                ModConfigs.FLEE_SPEED.get()
        );
    }

    public static void tick() {
        tickFleeing();
    }
}
