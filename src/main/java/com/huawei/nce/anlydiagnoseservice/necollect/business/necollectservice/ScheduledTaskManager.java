/*
 * Schedules a recurring collection of CONFIG data once the Spring bean is built. Startup hands off
 * to a shared pool. That thread reads the collection window from the parameter DAO, retrying on
 * failure, and derives a per-run timeout and a period, both in minutes. It then computes the first
 * delay from the time of the latest periodic task. On each tick a ScheduledHandler submits a
 * ScheduledCollectTask to the static five-thread executor, polls it once a second until it
 * finishes or the timeout passes, and then cancels it.
 */
package com.huawei.nce.anlydiagnoseservice.necollect.business.necollectservice;

import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.util.AnlyServiceException;
import com.huawei.nce.anlydiagnoseservice.common.util.TimeUtil;
import com.huawei.nce.anlydiagnoseservice.necollect.core.collect.scheduler.CollectThreadFactory;
import com.huawei.nce.anlydiagnoseservice.necollect.core.collect.threadpool.CollectTaskTreadPool;
import com.huawei.nce.anlydiagnoseservice.necollect.db.dao.CollectParamDao;
import com.huawei.nce.anlydiagnoseservice.necollect.db.dao.CollectTaskDao;
import com.huawei.nce.anlydiagnoseservice.necollect.db.entity.CollectParamEntity;
import com.huawei.nce.anlydiagnoseservice.necollect.model.CollectDataType;
import com.huawei.nce.anlydiagnoseservice.necollect.model.CollectTaskType;
import com.huawei.nce.anlydiagnoseservice.necollect.util.CommonUtil;

import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.annotation.PostConstruct;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DataAccessException;
import org.springframework.stereotype.Component;

/**
 * scheduled task manager
 *
 */
@Component
public class ScheduledTaskManager {
    private static final OssLog LOGGER = OssLogFactory.getLogger(ScheduledTaskManager.class);

    /**
     * Shared by every ScheduledHandler: the collect work runs here while the scheduler thread only
     * waits on it.
     */
    private static ExecutorService executorService = Executors.newFixedThreadPool(5,
            new CollectThreadFactory("scheduled.collect.task."));

    @Autowired
    private CollectParamDao paramDao;

    @Autowired
    private CollectInstanceFactory instanceFactory;

    @Autowired
    private CollectTaskDao collectTaskDao;

    private ScheduledExecutorService scheduledThreadPool;

    /**
     * init scheduled task
     */
    @PostConstruct
    public void initScheduledTask() {
        LOGGER.info("Init scheduled task.");
        // Must exist before the asynchronous start below, since addScheduler schedules on this
        // field.
        scheduledThreadPool = Executors.newScheduledThreadPool(5,
                new CollectThreadFactory("scheduled.collect.task.scheduler."));
        // Runs off the construction thread because getParamConfig may retry with 10-second sleeps
        // for over ten minutes.
        CollectTaskTreadPool.getInstance().getService()
                .execute(() -> startScheduledTask(CollectDataType.CONFIG));
    }

    private void startScheduledTask(CollectDataType dataType) {
        CollectParamEntity configCollectParam = getParamConfig();
        addScheduler(configCollectParam, getTimeout(configCollectParam), dataType);
    }

    /**
     * get param config
     *
     * @return the instance of CollectParamEntity
     */
    private CollectParamEntity getParamConfig() {
        CollectParamEntity configCollectParam = null;
        int retryTimes = 0;
        // A null result without an exception also counts as an attempt, so the loop ends either
        // with a loaded entity or with the fallback.
        while (Objects.isNull(configCollectParam)) {
            // retryTimes is checked before each query, so up to 61 queries (retryTimes 0 through
            // 60) are made before the fallback is used.
            if (retryTimes > 60) {
                // retries exhausted: fall back to a default daily window
                configCollectParam = new CollectParamEntity();
                configCollectParam.setStartTimeHour(5);
                configCollectParam.setStartTimeMinute(10);
                configCollectParam.setEndTimeHour(9);
                configCollectParam.setEndTimeMinute(0);
                configCollectParam.setPeriodValue(1);
                break;
            }
            try {
                configCollectParam = paramDao.getParamConfig("ALL");
            } catch (DataAccessException e) {
                LOGGER.error("Query config error,begin to retry.", e);
                try {
                    // Only a failed query waits, so 61 failures take at least about ten minutes.
                    TimeUnit.SECONDS.sleep(10L);
                } catch (InterruptedException ex) {
                    LOGGER.error("Wait next query.");
                }
            }
            retryTimes++;
        }
        return configCollectParam;
    }

    /**
     * scheduled handler
     *
     */
    static class ScheduledHandler implements Runnable {
        private final CollectDataType dataType;

        private final int timeout;

        private final CollectInstanceFactory instanceFactory;

        ScheduledHandler(
                CollectDataType dataType,
                int timeout,
                CollectInstanceFactory instanceFactory) {
            this.dataType = dataType;
            this.timeout = timeout;
            this.instanceFactory = instanceFactory;
        }

