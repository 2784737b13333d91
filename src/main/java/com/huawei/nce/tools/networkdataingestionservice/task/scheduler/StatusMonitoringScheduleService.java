/*
 * Runs StatusMonitoringTask on one named thread, first five seconds after schedule is called and
 * then 60 seconds after each run ends. init must run first. Without it the executor is null, and
 * schedule and destroy do nothing.
 */
package com.huawei.nce.tools.networkdataingestionservice.task.scheduler;

import com.google.common.util.concurrent.ThreadFactoryBuilder;
import com.huawei.nce.tools.networkdataingestionservice.task.monitoring.StatusMonitoringTask;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.Logger;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.NICLogFactory;

import java.util.Optional;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Status monitoring schedule service.
 */
public class StatusMonitoringScheduleService implements IScheduleService {
    private static final Logger LOGGER = NICLogFactory.getLogger(StatusMonitoringScheduleService.class);

    /**
     * In seconds, so monitoring starts 5 seconds after scheduling.
     */
    private static final int STATUS_MONITORING_DELAY = 5;

    /**
     * The delay runs from the end of one run to the start of the next. A run from second 5 to
     * second 15 makes the next start at second 75.
     */
    private static final int STATUS_MONITORING_PERIOD = 60;

    private ScheduledExecutorService scheduleService;

    @Override
    public void init() {
        // With a single thread, monitoring runs never overlap. The handler passes the whole
        // throwable to the logger.
        scheduleService = Executors.newSingleThreadScheduledExecutor(new ThreadFactoryBuilder()
                .setUncaughtExceptionHandler((thread, exception) -> LOGGER.error("unexpected exceptions: ", exception))
                .setNameFormat("StatusMonitoringThread").build());
    }

    @Override
    public void schedule() {
        // An exception thrown by StatusMonitoringTask is stored in the future and cancels all
        // later monitoring runs.
        Optional.ofNullable(scheduleService).ifPresent(service -> service.scheduleWithFixedDelay(
                new StatusMonitoringTask(), STATUS_MONITORING_DELAY, STATUS_MONITORING_PERIOD,
                TimeUnit.SECONDS));
    }

    @Override
    public void destroy() {
        // Cancels pending runs and lets a run in progress finish.
        Optional.ofNullable(scheduleService).ifPresent(service -> service.shutdown());
    }
}
