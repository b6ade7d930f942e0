// Stand-in of the host: Forge's ForgeConfigSpec, with only the members this project calls.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;
import java.util.*;
import java.util.function.Function;
import org.apache.commons.lang3.tuple.Pair;

public class ForgeConfigSpec {
    private final Map<List<String>, String> levels = new LinkedHashMap<>();
    private final List<ConfigValue<?>> values = new ArrayList<>();
    private CommentedConfig config;

    /**
     * Stores the config unchecked; Forge corrects a config that fails the spec when it is set.
     */
    public void setConfig(CommentedConfig config) { this.config = config; }

    /** Sets missing or mistyped values to their defaults (returns how many) and sets the comments. */
    public int correct(CommentedConfig c) {
        int n = 0;
        for (ConfigValue<?> v : values) {
            if (!v.def.getClass().isInstance(c.get(v.path))) { c.set(v.path, v.def); n++; }
            if (v.comment != null) c.setComment(v.path, v.comment);
        }
        levels.forEach((p, s) -> { if (s != null) c.setComment(p, s); });
        return n;
    }

    public static class Builder {
        private final ForgeConfigSpec spec = new ForgeConfigSpec();
        private final List<String> path = new ArrayList<>();
        private String comment;

        public Builder comment(String... lines) { comment = String.join("\n", lines); return this; }
        public Builder push(String name) { path.add(name); spec.levels.put(List.copyOf(path), take()); return this; }
        public Builder pop() { path.remove(path.size() - 1); return this; }

        public BooleanValue define(String name, boolean def) {
            List<String> p = new ArrayList<>(path);
            p.add(name);
            return new BooleanValue(spec, List.copyOf(p), def, take());
        }

        public <T> Pair<T, ForgeConfigSpec> configure(Function<Builder, T> f) { return Pair.of(f.apply(this), spec); }
        private String take() { String c = comment; comment = null; return c; }
    }

    public static class ConfigValue<T> {
        private final ForgeConfigSpec spec;
        private final List<String> path;
        private final T def;
        private final String comment;

        ConfigValue(ForgeConfigSpec spec, List<String> path, T def, String comment) {
            this.spec = spec; this.path = path; this.def = def; this.comment = comment;
            spec.values.add(this);
        }

        @SuppressWarnings("unchecked")
        public T get() {
            if (spec.config == null) throw new IllegalStateException("Cannot get config value before config is loaded.");
            // Reads the config on every call, while Forge caches the value.
            Object v = spec.config.get(path);
            return def.getClass().isInstance(v) ? (T) v : def;
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(ForgeConfigSpec spec, List<String> path, Boolean def, String comment) { super(spec, path, def, comment); }
    }
}
