// Stand-in for Minecraft's Hand (class_1268); the mod uses the main hand only.
package net.minecraft;

public enum class_1268 {
    field_5808 // MAIN_HAND
}
