/*
 * Defines an item that, when field_9236 is false, spawns ten class_1667 entities owned by the
 * user. Each starts just below method_23320 and is launched with the same pitch and values but its
 * own yaw.
 */
package in.ZALVEZA.scarpbosses.item;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1299;
import net.minecraft.class_1657;
import net.minecraft.class_1667;
import net.minecraft.class_1792;
import net.minecraft.class_1937;

/** Bow that fires a spread of 10 arrows with a single use. */
public class ScarpMultiBow extends class_1792 {
    public ScarpMultiBow(class_1792.class_1793 settings) { super(settings); }

    @Override
    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        if (!world.field_9236) {
            for (int i = 0; i < 10; i++) {
                class_1667 arrow = new class_1667(class_1299.field_6122, world);
                arrow.method_7432(user);
                arrow.method_5808(
                        user.method_23317(), user.method_23320() - 0.1, user.method_23321(), user.method_36454(), user.method_36455());

                // Calculate a horizontal spread (fan shape)
                float yawOffset = (i - 4.5f) * 3f; // ±13.5 degrees from the look direction
                // For i from 0 to 9 the offset is (i - 4.5) * 3: i=0 gives -13.5, i=4 gives -1.5,
                // i=5 gives +1.5 and i=9 gives +13.5. The ten values sit 3 apart and none is zero.
                arrow.method_24919(user, user.method_36455(), user.method_36454() + yawOffset, 0f, 3.0f, 1.0f);

                world.method_8649(arrow);
            }
        }
        return class_1269.field_5812;
    }
}
