// Stand-in for Minecraft's EquipmentSlot (class_1304); the mod equips the main hand only.
package net.minecraft;

public enum class_1304 {
    field_6173; // MAINHAND

    public int method_5927() { return ordinal(); }
}
