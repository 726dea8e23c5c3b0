// Stand-in for Minecraft 1.21.11: the server's registries. Enchantments are data-driven as in the
// game: an id is present when data/<namespace>/enchantment/<path>.json is on the classpath.
package net.minecraft.server;

import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.enchantment.Enchantment;

public class MinecraftServer {

    /**
     * Only enchantments exist here; looking up any other registry throws, unlike the game.
     */
    private final RegistryAccess registryAccess = new RegistryAccess(Map.of(
            Registries.ENCHANTMENT, new Registry<Enchantment>(id -> MinecraftServer.class.getClassLoader().getResource(
                    "data/" + id.namespace() + "/enchantment/" + id.path() + ".json") == null ? null : new Enchantment())));

    private final ReloadableServerRegistries.Holder reloadableRegistries = new ReloadableServerRegistries.Holder();

    private ServerLevel overworld;

    /** The first level made on this server stands for the overworld. */
    public ServerLevel overworld() {
        return overworld;
    }

    public void addLevel(ServerLevel level) {
        if (overworld == null) {
            overworld = level;
        }
    }

    public RegistryAccess registryAccess() {
        return registryAccess;
    }

    public ReloadableServerRegistries.Holder reloadableRegistries() {
        return reloadableRegistries;
    }
}
