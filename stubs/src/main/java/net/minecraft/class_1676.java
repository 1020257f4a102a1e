// Stand-in for Minecraft's ProjectileEntity (class_1676): an owner and a launch velocity.
package net.minecraft;

public abstract class class_1676 extends class_1297 {
    private class_1297 owner;

    protected class_1676(class_1299<? extends class_1676> type, class_1937 world) {
        super(type, world);
    }

    public void method_7432(class_1297 owner) { this.owner = owner; }

    public class_1297 getOwner() { return owner; }

    /** Launches along pitch and yaw at the speed, scattered by the divergence, as the game aims. */
    public void method_24919(class_1297 shooter, float pitch, float yaw, float roll, float speed, float divergence) {
        double p = Math.toRadians(pitch);
        double w = Math.toRadians(yaw);
        class_243 direction = new class_243(-Math.sin(w) * Math.cos(p), -Math.sin(Math.toRadians(pitch + roll)), Math.cos(w) * Math.cos(p));
        class_5819 random = method_59922();
        double spread = 0.0172275 * divergence;
        class_243 velocity = direction.normalize().add(random.nextTriangular(0, spread), random.nextTriangular(0, spread),
            random.nextTriangular(0, spread)).multiply(speed);
        // The shooter's own movement is not added to the velocity, unlike the game's version.
        method_18800(velocity.field_1352, velocity.field_1351, velocity.field_1350);
    }
}
