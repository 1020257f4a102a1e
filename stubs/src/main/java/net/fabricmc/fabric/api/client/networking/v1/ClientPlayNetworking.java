// Replacement for Fabric API's ClientPlayNetworking: receivers of server payloads on the client,
// and sending payloads to the integrated server as the client's player.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.HashMap;
import java.util.Map;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_746;
import net.minecraft.class_8710;

public final class ClientPlayNetworking {
    private static final Map<class_8710.class_9154<?>, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> id, PlayPayloadHandler<T> handler) {
        return RECEIVERS.putIfAbsent(id, handler) == null;
    }

    /**
     * Fabric API sends the payload over the client's connection, but this stub encodes and decodes
     * it locally. It then hands it straight to the integrated server's player whose UUID matches
     * the client player's.
     */
    public static void send(class_8710 payload) {
        class_310 client = class_310.method_1551();
        class_8710 received = PayloadTypeRegistry.playC2S().transmit(payload);
        for (class_3222 player : client.getServer().getPlayers()) {
            if (player.method_5667().equals(client.field_1724.method_5667())) ServerPlayNetworking.receive(player, received);
        }
    }

    /** What a server payload does on arrival at the client. */
    @SuppressWarnings("unchecked")
    public static <T extends class_8710> void receive(T payload) {
        PlayPayloadHandler<T> handler = (PlayPayloadHandler<T>) RECEIVERS.get(payload.method_56479());
        class_310 client = class_310.method_1551();
        if (handler != null && client != null) handler.receive(payload, new Context(client, client.field_1724));
    }

    public record Context(class_310 client, class_746 player) { }

    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }
}
