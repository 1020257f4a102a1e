/*
 * Defines an item that flips the user's method_31549().field_7478 flag on each use where
 * field_9236 is false. It calls method_7355 after every change and reports the new state in a
 * message.
 */
package in.ZALVEZA.scarpbosses.item;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1937;
import net.minecraft.class_2561;

/** Artifact chestplate that toggles the player's ability to fly on use. */
public class ArtifactReaverPlate extends class_1792 {
    public ArtifactReaverPlate(class_1792.class_1793 settings) { super(settings); }

    @Override
    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        if (!world.field_9236) {
            // A true value here, however it was set, leads to the switch-off branch.
            if (!user.method_31549().field_7478) {
                user.method_31549().field_7478 = true;
                user.method_7355();
                user.method_7353(class_2561.method_43470("Reaver Flight Activated (1 Hour)").method_27692(class_124.field_1075), true);
                // Cooldown before the plate can be used again
                user.method_7357().method_62835(user.method_5998(hand), 24_000);
            } else {
                // Switching off also clears field_7479 and sets no cooldown. Only switching on
                // starts the 24_000 cooldown.
                user.method_31549().field_7478 = false;
                user.method_31549().field_7479 = false;
                user.method_7355();
                user.method_7353(class_2561.method_43470("Reaver Flight Deactivated").method_27692(class_124.field_1061), true);
            }
        }
        return class_1269.field_5812;
    }
}
