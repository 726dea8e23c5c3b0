// Stand-in for NeoForge: the spec of a mod's config file, with the loader's reading and writing of
// that file done by night-config.
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;

public class ModConfigSpec {

    private final List<ConfigValue<?>> values;

    private CommentedConfig config;

    private ModConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
    }

    /**
     * Reads the file into this spec. A value that is missing, of the wrong type or rejected by its
     * check is set back to its default, and then the file is written with every key, its default
     * and its comment.
     */
    public void load(Path file) {
        try {
            Files.createDirectories(file.toAbsolutePath().getParent());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        CommentedFileConfig data = CommentedFileConfig.builder(file, TomlFormat.instance()).sync().preserveInsertionOrder().build();
        data.load();
        boolean corrected = false;
        for (ConfigValue<?> value : values) {
            if (!value.check.test(data.get(value.path))) {
                data.set(value.path, value.defaultValue);
                corrected = true;
            }
            data.setComment(value.path, value.comment);
        }
        if (corrected) {
            data.save();
        }
        data.close();
        config = data;
    }

    public static class Builder {

        private final List<String> section = new ArrayList<>();

        private final List<ConfigValue<?>> values = new ArrayList<>();

        private String comment;

        /**
         * A comment set before push stays for the next value in this stub, where NeoForge gives it
         * to the section.
         */
        public Builder push(String name) {
            section.add(name);
            return this;
        }

        /**
         * With no section open this throws an index error, where NeoForge throws
         * IllegalArgumentException.
         */
        public Builder pop() {
            section.remove(section.size() - 1);
            return this;
        }

        /** The comment of the next value defined. */
        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            return new IntValue(this, path, defaultValue, min, max);
        }

        public DoubleValue defineInRange(String path, double defaultValue, double min, double max) {
            return new DoubleValue(this, path, defaultValue, min, max);
        }

        public BooleanValue define(String path, boolean defaultValue) {
            return new BooleanValue(this, path, defaultValue);
        }

        public <T> ConfigValue<T> define(String path, T defaultValue) {
            return new ConfigValue<>(this, path, defaultValue, value -> defaultValue.getClass().isInstance(value), null);
        }

        public <T> ConfigValue<List<? extends T>> defineListAllowEmpty(String path, List<? extends T> defaultValue,
                Predicate<Object> elementValidator) {
            // A list with one bad element is reset whole to its default here, where NeoForge drops
            // only the bad elements.
            return new ConfigValue<>(this, path, defaultValue,
                    value -> value instanceof List<?> list && list.stream().allMatch(elementValidator), null);
        }

        public ModConfigSpec build() {
            ModConfigSpec spec = new ModConfigSpec(List.copyOf(values));
            values.forEach(value -> value.spec = spec);
            return spec;
        }
    }

    public static class ConfigValue<T> implements Supplier<T> {

        private final List<String> path;

        private final T defaultValue;

        private final Predicate<Object> check;

        private final String comment;

        private ModConfigSpec spec;

        ConfigValue(Builder builder, String name, T defaultValue, Predicate<Object> check, String range) {
            this.path = new ArrayList<>(builder.section);
            this.path.add(name);
            this.defaultValue = defaultValue;
            this.check = check;
            String text = builder.comment == null ? "" : " " + builder.comment + "\n";
            if (range != null) {
                text += " " + range + "\n";
            }
            this.comment = text + " Default: " + defaultValue;
            builder.comment = null;
            builder.values.add(this);
        }

        @Override
        public T get() {
            if (spec == null || spec.config == null) {
                throw new IllegalStateException("Config value read before its config was loaded: " + path);
            }
            return spec.config.get(path);
        }
    }

    public static class IntValue extends ConfigValue<Integer> {

        IntValue(Builder builder, String name, int defaultValue, int min, int max) {
            // An out-of-range number is set back to the default in this stub, for ints and doubles
            // alike, where NeoForge clamps it to min or max.
            super(builder, name, defaultValue, value -> value instanceof Integer i && i >= min && i <= max,
                    "Range: " + min + " ~ " + max);
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {

        DoubleValue(Builder builder, String name, double defaultValue, double min, double max) {
            super(builder, name, defaultValue, value -> value instanceof Double d && d >= min && d <= max,
                    "Range: " + min + " ~ " + max);
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {

        BooleanValue(Builder builder, String name, boolean defaultValue) {
            super(builder, name, defaultValue, value -> value instanceof Boolean, null);
        }
    }
}
