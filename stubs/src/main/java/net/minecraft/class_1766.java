// Stand-in for Minecraft's MiningToolItem (class_1766): a tool made of a tool material.
package net.minecraft;

public class class_1766 extends class_1792 {
    public class_1766(class_9886 material, float attackDamage, float attackSpeed, class_1792.class_1793 settings) {
        super(settings);
    }
}
