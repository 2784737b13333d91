/*
 * Schedules periodic full overwrites of every carbon dataset by calling CarbonOverwriteMgr.sync
 * with an empty list on a single scheduled thread. startOverwrite runs after construction: it
 * creates the export output directory, then reads the interval and the startup behaviour from
 * ConfigMgr before scheduling.
 */
package com.huawei.nce.analyzer.inv.odae;

import com.huawei.bsp.deploy.util.DefaultEnvUtil;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.inv.util.ConfigMgr;
import com.huawei.nce.analyzer.inv.util.InvCxtAware;

import java.io.File;
import java.util.Collections;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.annotation.PostConstruct;

import org.apache.commons.lang3.math.NumberUtils;
import org.springframework.stereotype.Component;

/**
 * 全量同步的入口，执行定时任务，过一段时间对所有资源进行全量同步
 */
@Component
public class CarbonOverwriteScheduler {
    public static final CarbonOverwriteScheduler INSTANCE = new CarbonOverwriteScheduler();

    private static final Logger LOGGER = OssLogFactory.getLogger(CarbonOverwriteScheduler.class);

    /**
     * init creates this directory before the schedule starts, and a failed mkdirs is only logged.
     */
    private static final String OUTPUT_PATH =
            DefaultEnvUtil.getAppTmpDir() + "/inrexport/overwrite/";

    /**
     * 全量刷新的时间间隔设置为6小时
     */
    private static final int INTERVAL_SIX_HOURS = 6 * 60 * 60 * 1000;

    private static final int INTERVAL_FIVE_MINUS = 5 * 60 * 1000;

    private final ScheduledExecutorService timelyService = Executors.newScheduledThreadPool(1);

    @PostConstruct
    public void startOverwrite() {
        LOGGER.warn("Overwrite scheduler thread start working.");

        this.init();

        String overwriteOnStartUp = InvCxtAware.getBean(ConfigMgr.class).getConfig("OVERWRITE_ON_STARTUP");
        // A missing or non-numeric OVERWRITE_INTERVAL falls back to 21,600,000 ms; the setting is
        // read as milliseconds.
        final int interval = NumberUtils
                .toInt(InvCxtAware.getBean(ConfigMgr.class).getConfig("OVERWRITE_INTERVAL"), INTERVAL_SIX_HOURS);
        // 配置为启动时不刷新时，下一个周期再执行全量刷新，否则5分钟后执行
        int delay = "false".equalsIgnoreCase(overwriteOnStartUp) ? interval : INTERVAL_FIVE_MINUS;

        LOGGER.info("carbon overwrite configuration, overwrite on startup: {}, interval: {}", overwriteOnStartUp,
                interval);

        // The first run waits a full interval when OVERWRITE_ON_STARTUP is "false" in any case,
        // otherwise 300,000 ms. scheduleAtFixedRate never overlaps runs, so a sync that takes
        // longer than the interval pushes the next run back.
        timelyService.scheduleAtFixedRate(() -> {
            Thread.currentThread().setName("bigdata-overwrite-scheduler");
            LOGGER.warn("Timing carbon overwrite start, interval in ms: {}", interval);
            CarbonOverwriteMgr.INSTANCE.sync(Collections.emptyList());
        }, delay, interval, TimeUnit.MILLISECONDS);
    }

    private void init() {
        File outputDir = new File(OUTPUT_PATH);
        if (!outputDir.exists() && !outputDir.mkdirs()) {
            LOGGER.error("create file directory failed.");
        }
    }
}
