/*
 * Runs the configuration error-correction rule for a diagnose task. It narrows the task's device
 * ids to those also in the success list, then splits them into slices of up to 128. Each slice
 * runs anomaly prediction and result handling on a private thread pool. Shared AtomicInteger
 * counters gather the error-config, error-device and failed-device totals across pool threads.
 * After every slice finishes or the one-hour wait runs out, handleOutlineDevices is called and a
 * summary or failure description is written to the task info.
 */
package com.huawei.nce.anlydiagnoseservice.diagnose.business.portrait.execute;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlydiagnoseservice.diagnose.business.portrait.model.ConfigCorrectDiagnoseInfo;
import com.huawei.nce.anlydiagnoseservice.diagnose.business.portrait.service.ConfigErrorCorrectResultService;
import com.huawei.nce.anlydiagnoseservice.diagnose.business.portrait.util.ConfigAnomalyUtil;
import com.huawei.nce.anlydiagnoseservice.diagnose.core.api.DiagnoseRuleExecute;
import com.huawei.nce.anlydiagnoseservice.diagnose.core.exception.DiagnoseException;
import com.huawei.nce.anlydiagnoseservice.diagnose.db.entity.DiagnoseTaskEntity;
import com.huawei.nce.anlydiagnoseservice.diagnose.model.ConfigAnomalyAnalysisTaskInfo;
import com.huawei.nce.anlydiagnoseservice.diagnose.model.DiagnoseInfo;
import com.huawei.nce.anlydiagnoseservice.knowledge.anomalyanly.api.ConfigAnomalyAnly;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicInteger;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;

@Component
public class ConfigErrorCorrectExecute implements DiagnoseRuleExecute {
    private static final Logger LOGGER
        = LoggerFactory.getLogger(com.huawei.nce.anlydiagnoseservice.diagnose.business.portrait.execute.ConfigErrorCorrectExecute.class);

    // 一次最多分析的设备数量
    private static final int DEFAULT_GROUP_SIZE = 128;

    // 核心线程数
    private static final int CORE_THREAD_COUNT = 16;

    // 最大线程数
    private static final int MAX_THREAD_COUNT = 30;

    // 线程空闲最大存活时间(秒)
    private static final long IDLE_ALIVE_TIME = 5L;

    // 任务队列大小
    private static final int WORK_QUEUE_SIZE = 10000;

    private static final String THREAD_NAME_PREFIX = "config-error-correct-thread-";
    private static AtomicInteger threadNumber = new AtomicInteger(0);

    /**
     * With a bounded queue of 10000, the pool only grows past 16 threads once the queue is full.
     * When 30 threads are busy and the queue is full, a task goes to the logging handler.
     */
    private final ThreadPoolExecutor executor
        = new ThreadPoolExecutor(CORE_THREAD_COUNT, MAX_THREAD_COUNT, IDLE_ALIVE_TIME, TimeUnit.SECONDS,
        new LinkedBlockingDeque<>(WORK_QUEUE_SIZE),
        runnable -> new Thread(runnable, THREAD_NAME_PREFIX + threadNumber.getAndIncrement()),
        new ConfigErrorCorrectExecute.LogRejectedExecutionHandler());

    @Autowired
    private ConfigAnomalyAnly configAnomalyAnly;

    @Autowired
    private ConfigErrorCorrectResultService configErrorCorrectResultService;

