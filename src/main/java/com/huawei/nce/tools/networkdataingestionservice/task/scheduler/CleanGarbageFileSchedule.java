/*
 * Runs CleanGarbageFileTask on one named thread, first at once and then one day after each run
 * ends. init has to run before schedule. Until it does, the executor is null, and both schedule
 * and destroy do nothing.
 */
package com.huawei.nce.tools.networkdataingestionservice.task.scheduler;

import com.google.common.util.concurrent.ThreadFactoryBuilder;
import com.huawei.nce.tools.networkdataingestionservice.task.monitoring.CleanGarbageFileTask;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.Logger;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.NICLogFactory;

import java.util.Optional;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Clean garbage file thread.
 */
public class CleanGarbageFileSchedule implements IScheduleService {
    private static final Logger LOGGER = NICLogFactory.getLogger(CleanGarbageFileSchedule.class);

    /**
     * A zero delay starts the first cleanup as soon as schedule is called.
     */
    private static final int PERIOD_TASK_SCHEDULE_DELAY = 0;

    /**
     * Counted in days by the TimeUnit passed below. Because the delay is fixed, the gap runs from
     * the end of one cleanup to the start of the next.
     */
    private static final int PERIOD_TASK_SCHEDULE_PERIOD = 1;

    private ScheduledExecutorService scheduleService ;

    @Override
    public void init() {
        // The handler logs only the exception's message. An exception thrown by the scheduled task
        // stays in its future and cancels all later runs, so it never reaches this handler.
        scheduleService = Executors.newSingleThreadScheduledExecutor(new ThreadFactoryBuilder()
                .setUncaughtExceptionHandler((thread, exception) ->
                        LOGGER.error("unexpected exceptions: {}", exception.getMessage()))
                .setNameFormat("CleanGarbageFileTaskThread").build());
    }

    @Override
    public void schedule() {
        Optional.ofNullable(scheduleService).ifPresent(service -> service.scheduleWithFixedDelay(new
                        CleanGarbageFileTask(), PERIOD_TASK_SCHEDULE_DELAY, PERIOD_TASK_SCHEDULE_PERIOD,
                TimeUnit.DAYS));
    }

    @Override
    public void destroy() {
        // shutdown lets a cleanup that is already running finish, but cancels the periodic runs
        // still pending.
        Optional.ofNullable(scheduleService).ifPresent(ExecutorService::shutdown);
    }
}
