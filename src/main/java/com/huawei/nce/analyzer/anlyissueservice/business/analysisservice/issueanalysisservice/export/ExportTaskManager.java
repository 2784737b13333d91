/*
 * Validates an export request through its handler and derives the output file name. It then queues
 * an ExportReportTask on the shared analysis thread pool with no delay and returns the name to the
 * caller.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.export;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.anlyissueservice.model.ExportReportCondition;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.thread.AnalysisThreadPool;

import java.util.Optional;
import java.util.concurrent.TimeUnit;

import org.springframework.stereotype.Component;

@Component
public class ExportTaskManager {
    private static final Logger LOGGER = OssLogFactory.getLogger(ExportTaskManager.class);

    public Optional<String> add(ExportReportCondition exportReportCondition, ExportDataHandler exportDataHandler) {
        // exportReportCondition must not be null, because its report name is read before any
        // check.
        LOGGER.warn("export task start,reportName:{}", exportReportCondition.getReportName());
        if (exportDataHandler == null) {
            LOGGER.error("exportDataHandler is null,add task failed");
            return Optional.empty();
        }
        if (!exportDataHandler.checkParams(exportReportCondition)) {
            LOGGER.error("exportReportCondition is invalid, add task failed.");
            return Optional.empty();
        }

        // An empty name schedules nothing and is returned as empty; the task uses this same name
        // as its Redis failure-status key.
        Optional<String> fileName = exportDataHandler.getFileName(exportReportCondition);
        fileName.ifPresent((u) -> {
            LOGGER.warn("fileName:{}", fileName.orElse(""));
            ExportReportTask exportReportTask = new ExportReportTask(fileName.get(), exportReportCondition, exportDataHandler);
            AnalysisThreadPool.getInstance().schedule(exportReportTask, 0, TimeUnit.SECONDS);
        });
        LOGGER.warn("export task thread is running.");
        return fileName;

    }
}
