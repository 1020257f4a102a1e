/*
 * Sets up the client side of the boss mod. It registers a renderer for each boss entity type and
 * model layers for four of them, adds a HUD overlay, and binds four keys under one "powers"
 * category. A tick handler polls those keys to open screens or send payloads to the server. Five
 * receivers copy server-sent mastery, selected power, nightmare state and power flags onto the
 * local player through PowerAccessor. The key fields stay null until onInitializeClient assigns
 * them, and the tick handler is registered only after all four are set.
 */
package in.ZALVEZA.scarpbosses;

import in.ZALVEZA.scarpbosses.client.NewBossRenderers;
import in.ZALVEZA.scarpbosses.client.PowerSelectionScreen;
import in.ZALVEZA.scarpbosses.client.ScarpConstructEntityModel;
import in.ZALVEZA.scarpbosses.client.ScarpConstructEntityRenderer;
import in.ZALVEZA.scarpbosses.client.ScarpGenupgradeEntityRenderer;
import in.ZALVEZA.scarpbosses.client.ScarpHobbyEntityRenderer;
import in.ZALVEZA.scarpbosses.client.ScarpHudOverlay;
import in.ZALVEZA.scarpbosses.client.ScarpPhantomEntityModel;
import in.ZALVEZA.scarpbosses.client.ScarpPhantomEntityRenderer;
import in.ZALVEZA.scarpbosses.client.ScarpReaverEntityModel;
import in.ZALVEZA.scarpbosses.client.ScarpReaverEntityRenderer;
import in.ZALVEZA.scarpbosses.client.ScarpTigerEntityRenderer;
import in.ZALVEZA.scarpbosses.client.TeleportGui;
import in.ZALVEZA.scarpbosses.util.PowerAccessor;

import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_3675;
import net.minecraft.class_5601;
import net.minecraft.class_5605;
import net.minecraft.class_5607;
import net.minecraft.class_624;
import org.lwjgl.glfw.GLFW;

public class ScarpBossesClient implements ClientModInitializer {
    /**
     * Assigned once in onInitializeClient and read on every client tick. Other classes can read it
     * as a public static, but it is null before client initialization.
     */
    public static class_304 POWER_WHEEL_KEY;
    public static class_304 DASH_KEY;
    public static class_304 TELEPORT_KEY;
    public static class_304 SUMMON_TIGER_KEY;

    /**
     * Each layer key pairs the "scarpbosses" namespace and the entity's path with the layer name
     * "main". A model definition is registered below under the Reaver, Construct, Phantom and
     * Tiger keys.
     */
    public static final class_5601 MODEL_SCARP_REAVER_LAYER = new class_5601(class_2960.method_60655("scarpbosses", "scarp_reaver"), "main");
    public static final class_5601 MODEL_SCARP_CONSTRUCT_LAYER = new class_5601(class_2960.method_60655("scarpbosses", "scarp_construct"), "main");
    public static final class_5601 MODEL_SCARP_PHANTOM_LAYER = new class_5601(class_2960.method_60655("scarpbosses", "scarp_phantom"), "main");
    public static final class_5601 MODEL_SCARP_GENUPGRADE_LAYER = new class_5601(class_2960.method_60655("scarpbosses", "scarp_genupgrade"), "main");
    public static final class_5601 MODEL_SCARP_HOBBY_LAYER = new class_5601(class_2960.method_60655("scarpbosses", "scarp_hobby"), "main");
    public static final class_5601 MODEL_SCARP_TIGER_LAYER = new class_5601(class_2960.method_60655("scarpbosses", "scarp_tiger"), "main");

