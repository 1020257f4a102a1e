// Stand-in for Minecraft's SwordItem (class_1829): a weapon made of a tool material.
package net.minecraft;

public class class_1829 extends class_1792 {
    public class_1829(class_9886 material, float attackDamage, float attackSpeed, class_1792.class_1793 settings) {
        super(settings);
    }
}
