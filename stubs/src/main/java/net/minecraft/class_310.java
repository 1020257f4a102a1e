// Stand-in for Minecraft's MinecraftClient (class_310): the one client, with its window, keyboard,
// screens, client world and player, a task queue, and a tick that ends in a frame painted on an image.
package net.minecraft;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.server.MinecraftServer;

public class class_310 {
    private static volatile class_310 instance;
    /** Render distance 12 chunks, in blocks, as the fog call gets it. */
    private static final float VIEW_DISTANCE = 12 * 16;

    public class_746 field_1724;
    public class_437 field_1755;
    public class_638 world;
    public final class_327 field_1772 = new class_327();
    public final class_309 keyboard;
    private final class_1041 window = new class_1041(854, 480);
    private final MinecraftServer server;
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private final Map<class_1299<?>, class_897<?, ?>> renderers = new IdentityHashMap<>();
    private final class_4184 camera = new class_4184();
    private class_332 lastFrame;

    public class_310(MinecraftServer server) {
        this.server = server;
        this.keyboard = new class_309(window);
        instance = this;
        Map<class_5601, class_5607> layers = new LinkedHashMap<>();
        EntityModelLayerRegistry.getProviders().forEach((layer, provider) -> layers.put(layer, provider.createModelData()));
        class_5617.class_5618 context = new class_5617.class_5618(layers);
        EntityRendererRegistry.getFactories().forEach((type, factory) -> renderers.put(type, factory.create(context)));
    }

    public static class_310 method_1551() { return instance; }

    public class_1041 method_22683() { return window; }

    public MinecraftServer getServer() { return server; }

    /** Enters the server player's world: the client world views it, the client player mirrors it. */
    public void joinWorld(class_3222 serverPlayer) {
        this.world = new class_638(serverPlayer.method_37908());
        this.field_1724 = new class_746(world, serverPlayer.method_5667(), serverPlayer.method_5477().getString());
        field_1724.method_5808(serverPlayer.method_23317(), serverPlayer.method_23318(), serverPlayer.method_23321(),
                serverPlayer.method_36454(), serverPlayer.method_36455());
    }

    /** Opens the screen in place of the current one (null for none) and runs its init. */
    public void method_1507(class_437 screen) {
        // The old screen gets no removed() call, and null stays null, unlike the game, which opens
        // the title screen when no world is loaded.
        this.field_1755 = screen;
        if (screen != null) screen.init(this, window.method_4486(), window.method_4502());
    }

    /** Queues a task for the client's next tick; safe from any thread. */
    public void execute(Runnable task) { tasks.add(task); }

    @SuppressWarnings("unchecked")
    public <T extends class_1297> class_897<T, ?> getEntityRenderer(class_1299<T> type) {
        return (class_897<T, ?>) renderers.get(type);
    }

    /** A turn of the mouse wheel, given to the open screen as the game's mouse does. */
    public boolean scroll(double vertical) {
        // Cursor position and horizontal scroll are always 0; the game passes the cursor's
        // position.
        return field_1755 != null && field_1755.method_25401(0, 0, 0, vertical);
    }

    /** One client tick: queued tasks, the inventory sync, the end-of-tick event, then a frame. */
    public void tick() {
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
        syncPlayer();
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
        // Frames are drawn inside the tick here; the game renders apart from ticks.
        render(1.0f);
    }

    /** Mirrors the server player as the game's packets would: its world, position and inventory. */
    private void syncPlayer() {
        if (field_1724 == null || server == null) return;
        for (class_3222 serverPlayer : server.getPlayers()) {
            if (!serverPlayer.method_5667().equals(field_1724.method_5667())) continue;
            // A change of world makes a new client world and player, as the game's respawn packet does.
            if (world == null || world.getViewedWorld() != serverPlayer.method_37908()) joinWorld(serverPlayer);
            field_1724.method_5808(serverPlayer.method_23317(), serverPlayer.method_23318(), serverPlayer.method_23321(),
                    serverPlayer.method_36454(), serverPlayer.method_36455());
            class_1661 from = serverPlayer.method_31548(), to = field_1724.method_31548();
            for (int i = 0; i < from.field_7547.size(); i++) to.field_7547.set(i, from.field_7547.get(i).method_7972());
            to.selectedSlot = from.selectedSlot;
            return;
        }
    }

    /** Paints a frame: sky, fog, entities, HUD, then the open screen. */
    public class_332 render(float tickDelta) {
        int width = window.method_4486(), height = window.method_4502();
        class_332 context = new class_332(new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB));
        camera.update(field_1724, tickDelta, width, height);
        if (world != null) {
            class_243 sky = world.method_23777(camera.getPos(), tickDelta);
            context.method_25294(0, 0, width, height, 0xFF000000 | channel(sky.field_1352) << 16 | channel(sky.field_1351) << 8 | channel(sky.field_1350));
            class_758.method_3211(camera, class_758.class_4596.FOG_TERRAIN, VIEW_DISTANCE, false, tickDelta);
            for (class_1297 entity : new ArrayList<>(world.getEntities())) {
                // Distance culling only, without the game's frustum check.
                if (entity.method_31481() || entity.method_19538().method_1022(camera.getPos()) > VIEW_DISTANCE) continue;
                renderEntity(entity, context, tickDelta);
            }
        } else {
            context.method_25294(0, 0, width, height, 0xFF000000);
        }
        HudRenderCallback.EVENT.invoker().onHudRender(context, new class_9779());
        if (field_1755 != null) field_1755.method_25394(context, 0, 0, tickDelta);
        lastFrame = context;
        return context;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void renderEntity(class_1297 entity, class_332 context, float tickDelta) {
        class_897 renderer = renderers.get(entity.method_5864());
        if (renderer == null) return;
        class_10017 state = renderer.method_55269();
        renderer.method_62366(entity, state, tickDelta);
        renderer.render(state, context, camera);
    }

    private static int channel(double value) { return (int) Math.round(Math.max(0, Math.min(1, value)) * 255); }

    public class_332 getLastFrame() { return lastFrame; }

    public class_4184 getCamera() { return camera; }
}
