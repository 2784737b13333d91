/*
 * Builds an indicator export by handing the query to an OLAP export service and writing the
 * returned rows to files that are then zipped. getFileName builds the output name and registers it
 * with status 0. exportData, given that name and an ExportReportCondition, creates the working
 * directory, submits an export task and polls its status once per second. It then pages through
 * the result in 20000-row blocks via genExportFile and generateExportFile, zips the directory and
 * sets status 1, while failures before the paging step set status -1. checkParams validates the
 * condition's report name and file type.
 */
package com.huawei.cloudsop.anlyidn5gservice.business.aiops.export;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.cloudsop.anlyidn5gservice.business.aiops.export.olapexport.OlapExportService;
import com.huawei.cloudsop.anlyidn5gservice.business.aiops.model.ExportReportCondition;
import com.huawei.cloudsop.anlyidn5gservice.business.aiops.model.ReportTemplate;
import com.huawei.cloudsop.anlyidn5gservice.business.aiops.model.olapexportmodel.OlapExportDataResp;
import com.huawei.cloudsop.anlyidn5gservice.business.aiops.model.olapexportmodel.OlapExportStatusResp;
import com.huawei.cloudsop.anlyidn5gservice.business.aiops.model.olapexportmodel.OlapExportTaskResp;
import com.huawei.cloudsop.anlyidn5gservice.business.aiops.utils.CommonUtils;
import com.huawei.cloudsop.anlyidn5gservice.business.aiops.utils.RegionUtils;
import com.huawei.cloudsop.anlyidn5gservice.impl.AiOpsBaseStationServiceDelegateImpl;
import com.huawei.cloudsop.anlyidn5gservice.util.AiOpsBaseStationServiceUtils;
import com.huawei.cloudsop.anlyidn5gwebsite.model.NewModelRequest;
import com.puer.framework.report.service.ExportReportDownLoadService;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.util.ObjectUtils;

/**
 * description：Indicator data export
 */
@Component
public class ServiceExportDataImpl implements ExportDataHandler {
    private static final Logger LOGGER = OssLogFactory.getLogger(ServiceExportDataImpl.class);

    private static final int SLEEP_TIME = 1000;
    /**
     * With SLEEP_TIME at 1000 ms, the status poll stops after 3600 attempts, roughly an hour.
     */
    private static final int MAX_LOOP_COUNT = 3600;
    /**
     * Rows fetched per getExportData call; for xls and xlsx each page becomes its own file.
     */
    private static final int REPORT_PAGE = 20000;

    @Autowired
    private ExportReportDownLoadService exportReportDownLoadService;

    @Autowired
    private OlapExportService olapExportService;

    @Override
    public void exportData(String fileName, Object reportParams) {
        LOGGER.warn("[Begin], begin to exportReportData");
        // reportParams must be an ExportReportCondition; any other non-null type makes this cast
        // throw ClassCastException.
        ExportReportCondition exportReportCondition = (ExportReportCondition) reportParams;
        ReportTemplate reportTemplate = getReportTemplate(fileName, exportReportCondition);
        // The zip directory under the export root holds the page files and is later zipped into
        // fileName.
        if (!ExportReportFileUtils.checkpath(reportTemplate.getRootDir()
                + File.separator + reportTemplate.getZipDir())) {
            LOGGER.error("[exportData]: dir can't be made {}",
                    reportTemplate.getZipDir());
            exportReportDownLoadService.setFileStatus(fileName, -1);
            return;
        }

        // A CURRENT period is queried as MIN1, and the period also forms the table name suffix,
        // e.g. MIN1 gives TINYF_OLAP_MOBILECARRIER_BASESTATION_MIN1.
        if ("CURRENT".equals(exportReportCondition.getUserDefinedPeriod())) {
            exportReportCondition.setUserDefinedPeriod("MIN1");
        }

        String tblName = "TINYF_OLAP_MOBILECARRIER_BASESTATION_" + exportReportCondition.getUserDefinedPeriod();
        List<String> leafRegionIds = new ArrayList<>();
        // Without a region id, the request is built with an empty leaf-region list.
        if (!StringUtils.isEmpty(exportReportCondition.getRegionId())) {
            leafRegionIds = RegionUtils.getLeafRegionId(exportReportCondition.getRegionId());
        }

        NewModelRequest newModelRequest = AiOpsBaseStationServiceUtils.constructDruidRequest(tblName,
                exportReportCondition, leafRegionIds, exportReportCondition.getUserDefinedPeriod());
        LOGGER.warn("create report export task starts,table name is {}", tblName);

        // 通过tblname，起始时间，和粒度，制定以下任务
        OlapExportTaskResp olapExportTaskResp = olapExportService.sendExportTask(newModelRequest);
        // The task counts as created only when retInfo is "success" and data holds a non-empty
        // exportId, which is the id used for every later status and data call.
        if (null == olapExportTaskResp || !"success".equals(olapExportTaskResp.getRetInfo())
                || null == olapExportTaskResp.getData() || StringUtils.isEmpty(
                (CharSequence) olapExportTaskResp.getData().get("exportId"))) {
            LOGGER.error("create export task failed, " + "export table name is {},taskResp is {}",
                    tblName, olapExportTaskResp);
            exportReportDownLoadService.setFileStatus(fileName, -1);
            return;
        }
        String taskId = (String) olapExportTaskResp.getData().get("exportId");

        LOGGER.warn("create report export task ends,table name is {},taskId is {}", tblName, taskId);
        // 等任务执行完成，查询报表total
        boolean taskStatusSuccess = false;
        int loopCount = 0;
        OlapExportStatusResp statusResponse;
        // Checks before sleeping, so even a success on the first check costs one second; an
        // interrupt is logged and the loop continues.
        do {
            statusResponse = olapExportService.getExportTaskStatus(taskId);
            taskStatusSuccess = checkExportStatus(statusResponse, taskId);

            loopCount++;
            try {
                Thread.sleep(SLEEP_TIME);
            } catch (InterruptedException e) {
                LOGGER.warn("query task status is interrupted, exception info : {}", e.getMessage());
            }
        } while (loopCount < MAX_LOOP_COUNT && !taskStatusSuccess);

        // A finished task whose total is zero or less is treated as a failure, so an empty result
        // produces no file.
        if (!taskStatusSuccess || statusResponse.getTotal() <= 0) {
            LOGGER.error("Get export file status failed, taskId is {},table name is {}", taskId, tblName);
            exportReportDownLoadService.setFileStatus(fileName, -1);
            return;
        }
        int totalNum = statusResponse.getTotal();

        // If a page fails, genExportFile throws IllegalStateException, so the zip and the status
        // update below are skipped.
        genExportFile(totalNum, taskId, reportTemplate, exportReportCondition);
        LOGGER.warn("[End], finish process export report.");

        ExportReportFileUtils.zip(reportTemplate.getRootDir() + File.separator + reportTemplate.getZipDir(),
                reportTemplate.getRootDir() + File.separator + fileName);
        exportReportDownLoadService.setFileStatus(fileName, 1);
        LOGGER.warn("[End], end to zip the file，{}!", fileName);
    }

