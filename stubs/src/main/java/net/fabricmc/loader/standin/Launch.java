/*
 * Stand-in for the game's start under Fabric Loader: creates each mod's `main` entrypoint and calls
 * onInitialize(), then each `client` entrypoint's onInitializeClient(), then starts the integrated
 * server with its worlds, the client with its window, and joins one player. main() then runs the
 * game at 20 ticks a second for the number of ticks given and prints what the player is told.
 */
package net.fabricmc.loader.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public final class Launch {
    private static MinecraftServer server;

    /** Boots the game once; a second call returns the same server. */
    public static synchronized MinecraftServer boot() {
        if (server != null) return server;
        try {
            List<JsonObject> mods = Agent.mods();
            for (Object entrypoint : entrypoints(mods, "main")) ((ModInitializer) entrypoint).onInitialize();
            for (Object entrypoint : entrypoints(mods, "client")) ((ClientModInitializer) entrypoint).onInitializeClient();
        } catch (Exception e) {
            throw new IllegalStateException("Could not start the mods", e);
        }
        server = new MinecraftServer();
        class_310 client = new class_310(server);
        class_3222 player = server.joinPlayer(UUID.nameUUIDFromBytes("Player".getBytes(StandardCharsets.UTF_8)), "Player");
        client.joinWorld(player);
        return server;
    }

    private static List<Object> entrypoints(List<JsonObject> mods, String kind) throws ReflectiveOperationException {
        List<Object> entrypoints = new ArrayList<>();
        for (JsonObject mod : mods) {
            JsonObject all = mod.getAsJsonObject("entrypoints");
            if (all == null || !all.has(kind)) continue;
            for (JsonElement name : all.getAsJsonArray(kind)) {
                // Only a plain class name is read here; Fabric Loader also accepts Class::member
                // references and objects with an adapter and value, which this stub cannot load.
                entrypoints.add(Class.forName(name.getAsString()).getDeclaredConstructor().newInstance());
            }
        }
        return entrypoints;
    }

    public static void main(String[] args) throws InterruptedException {
        int ticks = Integer.parseInt(args[0]);
        MinecraftServer server = boot();
        Map<class_3222, Integer> printed = new IdentityHashMap<>();
        for (int tick = 0; tick < ticks; tick++) {
            long start = System.nanoTime();
            server.tick();
            for (class_3222 player : server.getPlayers()) {
                List<class_3222.Message> messages = player.getMessages();
                for (int i = printed.getOrDefault(player, 0); i < messages.size(); i++) {
                    class_3222.Message message = messages.get(i);
                    System.out.println((message.overlay() ? "[action bar] " : "[chat] ") + message.text().getString());
                }
                printed.put(player, messages.size());
            }
            Thread.sleep(Math.max(0, 50 - (System.nanoTime() - start) / 1_000_000));
        }
    }
}
