// Stand-in for Minecraft's LookAroundGoal (class_1376): it only needs to exist here; the stand-in's mobs don't move.
package net.minecraft;

public class class_1376 extends class_1352 {
    public class_1376(class_1308 mob) {
    }
}
