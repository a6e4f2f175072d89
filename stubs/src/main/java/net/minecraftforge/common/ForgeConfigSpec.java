// Stand-in for Forge's ForgeConfigSpec: ranged values in sections, loaded from a TOML file with
// night-config; a missing, mistyped or out-of-range value is replaced by its default.
package net.minecraftforge.common;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;

/**
 * Offers only int and double ranges, while Forge's builder also defines booleans, enums, strings
 * and lists.
 */
public final class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;

    private ForgeConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
    }

    /** Host: reads the file, writes defaults and comments for what is missing or invalid. */
    public void load(Path file) {
        try (CommentedFileConfig config = CommentedFileConfig.builder(file).sync().preserveInsertionOrder().build()) {
            config.load();
            boolean changed = false;
            for (ConfigValue<?> value : values) {
                Object raw = config.get(value.path);
                if (!value.accepts(raw)) {
                    config.set(value.path, value.defaultValue);
                    raw = value.defaultValue;
                    changed = true;
                }
                if (value.comment != null) config.setComment(value.path, value.comment);
                for (int i = 0; i < value.sectionComments.size(); i++) {
                    String section = String.join(".", value.path.subList(0, i + 1));
                    String comment = value.sectionComments.get(i);
                    if (comment != null) config.setComment(section, comment);
                }
                value.set(raw);
            }
            config.save();
        }
    }

    public static final class Builder {
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private final List<String> path = new ArrayList<>();
        private final List<String> sectionComments = new ArrayList<>();
        private String comment;

        public Builder comment(String... lines) {
            comment = String.join("\n", lines);
            return this;
        }

        public Builder push(String name) {
            path.add(name);
            sectionComments.add(comment);
            comment = null;
            return this;
        }

        public Builder pop() {
            path.remove(path.size() - 1);
            sectionComments.remove(sectionComments.size() - 1);
            return this;
        }

        public DoubleValue defineInRange(String name, double defaultValue, double min, double max) {
            return add(new DoubleValue(), name, defaultValue, min, max);
        }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            return add(new IntValue(), name, defaultValue, min, max);
        }

        private <T extends ConfigValue<?>> T add(T value, String name, Number defaultValue, Number min, Number max) {
            List<String> fullPath = new ArrayList<>(path);
            fullPath.add(name);
            value.path = fullPath;
            value.sectionComments = new ArrayList<>(sectionComments);
            value.comment = comment + "\nRange: " + min + " ~ " + max;
            value.defaultValue = defaultValue;
            value.min = min.doubleValue();
            value.max = max.doubleValue();
            comment = null;
            values.add(value);
            return value;
        }

        public ForgeConfigSpec build() {
            return new ForgeConfigSpec(values);
        }
    }

    public abstract static class ConfigValue<T> {
        List<String> path;
        List<String> sectionComments;
        String comment;
        Object defaultValue;
        double min;
        double max;
        private T value;

        public T get() {
            if (value == null) throw new IllegalStateException("Cannot get config value before config is loaded.");
            return value;
        }

        boolean accepts(Object raw) {
            if (!(raw instanceof Number n) || (defaultValue instanceof Integer && !(raw instanceof Integer))) return false;
            return n.doubleValue() >= min && n.doubleValue() <= max;
        }

        abstract void set(Object raw);

        void store(T loaded) {
            value = loaded;
        }
    }

    public static final class IntValue extends ConfigValue<Integer> {
        @Override
        void set(Object raw) {
            store(((Number) raw).intValue());
        }
    }

    public static final class DoubleValue extends ConfigValue<Double> {
        @Override
        void set(Object raw) {
            store(((Number) raw).doubleValue());
        }
    }
}
