// Stand-in for Minecraft's Direction (class_2350). The mod names only NORTH (field_11043); the
// other directions carry plain names.
package net.minecraft;

public enum class_2350 {
    /**
     * No UP or DOWN here, unlike the game's six directions.
     */
    field_11043(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);

    private static final class_2350[] HORIZONTAL = {SOUTH, WEST, field_11043, EAST};
    public final int offsetX;
    public final int offsetY;
    public final int offsetZ;

    class_2350(int x, int y, int z) {
        this.offsetX = x;
        this.offsetY = y;
        this.offsetZ = z;
    }

    /** The horizontal direction a yaw faces: 0 south, 90 west, 180 north, 270 east. */
    public static class_2350 fromYaw(double yaw) {
        return HORIZONTAL[(int) Math.floor(yaw / 90.0 + 0.5) & 3];
    }
}
