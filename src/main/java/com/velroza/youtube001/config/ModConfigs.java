/*
 * Builds the server config spec once, in a static block, and exposes each setting as a typed
 * handle that other code reads with get(). The settings sit in three sections, passive, flee and
 * loot, so each key is stored under its section name. The spec is built only after every value is
 * defined, and each final field is assigned exactly once.
 */
package com.velroza.youtube001.config;

import java.util.List;

import net.neoforged.neoforge.common.ModConfigSpec;

public class ModConfigs {

    /**
     * Assigned last in the static block, after every push is matched by a pop; Youtube001
     * registers it as a SERVER config.
     */
    public static final ModConfigSpec SPEC;

    /**
     * Both delays are whole seconds that PassiveTradeScheduler turns into ticks at 20 per second;
     * the ranges allow max to be set below min, which randomDelay handles by raising max to min.
     */
    public static final ModConfigSpec.IntValue PASSIVE_MIN_DELAY_SECONDS;
    public static final ModConfigSpec.IntValue PASSIVE_MAX_DELAY_SECONDS;
    public static final ModConfigSpec.IntValue PASSIVE_TRADE_COOLDOWN_SECONDS;
    public static final ModConfigSpec.DoubleValue PASSIVE_DETECTION_RANGE;
    public static final ModConfigSpec.DoubleValue PASSIVE_TRADE_DISTANCE;
    public static final ModConfigSpec.DoubleValue PASSIVE_MAX_CHASE_DISTANCE;
    public static final ModConfigSpec.DoubleValue PASSIVE_APPROACH_SPEED;

    /**
     * Flee durations in seconds; both handlers multiply them by 20, so the default 10 gives 200
     * ticks.
     */
    public static final ModConfigSpec.IntValue PASSIVE_FLEE_SECONDS;
    public static final ModConfigSpec.IntValue HOSTILE_FLEE_SECONDS;

    /**
     * Shared by passive and hostile fleeing: the target lies this far from the mob, measured
     * horizontally along the direction away from the player.
     */
    public static final ModConfigSpec.DoubleValue FLEE_DISTANCE;
    public static final ModConfigSpec.DoubleValue FLEE_SPEED;

    public static final ModConfigSpec.BooleanValue USE_TRIAL_SPAWNER_LOOT;
    public static final ModConfigSpec.ConfigValue<String> TRIAL_SPAWNER_LOOT_TABLE;

    public static final ModConfigSpec.BooleanValue USE_MOB_LOOT;
    public static final ModConfigSpec.ConfigValue<List<? extends String>> EXTRA_LOOT;

    static {

        ModConfigSpec.Builder builder = new ModConfigSpec.Builder();

        // push and pop bracket each section; each push must be matched before build() so later
        // keys do not nest inside this section.
        builder.push("passive");

        PASSIVE_MIN_DELAY_SECONDS = builder
                .comment("Minimum delay between passive mob event attempts, in seconds.")
                .defineInRange("minDelaySeconds", 2, 1, 3600);

        PASSIVE_MAX_DELAY_SECONDS = builder
                .comment("Maximum delay between passive mob event attempts, in seconds.")
                .defineInRange("maxDelaySeconds", 10, 1, 3600);

        // The minimum of 0 lets the post-trade cooldown be turned off.
        PASSIVE_TRADE_COOLDOWN_SECONDS = builder
                .comment("Cooldown after a successful passive trade, in seconds.")
                .defineInRange("tradeCooldownSeconds", 10, 0, 3600);

        // PassiveTradeScheduler inflates the player's bounding box by this amount, so the search
        // area is a box, not a sphere.
        PASSIVE_DETECTION_RANGE = builder
                .comment("Maximum distance from the player to search for a passive mob.")
                .defineInRange("detectionRange", 10.0D, 1.0D, 128.0D);

        PASSIVE_TRADE_DISTANCE = builder
                .comment("Distance at which the passive mob performs the trade.")
                .defineInRange("tradeDistance", 2.0D, 0.5D, 16.0D);

        // Compared with the straight-line distance between the approaching mob and the player on
        // every tick of the approach.
        PASSIVE_MAX_CHASE_DISTANCE = builder
                .comment("Maximum distance the player can move away during the approach.")
                .defineInRange("maxChaseDistance", 20.0D, 1.0D, 128.0D);

        PASSIVE_APPROACH_SPEED = builder
                .comment("Navigation speed used while a passive mob approaches the player.")
                .defineInRange("approachSpeed", 1.2D, 0.1D, 10.0D);

        builder.pop();

        builder.push("flee");

        FLEE_DISTANCE = builder
                .comment("Distance from the incident position the mob tries to flee.")
                .defineInRange("distance", 20.0D, 1.0D, 128.0D);

        FLEE_SPEED = builder
                .comment("Navigation speed used while fleeing.")
                .defineInRange("speed", 1.5D, 0.1D, 10.0D);

        PASSIVE_FLEE_SECONDS = builder
                .comment("How many seconds passive mob fleeing.")
                .defineInRange("passiveFleeSeconds", 10, 1, 3600);

        HOSTILE_FLEE_SECONDS = builder
                .comment("How many seconds hostile mob fleeing.")
                .defineInRange("hostileFleeSeconds", 10, 1, 3600);

        builder.pop();

        builder.push("loot");

        USE_TRIAL_SPAWNER_LOOT = builder
                .comment("Whether Trial Spawner loot is used.")
                .define("useTrialSpawnerLoot", true);

        TRIAL_SPAWNER_LOOT_TABLE = builder
                .comment("Loot table used when Trial Spawner loot is enabled.")
                .define(
                        "trialSpawnerLootTable",
                        "minecraft:chests/trial_chambers/reward"
                );

        USE_MOB_LOOT = builder
                .comment("Whether the mob's normal loot table is used.")
                .define("useMobLoot", true);

        // Empty by default; the validator accepts any String entry, so item IDs are not checked
        // here.
        EXTRA_LOOT = builder
                .comment("Additional item IDs that can be used as scam loot.")
                .defineListAllowEmpty(
                        "extraLoot",
                        List.of(),
                        entry -> entry instanceof String
                );

        builder.pop();

        SPEC = builder.build();
    }
}
