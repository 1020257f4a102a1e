// Replacement for Fabric API's EntityModelLayerRegistry: the model layers mods register, which the
// client bakes its entity models from.
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.class_5601;
import net.minecraft.class_5607;

public final class EntityModelLayerRegistry {
    private static final Map<class_5601, TexturedModelDataProvider> PROVIDERS = new LinkedHashMap<>();

    private EntityModelLayerRegistry() {
    }

    public static synchronized void registerModelLayer(class_5601 modelLayer, TexturedModelDataProvider provider) {
        PROVIDERS.put(modelLayer, provider);
    }

    /** The registered layers and their providers, in registration order. */
    public static synchronized Map<class_5601, TexturedModelDataProvider> getProviders() { return new LinkedHashMap<>(PROVIDERS); }

    @FunctionalInterface
    public interface TexturedModelDataProvider {
        class_5607 createModelData();
    }
}
