// Stand-in for Minecraft's ItemFrameEntity (class_1533): a frame hung at a block position on the
// block behind it, breaking off when that block is air.
package net.minecraft;

public class class_1533 extends class_1297 {
    private final class_2338 pos;
    private final class_2350 facing;

    public class_1533(class_1937 world, class_2338 pos, class_2350 facing) {
        super(class_1299.ITEM_FRAME, world);
        this.pos = pos;
        this.facing = facing;
        method_5814(pos.method_10263() + 0.5, pos.method_10264() + 0.25, pos.method_10260() + 0.5);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (method_37908().method_22347(pos.method_10069(-facing.offsetX, -facing.offsetY, -facing.offsetZ))) method_31472();
    }
}
