// Stand-in for Minecraft's EntityAttribute (class_1320): an attribute and its default value.
package net.minecraft;

public record class_1320(String name, double defaultValue) {
}
