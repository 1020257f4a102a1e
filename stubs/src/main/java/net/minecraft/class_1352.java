// Stand-in for Minecraft's Goal (class_1352): one piece of a mob's AI, run each tick by its selector.
package net.minecraft;

public abstract class class_1352 {
    public void tick() {
    }
}
