// Stand-in for Minecraft's Dilation (class_5605): how much a model's parts are grown; the stand-in
// bakes no meshes, so only the constant the mod names exists.
package net.minecraft;

public class class_5605 {
    public static final class_5605 field_27715 = new class_5605();
}
