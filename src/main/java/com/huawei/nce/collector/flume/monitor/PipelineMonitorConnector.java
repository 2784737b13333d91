/*
 * Starts and stops the background work that keeps a running pipeline reporting to its agent. start
 * first checks that the source manager, data receiver and output plugin exist, throwing
 * PipelineException otherwise. It then reports a RUNNING state and sets up three jobs: a heartbeat
 * every five seconds, a whitelist report aligned to whole minutes, and one thread that drains the
 * current task's queue in TaskMessageRepository. stop marks the agent dead, shuts down those
 * executors, tells the drain thread to exit and drops the current task's queued messages.
 */
package com.huawei.nce.collector.flume.monitor;

import com.google.common.util.concurrent.ThreadFactoryBuilder;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.constants.input.CollectorDataReceiver;
import com.huawei.nce.collector.model.taskmonitor.TaskMessage;
import com.huawei.nce.collector.monitor.TaskMessageReporter;
import com.huawei.nce.collector.pipeline.exception.PipelineException;
import com.huawei.nce.collector.pipeline.share.ShareCenter;
import com.huawei.nce.collector.source.EventDrivenSourceManagerAdaptor;
import com.huawei.nce.collector.utils.FlumeConfUtil;
import com.huawei.nce.collector.utils.FlumePluginIns;
import com.huawei.nce.collector.utils.TaskMessageHelper;
import com.huawei.nce.collector.whitekist.WhitelistReporterRunner;

import java.util.Optional;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.apache.commons.collections4.CollectionUtils;

@SuppressWarnings({"ProhibitedExceptionDeclared", "ProhibitedExceptionDeclaredCheck",
    "unchecked", "NPathComplexity"})
public class PipelineMonitorConnector {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(PipelineMonitorConnector.class);

    // Heartbeat initial delay and period, in seconds.
    private static final int TIME_INTERVAL_FIVE_SECOND = 5;

    private static final int THREADS_NUM = 1;

    // Whitelist report period in milliseconds: 60000, one minute.
    private static final int PERIOD = 1000 * 60;

    // Used only in the start log message; the schedule itself uses PERIOD.
    private static final int STAT_PERIOD = 60;

    // Wall-clock boundary, in milliseconds, that the first whitelist run is aligned to.
    private static final int CALCULATE_DELAY_TIME = 1000 * 60;

    // How long the drain thread sleeps when the current task has no queued messages.
    private static final long MESSAGE_WAIT_INTERVAL = 2000L;

    private final FlumeConfUtil confUtil = FlumeConfUtil.getInstance();

    private ScheduledExecutorService heartbeatTimer;

    private ExecutorService taskMessageHandler;

    private TaskMessageHandleReporter taskMessageHandleReporter;

    /**
     * 主动连接，并发送Flume的汇报。
     */
    public void start() {
        // The config check runs first, so a missing plugin throws before any state is reported or
        // any thread is started.
        judgePipelineConfig();
        connectActive();
        startHeartbeatTimer();
        startWhitelistMonitror();
        startTaskMessageHandle();
    }

    /**
     * Check that the pipeline is fully configured
     */
    private void judgePipelineConfig() {
        FlumePluginIns flumePluginIns = FlumePluginIns.getInstance();
        if (flumePluginIns.getSourceManager() == null || flumePluginIns.getSourceManager()
            .getDataReceiver() == null || flumePluginIns.getOutputPlugin() == null) {
            throw new PipelineException("Pipeline configured error");
        }
    }

    public void stop() {
        connectInactive();
        stopHeartbeatTimer();
        stopWhitelistMonitror(confUtil.getWhitelistService());
        stopTaskMessageHandle();
    }

    /**
     * 上报flume的运行状态
     */
    private void connectActive() {
        TaskMessage message = TaskMessageHelper.createTaskDescriptionMessage("RUNNING", "");
        TaskMessageReporter.getInstance().sendTaskMessage(message);
        LOGGER.info("Task to agent pipeline has established, reporting running state");
        // Reporting RUNNING goes with clearing the agent-dead flag in FlumeConfUtil;
        // connectInactive sets it back to true.
        boolean isActive = false;
        FlumeConfUtil.getInstance().setAgentIsDead(isActive);
    }

    /**
     * Marks the agent as dead.
     */
    private void connectInactive() {
        boolean isActive = true;
        LOGGER.info("Task to agent pipeline is inactive");

        final FlumeConfUtil flumeConfUtil = FlumeConfUtil.getInstance();
        if (flumeConfUtil == null) {
            LOGGER.warn("Class flumeConfUtil get from shareCenter is null.");
            return;
        }

        flumeConfUtil.setAgentIsDead(isActive);
    }

    private void startWhitelistMonitror() {
        // Delay to the next whole minute of wall-clock time. Example: at currentTimeMillis 125000
        // the remainder is 5000, so the delay is 55000 ms; the first run lands at 180000 and later
        // runs follow every 60000 ms.
        long delayTime = CALCULATE_DELAY_TIME - (System.currentTimeMillis() % CALCULATE_DELAY_TIME);
        // The scheduler belongs to FlumeConfUtil rather than to this class, and stop shuts down
        // that same service.
        confUtil.getWhitelistService()
            .scheduleAtFixedRate(new WhitelistReporterRunner(), delayTime, PERIOD,
                TimeUnit.MILLISECONDS);
        LOGGER.info("Start Whitelist monitor Stat function,stat period:{}.", STAT_PERIOD);
    }