    @Override
    public void onInitializeClient() {
        // Each boss gets a renderer factory for its entity type and, where it has a model class, a
        // layer whose geometry comes from that class's getTexturedModelData.
        EntityRendererRegistry.register(ScarpBosses.SCARP_REAVER, ScarpReaverEntityRenderer::new);
        EntityModelLayerRegistry.registerModelLayer(MODEL_SCARP_REAVER_LAYER, ScarpReaverEntityModel::getTexturedModelData);

        EntityRendererRegistry.register(ScarpBosses.SCARP_CONSTRUCT, ScarpConstructEntityRenderer::new);
        EntityModelLayerRegistry.registerModelLayer(MODEL_SCARP_CONSTRUCT_LAYER, ScarpConstructEntityModel::getTexturedModelData);

        EntityRendererRegistry.register(ScarpBosses.SCARP_PHANTOM, ScarpPhantomEntityRenderer::new);
        EntityModelLayerRegistry.registerModelLayer(MODEL_SCARP_PHANTOM_LAYER, ScarpPhantomEntityModel::getTexturedModelData);

        EntityRendererRegistry.register(ScarpBosses.SCARP_GENUPGRADE, ScarpGenupgradeEntityRenderer::new);
        // These three renderers are registered without a layer from a model class in this method.
        // Only the Tiger layer is supplied, further down, from an inline definition.
        EntityRendererRegistry.register(ScarpBosses.SCARP_HOBBY, ScarpHobbyEntityRenderer::new);
        EntityRendererRegistry.register(ScarpBosses.SCARP_TIGER, ScarpTigerEntityRenderer::new);

        // The remaining bosses all use renderer classes nested in NewBossRenderers, and no model
        // layer is registered for them here.
        EntityRendererRegistry.register(ScarpBosses.BLAZE_LORD, NewBossRenderers.BlazeLordRenderer::new);
        EntityRendererRegistry.register(ScarpBosses.FROST_KING, NewBossRenderers.FrostKingRenderer::new);
        EntityRendererRegistry.register(ScarpBosses.VOID_STALKER, NewBossRenderers.VoidStalkerRenderer::new);

        EntityRendererRegistry.register(ScarpBosses.STORM_TITAN, NewBossRenderers.StormTitanRenderer::new);
        EntityRendererRegistry.register(ScarpBosses.JUNGLE_STINGER, NewBossRenderers.JungleStingerRenderer::new);
        EntityRendererRegistry.register(ScarpBosses.DESERT_WRAITH, NewBossRenderers.DesertWraithRenderer::new);
        EntityRendererRegistry.register(ScarpBosses.DEEP_SEA_TERROR, NewBossRenderers.DeepSeaTerrorRenderer::new);

        EntityRendererRegistry.register(ScarpBosses.MAGMA_COLOSSUS, NewBossRenderers.MagmaColossusRenderer::new);
        EntityRendererRegistry.register(ScarpBosses.SHADOW_ASSASSIN, NewBossRenderers.ShadowAssassinRenderer::new);
        EntityRendererRegistry.register(ScarpBosses.ANCIENT_GOLEM, NewBossRenderers.AncientGolemRenderer::new);

        // The Tiger layer is built inline from class_624.method_32068 with class_5605.field_27715
        // and a 64 by 32 texture size, not from a model class of its own.
        EntityModelLayerRegistry.registerModelLayer(MODEL_SCARP_TIGER_LAYER, () -> class_5607.method_32110(class_624.method_32068(class_5605.field_27715), 64, 32));

        // One overlay instance is shared across every HUD render callback.
        HudRenderCallback.EVENT.register(new ScarpHudOverlay());
        
        // Register Keybindings
        POWER_WHEEL_KEY = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.scarpbosses.power_wheel",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_H,
                "category.scarpbosses.powers"
        ));

        // Dash, teleport and tiger-summon keys default to R, V and Y. Their translation keys and
        // category follow the same pattern as the power wheel key.
        DASH_KEY = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.scarpbosses.dash",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_R,
                "category.scarpbosses.powers"
        ));

        TELEPORT_KEY = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.scarpbosses.teleport",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_V,
                "category.scarpbosses.powers"
        ));

        SUMMON_TIGER_KEY = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.scarpbosses.summon_tiger",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_Y,
                "category.scarpbosses.powers"
        ));

        // Runs after every client tick. With no player it returns before polling, so presses
        // queued in that time are not drained and are handled once a player exists.
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            if (client.field_1724 == null) return;

            // The power wheel stays open only while its key is held down
            if (POWER_WHEEL_KEY.method_1436() && client.field_1755 == null) {
                // Opens only when no other screen is shown, so holding the key never replaces an
                // open menu.
                client.method_1507(new PowerSelectionScreen());
            }

            // Closing is driven by the raw state of the bound key polled from the window, not by the
            // binding's click count, so letting go closes the wheel even while the screen holds input.
            if (client.field_1755 instanceof PowerSelectionScreen
                    && !class_3675.method_15987(client.method_22683().method_4490(), KeyBindingHelper.getBoundKeyOf(POWER_WHEEL_KEY).method_1444())) {
                // The wheel is closed as soon as the polled key reads as up, on the first tick
                // after release.
                client.field_1755.method_25419();
            }

            // The loop drains every queued press, sending one dash payload per press. Three quick
            // taps in one tick therefore send three payloads.
            while (DASH_KEY.method_1436()) {
                if (client.field_1724 != null) {
                    ClientPlayNetworking.send(new ScarpBosses.DashPayload());
                }
            }

            // Presses are consumed even when the checks below fail. A press made while a screen is
            // open or without the ring in the main hand is discarded, not saved for later.
            while (TELEPORT_KEY.method_1436()) {
                if (client.field_1724 != null && client.field_1755 == null) {
                    // The teleport screen opens only if the main-hand item is exactly the
                    // Genupgrade ring.
                    if (client.field_1724.method_6047().method_7909() == ScarpBosses.ARTIFACT_GENUPGRADE_RING) {
                        client.method_1507(new TeleportGui());
                    }
                }
            }

            // Like dash, each queued press sends its own summon payload, and the server decides
            // whether a tiger appears.
            while (SUMMON_TIGER_KEY.method_1436()) {
                if (client.field_1724 != null) {
                    ClientPlayNetworking.send(new ScarpBosses.TigerSummonPayload());
                }
            }
        });

        // Payload fields are read on the receiving thread, then the player update is scheduled on
        // the client thread with execute. If the player is gone by the time it runs, the update is
        // dropped.
        ClientPlayNetworking.registerGlobalReceiver(ScarpBosses.MasterySyncPayload.ID, (payload, context) -> {
            int boss = payload.bossIndex();
            float progress = payload.value();
            context.client().execute(() -> {
                if (context.client().field_1724 != null) {
                    ((PowerAccessor) context.client().field_1724).setMastery(boss, progress);
                }
            });
        });

        // Stores the selected power index sent by the server without checking its range here.
        ClientPlayNetworking.registerGlobalReceiver(ScarpBosses.PowerSelectPayload.ID, (payload, context) -> {
            int power = payload.index();
            context.client().execute(() -> {
                if (context.client().field_1724 != null) {
                    ((PowerAccessor) context.client().field_1724).setSelectedPower(power);
                }
            });
        });

        // Mirrors the server's nightmare-mode flag onto the local player.
        ClientPlayNetworking.registerGlobalReceiver(ScarpBosses.NightmareModeSyncPayload.ID, (payload, context) -> {
            boolean active = payload.value();
            context.client().execute(() -> {
                if (context.client().field_1724 != null) {
                    ((PowerAccessor) context.client().field_1724).setNightmareMode(active);
                }
            });
        });

        // Nightmare progress arrives as an int, the same value the altar uses to pick the next
        // Nightmare Lord.
        ClientPlayNetworking.registerGlobalReceiver(ScarpBosses.NightmareProgressSyncPayload.ID, (payload, context) -> {
            int progress = payload.progress();
            context.client().execute(() -> {
                if (context.client().field_1724 != null) {
                    ((PowerAccessor) context.client().field_1724).setNightmareProgress(progress);
                }
            });
        });

        ClientPlayNetworking.registerGlobalReceiver(ScarpBosses.PowerSyncPayload.ID, (payload, context) -> {
            // The list is captured before the hop to the client thread and applied in order.
            List<Boolean> powers = payload.powers();
            context.client().execute(() -> {
                if (context.client().field_1724 != null) {
                    PowerAccessor accessor = (PowerAccessor) context.client().field_1724;
                    // List position i becomes power slot i, so the server's list order decides
                    // which power each flag sets. Slots beyond the list's length are left
                    // unchanged.
                    for (int i = 0; i < powers.size(); i++) {
                        accessor.setPower(i, powers.get(i));
                    }
                }
            });
        });
    }
}
