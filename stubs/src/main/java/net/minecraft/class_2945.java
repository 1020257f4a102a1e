// Stand-in for Minecraft's DataTracker (class_2945): an entity's synced data, whose keys must all be
// given start values in initDataTracker.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class class_2945 {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();
    private final Map<class_2940<?>, Object> values;

    private class_2945(Map<class_2940<?>, Object> values) {
        this.values = values;
    }

    /**
     * Ignores the entity class: ids run on one counter for every class, where the game numbers
     * them per class and its superclasses.
     */
    public static <T> class_2940<T> method_12791(Class<? extends class_1297> entityClass, class_2941<T> handler) {
        return new class_2940<>(NEXT_ID.getAndIncrement(), handler);
    }

    @SuppressWarnings("unchecked")
    public <T> T method_12789(class_2940<T> data) {
        check(data);
        return (T) values.get(data);
    }

    public <T> void method_12778(class_2940<T> data, T value) {
        check(data);
        values.put(data, value);
    }

    private void check(class_2940<?> data) {
        if (!values.containsKey(data)) throw new IllegalArgumentException("Data " + data + " is not registered for this entity");
    }

    public static class class_9222 {
        private final Map<class_2940<?>, Object> values = new HashMap<>();

        public <T> class_9222 method_56912(class_2940<T> data, T value) {
            values.put(data, value);
            return this;
        }

        public class_2945 build() { return new class_2945(values); }
    }
}
