/*
 * Defines a usable item that, when world.field_9236 is false, applies one long class_1293 effect
 * to the user and puts the held stack on a cooldown.
 */
package in.ZALVEZA.scarpbosses.item;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1937;

/** Artifact helm that grants a long-lasting status effect on use. */
public class ArtifactConstructHelm extends class_1792 {
    public ArtifactConstructHelm(class_1792.class_1793 settings) { super(settings); }

    @Override
    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        if (!world.field_9236) {
            // 10 minutes, no particles, icon shown
            user.method_6092(
                    new class_1293(class_1294.field_5905, 12_000, 0, false, false, true));
            // This cooldown of 2_400 is one fifth of the 12_000 effect duration. The method
            // returns field_5812 on either side.
            user.method_7357().method_62835(user.method_5998(hand),  2_400);
        }
        return class_1269.field_5812;
    }
}
