/*
 * Replaces the vector returned by class_638's method_23777 with (1, 0, 0) while the client's
 * player has nightmare mode set, and leaves it unchanged otherwise.
 */
package in.ZALVEZA.scarpbosses.mixin;

import in.ZALVEZA.scarpbosses.util.PowerAccessor;

import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_638;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_638.class)
public class ClientWorldMixin {
    /**
     * Injecting at RETURN lets the original method compute its value first; setReturnValue on the
     * cancellable callback then swaps in the override.
     */
    @Inject(method = "method_23777", at = @At("RETURN"), cancellable = true)
    private void onGetSkyColor(class_243 pos, float tickDelta, CallbackInfoReturnable<class_243> cir) {
        class_310 client = class_310.method_1551();
        if (client.field_1724 != null && ((PowerAccessor)client.field_1724).isNightmareMode()) {
            cir.setReturnValue(new class_243(1.0, 0.0, 0.0)); // Full red
        }
    }
}
