// Stand-in for Minecraft's ClientPlayerEntity (class_746): the client's own player, in the client
// world, with the server player's UUID and name.
package net.minecraft;

import java.util.UUID;

public class class_746 extends class_1657 {
    public class_746(class_638 world, UUID uuid, String name) {
        super(world, uuid, name);
    }
}
