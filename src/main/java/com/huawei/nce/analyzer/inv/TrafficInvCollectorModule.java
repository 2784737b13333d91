/*
 * Starts inventory collection once Spring has built the bean: it marks sync tasks left in running
 * state as stopped, initializes the model file, then schedules one run of the message consumer
 * five minutes later. All three steps sit in one loop, and any throwable restarts the loop from
 * the first step after a one-minute sleep. Each retry therefore repeats initUI and creates a new
 * executor. The loop runs inside init, so the bean is not ready until one pass completes.
 */
package com.huawei.nce.analyzer.inv;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.inv.collector.SyncTaskMgr;
import com.huawei.nce.analyzer.inv.db.InvConfigDao;
import com.huawei.nce.analyzer.inv.model.SyncTask;
import com.huawei.nce.analyzer.inv.model.SyncTaskDetail;
import com.huawei.nce.analyzer.inv.modelmgr.LJModelConfigMgr;
import com.huawei.nce.analyzer.inv.subscribe.MsgConsumerManager;
import com.huawei.nce.analyzer.inv.util.Constants;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import javax.annotation.PostConstruct;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Start a message consumer of Inventory collection.
 *
 */

@Component
public class TrafficInvCollectorModule {

    private static final Logger LOGGER = OssLogFactory.getLogger(TrafficInvCollectorModule.class);

    /**
     * Minutes to wait before the consumer's single scheduled run.
     */
    private static final int DELAY_MINUS = 5;

    @Autowired
    private InvConfigDao dao;

    /**
     * Initializing inventory collection, retrying every minute until it succeeds.
     *
     */
    @PostConstruct
    public void init() {
        boolean start = true;
        // Stays true until a full pass reaches the end of the try block.
        while (start) {
            try {
                initUI();

                LJModelConfigMgr.INSTANCE.initModelFile();

                MsgConsumerManager msgConsumer = new MsgConsumerManager();

                // The thread factory only names the thread. The executor is a local variable, and
                // schedule runs the consumer once, not periodically.
                ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(
                        runnable -> new Thread(runnable, "Inventory-Consumer-ThreadPool"));

                executor.schedule(msgConsumer, DELAY_MINUS, TimeUnit.MINUTES);
                LOGGER.warn("TrafficInvCollectorService start finished.");
                // Cleared only after scheduling has succeeded, so a failure in any earlier step
                // leads to another attempt.
                start = false;
            } catch (Throwable e) {
                LOGGER.error("init failed , exception: {}", e);
                try {
                    // If the sleep is interrupted, the interruption is logged and the loop tries
                    // again at once.
                    TimeUnit.MINUTES.sleep(1);
                } catch (InterruptedException ie) {
                    LOGGER.error("InterruptedException", ie);
                }
            }
        }

    }

    private void initUI() {
        List<SyncTask> allTasks = dao.getAllSyncTasks();

        // Tasks left running are marked as stopped.
        allTasks.stream()
                .filter(task -> task.getStatus().equalsIgnoreCase(Constants.STATUS.RUNNING.name()))
                .forEach(task -> {
                    // Only details of this task that are still running are collected, and status
                    // matching ignores case.
                    List<SyncTaskDetail> runnningResTypes = dao.getSyncTaskDetails(task.getTaskId())
                            .stream()
                            .filter(t -> t.getStatus().equalsIgnoreCase(Constants.STATUS.RUNNING.name()))
                            .collect(Collectors.toList());
                    // Sends the running details to refreshUI with status STOP and progress 100.
                    SyncTaskMgr.INSTANCE.refreshUI(task, runnningResTypes, Constants.STATUS.STOP.name(), 100);
                });
    }
}
