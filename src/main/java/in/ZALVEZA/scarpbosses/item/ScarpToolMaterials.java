/*
 * Holds one class_9886 constant built from a block tag, four numeric stats and a repair tag named
 * scarpbosses:scarp_repair_items.
 */
package in.ZALVEZA.scarpbosses.item;

import net.minecraft.class_2960;
import net.minecraft.class_3481;
import net.minecraft.class_6862;
import net.minecraft.class_7924;
import net.minecraft.class_9886;

public class ScarpToolMaterials {
    public static final class_9886 SCARP = new class_9886(
        class_3481.field_49926,
        1561,    // Durability
        8.0f,    // Mining speed
        3.0f,    // Attack damage bonus
        10,      // Enchantment value
        class_6862.method_40092(class_7924.field_41197, class_2960.method_60655("scarpbosses", "scarp_repair_items"))
    );
}