    private void stopWhitelistMonitror(ScheduledExecutorService scheduledExecutorService) {
        if (scheduledExecutorService != null) {
            scheduledExecutorService.shutdown();
        }
    }

    private void startHeartbeatTimer() {
        // Single-thread scheduler whose threads are named agentHeartBeat-0 and onward; the first
        // heartbeat comes after 5 s, then one every 5 s.
        heartbeatTimer = Executors.newScheduledThreadPool(THREADS_NUM,
            new ThreadFactoryBuilder().setNameFormat("agentHeartBeat-%d").build());
        heartbeatTimer.scheduleAtFixedRate(new AgentHeartbeatReporter(),
            TIME_INTERVAL_FIVE_SECOND, TIME_INTERVAL_FIVE_SECOND, TimeUnit.SECONDS);
    }

    private void stopHeartbeatTimer() {
        if (heartbeatTimer != null) {
            heartbeatTimer.shutdown();
            LOGGER.info("shutdown agentHeartBeat!");
        }
    }

    private void startTaskMessageHandle() {
        taskMessageHandler = Executors.newSingleThreadExecutor(
            new ThreadFactoryBuilder().setNameFormat("taskMessageHandler-%d").build());
        // The reporter is kept in a field so stop can set its exit flag. Executor shutdown does
        // not interrupt a running task, and the loop leaves only on that flag.
        taskMessageHandleReporter = new TaskMessageHandleReporter();
        taskMessageHandler.execute(taskMessageHandleReporter);
    }

    private void stopTaskMessageHandle() {
        if (taskMessageHandler != null) {
            // shutdown refuses new work. exitThread then makes the loop return on its next check,
            // which can be up to one 2 s sleep later.
            taskMessageHandler.shutdown();
            if (taskMessageHandleReporter != null) {
                taskMessageHandleReporter.exitThread();
            }
            // Any messages still queued for the current task are discarded along with its queue.
            TaskMessageRepository.getInstance()
                .clearTaskMessageMap(ShareCenter.CURRENT_TASK_ID.get());
            LOGGER.info("shutdown taskMessageHandler!");
        }
    }

    // Heartbeat task: it sends a heartbeat while a data receiver is reachable through
    // FlumePluginIns, and a FAULT description on each period otherwise. The Optional chain turns a
    // null at any step into the fault branch.
    private static class AgentHeartbeatReporter implements Runnable {
        @Override
        public void run() {
            CollectorDataReceiver collectorDataReceiver = Optional.ofNullable(FlumePluginIns.getInstance())
                .map(FlumePluginIns::getSourceManager)
                .map(EventDrivenSourceManagerAdaptor::getDataReceiver).orElse(null);
            if (collectorDataReceiver != null) {
                TaskMessage message = TaskMessageHelper.createTaskHeartbeatMessage();
                TaskMessageReporter.getInstance().sendTaskMessage(message);
            } else {
                TaskMessageReporter.getInstance().sendTaskMessage(
                    TaskMessageHelper.createTaskDescriptionMessage("FAULT",
                        "CollectorDataReceiver load Execption!"));
            }
        }
    }

    private static class TaskMessageHandleReporter implements Runnable {
        /**
         * volatile, so the value written by exitThread on the stopping thread is seen by the loop
         * thread.
         */
        private volatile boolean exit;

        @Override
        public void run() {
            while (true) {
                if (exit) {
                    LOGGER.info("Stop TaskMessageHandleReporter Thread! taskId: {}",
                        ShareCenter.CURRENT_TASK_ID.get());
                    return;
                }
                try {
                    // The queue is looked up again by the current task id on every pass, so a
                    // queue that addTaskMessage creates after start is picked up.
                    LinkedBlockingQueue<TaskMessage> taskMessageQueue =
                        TaskMessageRepository.getInstance().getTaskMessageMap()
                            .get(ShareCenter.CURRENT_TASK_ID.get());

                    // A task with no queue yet (null) counts as empty here, so the loop sleeps 2 s
                    // and checks again.
                    if (CollectionUtils.isEmpty(taskMessageQueue)) {
                        TimeUnit.MILLISECONDS.sleep(MESSAGE_WAIT_INTERVAL);
                        continue;
                    }

                    // Each pass polls one message and hands it to the repository's synchronized
                    // handleMessage, so messages are handled one at a time in arrival order.
                    TaskMessageRepository.getInstance().handleMessage(taskMessageQueue.poll());
                } catch (InterruptedException e) {
                    LOGGER.error("thread running with exception:", e);
                    // Restores the interrupt flag after logging; the loop itself keeps running
                    // until exitThread sets exit.
                    Thread.currentThread().interrupt();
                }
            }
        }

        private void exitThread() {
            exit = true;
        }
    }
}
