/*
 * Starts background maintenance for the collection module once Spring has built the bean. Two
 * recurring cleanups run on the scheduled pool. Two one-off jobs, marking pre-restart tasks as
 * failed and clearing connections, are handed to the collection pool, so init returns without
 * waiting for them.
 */
package com.huawei.nce.anlydiagnoseservice.necollect.business.necollectservice;

import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.anlydiagnoseservice.necollect.core.collect.scheduler.CollectTaskScheduler;
import com.huawei.nce.anlydiagnoseservice.necollect.core.collect.threadpool.CollectTaskTreadPool;
import com.huawei.nce.anlydiagnoseservice.necollect.core.collect.threadpool.ScheduledTaskTreadPool;
import com.huawei.nce.anlydiagnoseservice.necollect.util.ConnectUtil;
import com.huawei.nce.anlydiagnoseservice.necollect.util.OdaeFileHandler;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.annotation.PostConstruct;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class InitialTaskManager {
    private static final OssLog LOGGER = OssLogFactory.getLogger(InitialTaskManager.class);

    @Autowired
    private ConnectUtil connectUtil;

    @Autowired
    private CollectTaskScheduler scheduler;

    @Autowired
    private AgingTaskManager agingTaskManager;

    @PostConstruct
    public void init() {
        LOGGER.info("Start collect init");
        ExecutorService service = CollectTaskTreadPool.getInstance().getService();
        ScheduledExecutorService scheduledExecutorService = ScheduledTaskTreadPool.getInstance().getService();

        // With fixed delay, each next run starts three minutes after the previous cache cleanup
        // finishes, so runs never overlap; the first run starts immediately.
        scheduledExecutorService.scheduleWithFixedDelay(() -> {
            // 定时清理数据集连接缓存
            OdaeFileHandler.getInstance().cleanDatasetConnCache();
        }, 0, 3, TimeUnit.MINUTES);

        // With fixed rate, runs aim for one per minute counted from the start; if a run takes
        // longer than that, the next one starts late rather than running concurrently.
        scheduledExecutorService.scheduleAtFixedRate(() -> {
            // 定时清理过期任务
            scheduler.cleanAgingTask();
        }, 0, 1, TimeUnit.MINUTES);

        // 重启前任务状态更新
        service.execute(() -> agingTaskManager.updateAgingTaskStatus());

        // 清理连接
        service.execute(() -> connectUtil.cleanConnection());
    }
}
