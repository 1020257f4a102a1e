// Stand-in for Minecraft's RenderTickCounter (class_9779): the frame's tick timing, which the HUD
// callback receives.
package net.minecraft;

public class class_9779 {
}
