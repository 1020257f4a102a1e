/*
 * Boots the game and checks what the client entrypoint registered. Every registered entity type
 * must have a renderer, there must be four model layer providers, and the bindings must be exactly
 * four keys with defaults H, R, V and Y.
 */
package in.ZALVEZA.scarpbosses;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.util.Map;
import java.util.stream.Collectors;

import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry;
import net.fabricmc.loader.standin.Launch;
import net.minecraft.class_1299;
import net.minecraft.class_304;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/** What the mod's client entrypoint registers, as the start loads it. */
class ClientRegistrationTest {
    @Test
    void registersRenderersModelLayersAndKeyBindings() {
        Launch.boot();
        for (var id : class_7923.field_41177.getIds()) {
            class_1299<?> type = class_7923.field_41177.get(id);
            assertNotNull(TestGame.client().getEntityRenderer(type), id.toString());
        }
        assertEquals(4, EntityModelLayerRegistry.getProviders().size());

        // Maps each binding's translation key to its default key code; toMap throws on a repeated
        // translation key, and the map comparison fails on any extra or missing binding.
        Map<String, Integer> keys = KeyBindingHelper.getRegistered().stream()
            .collect(Collectors.toMap(class_304::getTranslationKey, binding -> binding.method_1429().method_1444()));
        assertEquals(Map.of("key.scarpbosses.power_wheel", GLFW.GLFW_KEY_H, "key.scarpbosses.dash", GLFW.GLFW_KEY_R,
            "key.scarpbosses.teleport", GLFW.GLFW_KEY_V, "key.scarpbosses.summon_tiger", GLFW.GLFW_KEY_Y), keys);
    }
}