    /**
     * Scans the entries in order. The first entry whose exportId matches decides success or
     * failure, and a null entry or one with a different exportId ends the scan with false. A
     * matching entry with any other status is passed over, and the final false lets the caller
     * poll again.
     */
    private boolean checkExportStatus(OlapExportStatusResp status, String taskId) {
        if ((null == status) || (null == status.getData())) {
            LOGGER.error("Get error export status info from olapservice, taskId is {},", taskId);
            return false;
        }

        for (Map<String, Object> taskInfoMap : status.getData()) {
            if (null != taskInfoMap && taskId.equals(taskInfoMap.get("exportId"))) {
                if ("success".equals(taskInfoMap.get("status"))) {
                    LOGGER.warn("task id {} can get report data now", taskId);
                    return true;
                } else if ("failed".equals(taskInfoMap.get("status"))) {
                    LOGGER.error("task {} failed, status info : {}",
                            taskId,
                            taskInfoMap.get("statusInfo"));
                    return false;
                }
            } else {
                LOGGER.error("Receive error export status info from olapservice, " + "taskID is {}", taskId);
                return false;
            }
        }

        return false;
    }

    private void genExportFile(int totalNum, String taskId, ReportTemplate reportTemplate,
        ExportReportCondition exportReportCondition) {
        // Example with totalNum 45000: page 0 fetches rows 1 to 20000 and page 1 rows 20001 to
        // 40000. Page 2 has length min(20000, 5000) and fetches 40001 to 45000; after it, 45000 -
        // 60000 is not positive, so the loop ends. Row numbers are 1-based and the end is
        // inclusive.
        int queryPageNum = 0;
        boolean nextQueryFlag = true;
        do {
            int length = Math.min(REPORT_PAGE, totalNum - queryPageNum
                    * REPORT_PAGE);
            int startNum = queryPageNum * REPORT_PAGE + 1;
            // 批量查询
            OlapExportDataResp olapExportDataResp = olapExportService.getExportData(taskId,
                    startNum,
                    startNum + length - 1,
                    exportReportCondition);
            // 导出
            if (Objects.isNull(olapExportDataResp)
                    || !generateExportFile(reportTemplate, queryPageNum, olapExportDataResp.getDatas())) {
                LOGGER.error("[errorinfo]: genrerate file failed {}", reportTemplate.getFileName());
                throw new IllegalStateException("generate export file failed, page " + queryPageNum);
            } else {
                // Continues only while rows remain beyond the page just written.
                nextQueryFlag = totalNum - (queryPageNum + 1) * REPORT_PAGE > 0;
                LOGGER.warn("[Commoninfo]: finish page query:{}", queryPageNum);
                queryPageNum = queryPageNum + 1;
            }
        } while (nextQueryFlag);
    }

