// Stand-in for Minecraft's ClientWorld (class_638): the client's view of a server world (same blocks
// and entities, isClient true) with the sky colour (method_23777, which the mod's mixin hooks).
package net.minecraft;

public class class_638 extends class_1937 {
    // The plains sky at noon: 0x78A7FF.
    private static final class_243 SKY_COLOR = new class_243(0x78 / 255.0, 0xA7 / 255.0, 0xFF / 255.0);
    private final class_1937 viewed;

    public class_638(class_1937 viewed) {
        super(viewed.method_27983(), true, viewed.getBlocks(), viewed.getEntities());
        this.viewed = viewed;
    }

    public class_1937 getViewedWorld() { return viewed; }

    /** The sky colour at a position, as red, green and blue from 0 to 1. */
    public class_243 method_23777(class_243 pos, float tickDelta) {
        // Fixed; the game's varies with biome and time.
        return SKY_COLOR;
    }
}
