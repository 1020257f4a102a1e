// Stand-in for Minecraft's Camera (class_4184): the eye of the focused entity with its yaw and
// pitch, and a plain perspective projection onto the window (70 degree vertical field of view).
package net.minecraft;

public class class_4184 {
    private static final double FOV = Math.toRadians(70);
    private double x, y, z;
    private float yaw, pitch;
    private int screenWidth = 854, screenHeight = 480;

    /** Moves the camera to the focused entity's eyes, or leaves it where it is for none. */
    public void update(class_1297 focused, float tickDelta, int screenWidth, int screenHeight) {
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        // tickDelta is ignored and the current position is used; Minecraft's Camera interpolates
        // from the last tick.
        if (focused != null) {
            x = focused.method_23317();
            y = focused.method_23320();
            z = focused.method_23321();
            yaw = focused.method_36454();
            pitch = focused.method_36455();
        }
    }

    public class_243 getPos() { return new class_243(x, y, z); }

    /** The screen x, y and the depth of a world point, or null when it is behind the camera. */
    public double[] project(double px, double py, double pz) {
        double dx = px - x, dy = py - y, dz = pz - z;
        double yr = Math.toRadians(yaw), pr = Math.toRadians(pitch);
        double fx = -Math.sin(yr) * Math.cos(pr), fy = -Math.sin(pr), fz = Math.cos(yr) * Math.cos(pr);
        double rx = -Math.cos(yr), rz = -Math.sin(yr);
        // up = right x forward
        double ux = -rz * fy, uy = rz * fx - rx * fz, uz = rx * fy;
        double depth = dx * fx + dy * fy + dz * fz;
        if (depth < 0.05) return null;
        double focal = (screenHeight / 2.0) / Math.tan(FOV / 2);
        double sx = screenWidth / 2.0 + (dx * rx + dz * rz) / depth * focal;
        double sy = screenHeight / 2.0 - (dx * ux + dy * uy + dz * uz) / depth * focal;
        return new double[] {sx, sy, depth};
    }
}