    @Override
    public Optional<String> getFileName(Object reportTemplate) {
        // The name is reportName-dataTime-exportTime, plus ".pdf" for pdf exports and ".zip" for
        // every other type. A null report name becomes BasestationServices and a null type is
        // treated as xls. The name is registered with status 0 before it is returned.
        if (reportTemplate instanceof ExportReportCondition) {
            ExportReportCondition exportReportCondition = (ExportReportCondition) reportTemplate;
            StringBuilder stringBuilder = new StringBuilder();
            String reportName = Optional.of(exportReportCondition)
                    .map(ExportReportCondition::getReportName)
                    .orElse("BasestationServices");
            stringBuilder.append(reportName).append("-")
                    .append(CommonUtils.getDataTime(exportReportCondition.getEndTime())).append("-");
            String exportTimeStr = CommonUtils.getReportNameTime();
            stringBuilder.append(exportTimeStr);
            String fileType = Optional.of(exportReportCondition)
                    .map(ExportReportCondition::getExportFileType)
                    .orElse("xls");
            String suffix = fileType.equals("pdf")
                    ? "." + fileType
                    : ".zip";
            stringBuilder.append(suffix);
            exportReportDownLoadService.setFileStatus(stringBuilder.toString(), 0);
            return Optional.of(stringBuilder.toString());
        } else {
            LOGGER.error("[checkParams]params type is not ExportReportCondition.");
            return Optional.empty();
        }
    }

    /**
     * check params
     *
     * @param params An entity class containing report templates
     * @return {@code true} if the parameter is valid, otherwise {@code false}
     */
    @Override
    public boolean checkParams(Object params) {
        LOGGER.warn("Begin to check params");
        // ObjectUtils.isEmpty treats null, empty strings, arrays, collections and maps as empty.
        if (ObjectUtils.isEmpty(params)) {
            LOGGER.error("[checkParams]check failed, params is empty.");
            return false;
        }
        if (params instanceof ExportReportCondition) {
            ExportReportCondition exportReportCondition = (ExportReportCondition) params;
            if (ExportReportFileUtils.isInvalidFileName(exportReportCondition.getReportName())) {
                LOGGER.error("[checkParams]fileName is invalid.");
                return false;
            }
            String fileType = exportReportCondition.getExportFileType();
            // Accepted types are csv, xls, xlsx and pdf; the comparison is case-sensitive, so
            // "XLS" is rejected.
            if (!"csv".equals(fileType) && !"xls".equals(fileType)
                    && !"xlsx".equals(fileType) && !"pdf".equals(fileType)) {
                LOGGER.error("[checkParams]fileType is invalid.");
                return false;
            }
            return true;
        } else {
            LOGGER.error("[checkParams]params type is not ExportReportCondition.");
            return false;
        }
    }

    /**
     * Adds REPORT_HEADER_TIME to the condition's own name map, and the template holds that same
     * list, so the file header gains that column.
     */
    private ReportTemplate getReportTemplate(String fileName, ExportReportCondition exportReportCondition) {
        ReportTemplate reportTemplate = new ReportTemplate();

        String fileType = exportReportCondition.getExportFileType();
        String suffix = "." + fileType;
        String rootDir = ExportReportFileUtils.getExportDir();
        // The working directory name is derived from fileName through getPreffix and sits under
        // the export root.
        String zipDir = ExportReportFileUtils.getPreffix(fileName);
        List<String> i18nNameMap = exportReportCondition.getNameMap();
        exportReportCondition.getNameMap().add(AiOpsBaseStationServiceDelegateImpl.REPORT_HEADER_TIME);
        reportTemplate.setFileName(fileName)
                .setFileType(fileType)
                .setRootDir(rootDir)
                .setZipDir(zipDir)
                .setSuffix(suffix)
                .setNameMap(i18nNameMap);
        return reportTemplate;
    }

    private boolean generateExportFile(ReportTemplate reportTemplate,
        int pageNum, List<List<String>> dataList) {
        String tempFile;
        // For csv, every page targets one path named after fileName inside the zip directory. For
        // xls and xlsx, each page gets its own file: fileName up to its first dot, joined with the
        // page number by mergeStrByUnderline, plus the suffix. Any other type returns false.
        if ("csv".equals(reportTemplate.getFileType())) {
            tempFile = reportTemplate.getRootDir() + File.separator + reportTemplate.getZipDir() + File.separator +
                    reportTemplate.getFileName();
        } else if ("xls".equals(reportTemplate.getFileType()) || "xlsx".equals(reportTemplate.getFileType())) {
            String prefixFileName = reportTemplate.getFileName()
                    .substring(0, reportTemplate.getFileName().indexOf('.'));
            tempFile = reportTemplate.getRootDir() + File.separator + reportTemplate.getZipDir()
                    + File.separator + ExportReportFileUtils.mergeStrByUnderline(prefixFileName,
                    Integer.toString(pageNum)) + reportTemplate.getSuffix();
        } else {
            LOGGER.error("export failed,do not support fileType:{}", reportTemplate.getFileType());
            return false;
        }
        ExportFileOp op = new ExportFileOp();

        // ExportFileOp does the writing; this method returns true whenever a supported type
        // reaches this call.
        op.exportServiceInfoFile(dataList, reportTemplate.getFileType(),  reportTemplate.getNameMap(), tempFile);
        return true;
    }
}
