/*
 * Stores PlayerCorruptionState's per-player compound in the NBT of class_3222 under the key
 * IntrusData. The write hook appends it after the target's own data is written, and the read hook
 * restores it after loading.
 */
package peldavel.creation.mixin;

import peldavel.creation.horror.PlayerCorruptionState;

import net.minecraft.class_2487;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3222.class)
public class PlayerDataMixin {

    @Inject(method = "writeCustomDataToNbt", at = @At("TAIL"))
    private void onWriteNbt(class_2487 nbt, CallbackInfo ci) {
        class_3222 self = (class_3222) (Object) this;
        class_2487 intrusData = PlayerCorruptionState.getRawData(self);
        nbt.method_10566("IntrusData", intrusData.method_10553());
    }

    @Inject(method = "readCustomDataFromNbt", at = @At("TAIL"))
    private void onReadNbt(class_2487 nbt, CallbackInfo ci) {
        class_3222 self = (class_3222) (Object) this;
        // When the key is absent, setRawData is not called, so whatever PlayerCorruptionState
        // already holds for this player stays.
        if (nbt.method_10545("IntrusData")) {
            PlayerCorruptionState.setRawData(self, nbt.method_10562("IntrusData"));
        }
    }
}
