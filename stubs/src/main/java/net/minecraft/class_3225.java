// Stand-in for Minecraft's ServerPlayerInteractionManager (class_3225): how the server player
// breaks blocks and uses items and blocks.
package net.minecraft;

public class class_3225 {
    protected final class_3222 field_14008;

    public class_3225(class_3222 player) {
        this.field_14008 = player;
    }

    public boolean method_14266(class_2338 pos) {
        class_1937 world = field_14008.method_37908();
        class_2680 state = world.method_8320(pos);
        // Always breaks, with no game-mode checks or drops, unlike Minecraft.
        state.getBlock().method_9576(world, pos, state, field_14008);
        return world.method_8501(pos, class_2246.field_10124.method_9564());
    }

    /** Uses the item in the hand, unless it is cooling down. */
    public class_1269 interactItem(class_1268 hand) {
        class_1799 stack = field_14008.method_5998(hand);
        if (field_14008.method_7357().isCoolingDown(stack)) return class_1269.PASS;
        return stack.method_7909().method_7836(field_14008.method_37908(), field_14008, hand);
    }

    public class_1269 interactBlock(class_1268 hand, class_3965 hit) {
        return field_14008.method_37908().method_8320(hit.getBlockPos()).onUse(field_14008.method_37908(), field_14008, hit);
    }
}
