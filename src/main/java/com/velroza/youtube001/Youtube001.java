/*
 * Mod entry point: when the loader builds the mod, the constructor registers ModConfigs.SPEC as a
 * server config with the container and then calls ModEvents.register.
 */
package com.velroza.youtube001;

import com.velroza.youtube001.config.ModConfigs;
import com.velroza.youtube001.event.ModEvents;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;

@Mod(Youtube001.MOD_ID)
public class Youtube001 {

    public static final String MOD_ID = "youtube001";

    public Youtube001(IEventBus modBus, ModContainer container) {

        // register config
        container.registerConfig(
                ModConfig.Type.SERVER,
                ModConfigs.SPEC
        );

        ModEvents.register();
    }
}
