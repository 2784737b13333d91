/*
 * Runs a reset-monitoring task once, 10 seconds after schedule() is called, on its own
 * single-thread executor. The caller must call init, then schedule, then destroy, in that order.
 * init creates the executor; schedule builds the task with the injected SystemTaskDao and submits
 * it. destroy shuts the executor down.
 */
package com.huawei.nce.tools.networkdataingestionservice.update.schedule;

import com.google.common.util.concurrent.ThreadFactoryBuilder;
import com.huawei.nce.tools.networkdataingestionservice.dao.SystemTaskDao;
import com.huawei.nce.tools.networkdataingestionservice.task.scheduler.IScheduleService;
import com.huawei.nce.tools.networkdataingestionservice.update.executor.ResetMonitoringScheduleTask;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.Logger;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.NICLogFactory;

import java.util.Optional;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ResetMonitoringSchedule implements IScheduleService {
    private static final Logger LOGGER = NICLogFactory.getLogger(ResetMonitoringSchedule.class);

    /**
     * Used as a one-time delay in seconds, not as a repeat period.
     */
    private static final int MONITORING_PERIOD = 10;

    private ScheduledExecutorService scheduleService;

    @Autowired
    private SystemTaskDao systemTaskDao;

    @Override
    public void init() {
        // One named daemon-free worker thread; its handler logs any throwable that escapes the
        // thread itself.
        scheduleService = Executors.newSingleThreadScheduledExecutor(
                new ThreadFactoryBuilder()
                        .setUncaughtExceptionHandler(
                                (thread, throwable) -> LOGGER.error("unexpected exceptions: ", throwable))
                        .setNameFormat("ResetMonitoringSchedule").build());
    }

    @Override
    public void schedule() {
        // Without init the executor is null, so the task is silently not scheduled.
        if (scheduleService != null) {
            ResetMonitoringScheduleTask resetMonitoringScheduleTask = ResetMonitoringScheduleTask.builder()
                    .systemTaskDao(systemTaskDao)
                    .build();
            // One-shot: after this single run nothing is rescheduled here.
            scheduleService.schedule(resetMonitoringScheduleTask, MONITORING_PERIOD, TimeUnit.SECONDS);
        }
    }

    @Override
    public void destroy() {
        // The null check lets destroy run safely even if init never ran; shutdown refuses new
        // tasks.
        Optional.ofNullable(scheduleService).ifPresent(ScheduledExecutorService::shutdown);
    }
}
