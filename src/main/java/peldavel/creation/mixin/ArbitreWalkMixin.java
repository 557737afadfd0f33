/*
 * Runs after every tickMovement of class_1308 but returns early unless the instance is an
 * ArbitreEntity; it then flips the horizontal velocity once it passes a small threshold and sets
 * field_6283 from method_36454.
 */
package peldavel.creation.mixin;

import peldavel.creation.entity.ArbitreEntity;

import net.minecraft.class_1308;
import net.minecraft.class_243;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1308.class)
public class ArbitreWalkMixin {

    @Inject(method = "tickMovement", at = @At("TAIL"))
    private void onTickMovement(CallbackInfo ci) {
        class_1308 self = (class_1308) (Object) this;
        if (!(self instanceof ArbitreEntity)) return;

        // While moving, mirror the horizontal velocity
        class_243 vel = self.method_18798();
        if (vel.method_37267() > 0.01) {
            // Only x and z are negated and y passes through unchanged, so (0.2, -0.08, 0.1)
            // becomes (-0.2, -0.08, -0.1).
            self.method_18800(-vel.field_1352, vel.field_1351, -vel.field_1350);
        }

        // Align the body yaw with the entity's yaw
        self.field_6283 = self.method_36454();
    }
}
