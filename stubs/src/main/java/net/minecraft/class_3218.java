// Stand-in for Minecraft's ServerWorld (class_3218): a world of the server, ticking its entities
// and then firing Fabric's end-of-world-tick event.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    private final MinecraftServer server;

    public class_3218(MinecraftServer server, class_5321<class_1937> key) {
        super(key, false, new HashMap<>(), new CopyOnWriteArrayList<>());
        this.server = server;
    }

    public MinecraftServer getServer() { return server; }

    public void tick() {
        // Ticks entities only; Minecraft's ServerWorld also advances time, weather and block ticks
        // first.
        for (class_1297 entity : getEntities()) {
            if (!entity.method_31481() && entity.method_37908() == this) entity.method_5773();
        }
        getEntities().removeIf(class_1297::method_31481);
        ServerTickEvents.END_WORLD_TICK.invoker().onEndTick(this);
    }

    /** The world's mobs unload and load again, as with their chunk: each is saved, then made anew from its type and saved data. */
    public void reloadMobs() {
        for (class_1297 entity : getEntities()) {
            if (!(entity instanceof class_1308) || entity.method_31481()) continue;
            class_2487 nbt = new class_2487();
            entity.method_5652(nbt);
            getEntities().remove(entity);
            class_1297 loaded = entity.method_5864().method_5883(this, null);
            loaded.setUuid(entity.method_5667());
            loaded.method_5808(entity.method_23317(), entity.method_23318(), entity.method_23321(), entity.method_36454(), entity.method_36455());
            loaded.method_5749(nbt);
            method_8649(loaded);
        }
    }

    public class_1297 method_14190(UUID uuid) {
        for (class_1297 entity : getEntities()) {
            if (entity.method_5667().equals(uuid)) return entity;
        }
        return null;
    }

    @Override
    public List<class_3222> method_18456() {
        List<class_3222> players = new ArrayList<>();
        for (class_1297 entity : getEntities()) {
            if (entity instanceof class_3222 player && !player.method_31481()) players.add(player);
        }
        return players;
    }

    /** Sends the particles to the world's players; returns how many players got them. */
    public int method_65096(class_2394 particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        // Sends nothing and counts every live player; Minecraft counts only players in range.
        return method_18456().size();
    }
}
