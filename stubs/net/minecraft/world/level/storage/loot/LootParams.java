// Stand-in for Minecraft 1.21.11: the values handed to a loot table roll.
package net.minecraft.world.level.storage.loot;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.context.ContextKey;

public class LootParams {

    private final ServerLevel level;

    private LootParams(ServerLevel level) {
        this.level = level;
    }

    public ServerLevel getLevel() {
        return level;
    }

    public static class Builder {

        private final ServerLevel level;

        private final Map<ContextKey<?>, Object> values = new HashMap<>();

        public Builder(ServerLevel level) {
            this.level = level;
        }

        public <T> Builder withParameter(ContextKey<T> key, T value) {
            values.put(key, value);
            return this;
        }

        public <T> Builder withOptionalParameter(ContextKey<T> key, T value) {
            if (value != null) {
                values.put(key, value);
            }
            return this;
        }

        /** Fails when a value that the set requires is missing. */
        public LootParams create(Set<ContextKey<?>> required) {
            // Keys outside the set pass here, where the game also rejects them.
            for (ContextKey<?> key : required) {
                if (!values.containsKey(key)) {
                    throw new IllegalArgumentException("Missing loot parameter: " + key.name());
                }
            }
            // Only the level reaches the roll here, where the game's params keep every value.
            return new LootParams(level);
        }
    }
}
