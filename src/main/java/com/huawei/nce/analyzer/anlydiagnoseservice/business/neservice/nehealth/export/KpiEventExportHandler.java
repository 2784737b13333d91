/*
 * Exports KPI events as a zip of .xls workbooks. exportData creates a temp directory under the
 * application tmp dir, and generateExportFile loads localized headers and value enums from a JSON
 * resource. It fetches the events (the last seven days for type "all", otherwise the current page
 * query) and writes them in chunks of at most 50000 rows, one workbook each, through exportExcel,
 * setValueOnRow and getRowList. The chunk directory is then zipped and the zip path returned.
 * fieldsEnumMap is instance state written by generateExportFile before any rows are built and read
 * by getRowList.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.business.neservice.nehealth.export;

import com.huawei.bsp.deploy.util.DefaultEnvUtil;
import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.clouddragon.anlyissueservice.model.KpiEventEntity;
import com.huawei.clouddragon.anlyissueservice.model.KpiEventsResponse;
import com.huawei.nce.analyzer.anlycommon.utils.FileDownloadUtil;
import com.huawei.nce.analyzer.anlycommon.utils.FileGenerateUtil;
import com.huawei.nce.analyzer.anlycommon.utils.JsonUtil;
import com.huawei.nce.analyzer.anlydiagnoseservice.business.neservice.nehealth.constant.NeHealthConstant;
import com.huawei.nce.analyzer.anlydiagnoseservice.business.neservice.nehealth.model.ExportKpiEventsReqDto;
import com.huawei.nce.analyzer.anlydiagnoseservice.business.neservice.nehealth.service.KpiEventQueryService;
import com.huawei.nce.analyzer.anlydiagnoseservice.business.neservice.nehealth.service.NeHealthKpiInfoConfigService;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.utils.CommonUtils;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class KpiEventExportHandler {
    private static final OssLog LOGGER = OssLogFactory.getLogger(KpiEventExportHandler.class);

    /**
     * Subdirectory of the application tmp dir that holds each export's chunk directory.
     */
    private static final String KPI_EXPORT_DIR = "KpiExportFileTmpDir";

    private static final String KPI_EXPORT_FILETYPE_XLS = ".xls";

    private static final String KPI_EXPORT_FILETYPE_ZIP = ".zip";

    /**
     * Classpath JSON resource giving header names and value-to-label enums per language.
     */
    private static final String KPI_EVENT_EXPORT_HEADERS = "/export/kpievent_export.json";

    /**
     * 文件命名特殊符号连接符
     */
    private static final String UNDER_LINE = "_";

    private static final String KPI_EXPORT_FILENAME_PREFIX = "kpiExportData";

    // placeholder for missing time values
    private static final String TRANSLATE_SYMBOL_RAIL = "--";

    //导出类型为全部
    private static final String EXPORT_ALL_TYPE = "all";

    //每个excel文件写入的最大条目数
    private static final int MAX_PAGE_QUERY_NUM = 50000;

    /**
     * Outer key is a field name such as "Level" or "Status"; the inner map takes the raw value as
     * text to its localized label.
     */
    private Map<String, Map<String, String>> fieldsEnumMap;

    @Autowired
    private KpiEventQueryService kpiEventQueryService;

    @Autowired
    private NeHealthKpiInfoConfigService neHealthKpiInfoConfigService;

    /**
     * 导出功能
     * 开始
     *
     * @param reqDto 请求参数
     * @return zip文件路径
     * @throws ServiceException 内部异常
     */
    public String exportData(ExportKpiEventsReqDto reqDto) throws ServiceException {
        LOGGER.info("[Begin], begin to exportReportData");
        String rootDir = DefaultEnvUtil.getAppTmpDir();

        LOGGER.info("rootDir = {}", rootDir);

        //tmp/KpiExportFileTmpDir
        String kpiExportFileDir = rootDir + File.separator + KPI_EXPORT_DIR;
        File file = new File(kpiExportFileDir);

        // mkdir creates only one level, so rootDir must already exist; if creation fails nothing
        // stops here and the later file writes fail instead.
        if (!file.exists() && file.mkdir()) {
            LOGGER.info("[exportData]mkdir success");
        }

        //生成文件名前缀
        String filenamePrefix = FileGenerateUtil.generateFilenamePrefix(KPI_EXPORT_FILENAME_PREFIX);
        LOGGER.info("filenamePrefix = {}", filenamePrefix);

        //生成excel文件
        String tempXlsFilesDir = generateExportFile(reqDto, kpiExportFileDir, filenamePrefix);

        // zip导出
        String zipFilePath = rootDir + File.separator + filenamePrefix + KPI_EXPORT_FILETYPE_ZIP;
        FileGenerateUtil.zip(tempXlsFilesDir, zipFilePath);

        LOGGER.info("[End], end to zip the file，zip file = {}", zipFilePath);
        return zipFilePath;
    }

    /**
     * 生成xls文件，大于50000行自动新增xls文件
     *
     * @param reqDto            导出类型
     * @param kpiExportFileDir  导出目录
     * @param filenamePrefix    文件名前缀
     * @return 临时xls文件目录
     * @throws ServiceException 内部异常
     */
    private String generateExportFile(ExportKpiEventsReqDto reqDto,
                              String kpiExportFileDir, String filenamePrefix) throws ServiceException {
        // A per-export subdirectory keeps one export's chunks together so exactly they are zipped.
        String tempXlsFilesDir = kpiExportFileDir + File.separator + filenamePrefix;
        File file = new File(tempXlsFilesDir);
        if (!file.exists() && file.mkdir()) {
            LOGGER.info("[generateExportFile]mkdir success");
        }

        String fieldsType;
        String cloumType;
        //国际化
        if (FileDownloadUtil.isEnglish()) {
            fieldsType = "enFields";
            cloumType = "enValues";
        } else {
            fieldsType = "cnFields";
            cloumType = "cnValues";
        }

        List<String> headList = FileGenerateUtil.getHeadsFromResource(KPI_EVENT_EXPORT_HEADERS, fieldsType);

        LOGGER.debug("[generateExportFile]headList = {}", JsonUtil.toJson(headList));

        //获取字段枚举定义
        fieldsEnumMap = FileGenerateUtil.getFieldsEnumFromResource(KPI_EVENT_EXPORT_HEADERS, cloumType);

        // getKpiExportData throws on an empty list, so totalCount is at least 1 and the loop
        // writes at least one file.
        List<KpiEventEntity> kpiExportEvents = getKpiExportData(reqDto);
        int totalCount = kpiExportEvents.size();
        int queryPageIndex = 0;
        boolean nextPageFlag;
        do {
            // File name is prefix_total_page.xls, e.g. prefix_120000_2.xls for the third chunk of
            // 120000 events.
            String tempXlsFile = tempXlsFilesDir + File.separator
                    + StringUtils.joinWith(UNDER_LINE, filenamePrefix,
                            String.valueOf(kpiExportEvents.size()), String.valueOf(queryPageIndex))
                    + KPI_EXPORT_FILETYPE_XLS;
            // With 120000 events the chunks are 0–50000, 50000–100000 and 100000–120000, the last
            // end clipped to totalCount.
            int startNum = queryPageIndex * MAX_PAGE_QUERY_NUM;
            int endNum = queryPageIndex * MAX_PAGE_QUERY_NUM + MAX_PAGE_QUERY_NUM;
            if (endNum > totalCount) {
                endNum = totalCount;
            }
            LOGGER.info("[End], finish process export report{}, tempXlsFilesDir = {}", startNum, endNum);
            exportExcel(kpiExportEvents.subList(startNum, endNum), headList, tempXlsFile);
            // Another chunk follows only while rows remain: with 100000 events, after page 1 the
            // test is 100000 − 2 × 50000 = 0, so no empty file is written.
            nextPageFlag = totalCount - (queryPageIndex + 1) * MAX_PAGE_QUERY_NUM > 0;
            queryPageIndex++;
        } while (nextPageFlag);

        LOGGER.warn("[End], finish process export report, tempXlsFilesDir = {}", tempXlsFilesDir);

        return tempXlsFilesDir;
    }

    /**
     * 获取导出数据
     *
     * @param reqDto 导出类型
     * @return 结果
     * @throws ServiceException 内部异常
     */
    private List<KpiEventEntity> getKpiExportData(ExportKpiEventsReqDto reqDto) throws ServiceException {
        List<KpiEventEntity> kpiEventsNeedExport;
        // "all" is matched regardless of case; any other type exports the current page.
        if (EXPORT_ALL_TYPE.equalsIgnoreCase(reqDto.getExportType())) {
            //导出最近7天的告警事件
            kpiEventsNeedExport = kpiEventQueryService.getExportKpiEventsByTimeRange(
                    System.currentTimeMillis() - NeHealthConstant.MILLISECONDS_PER_DAY * 7,
                    System.currentTimeMillis());
        } else {
            //导出为当前页面事件列表
            KpiEventsResponse response = kpiEventQueryService.getKpiEvents(reqDto.getKpiEventParam());
            kpiEventsNeedExport = response.getKpiEventsInfo().getEventList();
        }
        // An empty list aborts the export with a ServiceException before any workbook is written.
        if (CollectionUtils.isEmpty(kpiEventsNeedExport)) {
            LOGGER.error("KpiEventEntity data is empty.");
            throw new ServiceException("data is empty.");
        }
        return kpiEventsNeedExport;
    }

    /**
     * 导出excel文件
     *
     * @param kpiExportEvents 事件详情
     * @param headList 头部信息
     * @param tempXlsFile 临时文件
     * @throws ServiceException 内部异常
     */
    private void exportExcel(List<KpiEventEntity> kpiExportEvents, List<String> headList,
                                    String tempXlsFile) throws ServiceException {
        // try-with-resources closes both the workbook and the stream; an existing file at this
        // path is overwritten.
        try (OutputStream fout = Files.newOutputStream(Paths.get(tempXlsFile));
             HSSFWorkbook wb = new HSSFWorkbook()) {
            // Excel的一页
            HSSFSheet sheet = wb.createSheet();
            // 设置Excel首行头部信息
            HSSFRow row = sheet.createRow(0);
            // 设置头行值
            FileGenerateUtil.setFileHead(headList, row);
            // 表体
            setValueOnRow(sheet, kpiExportEvents);
            // 数据写入具体文件
            wb.write(fout);
        } catch (IOException e) {
            // Any IOException is reported as a ServiceException with a generic message.
            LOGGER.error("HSSFWorkbook write is error.");
            throw new ServiceException("excel export failed");
        }
    }

    /**
     * 设置每一行的值
     *
     * @param sheet excle页
     * @param data excel数据
     */
    private void setValueOnRow(HSSFSheet sheet, List<KpiEventEntity> data) {
        // Writes one sheet row per event, one cell per value, in the order getRowList produces.
        HSSFRow row;
        HSSFCell cellRowName;
        for (int i = 0; i < data.size(); i++) {
            List<Object> rowList = getRowList(data, i);
            row = sheet.createRow(i + 1); // 第一行是head

            // 设置具体数据
            for (int j = 0; j < rowList.size(); j++) {
                cellRowName = row.createCell(j);
                FileGenerateUtil.validAndSetValue(rowList, j, cellRowName);
            }
        }
    }

    /**
     * Column order must match the header order from the JSON resource: event CSN, level, event
     * name, NE name, monitor family, monitor item, generation time, restoration time and status.
     */
    private List<Object> getRowList(List<KpiEventEntity> data, int i) {
        List<Object> rowList = new ArrayList<>();

        rowList.add(data.get(i).getEventCsn());

        // Level
        rowList.add(fieldsEnumMap.get("Level").get(String.valueOf(data.get(i).getAbnormalEventLevel())));
        String eventNameId = data.get(i).getEventName();
        // EventName
        rowList.add(FileDownloadUtil.isEnglish() ?
                neHealthKpiInfoConfigService.getEnItemInfos().get(eventNameId) :
                neHealthKpiInfoConfigService.getCnItemInfos().get(eventNameId));

        rowList.add(data.get(i).getNeName());

        // MonitorFamily
        rowList.add(FileDownloadUtil.isEnglish() ?
                neHealthKpiInfoConfigService.getEnItemInfos().get(data.get(i).getMonitorFamilyId()) :
                neHealthKpiInfoConfigService.getCnItemInfos().get(data.get(i).getMonitorFamilyId()));

        // MonitorItem
        rowList.add(FileDownloadUtil.isEnglish() ?
                neHealthKpiInfoConfigService.getEnItemInfos().get(data.get(i).getMonitorItemId()) :
                neHealthKpiInfoConfigService.getCnItemInfos().get(data.get(i).getMonitorItemId()));

        // 发生时间
        rowList.add(data.get(i).getGenerationTime() != null && data.get(i).getGenerationTime() >= 0L ?
                CommonUtils.getExportFileTime(data.get(i).getGenerationTime()) : TRANSLATE_SYMBOL_RAIL);

        // 清除时间
        rowList.add(data.get(i).getRestorationTime() != null && data.get(i).getRestorationTime() >= 0L ?
                CommonUtils.getExportFileTime(data.get(i).getRestorationTime()) : TRANSLATE_SYMBOL_RAIL);

        // 状态
        rowList.add(fieldsEnumMap.get("Status").get(String.valueOf(data.get(i).getStatus())));
        return rowList;
    }
}
