// Stand-in for Minecraft's ItemFrameEntity (class_1533): a frame hung at a block position.
package net.minecraft;

public class class_1533 extends class_1297 {
    public class_1533(class_1937 world, class_2338 pos, class_2350 facing) {
        super(class_1299.ITEM_FRAME, world);
        method_5814(pos.method_10263() + 0.5, pos.method_10264() + 0.25, pos.method_10260() + 0.5);
    }
}
