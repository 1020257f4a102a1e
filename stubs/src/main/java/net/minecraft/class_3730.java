// Stand-in for Minecraft's SpawnReason (class_3730); the fields are the reasons the mod names.
package net.minecraft;

public enum class_3730 {
    field_16461,
    field_16467, // EVENT
    field_16471  // MOB_SUMMONED
}
