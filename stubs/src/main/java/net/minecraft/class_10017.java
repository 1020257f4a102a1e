// Stand-in for Minecraft's EntityRenderState (class_10017): what a renderer copied from an entity
// for one frame.
package net.minecraft;

public class class_10017 {
    public double x, y, z;
    public float width, height;
    public boolean invisible;
}
