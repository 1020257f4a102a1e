// Stand-in for Minecraft's TooltipType (class_1836).
package net.minecraft;

public enum class_1836 {
    BASIC, ADVANCED
}
