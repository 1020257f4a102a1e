// Stand-in for Minecraft's DefaultAttributeRegistry (class_5135): each living entity type's default
// attributes. A living type without them cannot be created, as in the game.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_5135 {
    private static final Map<class_1299<?>, class_5132> DEFAULTS = new HashMap<>();

    static {
        register(class_1299.PLAYER, class_1309.createLivingAttributes().method_26868(class_5134.field_23721, 1.0).build());
        register(class_1299.field_6116, class_1588.method_26918().method_26868(class_5134.field_23716, 200.0).build());
        register(class_1299.field_6119, class_1588.method_26918().method_26868(class_5134.field_23716, 300.0).build());
        register(class_1299.field_38095, class_1588.method_26918().method_26868(class_5134.field_23716, 500.0).build());
    }

    public static void register(class_1299<?> type, class_5132 container) {
        DEFAULTS.put(type, container);
    }

    public static class_5132 get(class_1299<?> type) {
        class_5132 container = DEFAULTS.get(type);
        if (container == null) throw new IllegalStateException("No default attributes for entity type " + type);
        return container;
    }
}
