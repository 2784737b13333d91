/*
 * Performs one pass of the collection monitor over the shared set of running requests. For each
 * entry it calls the collector found for its data key. It keeps the entry if it is neither
 * finished nor past its timeout; otherwise it removes the entry and gathers it into a list. That
 * list, even when empty, goes to the job scheduler after the pass.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.core.collect.task;

import com.huawei.nce.analyzer.anlydiagnoseservice.core.api.DiagnoseDataCollect;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.collect.impl.DiagnoseDataCollectSchedulerImpl;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.collect.model.DiagnoseDataCollectInfo;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.rule.mapping.ClassMappingQueryService;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.scheduler.DiagnoseJobScheduler;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.util.Iterator;
import java.util.List;
import java.util.Optional;

import lombok.AllArgsConstructor;

import org.apache.commons.compress.utils.Lists;

@AllArgsConstructor
public class DiagnoseCollectStatusTask implements Runnable {
    private static final Logger LOGGER = LoggerFactory.getLogger(DiagnoseCollectStatusTask.class);

    private DiagnoseJobScheduler diagnoseJobScheduler;

    private ClassMappingQueryService classMappingQueryService;

    /**
     * 执行监控采集状态定时任务，一分钟一次
     */
    @Override
    public void run() {
        try {
            LOGGER.info("===>Begin to run collectDiagnoseStatus scheduler task thread");
            List<DiagnoseDataCollectInfo> results = Lists.newArrayList();
            // The set is concurrent, so its iterator does not throw when registrations arrive
            // mid-pass. Such new entries may only be seen on the next run.
            Iterator<DiagnoseDataCollectInfo> iterator = DiagnoseDataCollectSchedulerImpl.getRunningTasks().iterator();
            while (iterator.hasNext()) {
                DiagnoseDataCollectInfo task = iterator.next();
                // A failing collector is only logged, and the entry still goes through the timeout
                // check below, so it is dropped once its time runs out.
                try {
                    collectData(task);
                } catch (Exception e) {
                    LOGGER.error("Fail to collect data for task, dataKey = {}, exception = {}", task.getDataKey(), e);
                }
                if (isInProcess(task)) {
                    continue;
                }
                results.add(task);
                iterator.remove();
            }
            // 采集完成后，通知数据收集完成
            diagnoseJobScheduler.handleDataEvents(results);
            LOGGER.info("===>End to run collectDiagnoseStatus scheduler task thread, dataSize = {}", results.size());
        } catch (Throwable t) {
            LOGGER.error("Fail to run collectDiagnoseStatus scheduler task thread exception = {}", t);
        }
    }

    private boolean isInProcess(DiagnoseDataCollectInfo task) {
        return !task.isFinished() && isNotTimeOut(task);
    }

    /**
     * Timeout is in minutes. With timeout 5 the limit is 300000 ms: an entry started 300000 ms ago
     * is still in time, and at 300001 ms it has timed out. A timed-out entry leaves with its flags
     * as the collector last set them.
     */
    private boolean isNotTimeOut(DiagnoseDataCollectInfo task) {
        long startTime = task.getStartTime();
        long collectTimeoutMilli = 60_000L * task.getTimeout();
        return System.currentTimeMillis() - startTime <= collectTimeoutMilli;
    }

    private void collectData(DiagnoseDataCollectInfo task) {
        LOGGER.info("start to collect data, issueId = {}", task.getDiagnoseInfo().getIssueId());
        String dataKey = task.getDataKey();
        Optional<DiagnoseDataCollect> handler = classMappingQueryService.getDiagnoseDataCollectClass(dataKey);
        // With no collector for the data key, the entry is marked finished and failed, so it is
        // removed in this same pass.
        if (!handler.isPresent()) {
            LOGGER.error("Fail to get handler class dataType = {}", dataKey);
            task.setFinished(true);
            task.setSucceed(false);
            return;
        }
        handler.get().collectDiagnoseData(task);
    }
}
