package in.ZALVEZA.scarpbosses.item;

import net.minecraft.class_1792;
import net.minecraft.class_1810;
import net.minecraft.class_9886;

/**
 * Pickaxe with no extra behaviour; material, damage and speed come from the caller.
 */
public class ScarpQuarryPickaxe extends class_1810 {
    /**
     * Arguments pass to the superclass unchanged and in the same order; this class adds no state
     * of its own.
     */
    public ScarpQuarryPickaxe(class_9886 toolMaterial, float attackDamage, float attackSpeed, class_1792.class_1793 settings) {
        super(toolMaterial, attackDamage, attackSpeed, settings);
    }
}
