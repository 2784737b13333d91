/*
 * On bean startup, launch() loads the inventory table schemas into the InventoryCache singleton,
 * then starts background work on two static single-thread executors. The first executor runs
 * flowIdSync and then inventoryConsumer, one after the other. The second runs a full data sync
 * over every cached schema, so it runs alongside that pair. @DependsOn makes Spring initialize the
 * aggregateMetaInfoMgr bean before this one.
 */
package com.huawei.nce.analyzer.inventory.sync.consume;

import com.huawei.nce.analyzer.inventory.sync.cache.InventoryCache;
import com.huawei.nce.analyzer.util.JsonUtils;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.annotation.PostConstruct;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.DependsOn;
import org.springframework.stereotype.Component;

/**
 * Description : 同步设备
 */
@DependsOn({"aggregateMetaInfoMgr"})
@Component
public class SynchronizeLauncher {
    private static final Logger LOGGER = LoggerFactory.getLogger(SynchronizeLauncher.class);

    // A single thread runs tasks one at a time in submission order, so inventoryConsumer starts
    // only after flowIdSync's run returns.
    private static ExecutorService inventoryExecutor = Executors.newSingleThreadExecutor();
    private static ExecutorService fullSyncDataTaskExecutor = Executors.newSingleThreadExecutor();
    @Autowired
    private FullSyncDataWork fullSyncDataTask;
    @Autowired
    private InventoryConsumer inventoryConsumer;

    @Autowired
    private FlowIdSync flowIdSync;


    // Spring calls this once after injection, so all three autowired fields are set when it runs.
    @PostConstruct
    public void launch() {
        /** 初始化铜库表结构 */
        InventoryCache.getInstance().init();
        LOGGER.info("init invetory cache schame list:[{}].", JsonUtils.toJson(InventoryCache.getInstance().getAllSchema()));

        LOGGER.warn("Begin to start consumer.");
        inventoryExecutor.execute(flowIdSync);

        inventoryExecutor.execute(inventoryConsumer);

        /** 启动铜库数据全异步步任务 **/
        fullSyncDataTaskExecutor.execute(() -> {
            try {
                // The schema list is read after init() has run, so the full sync covers every
                // loaded schema; any Exception is caught and logged so it does not escape the
                // worker thread.
                fullSyncDataTask.fullSyncData(InventoryCache.getInstance().getAllSchema());
            } catch (Exception e) {
                LOGGER.error("fullSyncData exception", e);
            }
        });
    }
}
