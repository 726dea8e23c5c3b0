// Stand-in for NeoForge's loader (FML): the loader's handle on one mod, here made by whoever starts
// the mod with its id and the folder its config files live in.
package net.neoforged.fml;

import java.nio.file.Path;
import java.util.Locale;

import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ModContainer {

    private final String modId;

    private final Path configDir;

    public ModContainer(String modId, Path configDir) {
        this.modId = modId;
        this.configDir = configDir;
    }

    /**
     * Loads {@code <configDir>/<modid>-<type>.toml} into the spec at once, as the loader does when
     * the server starts.
     */
    public void registerConfig(ModConfig.Type type, ModConfigSpec spec) {
        spec.load(configDir.resolve(modId + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml"));
    }
}
