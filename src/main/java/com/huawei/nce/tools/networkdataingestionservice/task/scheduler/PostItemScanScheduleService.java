/*
 * Runs PostItemTask on one named thread, starting 60 seconds after schedule and then 60 seconds
 * after each run ends. init has to run before schedule. Otherwise the executor is null, and both
 * schedule and destroy skip their work without error.
 */
package com.huawei.nce.tools.networkdataingestionservice.task.scheduler;

import com.google.common.util.concurrent.ThreadFactoryBuilder;
import com.huawei.nce.tools.networkdataingestionservice.task.PostItemTask;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.Logger;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.NICLogFactory;

import java.util.Optional;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * post item scan schedule service.
 *
 */
public class PostItemScanScheduleService implements IScheduleService {
    private static final Logger LOGGER = NICLogFactory.getLogger(PostItemScanScheduleService.class);

    /**
     * In seconds, as set by the TimeUnit passed to the executor.
     */
    private static final int PERIOD_TASK_SCHEDULE_DELAY = 60;

    /**
     * The delay runs from run end to next start. A run lasting 30 seconds therefore gives starts
     * 90 seconds apart: at 60, at 150, and so on.
     */
    private static final int PERIOD_TASK_SCHEDULE_PERIOD = 60;

    private ScheduledExecutorService scheduleService ;

    @Override
    public void init() {
        // There is a single thread, so runs never overlap. The handler logs only the message of an
        // exception that escapes the thread.
        scheduleService = Executors.newSingleThreadScheduledExecutor(new ThreadFactoryBuilder()
                .setUncaughtExceptionHandler((thread, exception) ->
                        LOGGER.error("unexpected exceptions: {}", exception.getMessage()))
                .setNameFormat("PostItemTaskScheduleThread").build());
    }

    @Override
    public void schedule() {
        // An exception thrown by PostItemTask is kept in the future and cancels all later runs
        // instead of reaching the thread's handler.
        Optional.ofNullable(scheduleService).ifPresent(service -> service.scheduleWithFixedDelay(new
                        PostItemTask(), PERIOD_TASK_SCHEDULE_DELAY, PERIOD_TASK_SCHEDULE_PERIOD,
                TimeUnit.SECONDS));
    }

    @Override
    public void destroy() {
        // Stops future runs while any run in progress is allowed to finish.
        Optional.ofNullable(scheduleService).ifPresent(service -> service.shutdown());
    }
}
