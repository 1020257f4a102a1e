/*
 * Defines an item with no use action that adds two translated tooltip lines: its own description
 * key and the soulbound key it shares with NightmareEye.
 */
package in.ZALVEZA.scarpbosses.item;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2561;

public class EyeOfAncestors extends class_1792 {
    public EyeOfAncestors(class_1792.class_1793 settings) {
        // method_7889(1) is applied to the caller's settings before super, overriding any value
        // the caller set there.
        super(settings.method_7889(1));
    }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 type) {
        tooltip.add(class_2561.method_43471("item.scarpbosses.eye_of_ancestors.tooltip").method_27695(class_124.field_1065, class_124.field_1056));
        tooltip.add(class_2561.method_43471("item.scarpbosses.soulbound").method_27692(class_124.field_1064));
    }
}
