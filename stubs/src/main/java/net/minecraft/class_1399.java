// Stand-in for Minecraft's RevengeGoal (class_1399): it only needs to exist here; the stand-in's mobs don't move.
package net.minecraft;

public class class_1399 extends class_1352 {
    public class_1399(class_1308 mob, Class<?>... noRevengeTypes) {
    }
}
