// Stand-in for Minecraft's Block (class_2248): a block type with one default state.
package net.minecraft;

public class class_2248 extends class_4970 {
    private final class_2680 defaultState = new class_2680(this);

    public class_2248(class_4970.class_2251 settings) {
        super(settings);
    }

    public final class_2680 method_9564() { return defaultState; }

    /** Called by the player's block breaking before the block is removed. */
    public class_2680 method_9576(class_1937 world, class_2338 pos, class_2680 state, class_1657 player) {
        // Only returns the state; the game also spawns break particles.
        return state;
    }
}
