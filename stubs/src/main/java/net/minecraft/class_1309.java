// Stand-in for Minecraft's LivingEntity.
package net.minecraft;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;

public class class_1309 extends class_1297 {
    public float health = 20;

    public class_1309(class_1937 world, double x, double y, double z) { super(world, x, y, z); }

    public boolean method_5643(class_1282 source, float amount) {
        for (var callback : ServerLivingEntityEvents.ALLOW_DAMAGE) {
            if (!callback.allowDamage(this, source, amount)) return false;
        }
        // Health can drop below zero here, unlike Minecraft, which clamps it at zero.
        health -= amount;
        return true;
    }

    public float method_17682() { return 2; }
}
