// Stand-in for Minecraft's integrated MinecraftServer: its worlds, its task queue, the players'
// saved data, joining and respawning, and the tick that also drives the client.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_5321;

public class MinecraftServer {
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private final Map<class_5321<class_1937>, class_3218> worlds = new LinkedHashMap<>();
    private final Map<UUID, class_2487> savedPlayers = new HashMap<>();

    public MinecraftServer() {
        // Only two worlds; the game also has the End.
        worlds.put(class_1937.OVERWORLD, new class_3218(this, class_1937.OVERWORLD));
        worlds.put(class_1937.NETHER, new class_3218(this, class_1937.NETHER));
    }

    public class_3218 getOverworld() { return worlds.get(class_1937.OVERWORLD); }

    public class_3218 getWorld(class_5321<class_1937> key) { return worlds.get(key); }

    public List<class_3222> getPlayers() {
        List<class_3222> players = new ArrayList<>();
        for (class_3218 world : worlds.values()) players.addAll(world.method_18456());
        return players;
    }

    /** Queues a task for the next tick; safe from any thread. */
    public void execute(Runnable task) {
        tasks.add(task);
    }

    /** Runs the queued tasks, ticks every world and then the client. */
    public void tick() {
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
        for (class_3218 world : worlds.values()) world.tick();
        class_310 client = class_310.method_1551();
        if (client != null) client.tick();
    }

    /** Saves every player's data into the server's store. */
    public boolean method_39218(boolean suppressLogs, boolean flush, boolean force) {
        // The flags are ignored and no world is saved, unlike the game's.
        for (class_3222 player : getPlayers()) {
            class_2487 nbt = new class_2487();
            player.method_5652(nbt);
            savedPlayers.put(player.method_5667(), nbt);
        }
        return true;
    }

    public class_2487 getSavedPlayerData(UUID uuid) { return savedPlayers.get(uuid); }

    /** A player joins the overworld at its spawn, read from its saved data if it has any. */
    public class_3222 joinPlayer(UUID uuid, String name) {
        class_3218 world = getOverworld();
        class_3222 player = new class_3222(this, world, uuid, name);
        class_2487 saved = savedPlayers.get(uuid);
        if (saved != null) player.method_5749(saved);
        addAtSpawn(world, player);
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(new class_3244(player), payload -> ServerPlayNetworking.send(player, payload), this);
        return player;
    }

    /** The player leaves; its data is saved first, as the game does. */
    public void disconnect(class_3222 player) {
        method_39218(true, false, false);
        remove(player);
    }

    /** The dead player, or one back from the End (alive), is replaced by a new one at the spawn, copied from the old one. */
    public class_3222 respawn(class_3222 oldPlayer, boolean alive) {
        class_3218 world = getOverworld();
        class_3222 player = new class_3222(this, world, oldPlayer.method_5667(), oldPlayer.method_5477().getString());
        player.method_14203(oldPlayer, alive);
        remove(oldPlayer);
        addAtSpawn(world, player);
        return player;
    }

    private static void addAtSpawn(class_3218 world, class_3222 player) {
        class_2338 spawn = world.method_43126();
        player.method_5814(spawn.method_10263() + 0.5, spawn.method_10264(), spawn.method_10260() + 0.5);
        world.method_8649(player);
    }

    private static void remove(class_3222 player) {
        player.method_31472();
        player.method_37908().getEntities().remove(player);
    }
}
