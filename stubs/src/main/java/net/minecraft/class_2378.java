// Stand-in for Minecraft's Registry (class_2378): ids mapped to entries, in registration order.
package net.minecraft;

import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class class_2378<T> {
    private final Map<class_2960, T> entries = new LinkedHashMap<>();
    private final Map<T, class_2960> ids = new IdentityHashMap<>();

    public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T entry) {
        // A duplicate id silently replaces the old entry here, while the game's registry rejects
        // it.
        registry.entries.put(id, entry);
        registry.ids.put(entry, id);
        return entry;
    }

    public static <V, T extends V> T method_39197(class_2378<V> registry, class_5321<V> key, T entry) {
        return method_10230(registry, key.method_29177(), entry);
    }

    public T get(class_2960 id) { return entries.get(id); }

    public class_2960 getId(T entry) { return ids.get(entry); }

    public Set<class_2960> getIds() { return entries.keySet(); }
}
