/*
 * Stores each player's job in a persistent Fabric attachment with id job_data, serialised as the
 * job id string or the literal "null", initialised empty and copied across death. The static
 * helpers read the attachment or create it on first access, so getJob returns null for a jobless
 * player and hasJob tests exactly that.
 */
package com.obvevik.job.data;

import com.obvevik.job.JobMod;
import com.obvevik.job.JobType;
import com.mojang.serialization.Codec;

import net.fabricmc.fabric.api.attachment.v1.AttachmentRegistry;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

public class PlayerData {
    
    /**
     * The attachment type is registered in this static initialiser when the class first loads;
     * calling the empty register() from mod init is what triggers that load before any getData
     * call.
     */
    private static final AttachmentType<PlayerJobData> JOB_DATA = AttachmentRegistry.<PlayerJobData>builder()
        .persistent(PlayerJobData.CODEC) // 使用持久化 Codec
        .initializer(() -> new PlayerJobData(null))
        .copyOnDeath()
        .buildAndRegister(class_2960.method_60655(JobMod.MOD_ID, "job_data"));

    public static void register() {
        // 空方法，用于确保类被加载
    }

    public static PlayerJobData getData(class_3222 player) {
        return player.getAttachedOrCreate(JOB_DATA);
    }

    public static void setJob(class_3222 player, JobType job) {
        getData(player).setJob(job);
    }

    public static JobType getJob(class_3222 player) {
        return getData(player).getJob();
    }

    public static boolean hasJob(class_3222 player) {
        return getJob(player) != null;
    }

    public static class PlayerJobData {
        private JobType job;

        public PlayerJobData(JobType job) {
            this.job = job;
        }

        public JobType getJob() {
            return job;
        }

        public void setJob(JobType job) {
            this.job = job;
        }

        // 使用 Codec 进行序列化
        public static final Codec<PlayerJobData> CODEC = Codec.STRING.xmap(
            // fromString: String -> PlayerJobData
            s -> new PlayerJobData(s.equals("null") ? null : JobType.fromId(s)),
            // toString: PlayerJobData -> String
            data -> data.job == null ? "null" : data.job.getId()
        );
    }
}
