package com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.export;

import java.util.Optional;

/**
 * ExportTaskManager calls checkParams first, then getFileName, and runs exportData later on a pool
 * thread.
 */
public interface ExportDataHandler {
    /**
     * 导出数据。
     *
     * @param fileName 文件名
     * @param exportReportCondition 导出条件
     */
    void exportData(String fileName, Object exportReportCondition);

    /**
     * 生成文件名。
     *
     * @param exportReportCondition 导出条件
     * @return 文件名
     */
    Optional<String> getFileName(Object exportReportCondition);

    /**
     * 校验参数。
     *
     * @param exportReportCondition 导出条件
     * @return 参数是否通过校验
     */
    boolean checkParams(Object exportReportCondition);
}
