/*
 * Defines an item that, when field_9236 is false, runs method_5745 out to 32.0. If the hit type
 * matches either of two class_240 values, it moves the user 12 along the x and z parts of
 * method_5828(1.0f).
 */
package in.ZALVEZA.scarpbosses.item;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1937;
import net.minecraft.class_239;

/** Right-click to teleport the player in the direction they are looking. */
public class ScarpTeleportWand extends class_1792 {
    public ScarpTeleportWand(class_1792.class_1793 settings) { super(settings); }

    @Override
    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        if (!world.field_9236) {
            class_239 hit = user.method_5745(32.0, 0.0f, false);
            if (hit.method_17783() == class_239.class_240.field_1332 || hit.method_17783() == class_239.class_240.field_1333) {
                // Teleport 12 blocks forward horizontally in the look direction
                double tx = user.method_23317() + user.method_5828(1.0f).field_1352 * 12.0;
                // Only field_1352 and field_1350 are scaled and y stays the same, so a look vector
                // of (0.6, -0.8, 0) moves the user 7.2 on x. The hit's own position is never used.
                double ty = user.method_23318();
                double tz = user.method_23321() + user.method_5828(1.0f).field_1350 * 12.0;
                user.method_5859(tx, ty, tz);
            }
        }
        return class_1269.field_5812;
    }
}
