// Stand-in for Minecraft's TrackOwnerAttackerGoal (class_1403): it only needs to exist here; the stand-in's mobs don't move.
package net.minecraft;

public class class_1403 extends class_1352 {
    public class_1403(class_1321 tameable) {
    }
}
