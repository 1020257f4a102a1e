/*
 * Hooks the head of class_1661's method_7388 with a cancellable injection and shadows its final
 * field_7546. The handler never calls ci.cancel(), so the original method runs unchanged.
 */
package in.ZALVEZA.scarpbosses.mixin;

import net.minecraft.class_1657;
import net.minecraft.class_1661;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1661.class)
public class PlayerInventoryMixin {

    @Shadow @Final public class_1657 field_7546;

    @Inject(method = "method_7388", at = @At("HEAD"), cancellable = true)
    public void onDropAll(CallbackInfo ci) {
    }
}
