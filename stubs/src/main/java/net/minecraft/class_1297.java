// Stand-in for Minecraft's Entity (class_1297): position, rotation, velocity, box, world and data
// tracker of every entity. There is no physics: velocity is kept for whoever reads it.
package net.minecraft;

import java.util.Set;
import java.util.UUID;
import net.minecraft.server.MinecraftServer;

/**
 * Block contact here is read from single block positions, whereas Minecraft's Entity tests
 * collision shapes, fluid states and a ground flag kept by movement.
 */
public abstract class class_1297 {
    protected final class_2945 field_6011;
    public int field_6012;
    public boolean field_6037;
    private final class_1299<?> type;
    private final class_5819 random = new class_5819();
    private class_1937 world;
    private UUID uuid = UUID.randomUUID();
    private double x, y, z;
    private float yaw, pitch;
    private class_243 velocity = class_243.ZERO;
    private boolean removed;
    private boolean sneaking;

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
        class_2945.class_9222 builder = new class_2945.class_9222();
        method_5693(builder);
        this.field_6011 = builder.build();
    }

    protected void method_5693(class_2945.class_9222 builder) {
    }

    /**
     * Only counts field_6012 up; Minecraft's Entity tick also runs the base tick with its fire,
     * portal and fluid handling.
     */
    public void method_5773() {
        field_6012++;
    }

    /** The entity's own saved data, written when its chunk unloads and read when it loads again. */
    protected void method_5652(class_2487 nbt) {
    }

    protected void method_5749(class_2487 nbt) {
    }

    public class_1299<?> method_5864() { return type; }

    public class_1937 method_37908() { return world; }

    public MinecraftServer method_5682() { return world instanceof class_3218 serverWorld ? serverWorld.getServer() : null; }

    public UUID method_5667() { return uuid; }

    protected void setUuid(UUID uuid) { this.uuid = uuid; }

    public class_5819 method_59922() { return random; }

    public class_2561 method_5477() { return class_2561.method_43471(type.getTranslationKey()); }

    public double method_23317() { return x; }

    public double method_23318() { return y; }

    public double method_23321() { return z; }

    public class_243 method_19538() { return new class_243(x, y, z); }

    public class_2338 method_24515() { return class_2338.ofFloored(x, y, z); }

    public double method_23320() { return y + type.getHeight() * 0.85; }

    public double method_23323(double heightScale) { return y + type.getHeight() * heightScale; }

    public float method_36454() { return yaw; }

    public float method_36455() { return pitch; }

    public void method_5814(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void method_5808(double x, double y, double z, float yaw, float pitch) {
        method_5814(x, y, z);
        this.yaw = yaw;
        this.pitch = pitch;
    }

    public void method_5859(double x, double y, double z) {
        method_5814(x, y, z);
    }

    /** Moves the entity, into another world if one is given. */
    public boolean method_48105(class_3218 world, double x, double y, double z, Set<?> flags, float yaw, float pitch, boolean resetCamera) {
        // Moves this same object between worlds, ignores flags and resetCamera, and always returns
        // true; Minecraft recreates a non-player entity as a new object in the other world.
        if (world != this.world) {
            this.world.getEntities().remove(this);
            this.world = world;
            world.method_8649(this);
        }
        method_5808(x, y, z, yaw, pitch);
        return true;
    }

    public class_243 method_18798() { return velocity; }

    public void method_18800(double x, double y, double z) { this.velocity = new class_243(x, y, z); }

    public void method_5762(double x, double y, double z) { this.velocity = velocity.add(x, y, z); }

    public class_238 method_5829() {
        double half = type.getWidth() / 2.0;
        return new class_238(x - half, y, z - half, x + half, y + type.getHeight(), z + half);
    }

    public float method_5739(class_1297 other) { return (float) method_19538().method_1022(other.method_19538()); }

    /** The unit vector of the look direction. */
    public class_243 method_5828(float tickDelta) {
        double f = Math.toRadians(pitch);
        double g = Math.toRadians(-yaw);
        return new class_243(Math.sin(g) * Math.cos(f), -Math.sin(f), Math.cos(g) * Math.cos(f));
    }

    public class_243 method_5720() { return method_5828(1.0f); }

    public class_2350 method_5735() { return class_2350.fromYaw(yaw); }

    /** Casts a ray from the eyes along the look direction against the world's blocks. */
    public class_239 method_5745(double maxDistance, float tickDelta, boolean includeFluids) {
        // includeFluids is ignored and tickDelta interpolates nothing; the hit point is the first
        // 0.05-block sample whose cell fails method_22347, not the exact face that Minecraft's
        // raycast reports.
        class_243 start = new class_243(x, method_23320(), z);
        class_243 look = method_5828(tickDelta);
        for (double d = 0; d <= maxDistance; d += 0.05) {
            class_243 at = start.add(look.field_1352 * d, look.field_1351 * d, look.field_1350 * d);
            class_2338 pos = class_2338.ofFloored(at.field_1352, at.field_1351, at.field_1350);
            if (!world.method_22347(pos)) return new class_3965(at, class_239.class_240.field_1332, pos);
        }
        class_243 end = start.add(look.field_1352 * maxDistance, look.field_1351 * maxDistance, look.field_1350 * maxDistance);
        return new class_3965(end, class_239.class_240.field_1333, class_2338.ofFloored(end.field_1352, end.field_1351, end.field_1350));
    }

    public boolean method_24828() { return !world.method_22347(class_2338.ofFloored(x, y - 0.01, z)); }

    public boolean method_5816() { return world.method_8320(method_24515()).getBlock() == class_2246.field_10382; }

    public boolean method_5715() { return sneaking; }

    public void setSneaking(boolean sneaking) { this.sneaking = sneaking; }

    public boolean method_5805() { return !removed; }

    public boolean method_31481() { return removed; }

    public void method_31472() { removed = true; }

    public boolean method_64397(class_3218 world, class_1282 source, float amount) { return false; }

    /** A player using this entity; the game reaches mobs' interactMob through here. */
    public class_1269 interact(class_1657 player, class_1268 hand) { return class_1269.PASS; }

    public class_1542 method_5775(class_3218 world, class_1799 stack) {
        class_1542 item = new class_1542(world, x, y, z, stack);
        world.method_8649(item);
        return item;
    }

    @Override public String toString() { return getClass().getSimpleName() + "[" + x + ", " + y + ", " + z + "]"; }
}
