/*
 * Runs PeriodicScanTask on one named thread, first 60 seconds after schedule is called and then 60
 * seconds after each run ends. init must run first. Without it the executor is null, and the
 * null-guarded schedule and destroy silently do nothing.
 */
package com.huawei.nce.tools.networkdataingestionservice.task.scheduler;

import com.google.common.util.concurrent.ThreadFactoryBuilder;
import com.huawei.nce.tools.networkdataingestionservice.task.monitoring.PeriodicScanTask;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.Logger;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.NICLogFactory;

import java.util.Optional;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * periodic scan thread.
 *
 */
public class PeriodicScanScheduleService  implements IScheduleService {
    private static final Logger LOGGER = NICLogFactory.getLogger(PeriodicScanScheduleService.class);

    /**
     * In seconds, as set by the TimeUnit given to the executor.
     */
    private static final int PERIOD_TASK_SCHEDULE_DELAY = 60;

    /**
     * The delay runs from the end of each scan. A scan that starts at second 60 and takes 20
     * seconds ends at 80, so the next one starts at 140.
     */
    private static final int PERIOD_TASK_SCHEDULE_PERIOD = 60;

    private ScheduledExecutorService scheduleService ;

    @Override
    public void init() {
        // Only one thread, so scans never run at the same time; the handler logs just the
        // exception message.
        scheduleService = Executors.newSingleThreadScheduledExecutor(new ThreadFactoryBuilder()
                .setUncaughtExceptionHandler((thread, exception) ->
                        LOGGER.error("unexpected exceptions: {}", exception.getMessage()))
                .setNameFormat("PeriodTaskScheduleThread").build());
    }

    @Override
    public void schedule() {
        // If a scan throws, the executor stores the exception in the task's future and cancels
        // every later scan.
        Optional.ofNullable(scheduleService).ifPresent(service -> service.scheduleWithFixedDelay(new
                        PeriodicScanTask(), PERIOD_TASK_SCHEDULE_DELAY, PERIOD_TASK_SCHEDULE_PERIOD,
                TimeUnit.SECONDS));
    }

    @Override
    public void destroy() {
        // Cancels pending scans and lets a scan that is already running finish.
        Optional.ofNullable(scheduleService).ifPresent(service -> service.shutdown());
    }
}
