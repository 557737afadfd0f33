/*
 * At the start of each renderWorld call on class_757, the mixin hands SanitySystem's static shakeX
 * and shakeY, with zero z, to method_46416 on the matrices argument whenever shakeMagnitude
 * exceeds 0.01.
 */
package peldavel.creation.mixin;

import peldavel.creation.horror.SanitySystem;

import net.minecraft.class_4587;
import net.minecraft.class_757;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

// Intercepte le rendu caméra pour ajouter le tremblement
@Mixin(class_757.class)
public class CameraShakeMixin {
    @Inject(method = "renderWorld", at = @At("HEAD"))
    private void onRenderWorld(float tickDelta, long limitTime,
                               class_4587 matrices, CallbackInfo ci) {
        // A magnitude of exactly 0.01 or less skips the call, so a faded shake leaves the matrices
        // as they were.
        if (SanitySystem.shakeMagnitude > 0.01f) {
            matrices.method_46416(SanitySystem.shakeX,
                    SanitySystem.shakeY, 0.0f);
        }
    }
}
