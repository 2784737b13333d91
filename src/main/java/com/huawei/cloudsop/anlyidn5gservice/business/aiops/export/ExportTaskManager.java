package com.huawei.cloudsop.anlyidn5gservice.business.aiops.export;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.cloudsop.anlyidn5gservice.business.aiops.model.ExportReportCondition;
import com.huawei.cloudsop.anlyidn5gservice.mrb.Task;
import com.huawei.cloudsop.anlyidn5gservice.mrb.ThreadPool;
import com.puer.framework.report.service.ExportReportDownLoadService;

import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Starts report exports: the handler checks the condition and names the file, then the export
 * runs on the service's thread pool. An export that throws is marked failed (-1).
 */
@Component
public class ExportTaskManager {
    private static final Logger LOGGER = OssLogFactory.getLogger(ExportTaskManager.class);

    @Autowired
    private ExportReportDownLoadService exportReportDownLoadService;

    /**
     * Checks the condition and starts the export.
     *
     * @param exportReportCondition 导出条件
     * @param exportDataHandler 导出处理
     * @return the file name the export writes, empty when the condition is refused
     */
    public Optional<String> add(ExportReportCondition exportReportCondition, ExportDataHandler exportDataHandler) {
        if (exportDataHandler == null) {
            LOGGER.error("exportDataHandler is null,add task failed");
            return Optional.empty();
        }
        if (!exportDataHandler.checkParams(exportReportCondition)) {
            LOGGER.error("exportReportCondition is invalid, add task failed.");
            return Optional.empty();
        }
        Optional<String> fileName = exportDataHandler.getFileName(exportReportCondition);
        fileName.ifPresent(name -> {
            LOGGER.warn("export task start, fileName:{}", name);
            ThreadPool.getInstance().execute(new Task() {
                @Override
                public void doTask() {
                    try {
                        exportDataHandler.exportData(name, exportReportCondition);
                    } catch (RuntimeException e) {
                        LOGGER.error("export task failed:{}", name, e);
                        exportReportDownLoadService.setFileStatus(name, -1);
                    }
                }

                @Override
                public String getTaskName() {
                    return "Export report task " + name;
                }
            });
        });
        return fileName;
    }
}
