/*
 * At startup, marks diagnose tasks and configuration anomaly analysis tasks that were left
 * unfinished as failed, with the reason SYSTEM_REBOOT. Each failed diagnose task is also reported
 * through the callback service. Spring calls afterPropertiesSet after the DAOs and callback
 * service are injected, and it hands the work to a private single-thread pool. retryAgingTask
 * reruns the whole pass on database errors with growing pauses, and agingTask does the queries and
 * updates.
 */
package com.huawei.nce.anlydiagnoseservice.diagnose.core.service;

import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlydiagnoseservice.diagnose.db.dao.ConfigAnomalyAnalysisTaskDao;
import com.huawei.nce.anlydiagnoseservice.diagnose.db.dao.DiagnoseTaskDao;
import com.huawei.nce.anlydiagnoseservice.diagnose.db.entity.ConfigAnomalyAnalysisTaskEntity;
import com.huawei.nce.anlydiagnoseservice.diagnose.db.entity.DiagnoseTaskEntity;
import com.huawei.nce.anlydiagnoseservice.diagnose.model.ConfigAnomalyTaskStatusEnum;
import com.huawei.nce.anlydiagnoseservice.diagnose.model.DiagnoseResultParam;
import com.huawei.nce.anlydiagnoseservice.diagnose.model.DiagnoseStatusEnum;

import java.util.List;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DataAccessException;
import org.springframework.stereotype.Component;

/**
 * 诊断服务老化处理类，处理诊断服务重启时残留的诊断任务
 *
 */
@Component
public class AgingDiagnoseTaskHandler implements InitializingBean {
    /**
     * 日志
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(AgingDiagnoseTaskHandler.class);

    /**
     * 核心线程数
     */
    private static final int CORE_THREAD_COUNT = 1;

    /**
     * 最大线程数
     */
    private static final int MAX_THREAD_COUNT = 1;

    /**
     * 空闲超时时间
     */
    private static final long IDLE_ALIVE_TIME = 10L;

    /**
     * 阻塞队列大小
     */
    private static final int WORK_QUEUE_SIZE = 10;

    /**
     * 线程池
     */
    private final ThreadPoolExecutor agingTaskExecutor;

    @Autowired
    private DiagnoseTaskDao diagnoseTaskDao;

    @Autowired
    private DiagnoseCallbackService callbackService;

    @Autowired
    private ConfigAnomalyAnalysisTaskDao configAnomalyAnalysisTaskDao;

    /**
     * 构造方法
     */
    public AgingDiagnoseTaskHandler() {
        // One thread and a ten-slot queue are enough because afterPropertiesSet is the only place
        // that submits work, and it submits a single task.
        this.agingTaskExecutor = new ThreadPoolExecutor(CORE_THREAD_COUNT, MAX_THREAD_COUNT, IDLE_ALIVE_TIME,
                TimeUnit.SECONDS, new LinkedBlockingDeque<>(WORK_QUEUE_SIZE), new LogRejectedExecutionHandler());
    }

    @Override
    public void afterPropertiesSet() {
        agingTaskExecutor.execute(this::retryAgingTask);
        // Called right after submitting, so the queued run still completes. The pool then accepts
        // no more work, and its thread ends once the run is done.
        agingTaskExecutor.shutdown();
    }

    private void retryAgingTask() {
        long gap = 5000;
        long totalTryTime = 0;
        long allowTryTime = 300000;
        // The wait grows by 5 s per failure until it reaches 60 s, and totalTryTime adds each wait
        // before it happens. Failures give waits of 10, 15, 20 … 55 s and running totals of 10,
        // 25, 45 … 270, 325 s. The pass therefore runs at most ten times before the total exceeds
        // the 300 s limit.
        while (totalTryTime <= allowTryTime) {
            try {
                // On success the loop exits at once. Only DataAccessException leads to a retry;
                // any other exception escapes and ends the retries.
                agingTask();
                break;
            } catch (DataAccessException e) {
                LOGGER.error("retry update task status", e);
            }
            try {
                if (gap < 60000) {
                    gap += 5000;
                }
                totalTryTime += gap;
                Thread.sleep(gap);
            } catch (InterruptedException e) {
                LOGGER.error("sleep error");
            }
        }
    }

    private void agingTask() {
        LOGGER.info("start to handle aging diagnose task");
        List<DiagnoseTaskEntity> agingTasks = diagnoseTaskDao.queryUnfinishedTask();
        // A DataAccessException from any DAO call aborts the rest of the pass, and the next
        // attempt starts again with fresh queries. Each task is stored as failed, with the current
        // time, before its issue is reported.
        for (DiagnoseTaskEntity task : agingTasks) {
            diagnoseTaskDao.updateTaskResult(task.getId(), "SYSTEM_REBOOT", System.currentTimeMillis(),
                    DiagnoseStatusEnum.FAIL.getStatus());
            callbackService.writeDiagnoseResult(new DiagnoseResultParam(task.getIssueId(),
                    DiagnoseStatusEnum.FAIL.getStatus()));
        }
        List<ConfigAnomalyAnalysisTaskEntity> taskEntities = configAnomalyAnalysisTaskDao.queryUnfinishedTask();
        for (ConfigAnomalyAnalysisTaskEntity task : taskEntities) {
            configAnomalyAnalysisTaskDao.updateTaskInfo(task.getId(),
                    ConfigAnomalyTaskStatusEnum.FAIL.getStrValue(), System.currentTimeMillis(), "SYSTEM_REBOOT");
        }
    }

    /**
     * 自定义拒绝策略
     *
     */
    private static class LogRejectedExecutionHandler implements RejectedExecutionHandler {
        @Override
        public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
            LOGGER.error("can not handle the thread {} rejected from {}",
                    r.toString(), executor.toString());
        }
    }
}
