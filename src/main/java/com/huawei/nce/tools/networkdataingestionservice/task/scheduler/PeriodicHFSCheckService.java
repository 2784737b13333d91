/*
 * Runs HFSCheckTask on one named thread every five minutes at a fixed rate, starting one minute
 * after schedule is called. init must run first: schedule uses the executor without a null check,
 * so calling it before init throws NullPointerException. destroy checks for null and does nothing
 * when init never ran.
 */
package com.huawei.nce.tools.networkdataingestionservice.task.scheduler;

import com.google.common.util.concurrent.ThreadFactoryBuilder;
import com.huawei.nce.tools.networkdataingestionservice.task.monitoring.HFSCheckTask;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.Logger;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.NICLogFactory;

import java.util.Optional;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * PeriodicHFSCheckService
 **/
public class PeriodicHFSCheckService implements IScheduleService {
    private static final Logger LOGGER = NICLogFactory.getLogger(PeriodicHFSCheckService.class);

    /**
     * In seconds, so the first check starts 60 seconds after scheduling.
     */
    private static final int INITIAL_DELAY = 60;

    /**
     * 60 × 5 = 300 seconds between run starts. A run longer than that delays the next start
     * instead of overlapping it.
     */
    private static final int PERIOD = 60 * 5;

    private ScheduledExecutorService scheduleService ;

    @Override
    public void init() {
        // The handler logs only the exception's message; an exception thrown by the task itself
        // cancels later runs without reaching the handler.
        this.scheduleService = Executors.newSingleThreadScheduledExecutor(new ThreadFactoryBuilder()
                .setUncaughtExceptionHandler((thread, exception) ->
                        LOGGER.error("unexpected exceptions: {}", exception.getMessage()))
                .setNameFormat("PeriodicHfsCheckServiceThread").build());
    }

    @Override
    public void schedule() {
        scheduleService.scheduleAtFixedRate(new HFSCheckTask(), INITIAL_DELAY, PERIOD, TimeUnit.SECONDS);
    }

    @Override
    public void destroy() {
        // Cancels the pending periodic runs and lets a check that is already running finish.
        Optional.ofNullable(scheduleService).ifPresent(service -> service.shutdown());
    }
}
