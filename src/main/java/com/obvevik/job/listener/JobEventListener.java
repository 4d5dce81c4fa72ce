/*
 * Applies job bonuses on the server: a damage hook boosts hits dealt by WARRIOR players, and two
 * block-break hooks spawn extra item entities for MINER players on blocks in the job:minerals tag
 * and for FARMER players on mature crops. Each handler first reads the player's job from
 * PlayerData and returns early for any other job. The warrior path cancels the original damage and
 * deals a larger amount directly, using the shared applyingBonus flag so that the nested damage
 * event passes through untouched.
 */
package com.obvevik.job.listener;

import com.obvevik.job.JobMod;
import com.obvevik.job.JobType;
import com.obvevik.job.data.PlayerData;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1829;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2302;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_6862;
import net.minecraft.class_7924;

public class JobEventListener {

    /**
     * Block tag with id job:minerals; membership decides whether the miner bonus runs at all,
     * while getExtraDropForBlock decides what drops.
     */
    private static final class_6862<class_2248> MINERALS = class_6862.method_40092(
        class_7924.field_41254,
        class_2960.method_60655(JobMod.MOD_ID, "minerals")
    );

    // 正在施加加成伤害时为 true，防止重新触发的伤害事件再次加成
    private static boolean applyingBonus = false;

    public static void register() {
        
        // 战士：攻击伤害加成
        ServerLivingEntityEvents.ALLOW_DAMAGE.register((entity, source, amount) -> {
            // A non-player or null attacker from method_5529 fails the instanceof test, so that
            // damage goes through unchanged.
            if (source.method_5529() instanceof class_3222 player) {
                return handleWarriorDamage(player, entity, source, amount);
            }
            return true;
        });

        // 矿工：矿石额外掉落
        PlayerBlockBreakEvents.AFTER.register((world, player, pos, state, blockEntity) -> {
            // Both block-break hooks run on every break and each one filters by job, so for a
            // given player at most one of them acts.
            if (player instanceof class_3222 serverPlayer) {
                if (world instanceof class_3218 serverWorld) {
                     handleMinerDrop(serverPlayer, serverWorld, pos, state);
                }
            }
        });

        // 农民：收获监听
        PlayerBlockBreakEvents.AFTER.register((world, player, pos, state, blockEntity) -> {
            if (player instanceof class_3222 serverPlayer) {
                if (world instanceof class_3218 serverWorld) {
                    handleFarmerHarvest(serverPlayer, serverWorld, pos, state);
                }
            }
        });
    }

    private static boolean handleWarriorDamage(class_3222 player, class_1309 target, class_1282 source, float amount) {
        // While the flag is set, this call comes from the re-applied hit below, so it is allowed
        // as is with no second bonus.
        if (applyingBonus) return true;

        JobType job = PlayerData.getJob(player);
        if (job != JobType.WARRIOR) return true;

        class_1799 weapon = player.method_6047();
        // Worked example: a 7.0 hit with a class_1829 item and field_7520 at 20 or more becomes (7
        // + 2) * 1.5 = 13.5, because the flat bonus is added before scaling.
        float finalDamage = amount;

        // 基础伤害加成：剑 +2
        if (weapon.method_7909() instanceof class_1829) {
             finalDamage += 2.0f;
        }

        // 等级达到 20：伤害 1.5 倍
        if (player.field_7520 >= 20) {
            finalDamage *= 1.5f;
            ((class_3218) target.method_37908()).method_14199(class_2398.field_11205, target.method_23317(), target.method_23318() + target.method_17682()/2.0f, target.method_23321(), 1, 0.0, 0.0, 0.0, 0.0);
        }

        // When the damage is unchanged, the original event stands; otherwise the boosted hit is
        // dealt directly and returning false cancels the original, and finally clears the flag
        // even if method_5643 throws.
        if (finalDamage != amount) {
             applyingBonus = true;
             try {
                 target.method_5643(source, finalDamage);
             } finally {
                 applyingBonus = false;
             }
             return false; // 取消原事件，使用新伤害
        }

        return true;
    }

