package com.obvevik.job;

import com.obvevik.job.command.JobCommand;
import com.obvevik.job.data.PlayerData;
import com.obvevik.job.listener.JobEventListener;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Initialiser for the job mod: it registers the command tree, loads PlayerData so its
 * attachment type exists, and registers the job bonus listeners.
 */
public class JobMod implements ModInitializer {
    public static final String MOD_ID = "job";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        LOGGER.info("Loading Job Mod...");
        
        // 注册命令
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            // This runs each time the dispatcher is built, not once at load time.
            JobCommand.register(dispatcher);
        });
        //注册数据
        PlayerData.register();
        //注册事件
        JobEventListener.register();
        
        LOGGER.info("Job Mod loaded successfully!");
    }
}
