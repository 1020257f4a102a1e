// Stand-in for Minecraft's Vec3d (class_243): an immutable 3D vector.
package net.minecraft;

public class class_243 {
    public static final class_243 ZERO = new class_243(0, 0, 0);
    public final double field_1352;
    public final double field_1351;
    public final double field_1350;

    public class_243(double x, double y, double z) {
        this.field_1352 = x;
        this.field_1351 = y;
        this.field_1350 = z;
    }

    public class_243 add(double x, double y, double z) { return new class_243(field_1352 + x, field_1351 + y, field_1350 + z); }

    public class_243 multiply(double f) { return new class_243(field_1352 * f, field_1351 * f, field_1350 * f); }

    public double length() { return Math.sqrt(field_1352 * field_1352 + field_1351 * field_1351 + field_1350 * field_1350); }

    public class_243 normalize() {
        double length = length();
        return length < 1.0E-4 ? ZERO : multiply(1 / length);
    }

    public double method_1022(class_243 other) {
        return new class_243(other.field_1352 - field_1352, other.field_1351 - field_1351, other.field_1350 - field_1350).length();
    }

    @Override public boolean equals(Object o) {
        // Compares with ==, so NaN never equals itself and 0.0 equals -0.0 here, unlike the game's
        // Vec3d, which compares with Double.compare.
        return o instanceof class_243 v && v.field_1352 == field_1352 && v.field_1351 == field_1351 && v.field_1350 == field_1350;
    }

    @Override public int hashCode() { return Double.hashCode(field_1352) * 961 + Double.hashCode(field_1351) * 31 + Double.hashCode(field_1350); }

    @Override public String toString() { return "(" + field_1352 + ", " + field_1351 + ", " + field_1350 + ")"; }
}
