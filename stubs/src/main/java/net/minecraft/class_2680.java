// Stand-in for Minecraft's BlockState (class_2680): a placed block's state.
package net.minecraft;

public class class_2680 {
    private final class_2248 block;

    class_2680(class_2248 block) {
        this.block = block;
    }

    public class_2248 getBlock() { return block; }

    /**
     * Unlike the game, only field_10124 counts as air.
     */
    public boolean method_26215() { return block == class_2246.field_10124; }

    public float method_26214(class_1922 world, class_2338 pos) { return block.hardness; }

    public class_1269 onUse(class_1937 world, class_1657 player, class_3965 hit) {
        return block.method_55766(this, world, hit.getBlockPos(), player, hit);
    }

    @Override public String toString() { return block.toString(); }
}
