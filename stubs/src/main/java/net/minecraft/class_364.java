// Stand-in for Minecraft's Element (class_364): a GUI element that can take input.
package net.minecraft;

public interface class_364 {
    default boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        return false;
    }
}
