// Stand-in for Minecraft's EntityAttributeInstance (class_1324): an entity's value of one attribute.
package net.minecraft;

public class class_1324 {
    private double baseValue;

    class_1324(double baseValue) {
        this.baseValue = baseValue;
    }

    public void method_6192(double baseValue) { this.baseValue = baseValue; }

    /**
     * Modifiers are not kept, so this is always the base value.
     */
    public double getValue() { return baseValue; }
}
