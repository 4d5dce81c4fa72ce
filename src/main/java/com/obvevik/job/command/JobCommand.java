/*
 * Builds the job command tree with two subcommands, choose and change, each taking one word
 * argument whose suggestions are the ids of every JobType. choose assigns a job only to a player
 * who has none yet, while change replaces an existing job and its argument node carries a
 * method_9259(2) requirement. Both handlers resolve the caller as a player, validate the id
 * through JobType, write through PlayerData and reply with feedback, returning 1 on success and 0
 * on any rejection.
 */
package com.obvevik.job.command;

import com.obvevik.job.JobType;
import com.obvevik.job.data.PlayerData;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public class JobCommand {

    public static void register(CommandDispatcher<class_2168> dispatcher) {
        // /job choose <name> - 选择第一个职业(不需要权限)
        // /job change <name> - 更改职业(需要等级2)
        dispatcher.register(class_2170.method_9247("job")
            .then(class_2170.method_9247("choose")
                .then(class_2170.method_9244("job", StringArgumentType.word())
                    .suggests((context, builder) -> {
                        for (JobType type : JobType.values()) {
                            builder.suggest(type.getId());
                        }
                        return builder.buildFuture();
                    })
                    .executes(JobCommand::executeChoose)))
            .then(class_2170.method_9247("change")
                .then(class_2170.method_9244("job", StringArgumentType.word())
                    .requires(source -> source.method_9259(2))
                    .suggests((context, builder) -> {
                        for (JobType type : JobType.values()) {
                            builder.suggest(type.getId());
                        }
                        return builder.buildFuture();
                    })
                    .executes(JobCommand::executeChange))));
    }

    /**
     * /job choose <name> - 选择第一个职业
     * 不需要权限，只能选择一次
     */
    private static int executeChoose(CommandContext<class_2168> ctx) {
        class_3222 player = ctx.getSource().method_44023();
        // A null from method_44023 ends the command with 0 and sends no message.
        if (player == null) return 0;

        String jobId = StringArgumentType.getString(ctx, "job");

        // 检查是否是有效的职业
        if (!JobType.isValid(jobId)) {
            ctx.getSource().method_9213(class_2561.method_43470("无效职业！可用: miner, warrior, farmer"));
            return 0;
        }

        // 检查是否已经有职业了
        if (PlayerData.hasJob(player)) {
            ctx.getSource().method_9213(class_2561.method_43470("已有职业！请使用 /job change (需作弊)"));
            return 0;
        }

        // 设置职业
        JobType job = JobType.fromId(jobId);
        PlayerData.setJob(player, job);

        ctx.getSource().method_45068(class_2561.method_43470("§a你现在是 " + job.getDisplayName().getString() + " 了！"));
        return 1;
    }

    /**
     * /job change <name> - 更改职业
     * 需要等级2（作弊权限）
     */
    private static int executeChange(CommandContext<class_2168> ctx) {
        class_3222 player = ctx.getSource().method_44023();
        if (player == null) return 0;

        // 检查玩家是否已经有职业
        if (!PlayerData.hasJob(player)) {
            ctx.getSource().method_9213(class_2561.method_43470("你还没有职业！请先使用 /job choose"));
            return 0;
        }

        // 获取要更改的职业
        String jobId = StringArgumentType.getString(ctx, "job");

        // 检查是否是有效的职业
        if (!JobType.isValid(jobId)) {
            ctx.getSource().method_9213(class_2561.method_43470("无效职业！"));
            return 0;
        }

        // 设置新职业
        JobType job = JobType.fromId(jobId);
        PlayerData.setJob(player, job);

        ctx.getSource().method_45068(class_2561.method_43470("§a职业已更改为 " + job.getDisplayName().getString()));
        return 1;
    }
}
