/*
 * Schedules periodic model training for the anomaly-config-analysis and event-cluster features
 * once Spring has built the bean. At startup it reads the train task row for each feature. For
 * each row it finds, it registers a fixed-rate job on a shared five-thread pool. The first run
 * waits for a delay computed from the current time and the task's execute hour and minute. Later
 * runs are spaced by the task's period in days, and each run passes the task id to
 * TrainTaskService.scheduledTrain.
 */
package com.huawei.nce.anlydiagnoseservice.knowledge.management.business.task;

import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.anlydiagnoseservice.common.util.TimeUtil;
import com.huawei.nce.anlydiagnoseservice.knowledge.management.business.TrainTaskService;
import com.huawei.nce.anlydiagnoseservice.knowledge.management.db.dao.TrainTaskDao;
import com.huawei.nce.anlydiagnoseservice.knowledge.management.db.entity.TrainTaskEntity;
import com.huawei.nce.anlydiagnoseservice.knowledge.management.model.KnowledgeFeatureType;
import com.huawei.nce.anlydiagnoseservice.knowledge.management.util.RetryStartOperationUtil;
import com.huawei.nce.anlydiagnoseservice.necollect.core.collect.scheduler.CollectThreadFactory;
import com.huawei.nce.anlydiagnoseservice.necollect.util.CommonUtil;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.annotation.PostConstruct;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * KPI异常与问题根因推荐  分析场景 任务管理类
 **/
@Component
public class ScheduledTrainTaskManager {
    private static final OssLog LOGGER = OssLogFactory.getLogger(ScheduledTrainTaskManager.class);
    private static final long HOURS_PER_DAY = 24L;
    private static final long MINUTES_PER_HOUR = 60L;
    
    @Autowired
    private TrainTaskDao trainTaskDao;
    
    @Autowired
    private TrainTaskService trainTaskService;
    
    private ScheduledExecutorService scheduledThreadPool;
    
    @PostConstruct
    public void initScheduledTask() {
        LOGGER.info("Init scheduled task.");
        // Five core threads are shared by the startup job and every handler scheduled later.
        scheduledThreadPool = Executors.newScheduledThreadPool(5,
            new CollectThreadFactory("scheduled.collect.task.scheduler."));
        
        // Scheduling runs on a pool thread rather than the Spring init thread, so a slow or
        // failing query does not hold up bean creation; it is wrapped in
        // RetryStartOperationUtil.retryOperation.
        scheduledThreadPool.execute(() -> RetryStartOperationUtil.retryOperation(param -> startAllScheduledTasks()));
    }
    
    private void startAllScheduledTasks() {
        startScheduledTask(KnowledgeFeatureType.ANOMALY_CONFIG_ANALYSIS);
        startScheduledTask(KnowledgeFeatureType.EVENT_CLUSTER);
    }
    
    private void startScheduledTask(KnowledgeFeatureType knowledgeFeatureType) {
        TrainTaskEntity trainTaskEntity = trainTaskDao.queryTrainTaskByFeatureName(knowledgeFeatureType.getType());
        addScheduler(trainTaskEntity);
    }
    
    private void addScheduler(TrainTaskEntity trainTaskEntity) {
        // With no task row, no job is registered for this feature, but the remaining feature is
        // still scheduled.
        if (trainTaskEntity == null) {
            return;
        }
        
        // 调度周期
        long period = getPeriod(trainTaskEntity.getPeriod());
        
        // 初始调度等待时间
        long initialDelay = getWaitingTime(trainTaskEntity, System.currentTimeMillis());
        
        // Both delay and period are in minutes and are read once here, so later edits to the task
        // row do not change this job; a run that overruns the period delays the next one rather
        // than overlapping it.
        scheduledThreadPool.scheduleAtFixedRate(new ScheduledHandler(trainTaskEntity.getId(), trainTaskService),
            initialDelay, period, TimeUnit.MINUTES
        );
    }
    
    // 调度周期单位:分
    private long getPeriod(int period) {
        // Converts a period counted in days to minutes; the long constants make the product long,
        // so period 1 gives 1 * 24 * 60 = 1440.
        return period * HOURS_PER_DAY * MINUTES_PER_HOUR;
    }
    
    private long getWaitingTime(TrainTaskEntity trainTaskEntity, long startTime) {
        // Parses the current hour and minute from strings; the result becomes the initial delay in
        // minutes.
        String[] splitTime = TimeUtil.getHourAndMinute(startTime);
        int hour = Integer.parseInt(splitTime[0]);
        int minute = Integer.parseInt(splitTime[1]);
        return CommonUtil.getWaittingTime(hour, minute, trainTaskEntity.getExecuteTimeHour(),
            trainTaskEntity.getExecuteTimeMinute());
    }
    
    /**
     * Keeps only the task id and service, so every run passes the same id.
     */
    static class ScheduledHandler implements Runnable {
        private final String taskId;
        private final TrainTaskService trainTaskService;
        
        ScheduledHandler(String taskId, TrainTaskService trainTaskService) {
            this.taskId = taskId;
            this.trainTaskService = trainTaskService;
        }
        
        @Override
        public void run() {
            LOGGER.info("begin scheduled train task: {}", taskId);
            // ServiceException and runtime exceptions are caught, so one failed run does not stop
            // later runs of this task.
            try {
                trainTaskService.scheduledTrain(taskId);
            } catch (ServiceException e) {
                LOGGER.error("Invalid taskId.");
            } catch (RuntimeException e) {
                LOGGER.error("Scheduled train task failed.");
            }
        }
    }
}
