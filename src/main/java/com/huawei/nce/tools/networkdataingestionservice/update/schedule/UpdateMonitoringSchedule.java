/*
 * Repeatedly runs an update-monitoring task on one dedicated thread, starting at once. The caller
 * calls init to create the executor, then schedule, then destroy to shut it down. schedule builds
 * the task from five injected DAOs and submits it with a fixed delay between runs. Because one
 * thread serves the executor, runs never overlap.
 */
package com.huawei.nce.tools.networkdataingestionservice.update.schedule;

import com.google.common.util.concurrent.ThreadFactoryBuilder;
import com.huawei.nce.tools.networkdataingestionservice.dao.CollectItemDao;
import com.huawei.nce.tools.networkdataingestionservice.dao.CollectTaskDao;
import com.huawei.nce.tools.networkdataingestionservice.dao.CollectTemplateDao;
import com.huawei.nce.tools.networkdataingestionservice.dao.GlobalConfigParamDao;
import com.huawei.nce.tools.networkdataingestionservice.dao.SystemTaskDao;
import com.huawei.nce.tools.networkdataingestionservice.task.scheduler.IScheduleService;
import com.huawei.nce.tools.networkdataingestionservice.update.executor.UpdateMonitoringScheduleTask;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.Logger;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.NICLogFactory;

import java.util.Optional;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class UpdateMonitoringSchedule implements IScheduleService {
    private static final Logger LOGGER = NICLogFactory.getLogger(UpdateMonitoringSchedule.class);

    /**
     * Seconds before the first run; zero means it starts as soon as schedule() is called.
     */
    private static final int SCHEDULE_DELAY = 0;

    /**
     * Gap in seconds measured from the end of one run to the start of the next.
     */
    private static final int SCHEDULE_PERIOD = 10;

    private ScheduledExecutorService scheduleService;

    @Autowired
    private SystemTaskDao systemTaskDao;

    @Autowired
    private CollectTemplateDao collectTemplateDao;

    @Autowired
    private CollectItemDao collectItemDao;

    @Autowired
    private GlobalConfigParamDao globalConfigParamDao;

    @Autowired
    private CollectTaskDao collectTaskDao;

    @Override
    public void init() {
        scheduleService = Executors.newSingleThreadScheduledExecutor(
                new ThreadFactoryBuilder()
                        .setUncaughtExceptionHandler(
                                (thread, throwable) -> LOGGER.error("unexpected exceptions: ", throwable))
                        .setNameFormat("UpdateMonitoringSchedule").build());
    }

    @Override
    public void schedule() {
        // Calling schedule before init leaves the executor null, so no task is submitted.
        if (scheduleService != null) {
            UpdateMonitoringScheduleTask updateMonitoringScheduleTask = UpdateMonitoringScheduleTask.builder()
                    .systemTaskDao(systemTaskDao)
                    .collectItemDao(collectItemDao)
                    .collectTemplateDao(collectTemplateDao)
                    .globalConfigParamDao(globalConfigParamDao)
                    .collectTaskDao(collectTaskDao).build();

            // Fixed delay, not fixed rate: if a run starts at t=0 and takes 3 seconds, the next
            // starts at t=13. An exception escaping a run stops all later runs of this task.
            scheduleService.scheduleWithFixedDelay(updateMonitoringScheduleTask,
                    SCHEDULE_DELAY,
                    SCHEDULE_PERIOD,
                    TimeUnit.SECONDS);
        }
    }

    @Override
    public void destroy() {
        // shutdown stops new submissions, so later runs are no longer guaranteed.
        Optional.ofNullable(scheduleService).ifPresent(ScheduledExecutorService::shutdown);
    }
}
