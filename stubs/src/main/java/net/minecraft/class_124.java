// Stand-in for Minecraft's Formatting (class_124): the colours and styles the mod applies to text.
package net.minecraft;

public enum class_124 {
    field_1054, // YELLOW
    field_1056, // ITALIC
    field_1060, // GREEN
    field_1061, // RED
    field_1063, // DARK_GRAY
    field_1064, // DARK_PURPLE
    field_1065, // GOLD
    field_1067, // BOLD
    field_1075, // AQUA
    field_1076, // LIGHT_PURPLE
    field_1078, // BLUE
    field_1079, // DARK_RED
    field_1080  // GRAY
}
