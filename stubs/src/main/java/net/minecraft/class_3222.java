// Stand-in for Minecraft's ServerPlayerEntity (class_3222): the server's player, who keeps what it
// is told, breaks and uses things through its interaction manager and can be copied on respawn.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    public record Message(class_2561 text, boolean overlay) { }

    public final class_3225 interactionManager = new class_3225(this);
    private final List<Message> messages = new ArrayList<>();
    private final MinecraftServer server;

    public class_3222(MinecraftServer server, class_3218 world, UUID uuid, String name) {
        super(world, uuid, name);
        this.server = server;
    }

    @Override public MinecraftServer method_5682() { return server; }

    public class_3218 method_51469() { return (class_3218) method_37908(); }

    @Override
    public void method_7353(class_2561 message, boolean overlay) {
        messages.add(new Message(message, overlay));
    }

    public List<Message> getMessages() { return messages; }

    @Override
    public void method_6078(class_1282 source) {
        super.method_6078(source);
    }

    /** Called on the respawned player with the one who died; the inventory stays only if alive. */
    public void method_14203(class_3222 oldPlayer, boolean alive) {
        // Copies only the inventory and ignores the keepInventory rule, which Minecraft also
        // honours.
        if (alive) {
            for (int i = 0; i < oldPlayer.method_31548().method_5439(); i++) {
                method_31548().method_5447(i, oldPlayer.method_31548().method_5438(i).method_7972());
            }
        }
    }
}
