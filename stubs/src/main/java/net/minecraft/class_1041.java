// Stand-in for Minecraft's Window (class_1041): a headless window of a fixed size at GUI scale 1,
// with a handle that the client's keyboard answers for.
package net.minecraft;

import java.util.concurrent.atomic.AtomicLong;

public class class_1041 {
    private static final AtomicLong NEXT_HANDLE = new AtomicLong(1);
    /**
     * This is a counter starting at 1, not a GLFW window pointer as in Minecraft.
     */
    private final long handle = NEXT_HANDLE.getAndIncrement();
    private final int width;
    private final int height;

    public class_1041(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public long method_4490() { return handle; }

    public int method_4486() { return width; }

    public int method_4502() { return height; }
}
