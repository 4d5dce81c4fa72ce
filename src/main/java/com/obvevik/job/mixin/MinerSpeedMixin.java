/*
 * Raises the value returned by getBlockBreakingSpeed by 40% for a class_3222 player whose job is
 * MINER, when the block state is in the mod's "minerals" tag; all other cases keep the original
 * speed.
 */
package com.obvevik.job.mixin;

import com.obvevik.job.JobMod;
import com.obvevik.job.JobType;
import com.obvevik.job.data.PlayerData;

import net.minecraft.class_1657;
import net.minecraft.class_2248;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_6862;
import net.minecraft.class_7924;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1657.class)
public class MinerSpeedMixin {

    /**
     * Tag key is built once, from the mod id and the path "minerals".
     */
    private static final class_6862<class_2248> MINERALS =
            class_6862.method_40092(class_7924.field_41254, class_2960.method_60655(JobMod.MOD_ID, "minerals"));

    @Inject(method = "getBlockBreakingSpeed", at = @At("RETURN"), cancellable = true)
    private void onGetBlockBreakingSpeed(class_2680 state, CallbackInfoReturnable<Float> cir) {
        class_1657 player = (class_1657) (Object) this;
        // Job data is only looked up for class_3222 instances.
        if (player instanceof class_3222 sp
                && PlayerData.getJob(sp) == JobType.MINER && state.method_26164(MINERALS)) {
            // Runs on the final computed value, so a speed of 2.0 becomes 2.8.
            cir.setReturnValue(cir.getReturnValue() * 1.4f);
        }
    }
}
