// Stand-in for Minecraft's AttackWithOwnerGoal (class_1406): it only needs to exist here; the stand-in's mobs don't move.
package net.minecraft;

public class class_1406 extends class_1352 {
    public class_1406(class_1321 tameable) {
    }
}
