// Stand-in for Minecraft's BlockHitResult (class_3965): a ray result at a block position.
package net.minecraft;

public class class_3965 extends class_239 {
    private final class_2338 blockPos;

    public class_3965(class_243 pos, class_240 type, class_2338 blockPos) {
        super(pos, type);
        this.blockPos = blockPos;
    }

    public class_2338 getBlockPos() { return blockPos; }
}
