/*
 * Runs ScheduleStrategyExcuteTask every ten seconds at a fixed rate, on a pool with one core
 * thread, starting three seconds after schedule is called. init must run first. If it has not, the
 * executor is null and both schedule and destroy do nothing.
 */
package com.huawei.nce.tools.networkdataingestionservice.task.scheduler;

import com.google.common.util.concurrent.ThreadFactoryBuilder;
import com.huawei.nce.tools.networkdataingestionservice.task.monitoring.ScheduleStrategyExcuteTask;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.Logger;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.NICLogFactory;

import java.util.Optional;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * round execute schedule service.
 */
public class RoundExecuteScheduleService implements IScheduleService {
    private static final Logger LOGGER = NICLogFactory.getLogger(RoundExecuteScheduleService.class);

    /**
     * In seconds, so the first run starts 3 seconds after scheduling.
     */
    private static final int ROUND_TASK_SCHEDULE_DELAY = 3;

    /**
     * Fixed rate: runs are planned for 3, 13, 23 seconds and so on. A run that takes 15 seconds
     * pushes the next one back until it ends, so runs never overlap.
     */
    private static final int ROUND_TASK_SCHEDULE_PERIOD = 10;

    private ScheduledExecutorService scheduleService;

    @Override
    public void init() {
        // Unlike the handlers in the other services, this one passes the throwable itself to the
        // logger, not just its message.
        scheduleService = new ScheduledThreadPoolExecutor(1, new ThreadFactoryBuilder()
                .setUncaughtExceptionHandler((thread, ex) -> LOGGER.error("unexpected exceptions: ", ex))
                .setNameFormat("ScheduleTaskThread").build());
    }

    @Override
    public void schedule() {
        // If a run throws, the exception is kept in the future and every later run is cancelled.
        Optional.ofNullable(scheduleService).ifPresent(service -> service.scheduleAtFixedRate(
                new ScheduleStrategyExcuteTask(), ROUND_TASK_SCHEDULE_DELAY, ROUND_TASK_SCHEDULE_PERIOD,
                TimeUnit.SECONDS));
    }

    @Override
    public void destroy() {
        // Cancels the planned runs and lets a run in progress finish.
        Optional.ofNullable(scheduleService).ifPresent(service -> service.shutdown());
    }
}
