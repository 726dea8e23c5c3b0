// Stand-in for Minecraft 1.21.11: entries by id. A registry made from data asks its source for an
// id the first time the id is looked up.
package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;

import net.minecraft.resources.Identifier;

public class Registry<T> {

    private final Map<Identifier, Holder.Reference<T>> entries = new HashMap<>();

    private final Function<Identifier, T> source;

    /** The source gives the value for an id, or null when there is none. */
    public Registry(Function<Identifier, T> source) {
        this.source = source;
    }

    public <V extends T> V register(Identifier id, V value) {
        // A repeated id replaces the earlier entry here; the game's registry throws on a
        // duplicate.
        entries.put(id, new Holder.Reference<>(id, value));
        return value;
    }

    public Optional<Holder.Reference<T>> get(Identifier id) {
        if (!entries.containsKey(id)) {
            T value = source.apply(id);
            if (value == null) {
                return Optional.empty();
            }
            register(id, value);
        }
        return Optional.of(entries.get(id));
    }

    public Optional<T> getOptional(Identifier id) {
        return get(id).map(Holder.Reference::value);
    }
}
