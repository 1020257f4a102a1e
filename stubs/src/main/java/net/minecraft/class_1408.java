// Stand-in for Minecraft's EntityNavigation (class_1408). The stand-in has no path finding, so
// there is never a path for stop() to drop.
package net.minecraft;

public class class_1408 {
    public void method_6340() {
    }
}
