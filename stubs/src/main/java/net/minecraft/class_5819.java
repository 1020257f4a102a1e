// Stand-in for Minecraft's Random (class_5819), over java.util.Random.
package net.minecraft;

import java.util.Random;

public class class_5819 {
    private final Random random = new Random();

    public int method_43048(int bound) { return random.nextInt(bound); }

    public double method_43058() { return random.nextDouble(); }

    /** A value around mode, at most deviation away, more likely near mode. */
    public double nextTriangular(double mode, double deviation) {
        return mode + deviation * (random.nextDouble() - random.nextDouble());
    }
}