    private static void handleMinerDrop(class_3222 player, class_3218 world, class_2338 pos, class_2680 state) {
        JobType job = PlayerData.getJob(player);
        if (job != JobType.MINER) return;

        // Blocks outside the tag get nothing, even ones that getExtraDropForBlock would map.
        if (!state.method_26164(MINERALS)) return;

        class_1799 extraDrop = getExtraDropForBlock(state);
        if (!extraDrop.method_7960()) {
            // 额外掉落 1~4 个
            int amount = 1 + world.field_9229.method_43048(4);
            if (extraDrop.method_7947() == 1) extraDrop.method_7939(amount);
            
            // The drop spawns at the centre of the broken block, offset 0.5 on each axis from its
            // corner.
            class_1542 itemEntity = new class_1542(world, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, extraDrop);
            world.method_8649(itemEntity);
        }
    }

    /**
     * Each branch maps one or two block constants to a new item stack; a tagged block that is not
     * listed falls back to its own item through method_8389.
     */
    private static class_1799 getExtraDropForBlock(class_2680 state) {
        var block = state.method_26204();
        if (block == class_2246.field_10442 || block == class_2246.field_29029) 
            return new class_1799(class_1802.field_8477);
        if (block == class_2246.field_10013 || block == class_2246.field_29220) 
            return new class_1799(class_1802.field_8687);
        if (block == class_2246.field_10418 || block == class_2246.field_29219) 
            return new class_1799(class_1802.field_8713);
        if (block == class_2246.field_10212 || block == class_2246.field_29027) 
            return new class_1799(class_1802.field_33400);
        if (block == class_2246.field_27120 || block == class_2246.field_29221) 
            return new class_1799(class_1802.field_33401);
        if (block == class_2246.field_10571 || block == class_2246.field_29026) 
            return new class_1799(class_1802.field_33402);
        if (block == class_2246.field_10080 || block == class_2246.field_29030) 
            return new class_1799(class_1802.field_8725);
        if (block == class_2246.field_10090 || block == class_2246.field_29028) 
            return new class_1799(class_1802.field_8759);
        if (block == class_2246.field_10213) 
            return new class_1799(class_1802.field_8155);
        if (block == class_2246.field_23077) 
            return new class_1799(class_1802.field_8397, 4);
        if (block == class_2246.field_22109) 
            return new class_1799(class_1802.field_22021);
        
        // 默认掉落方块自身的物品
        return new class_1799(block.method_8389());
    }

    private static void handleFarmerHarvest(class_3222 player, class_3218 world, class_2338 pos, class_2680 state) {
        JobType job = PlayerData.getJob(player);
        if (job != JobType.FARMER) return;

        // 检查是否是成熟作物
        if (state.method_26204() instanceof class_2302 crop) {
            if (crop.method_9825(state)) {
                // 收获5个产出
                List<class_1799> drops = new ArrayList<>();
                if (crop == class_2246.field_10293) {
                    drops.add(new class_1799(class_1802.field_8861, 5));
                    drops.add(new class_1799(class_1802.field_8317, 5));
                } else if (crop == class_2246.field_10609) {
                    drops.add(new class_1799(class_1802.field_8179, 5));
                } else if (crop == class_2246.field_10247) {
                    drops.add(new class_1799(class_1802.field_8567, 5));
                } else if (crop == class_2246.field_10341) {
                    drops.add(new class_1799(class_1802.field_8186, 5));
                    drops.add(new class_1799(class_1802.field_8309, 5));
                } else if (crop == class_2246.field_9974) {
                    drops.add(new class_1799(class_1802.field_8790, 5));
                }

                for (class_1799 drop : drops) {
                    // Each stack becomes its own item entity at the block centre, so crops with
                    // two entries spawn two entities.
                    class_1542 itemEntity = new class_1542(world, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, drop);
                    world.method_8649(itemEntity);
                }
            }
        }
    }
}
