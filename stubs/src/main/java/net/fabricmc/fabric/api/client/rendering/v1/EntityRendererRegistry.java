// Replacement for Fabric API's EntityRendererRegistry: the renderer factory of each entity type,
// which the client builds its entity renderers from.
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_5617;

public final class EntityRendererRegistry {
    private static final Map<class_1299<?>, class_5617<?>> FACTORIES = new LinkedHashMap<>();

    private EntityRendererRegistry() {
    }

    public static synchronized <E extends class_1297> void register(class_1299<? extends E> entityType, class_5617<E> factory) {
        FACTORIES.put(entityType, factory);
    }

    /** The registered factories by entity type, in registration order. */
    public static synchronized Map<class_1299<?>, class_5617<?>> getFactories() { return new LinkedHashMap<>(FACTORIES); }
}
