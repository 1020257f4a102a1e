// Stand-in for Minecraft's DefaultAttributeContainer (class_5132) and its Builder: the attribute
// values an entity type starts with.
package net.minecraft;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_5132 {
    private final Map<class_6880<class_1320>, Double> values;

    private class_5132(Map<class_6880<class_1320>, Double> values) {
        this.values = values;
    }

    Map<class_6880<class_1320>, class_1324> createInstances() {
        Map<class_6880<class_1320>, class_1324> instances = new HashMap<>();
        values.forEach((attribute, value) -> instances.put(attribute, new class_1324(value)));
        return instances;
    }

    public static class class_5133 {
        private final Map<class_6880<class_1320>, Double> values = new LinkedHashMap<>();

        public class_5133 method_26868(class_6880<class_1320> attribute, double baseValue) {
            values.put(attribute, baseValue);
            return this;
        }

        public class_5133 add(class_6880<class_1320> attribute) {
            return method_26868(attribute, attribute.value().defaultValue());
        }

        public class_5132 build() { return new class_5132(new LinkedHashMap<>(values)); }
    }
}