        @Override
        public void run() {
            // Submitting to the separate executor lets this thread enforce the timeout by polling
            // instead of blocking on the task.
            Future<?> task = executorService.submit(new ScheduledCollectTask(dataType, instanceFactory));
            int timeCost = 0;
            while (needContinued(task, timeCost)) {
                try {
                    // Adds 1000 ms per poll, so with a timeout of 230 minutes the loop stops once
                    // timeCost passes 13,800,000, after about 13,801 polls.
                    timeCost += (int) TimeUnit.MILLISECONDS.convert(1, TimeUnit.SECONDS);
                    TimeUnit.SECONDS.sleep(1);
                } catch (InterruptedException e) {
                    LOGGER.info("Wait one second.");
                }
            }
            // Interrupts a task still running after the timeout; on a finished task the cancel has
            // no effect.
            task.cancel(true);
        }

        /**
         * The 60L promotes the product to long, so a large timeout cannot overflow int.
         */
        private boolean needContinued(Future<?> task, int timeCost) {
            // timeCost is in milliseconds, timeout in minutes
            return !task.isDone() && timeCost <= timeout * 60L * 1000L;
        }
    }

    /**
     * scheduled collect task
     *
     */
    static class ScheduledCollectTask implements Runnable {
        private final CollectDataType dataType;

        private final CollectInstanceFactory instanceFactory;

        ScheduledCollectTask(CollectDataType dataType,
                             CollectInstanceFactory instanceFactory) {
            this.dataType = dataType;
            this.instanceFactory = instanceFactory;
        }

        @Override
        public void run() {
            try {
                ScheduledCollectTaskService service =
                        instanceFactory.getScheduledCollectTask(dataType);
                service.startScheduledCollect();
            } catch (AnlyServiceException e) {
                LOGGER.error("Scheduled task error.", e);
            }
        }
    }

    /**
     * The start and end of the configured window give the value that ScheduledHandler reads as its
     * timeout in minutes.
     */
    private int getTimeout(CollectParamEntity configCollectParam) {
        return CommonUtil.getWaittingTime(configCollectParam.getStartTimeHour(),
                configCollectParam.getStartTimeMinute(),
                configCollectParam.getEndTimeHour(),
                configCollectParam.getEndTimeMinute());
    }

    private void addScheduler(CollectParamEntity configCollectParam,
                              int timeout, CollectDataType dataType) {
        long period = getPeriod(configCollectParam);
        long initialDelay = getInitialDelay(configCollectParam, period);
        LOGGER.info("Scheduled {} task will start after {} minute.", dataType, initialDelay);
        // Fixed-rate runs of this handler never overlap: a tick due while the previous handler is
        // still polling starts late instead.
        scheduledThreadPool.scheduleAtFixedRate(
                new ScheduledHandler(dataType, timeout, instanceFactory),
                initialDelay,
                period,
                TimeUnit.MINUTES);
    }

    private long getPeriod(CollectParamEntity configCollectParam) {
        // periodValue counts days, so a value of 1 gives 1 × 24 × 60 = 1440 minutes.
        return configCollectParam.getPeriodValue() * 24L * 60L;
    }

    private long getInitialDelay(CollectParamEntity configCollectParam, long period) {
        // With no periodic task recorded, the first run waits from the current clock time to the
        // configured start.
        if (collectTaskDao.getTaskCountByTaskType(CollectTaskType.PERIODIC.getValue()) == 0) {
            return getWaitingTime(configCollectParam, System.currentTimeMillis());
        }
        // Truncated to a whole minute, e.g. 05:12:40 becomes 05:12:00.
        long latestTime = collectTaskDao.getLatestTaskTime(CollectTaskType.PERIODIC.getValue()) /
                60000L * 60000L;
        long remainTime = getRemainTime(period, latestTime);
        // A negative remainder means a full period has already passed since the latest task, so
        // the run is timed from now, as on a first start.
        if (remainTime < 0) {
            return getWaitingTime(configCollectParam, System.currentTimeMillis());
        } else {
            // Trace: latest task yesterday at 05:12, now 03:00, period 1440 gives remainTime 132
            // and startTime today at 05:12. The delay is 132 plus what getWaitingTime returns for
            // 05:12 against the configured start.
            long startTime = latestTime + period * 60000L;
            long waitingTime = getWaitingTime(configCollectParam, startTime);
            return waitingTime + (startTime - System.currentTimeMillis()
                    / 60000L * 60000L) /
                    60000L;
        }
    }

    private long getRemainTime(long period, long latestTime) {
        // Both times are reduced to whole epoch minutes, so the result is the number of minutes
        // until one period after the latest task.
        long latestMinute = latestTime / 60000L;
        long nowTime = System.currentTimeMillis() / 60000L;
        return latestMinute + period - nowTime;
    }

    private long getWaitingTime(CollectParamEntity configCollectParam, long startTime) {
        // The hour and minute of startTime come back as strings and are parsed before being
        // compared with the configured start.
        String[] splitTime = TimeUtil.getHourAndMinute(startTime);
        int hour = Integer.parseInt(splitTime[0]);
        int minute = Integer.parseInt(splitTime[1]);
        return CommonUtil.getWaittingTime(hour, minute,
                configCollectParam.getStartTimeHour(),
                configCollectParam.getStartTimeMinute());
    }

}