    /**
     * 配置纠错诊断任务执行器
     *
     * @param ruleName 规则名称
     * @param diagnoseInfo 诊断信息
     */
    @Override
    public void executeDiagnoseRule(String ruleName, DiagnoseInfo diagnoseInfo) {
        if (!(diagnoseInfo instanceof ConfigCorrectDiagnoseInfo)) {
            LOGGER.error("Unknown error & should be ConfigCorrectDiagnoseInfo. diagnoseInfo: {}", diagnoseInfo);
            throw new DiagnoseException("it should be ConfigCorrectDiagnoseInfo");
        }

        ConfigCorrectDiagnoseInfo configCorrectDiagnoseInfo = (ConfigCorrectDiagnoseInfo) diagnoseInfo;
        DiagnoseTaskEntity diagnoseTaskEntity = configCorrectDiagnoseInfo.getDiagnoseTask();
        LOGGER.info("execute config error correct, task id: {}", diagnoseTaskEntity.getId());
        ConfigAnomalyAnalysisTaskInfo taskInfo = configCorrectDiagnoseInfo.getConfigAnomalyAnalysisTask();
        // An empty or null device list also resets the success list to empty, so the intersection
        // below starts from empty lists and zero devices are analysed.
        if (CollectionUtils.isEmpty(taskInfo.getDeviceIds())) {
            // ID为空时重新赋值为空列表
            taskInfo.setDeviceIds(Collections.emptyList());
            taskInfo.setSuccessDeviceIds(Collections.emptyList());
        }
        List<String> deviceIds = new ArrayList<>(taskInfo.getDeviceIds());
        try {
            // Keeps only ids present in both lists, keeping duplicates from the device list:
            // devices [a, b, b, c] with successes [b, c] leave [b, b, c].
            deviceIds.retainAll(taskInfo.getSuccessDeviceIds());
            // The HashSet drops duplicates, so [b, b, c] becomes two devices, no longer in task
            // order.
            List<String> successDeviceIds = new ArrayList<>(new HashSet<>(deviceIds));
            LOGGER.info("execute config error correct for {} devices", deviceIds.size());

            // Atomic because the slice stages update them from several pool threads at once.
            AtomicInteger errorConfigCount = new AtomicInteger(0);
            AtomicInteger errorDeviceCount = new AtomicInteger(0);
            AtomicInteger executeFailDeviceCount = new AtomicInteger(0);
            executeAnomalyAnalysis(successDeviceIds, errorConfigCount, errorDeviceCount, executeFailDeviceCount);
            configErrorCorrectResultService.handleOutlineDevices();
            // The task fails only when the fail count equals the device count, meaning every slice
            // failed. An empty device list skips this check, so zero devices still ends in a
            // success summary.
            if (!CollectionUtils.isEmpty(successDeviceIds) && executeFailDeviceCount.get() == successDeviceIds.size()) {
                throw new ServiceException("all devices execute config correct failed");
            }
            // The summary uses the original device count, which exceeds the analysed count when
            // devices are missing from the success list or duplicated.
            String result = ConfigAnomalyUtil.generateSuccessConfigAnomalyTaskResults(taskInfo.getDeviceIds().size(),
                successDeviceIds.size(), errorConfigCount.get(), errorDeviceCount.get(), executeFailDeviceCount.get());
            taskInfo.setResultDescription(result);
        } catch (ExecutionException | InterruptedException | TimeoutException | ServiceException e) {
            LOGGER.error("failed to get config anomaly analyze result", e);
            // Any failure, including the all-failed case and the one-hour timeout, stores the
            // failed description before it is rethrown as DiagnoseException.
            String errorResult = ConfigAnomalyUtil.generateFailedConfigAnomalyTaskResults("CONFIG.TASK.FAILED.RESULT");
            taskInfo.setResultDescription(errorResult);
            throw new DiagnoseException(e.getMessage());
        }

    }

    private void executeAnomalyAnalysis(List<String> successDeviceIds, AtomicInteger errorConfigCount,
        AtomicInteger errorDeviceCount, AtomicInteger executeFailDeviceCount)
        throws InterruptedException, ExecutionException, TimeoutException {
        List<CompletableFuture<Boolean>> completableFutures = new ArrayList<>(successDeviceIds.size() / DEFAULT_GROUP_SIZE + 1);
        // The bound is inclusive, so 300 devices give slices [0,128), [128,256) and [256,300).
        // When the size is zero or an exact multiple of 128, the last slice is an empty sub-list
        // that is still submitted.
        for (int sliceCount = 0; sliceCount <= successDeviceIds.size() / DEFAULT_GROUP_SIZE; sliceCount++) {
            List<String> subDeviceIds
                = successDeviceIds.subList(sliceCount * DEFAULT_GROUP_SIZE, Math.min(sliceCount * DEFAULT_GROUP_SIZE
                + DEFAULT_GROUP_SIZE, successDeviceIds.size()));
            // Predict, handleAnalyzeResult and the handler each run as separate tasks on the same
            // executor. The sub-list is a view of the deduplicated list, which is not changed
            // afterwards.
            CompletableFuture<Boolean> cf
                = CompletableFuture.supplyAsync(() -> configAnomalyAnly.predict(subDeviceIds), executor)
                .thenAcceptAsync(r -> configErrorCorrectResultService.handleAnalyzeResult(subDeviceIds, r,
                    errorConfigCount, errorDeviceCount), executor).handleAsync((value, throwable) -> {
                    // Both branches return TRUE, so a failing slice is counted and logged instead
                    // of failing the combined future.
                    if (throwable == null) {
                        return Boolean.TRUE;
                    }
                    executeFailDeviceCount.addAndGet(subDeviceIds.size());
                    LOGGER.error("failed to config error correct for device ids: {}", subDeviceIds, throwable);
                    return Boolean.TRUE;
                }, executor);
            completableFutures.add(cf);
        }
        // Folds all slice futures into one with thenCombine, starting from a completed future, so
        // get returns once every slice is done. A slice whose task the pool rejected never
        // completes, and the wait then ends with TimeoutException after one hour.
        completableFutures.stream().reduce(CompletableFuture.completedFuture(Boolean.TRUE),
            (c1, c2) -> c1.thenCombine(c2, (v1, v2) -> Boolean.TRUE)).get(1, TimeUnit.HOURS);
    }

    /**
     * Only logs; nothing is thrown to the submitter, so it is not told of the rejection.
     */
    private static class LogRejectedExecutionHandler implements RejectedExecutionHandler {
        @Override
        public void rejectedExecution(Runnable runnable, ThreadPoolExecutor executor) {
            LOGGER.error("can not handle the thread {} rejected from {}", runnable.toString(), executor.toString());
        }
    }

}
