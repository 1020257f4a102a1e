/*
 * Hooks the server's block-break routine so that a player with power 4 selected and owned, holding
 * a class_1810 or class_1766 item, also breaks one neighbouring block chosen from their pitch and
 * facing, by calling the same routine again under the breakingExtra guard.
 */
package in.ZALVEZA.scarpbosses.mixin;

import in.ZALVEZA.scarpbosses.util.PowerAccessor;

import net.minecraft.class_1766;
import net.minecraft.class_1799;
import net.minecraft.class_1810;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_3222;
import net.minecraft.class_3225;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_3225.class)
public class ServerPlayerInteractionManagerMixin {
    @Shadow @Final protected class_3222 field_14008;

    // Set while the extra block is being broken, so that break does not trigger another one
    @Unique
    private boolean breakingExtra;

    @Inject(method = "method_14266", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_2248;method_9576(Lnet/minecraft/class_1937;Lnet/minecraft/class_2338;Lnet/minecraft/class_2680;Lnet/minecraft/class_1657;)Lnet/minecraft/class_2680;"))
    private void onBlockBreak(class_2338 pos, CallbackInfoReturnable<Boolean> cir) {
        // The cast throws ClassCastException unless the player object also implements
        // PowerAccessor.
        PowerAccessor accessor = (PowerAccessor) field_14008;
        // The flag is tested first, so the nested break started below skips all of this logic.
        if (!breakingExtra && accessor.getSelectedPower() == 4 && accessor.hasPower(4)) {
            class_1799 stack = field_14008.method_6047();
            if (stack.method_7909() instanceof class_1810 || stack.method_7909() instanceof class_1766) {
                class_2350 facing = field_14008.method_5735();
                class_2338 extraPos;
                // Pitch picks the offset: 60 takes this branch, -60 the next, and anything from
                // -45 to 45, such as 0, uses method_10084.
                if (field_14008.method_36455() > 45.0F) {
                    extraPos = pos.method_10093(facing);
                } else if (field_14008.method_36455() < -45.0F) {
                    extraPos = pos.method_10093(facing);
                } else {
                    extraPos = pos.method_10084();
                }
                if (!extraPos.equals(pos)) {
                    class_2680 state = field_14008.method_37908().method_8320(extraPos);
                    // A negative method_26214 value, or a state that reports method_26215, skips
                    // the extra break.
                    if (!state.method_26215() && state.method_26214(field_14008.method_37908(), extraPos) >= 0.0F) {
                        breakingExtra = true;
                        try {
                            ((class_3225) (Object) this).method_14266(extraPos);
                        } finally {
                            // Cleared in finally, so a throwing nested break cannot leave the flag
                            // set and block the extra break for later blocks.
                            breakingExtra = false;
                        }
                    }
                }
            }
        }
    }
}
