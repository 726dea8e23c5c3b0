/*
 * Drives passive trades per player: after a random delay a nearby eligible mob walks to the
 * player, trades when close enough, and then runs away. Each player has one PlayerTradeState in
 * STATES, created on first sight. ModEvents calls tick for each server level, and tickPlayer moves
 * the state through three phases in priority order: fleeing, approaching, then idle countdown and
 * search. The state holds one approaching or fleeing mob per player at a time.
 */
package com.velroza.youtube001.event;

import com.velroza.youtube001.config.ModConfigs;
import com.velroza.youtube001.util.TradeData;
import com.velroza.youtube001.util.TradeHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.NeutralMob;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.golem.IronGolem;
import net.minecraft.world.entity.npc.villager.Villager;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class PassiveTradeScheduler {

    private static final RandomSource RANDOM =
            RandomSource.create();

    /**
     * Keyed by player object; entries of removed players are dropped each tick, so a rejoining
     * player gets a fresh entry.
     */
    private static final Map<ServerPlayer, PlayerTradeState> STATES =
            new HashMap<>();

    private static class PlayerTradeState {

        /**
         * Ticks of idle countdown left before the next search; it counts down only while idle and
         * off cooldown.
         */
        int timer;

        /**
         * Ticks after a successful trade during which no new search starts; it counts down on
         * every tick, including while a mob flees.
         */
        int cooldown;

        int fleeTicksRemaining = 0;

        private final UUID debugId = UUID.randomUUID();

        /**
         * 当前正在靠近玩家的生物。
         */
        Mob approachingMob = null;

        /**
         * 当前正在逃跑的生物。
         */
        Mob fleeingMob = null;

        /**
         * 当前逃跑目标位置。
         */
        Vec3 fleeTarget = null;
        /**
         * The target the fleeing mob held when fleeing began; only a different target ends the
         * flight early.
         */
        LivingEntity fleeOriginalTarget = null;

        PlayerTradeState() {

            this.timer = randomDelay();

            this.cooldown = 0;
        }
    }

    /**
     * With the defaults min 2 and max 10, nextInt(9) yields 0 to 8, giving 2 to 10 seconds, or 40
     * to 200 ticks. With min 5 and max 3, max is raised to 5 and the delay is always 100 ticks.
     */
    private static int randomDelay() {

        int minSeconds =
                ModConfigs.PASSIVE_MIN_DELAY_SECONDS.get();

        int maxSeconds =
                ModConfigs.PASSIVE_MAX_DELAY_SECONDS.get();

        if (maxSeconds < minSeconds) {
            maxSeconds = minSeconds;
        }

        int seconds =
                RANDOM.nextInt(maxSeconds - minSeconds + 1)
                        + minSeconds;

        return seconds * 20;
    }

    public static void tick(ServerLevel level) {

        // Each level's call touches only that level's players; states of players in other levels
        // stay in the map untouched.
        STATES.keySet().removeIf(ServerPlayer::isRemoved);

        for (ServerPlayer player : level.players()) {

            PlayerTradeState state =
                    STATES.computeIfAbsent(
                            player,
                            p -> new PlayerTradeState()
                    );

            tickPlayer(level, player, state);
        }
    }

    private static void tickPlayer(
            ServerLevel level,
            ServerPlayer player,
            PlayerTradeState state
    ) {

        // Decremented before the phase checks, so the cooldown also runs out while a mob is
        // fleeing or approaching.
        if (state.cooldown > 0) {
            state.cooldown--;
        }

        /**
         * 正在逃跑
         */
        if (state.fleeingMob != null && state.fleeTarget != null) {

            // The flight ends on whichever comes first: the timer, the mob's removal or death, a
            // new target, or arrival.
            state.fleeTicksRemaining--;

            if (state.fleeTicksRemaining <= 0) {
                state.fleeingMob.getNavigation().stop();
                clearFleeState(state);
                return;
            }

            Mob fleeingMob = state.fleeingMob;

            if (fleeingMob.isRemoved() || !fleeingMob.isAlive()) {

                clearFleeState(state);
                return;

            }

            LivingEntity currentTarget = fleeingMob.getTarget();
            // A target already held when fleeing began does not count; if none was held then, any
            // new target ends the flight.
            if (currentTarget != null && currentTarget != state.fleeOriginalTarget) {

                System.out.println(
                        "[youtube001] "
                                + fleeingMob.getType().toShortString()
                                + " stopped fleeing because it has a target"
                );

                fleeingMob.getNavigation().stop();
                clearFleeState(state);
                return;
            }

            double distanceSqr =
                    fleeingMob.distanceToSqr(state.fleeTarget);

            // 4.0 is a squared distance, so arriving within 2 blocks of the flee target counts as
            // finished.
            if (distanceSqr <= 4.0D) {

                System.out.println(
                        "[youtube001] "
                                + fleeingMob.getType().toShortString()
                                + " finished fleeing"
                );

                fleeingMob.getNavigation().stop();

                clearFleeState(state);
                return;
            }

            // Returning here keeps the idle countdown and search paused while a mob flees.
            return;
        }

        /**
         * 正在靠近玩家
         */
        if (state.approachingMob != null) {

            Mob approachingMob =
                    state.approachingMob;

            if (approachingMob.isRemoved()
                    || !approachingMob.isAlive()
                    || player.isRemoved()
                    || !player.isAlive()) {

                approachingMob.getNavigation().stop();

                state.approachingMob = null;

                // The timer is normally 0 here, because searches happen only at 0, so a fresh
                // delay is drawn before the next search.
                if (state.timer <= 0) {
                    state.timer = randomDelay();
                }

                return;
            }

            float distance =
                    approachingMob.distanceTo(player);

            /**
             * 玩家逃太远，放弃追踪
             */
            if (distance > ModConfigs.PASSIVE_MAX_CHASE_DISTANCE.get()) {

                System.out.println(
                        "[youtube001] "
                                + approachingMob.getType().toShortString()
                                + " gave up chasing "
                                + player.getName().getString()
                );

                approachingMob.getNavigation().stop();

                state.approachingMob = null;

                if (state.timer <= 0) {
                    state.timer = randomDelay();
                }

                return;
            }

            /**
             * 已经足够接近玩家
             */
            if (distance <= ModConfigs.PASSIVE_TRADE_DISTANCE.get()) {

                approachingMob.getNavigation().stop();

                boolean success =
                        TradeHelper.performTrade(
                                level,
                                approachingMob,
                                player
                        );

                state.approachingMob = null;

                // Both outcomes draw a new delay, but only success sets the cooldown, and it is
                // set even when no flee path is found.
                if (success) {

                    startFleeing(
                            state,
                            approachingMob,
                            player
                    );

                    state.cooldown =
                            TradeHelper.tradeCooldown();

                    state.timer = randomDelay();

                } else {

                    state.timer = randomDelay();
                }

                return;
            }

            /**
             * 继续靠近玩家
             */
            approachingMob.getNavigation().moveTo(
                    player,
                    ModConfigs.PASSIVE_APPROACH_SPEED.get()
            );

            return;
        }

        // Cooldown blocks only the idle countdown and search, not an approach or flight already
        // running.
        if (state.cooldown > 0) {
            return;
        }

        if (state.timer > 0) {

            state.timer--;

            return;
        }

        // inflate grows the box by the range on every side, vertical included, so range 10
        // searches 10 blocks past the player's box in each direction.
        AABB area =
                player.getBoundingBox()
                        .inflate(
                                ModConfigs.PASSIVE_DETECTION_RANGE.get()
                        );

        List<Mob> mobs =
                level.getEntitiesOfClass(
                        Mob.class,
                        area
                );

        // The first eligible, untraded mob in list order is chosen; the search does not pick the
        // nearest.
        for (Mob mob : mobs) {

            if (!isPassiveTradeMob(mob)) {
                continue;
            }

            if (TradeData.hasTraded(mob)) {

                continue;
            }

            /**
             * 开始靠近玩家
             */
            state.approachingMob = mob;

            System.out.println(
                    "[youtube001] "
                            + mob.getType().toShortString()
                            + " is approaching "
                            + player.getName().getString()
            );

            mob.getNavigation().moveTo(
                    player,
                    ModConfigs.PASSIVE_APPROACH_SPEED.get()
            );

            return;
        }

        // No eligible mob was found, so a new delay is drawn instead of searching again next tick.
        state.timer = randomDelay();
    }

    /**
     * Accepts any Animal, any mob implementing NeutralMob, villagers and iron golems.
     */
    private static boolean isPassiveTradeMob(Mob mob) {

        return mob instanceof Animal
                || mob instanceof NeutralMob
                || mob instanceof Villager
                || mob instanceof IronGolem;
    }

    private static void startFleeing(
            PlayerTradeState state,
            Mob mob,
            ServerPlayer player
    ) {

        Vec3 incidentPosition =
                mob.position();

        Vec3 awayDirection =
                incidentPosition.subtract(
                        player.position()
                );

        // The vertical difference is dropped so the mob flees horizontally; a near-zero result
        // falls back to +X.
        awayDirection = new Vec3(
                awayDirection.x,
                0.0D,
                awayDirection.z
        );

        if (awayDirection.lengthSqr() < 1.0e-4D) {
            awayDirection =
                    new Vec3(
                            1.0D,
                            0.0D,
                            0.0D
                    );
        }

        awayDirection =
                awayDirection.normalize();

        double fleeDistance =
                ModConfigs.FLEE_DISTANCE.get();

        /**
         * 沿同一方向依次尝试多个逃跑距离。
         */
        double[] distances = {
                fleeDistance,
                Math.max(1.0D, fleeDistance - 2.0D),
                Math.max(1.0D, fleeDistance - 4.0D),
                Math.max(1.0D, fleeDistance - 6.0D),
                Math.max(1.0D, fleeDistance - 8.0D)
        };

        // Tries each distance in turn: with the default 20 they are 20, 18, 16, 14 and 12; with 3
        // they are 3, 1, 1, 1, 1, since each is floored at 1.
        for (double distance : distances) {

            Vec3 candidate =
                    incidentPosition.add(
                            awayDirection.scale(distance)
                    );

            // PathNavigation.moveTo returns false when no path is found, which moves the loop on
            // to the next, shorter distance.
            boolean started =
                    mob.getNavigation().moveTo(
                            candidate.x,
                            candidate.y,
                            candidate.z,
                            ModConfigs.FLEE_SPEED.get()
                    );

            if (started) {

                state.fleeingMob = mob;
                state.fleeTarget = candidate;
                // Stored so tickPlayer can tell a target held before fleeing from a newly acquired
                // one.
                state.fleeOriginalTarget = mob.getTarget();
                state.fleeTicksRemaining = ModConfigs.PASSIVE_FLEE_SECONDS.get() * 20;

                System.out.println(
                        "[youtube001] "
                                + mob.getType().toShortString()
                                + " is fleeing to "
                                + candidate
                );

                return;
            }
        }

        // If every distance fails, no flee state is set, so the next tick goes straight to the
        // idle phase.
        System.out.println(
                "[youtube001] "
                        + mob.getType().toShortString()
                        + " could not find a flee path"
        );
    }

    /**
     * Resets every flee field together; tickPlayer treats the flee phase as active only when both
     * fleeingMob and fleeTarget are set.
     */
    private static void clearFleeState(PlayerTradeState state) {

        state.fleeingMob = null;
        state.fleeTarget = null;
        state.fleeOriginalTarget = null;
        state.fleeTicksRemaining = 0;
    }
}
