/*
 * Routes game events to the trade handlers: each server level tick drives the passive scheduler,
 * player damage goes to HostileTradeHandler, and a mob killed by a player triggers
 * TradeHelper.tryConfront.
 */
package com.velroza.youtube001.event;

import com.velroza.youtube001.Youtube001;
import com.velroza.youtube001.util.TradeHelper;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Mob;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.tick.LevelTickEvent;

@EventBusSubscriber(modid = Youtube001.MOD_ID)
public class ModEvents {

    public static void register() {
    }

    @SubscribeEvent
    public static void onLevelTick(LevelTickEvent.Post event) {

        // Client levels are skipped; the scheduler runs once per server level, each call handling
        // only that level's players.
        if (!(event.getLevel() instanceof ServerLevel serverLevel)) return;

        PassiveTradeScheduler.tick(serverLevel);
        // The hostile flee map is global, so it advances only with the overworld, which is always
        // loaded, once each game tick however many dimensions tick.
        if (serverLevel == serverLevel.getServer().overworld()) {
            HostileTradeHandler.tick();
        }
    }

    @SubscribeEvent
    public static void onPlayerDamage(LivingDamageEvent.Post event) {

        HostileTradeHandler.onPlayerDamage(event);
    }

    @SubscribeEvent
    public static void onMobDeath(LivingDeathEvent event) {

        if (!(event.getEntity() instanceof Mob mob)) return;

        // getEntity is the responsible entity, so a kill by a player's projectile still counts.
        if (!(event.getSource().getEntity() instanceof ServerPlayer player)) return;

        if (!(mob.level() instanceof ServerLevel level)) return;


        TradeHelper.tryConfront(level, mob, player);
    }
}
