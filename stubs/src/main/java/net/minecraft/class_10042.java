// Stand-in for Minecraft's LivingEntityRenderState (class_10042): the render state of a living entity.
package net.minecraft;

public class class_10042 extends class_10017 {
}
