// Stand-in for Minecraft's RenderTickCounter (class_9779): the partial tick of the frame being drawn.
package net.minecraft;

public class class_9779 {
    private final float tickDelta;

    public class_9779(float tickDelta) { this.tickDelta = tickDelta; }

    public float getTickDelta(boolean ignoreFreeze) { return tickDelta; }
}
