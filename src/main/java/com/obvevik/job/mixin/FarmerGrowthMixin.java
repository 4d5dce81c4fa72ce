package com.obvevik.job.mixin;

import com.obvevik.job.JobType;
import com.obvevik.job.data.PlayerData;

import net.minecraft.class_2302;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5819;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_2302.class)
public class FarmerGrowthMixin {

    @Inject(method = "randomTick", at = @At("TAIL"))
    private void onRandomTick(class_2680 state, class_3218 world, class_2338 pos, class_5819 random, CallbackInfo ci) {
        // Crops get an extra growth chance while any farmer is in this world
        boolean hasFarmer = world.method_18456().stream()
                .anyMatch(player -> player instanceof class_3222 sp && PlayerData.getJob(sp) == JobType.FARMER);

        if (!hasFarmer) return;

        // Casting through Object is needed because the mixin class is not a subtype of class_2302
        // at compile time; at runtime this is the target instance.
        class_2302 crop = (class_2302) (Object) this;

        // Only when method_9825 is false, this extra call runs on about half of random ticks, after
        // the normal tick and on the state that it left.
        state = world.method_8320(pos);
        if (!crop.method_9825(state) && random.method_43057() < 0.5f) {
            crop.method_9652(world, random, pos, state);
        }
    }
}
