// Stand-in for Minecraft's SitGoal (class_1386): it only needs to exist here; the stand-in's mobs don't move.
package net.minecraft;

public class class_1386 extends class_1352 {
    public class_1386(class_1321 tameable) {
    }
}
