// Stand-in for Minecraft's WolfEntityRenderState (class_10085): the render state of a wolf-shaped mob.
package net.minecraft;

public class class_10085 extends class_10042 {
}
