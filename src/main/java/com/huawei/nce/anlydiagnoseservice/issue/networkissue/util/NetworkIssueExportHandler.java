/*
 * Builds a zip of Excel workbooks for a network-issue export and returns the zip's path.
 * exportData makes a work folder under the app temp dir, and generateExportFile loads localized
 * headers and code-to-label maps into the two instance fields. queryAndGenerateData then branches
 * on the export type: ISSUECSNS writes one issue workbook and then paged event workbooks, while
 * ALL writes paged issue workbooks only. Paging goes through one shared paramMap whose offset keys
 * are rewritten after each page, and the row builders read the label maps, so generateExportFile
 * must run before any row is built.
 */
package com.huawei.nce.anlydiagnoseservice.issue.networkissue.util;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.huawei.bsp.deploy.util.DefaultEnvUtil;
import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.anlydiagnoseservice.common.SpringBeanHelper;
import com.huawei.nce.anlydiagnoseservice.common.util.ExcelUtil;
import com.huawei.nce.anlydiagnoseservice.common.util.FileDownloadUtil;
import com.huawei.nce.anlydiagnoseservice.common.util.FileGenerateUtil;
import com.huawei.nce.anlydiagnoseservice.common.util.JsonUtil;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.dao.NetworkEventInfoDao;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.dao.NetworkIssueInfoDao;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.entity.NetworkEventInfoExt;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.entity.NetworkIssueInfo;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.model.ExportNetworkIssuesReq;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.model.IssueTypeEnum;
import com.huawei.nce.anlydiagnoseservice.model.NetworkIssueDto;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.springframework.dao.DataAccessException;
import org.springframework.util.CollectionUtils;

/**
 * 导出数据的工具类
 *
 */
public class NetworkIssueExportHandler {
    private static final OssLog LOGGER = OssLogFactory.getLogger(NetworkIssueExportHandler.class);

    /**
     * Subfolder of the app temp dir; each export adds its own prefixed subfolder here and leaves
     * its zip beside it.
     */
    private static final String ISSUE_EXPORT_DIR = "IssueExportFileTmpDir";
    private static final String EXPORT_FILETYPE_XLSX = ".xlsx";
    private static final String ISSUE_EXPORT_FILETYPE_ZIP = ".zip";

    /**
     * Rows per database page and per workbook; it is also the step by which the row offsets in
     * paramMap grow.
     */
    private static final int MAX_EVERY_QUERY_NUM = 1000000;
    private static final String NETWORK_ISSUE_EXPORT_HEADERS = "/export/networkissue_export.json";
    private static final String UNDER_LINE = "_";
    private static final String NETWORK_EVENT_EXPORT_HEADERS = "/export/networkevent_export.json";
    private static final String ISSUE_EXPORT_FILENAME_PREFIX = "incidentExportData";
    private static final String EVENT_EXPORT_FILENAME_PREFIX = "eventExportData";
    /**
     * Placeholder written into a cell when a time value is null.
     */
    private static final String TRANSLATE_SYMBOL_RAIL = "--";

    /**
     * Per-field maps from stored codes to display labels for issue rows, keyed by names such as
     * "priority" or "status"; both maps are replaced on every generateExportFile call and are read
     * by the row builders.
     */
    private Map<String, Map<String, String>> fieldsEnumMap;
    private Map<String, Map<String, String>> fieldsEventEnumMap;

    /**
     * 导出数据的流程
     * 
     * @return 压缩文件路径
     * @throws ServiceException 获取头部异常
     */
    public String exportData(ExportNetworkIssuesReq reqDto) throws ServiceException {
        LOGGER.info("[Begin], begin to exportReportData, reqDto = {}", JsonUtil.toJson(reqDto));

        // The folder is created only if it is missing; an existing one is reused, and the message
        // is logged only when mkdir succeeds.
        String rootDir = DefaultEnvUtil.getAppTmpDir();
        String issueExportFileDir = rootDir + File.separator + ISSUE_EXPORT_DIR;
        File file = new File(issueExportFileDir);
        if (!file.exists() && file.mkdir()) {
            LOGGER.info("[exportData]mkdir success");
        }

        // One prefix names both the per-export subfolder and the zip, so the zip is written next
        // to the folder it packs rather than inside it.
        String filenamePrefix = FileGenerateUtil.generateFilenamePrefix(ISSUE_EXPORT_FILENAME_PREFIX);

        // generate the report of xlsx
        String tempXlsFilesDir = generateExportFile(reqDto, issueExportFileDir, filenamePrefix);

        // zip the repots files
        String zipFilePath = issueExportFileDir + File.separator + filenamePrefix + ISSUE_EXPORT_FILETYPE_ZIP;
        // The whole per-export folder is packed, so every workbook written by the branch chosen in
        // queryAndGenerateData ends up in the zip.
        FileGenerateUtil.zip(tempXlsFilesDir, zipFilePath);
        LOGGER.info("[End], end to zip the file，zip file = {}", zipFilePath);
        return zipFilePath;
    }

    private String generateExportFile(ExportNetworkIssuesReq reqDto, String issueExportFileDir, String filenamePrefix)
            throws ServiceException {
        // The per-export folder is named after the prefix, which keeps workbooks from different
        // exports apart.
        String tempXlsFilesDir = issueExportFileDir + File.separator + filenamePrefix;
        File file = new File(tempXlsFilesDir);
        if (!file.exists() && file.mkdir()) {
            LOGGER.info("[generateExportFile]mkdir success");
        }

        // The language check picks which keys the header resources are read with: English or
        // Chinese header names and value labels.
        String fieldsType = FileDownloadUtil.isEnglish() ? "enFields" : "cnFields";
        String columnType = FileDownloadUtil.isEnglish() ? "enValues" : "cnValues";
        List<String> headList = FileGenerateUtil
                .getHeadsFromResource(NETWORK_ISSUE_EXPORT_HEADERS, fieldsType);
        List<String> eventHeadList = FileGenerateUtil
                .getHeadsFromResource(NETWORK_EVENT_EXPORT_HEADERS, fieldsType);

        LOGGER.info("[generateExportFile]headList size = {}, envent size = {}", headList.size(), eventHeadList.size());

        // Filling these maps here is what makes buildRowList and buildEventRowList work; calling
        // them before this point would read stale or unset maps.
        fieldsEnumMap = FileGenerateUtil.getFieldsEnumFromResource(NETWORK_ISSUE_EXPORT_HEADERS, columnType);
        fieldsEventEnumMap = FileGenerateUtil.getFieldsEnumFromResource(NETWORK_EVENT_EXPORT_HEADERS,
                columnType);

        return queryAndGenerateData(reqDto, tempXlsFilesDir, filenamePrefix, headList, eventHeadList);
    }

    private String queryAndGenerateData(ExportNetworkIssuesReq reqDto, String tempXlsFilesDir, String filenamePrefix,
            List<String> headList, List<String> eventHeadList) throws ServiceException {
        // The enum name is kept as a String in paramMap so the DAO queries and
        // queryAndGenerateEventData can read the mode from the map.
        String exportType = reqDto.getExportType().name();
        List<Long> issueCsns = reqDto.getIssueCsns();
        Map<String, Object> paramMap = Maps.newHashMap();
        paramMap.put("exportType", exportType);
        paramMap.put("issueCsns", issueCsns);
        // Despite the key names, these entries hold row offsets, not page numbers: the loops later
        // store pageIndex times MAX_EVERY_QUERY_NUM.
        paramMap.put("queryIssuePageIndex", 0);
        paramMap.put("queryEventPageIndex", 0);
        paramMap.put("maxEveryQueryNum", MAX_EVERY_QUERY_NUM);

        if (StringUtils.equals(ExportNetworkIssuesReq.ExportTypeEnum.ISSUECSNS.name(), exportType)) {
            // The issue workbook is written before the event workbooks; both use the same
            // paramMap, and only the event offset changes after this.
            queryAndGenerateCurrentPageIssueData(paramMap, tempXlsFilesDir, filenamePrefix, headList);
            queryAndGenerateEventData(paramMap, tempXlsFilesDir, eventHeadList);
        } else if (StringUtils.equals(ExportNetworkIssuesReq.ExportTypeEnum.ALL.name(), exportType)) {
            queryAndGenerateAllIssueData(paramMap, tempXlsFilesDir, filenamePrefix, headList);
        } else {
            // With any other type nothing is written, yet the empty folder is still returned and
            // zipped by exportData.
            LOGGER.warn("the export type is not exisit");
        }
        LOGGER.warn("[End], finish process export report, tempXlsFilesDir = {}", tempXlsFilesDir);
        return tempXlsFilesDir;
    }

    private void queryAndGenerateCurrentPageIssueData(Map<String, Object> paramMap, String tempXlsFilesDir,
            String filenamePrefix, List<String> headList) throws ServiceException {
        // Only one query runs, with the issue offset still 0, so at most one page of issues lands
        // in this workbook.
        List<NetworkIssueDto> issueDtoNeedExport = queryIssueNeedExport(paramMap);
        // File name is prefix_count.xlsx, e.g. "<prefix>_42.xlsx" for 42 issues.
        String tempXlsFile = tempXlsFilesDir + File.separator
                + StringUtils.joinWith(UNDER_LINE, filenamePrefix, String.valueOf(issueDtoNeedExport.size()))
                + EXPORT_FILETYPE_XLSX;
        ExportExcelData data = new ExportExcelData();
        data.setEventData(Collections.emptyList());
        data.setEventHeadList(Collections.emptyList());
        data.setIssueData(issueDtoNeedExport);
        data.setIssueHeadList(headList);
        // false is passed only for the event rows' raw-data column; issue rows do not read it.
        exportExcel(data, tempXlsFile, false);
    }

    /***
     * 处理导出全量的逻辑，分页查询并分批生成Excel文件
     */
    private void queryAndGenerateAllIssueData(Map<String, Object> paramMap, String tempXlsFilesDir,
            String filenamePrefix, List<String> headList) throws ServiceException {
        // One ExportExcelData is reused across pages, and only its issue list is swapped per page;
        // empty event lists make exportExcel treat it as an issue file.
        ExportExcelData data = new ExportExcelData();
        data.setIssueHeadList(headList);
        data.setEventData(Collections.emptyList());
        data.setEventHeadList(Collections.emptyList());

        NetworkIssueInfoDao issueInfoDao = SpringBeanHelper.getBean(NetworkIssueInfoDao.class);

        // The total is used only to decide whether another page follows; the rows themselves come
        // from queryIssueNeedExport at the offset held in paramMap.
        int issueNeedExportNum = issueInfoDao.queryIssueNeedExportCount();
        LOGGER.info("[NetworkIssueExportServlet]issueNeedExportNum = {}", issueNeedExportNum);

        int queryPageIndex = 0;
        boolean nextPageFlag;
        do {
            List<NetworkIssueDto> issueDtoNeedExport = queryIssueNeedExport(paramMap);
            // Names carry both the row count and the page number, e.g. "<prefix>_1000000_0.xlsx"
            // then "<prefix>_1000000_1.xlsx", so names never repeat within one export.
            String tempXlsFile = tempXlsFilesDir + File.separator
                    + StringUtils.joinWith(UNDER_LINE, filenamePrefix, String.valueOf(issueDtoNeedExport.size()),
                            String.valueOf(queryPageIndex))
                    + EXPORT_FILETYPE_XLSX;

            data.setIssueData(issueDtoNeedExport);
            // If a page comes back empty (for instance a zero count on the first pass),
            // exportExcel throws and the export stops with a ServiceException.
            exportExcel(data, tempXlsFile, true);
            // Clearing the page list after it is written lets its rows be released before the next
            // page is loaded.
            issueDtoNeedExport.clear();

            // Worked example with a count of 2,500,000: after page 0, 2.5M-1M>0 so loop; after
            // page 1, 2.5M-2M>0 so loop; after page 2, 2.5M-3M<0 so stop, giving three files. A
            // count of exactly 1,000,000 gives 0, which is not >0, so one file.
            nextPageFlag = (issueNeedExportNum - (queryPageIndex + 1) * MAX_EVERY_QUERY_NUM) > 0;
            queryPageIndex++;
            paramMap.put("queryIssuePageIndex", queryPageIndex * MAX_EVERY_QUERY_NUM);
        } while (nextPageFlag);
    }

    /***
     * 利用分页查询，避免同时产生100W条数据 获取所有需要导出的事件数据后，分批生成事件Excel文件
     */
    private void queryAndGenerateEventData(Map<String, Object> paramMap, String tempXlsFilesDir, List<String> headList)
            throws ServiceException {
        // 此时事件的文件名前缀
        String filenamePrefix = FileGenerateUtil.generateFilenamePrefix(EVENT_EXPORT_FILENAME_PREFIX);
        // Declared long, so pageIndex times MAX_EVERY_QUERY_NUM is done in long arithmetic for the
        // continue test and the stored offset.
        long queryPageIndex = 0;
        boolean nextPageFlag;
        NetworkEventInfoDao eventInfoDao = SpringBeanHelper.getBean(NetworkEventInfoDao.class);
        // 获取需要导出的事件数量
        long eventNeedExportNum = eventInfoDao.queryNeedExportEventsNum();
        do {
            List<NetworkEventInfoExt> eventInfoNeedExport = queryEventNeedExport(paramMap);
            // A later page that comes back empty ends the loop quietly, since exportExcel would
            // throw on empty data; an empty first page is not caught here and does reach
            // exportExcel.
            if (queryPageIndex > 0 && eventInfoNeedExport.isEmpty()) {
                break;
            }
            // 整个导出包中 单个事件文件的文件名
            String tempXlsFile = tempXlsFilesDir + File.separator
                    + StringUtils.joinWith(UNDER_LINE, filenamePrefix, String.valueOf(eventInfoNeedExport.size()),
                            String.valueOf(queryPageIndex))
                    + EXPORT_FILETYPE_XLSX;
            // 判断是否还有需要处理的事件
            nextPageFlag = eventNeedExportNum - (queryPageIndex + 1) * MAX_EVERY_QUERY_NUM > 0;
            // The offset is advanced before this page is written; the list for this page has
            // already been fetched, so only the next query sees the new value.
            queryPageIndex++;
            paramMap.put("queryEventPageIndex", queryPageIndex * MAX_EVERY_QUERY_NUM);

            ExportExcelData data = new ExportExcelData();
            data.setIssueData(Collections.emptyList());
            data.setIssueHeadList(Collections.emptyList());
            data.setEventHeadList(headList);
            data.setEventData(eventInfoNeedExport);
            // Raw event data is added only when this is false; this method is called only from the
            // ISSUECSNS branch, so that column is filled there.
            boolean isExportAll = paramMap.get("exportType").equals(ExportNetworkIssuesReq.ExportTypeEnum.ALL.name());
            exportExcel(data, tempXlsFile, isExportAll);
            eventInfoNeedExport.clear();
        } while (nextPageFlag);
        LOGGER.info("queryAndGenerateEventData success.");
    }

    private List<NetworkEventInfoExt> queryEventNeedExport(Map<String, Object> paramMap)
            throws ServiceException {
        // The DAO comes from the Spring context on every call rather than being held in a field.
        NetworkEventInfoDao eventInfoDao = SpringBeanHelper.getBean(NetworkEventInfoDao.class);
        try {
            return eventInfoDao.queryEventsByIssueCsns(paramMap);
        } catch (DataAccessException e) {
            // Database failures are logged with the full parameter map and rethrown as
            // ServiceException, so callers handle one exception type.
            LOGGER.error("queryEventNeedExport failed. paramMap = {}, ex:{}", JsonUtil.toJson(paramMap), e);
            throw new ServiceException("queryEventNeedExport failed");
        }
    }

    private List<NetworkIssueDto> queryIssueNeedExport(Map<String, Object> paramMap) throws ServiceException {
        NetworkIssueInfoDao issueInfoDao = SpringBeanHelper.getBean(NetworkIssueInfoDao.class);
        List<NetworkIssueInfo> issueInfosNeedExport;
        try {
            issueInfosNeedExport = issueInfoDao.queryIssuesNeedExport(paramMap);
        } catch (DataAccessException e) {
            LOGGER.error("queryIssuesNeedExport failed. paramMap = {}, ex:{}", JsonUtil.toJson(paramMap), e);
            throw new ServiceException("queryIssuesNeedExport failed.");
        }

        List<NetworkIssueDto> issueDtoNeedExport = Lists.newArrayList();
        // Each stored record is converted to a DTO through NetworkIssueParameterUtil, keeping the
        // query order in the returned list.
        issueInfosNeedExport.forEach(issuePojo -> {
            issueDtoNeedExport.add(NetworkIssueParameterUtil.transferIssuePojoToDto(issuePojo));
        });

        LOGGER.info("[exportNetworkIssues]issueDtoNeedExport size = {}", issueDtoNeedExport.size());
        return issueDtoNeedExport;
    }

    /***
     * 导出单个资源文件
     */
    private void exportExcel(ExportExcelData data, String tempXlsFile, boolean isExportAll)
            throws ServiceException {
        // Both lists empty means there is nothing to write; this throw ends the whole export,
        // which is why the event loop skips empty later pages.
        if (CollectionUtils.isEmpty(data.getIssueData()) && CollectionUtils.isEmpty(data.getEventData())) {
            LOGGER.error("NetworkIssueDto and NetworkEventInfoExt data is empty.");
            throw new ServiceException("data is empty.");
        }
        // Issue data wins: if issue rows exist the file is an issue sheet and its row count is
        // used; otherwise the event rows and event headers are used.
        int length = isExportIssueFile(data.getIssueData()) ? data.getIssueData().size() : data.getEventData().size();
        // try-with-resources closes the workbook and the file stream even when writing fails; any
        // IOException becomes a ServiceException.
        try (OutputStream fout = Files.newOutputStream(Paths.get(tempXlsFile));
                XSSFWorkbook wb = new XSSFWorkbook()) {
            // 用POI创建一个新的工作表
            XSSFSheet sheet = wb.createSheet();
            CellStyle textStyle = ExcelUtil.getCellStyle(wb);
            // 设置表头标签
            Row row = sheet.createRow(0);
            // Row 0 holds the headers, so data row i is written at sheet row i + 1.
            row.setRowStyle(textStyle);
            if (isExportIssueFile(data.getIssueData())) {
                ExcelUtil.setFileHead(data.getIssueHeadList(), row);
            } else {
                ExcelUtil.setFileHead(data.getEventHeadList(), row);
            }

            for (int i = 0; i < length; i++) {
                List<Object> rowList = isExportIssueFile(data.getIssueData()) ? buildRowList(data.getIssueData(), i)
                        : buildEventRowList(data.getEventData(), i, isExportAll);
                row = sheet.createRow(i + 1);
                // Cell j of each data row lines up with header j, so the order of values in the
                // row builders must match the header order in the JSON resource.
                for (int j = 0; j < rowList.size(); j++) {
                    Cell cellRowName = row.createCell(j);
                    ExcelUtil.validAndSetValue(textStyle, rowList, j, cellRowName);
                }
            }
            // Nothing reaches the file until this write, since the whole sheet is built in memory
            // first.
            wb.write(fout);
        } catch (IOException e) {
            LOGGER.error("HSSFWorkbook write is error.", e);
            throw new ServiceException("excel export failed");
        }
    }

    /**
     * Non-empty issue data is what marks a workbook as an issue file.
     */
    private boolean isExportIssueFile(List<NetworkIssueDto> data) {
        return !CollectionUtils.isEmpty(data);
    }

    /**
     * 构建单条问题的行数据
     */
    private List<Object> buildRowList(List<NetworkIssueDto> data, int i) {
        // Coded fields (priority, category, status and others) go through fieldsEnumMap to get
        // localized labels; plain text fields and times are written as they are.
        List<Object> rowList = new ArrayList<>();
        rowList.add(data.get(i).getCsn());
        rowList.add(data.get(i).getName());
        rowList.add(fieldsEnumMap.get("priority").get(data.get(i).getPriority()));
        rowList.add(fieldsEnumMap.get("category").get(data.get(i).getCategory()));
        rowList.add(fieldsEnumMap.get("subCategory").get(data.get(i).getSubCategory()));
        rowList.add(fieldsEnumMap.get("faultMode").get(data.get(i).getFaultMode()));
        rowList.add(data.get(i).getSourceObjCategory());
        rowList.add(data.get(i).getSourceObjType());
        rowList.add(data.get(i).getSourceObjName());
        rowList.add(data.get(i).getRegionName());
        rowList.add(data.get(i).getDescription());
        rowList.add(data.get(i).getRepeatTimes());
        // Null times become "--"; others are formatted by FileGenerateUtil.getExportXlsTimeStr.
        rowList.add(data.get(i).getOccurTime() == null ? TRANSLATE_SYMBOL_RAIL
                : FileGenerateUtil.getExportXlsTimeStr(data.get(i).getOccurTime()));
        rowList.add(data.get(i).getCreateTime() == null ? TRANSLATE_SYMBOL_RAIL
                : FileGenerateUtil.getExportXlsTimeStr(data.get(i).getCreateTime()));
        rowList.add(fieldsEnumMap.get("diagnoseStatus").get(data.get(i).getDiagnoseStatus()));
        rowList.add(fieldsEnumMap.get("status").get(data.get(i).getStatus()));
        // The affected service count is turned into text with String.valueOf.
        rowList.add(String.valueOf(data.get(i).getAffectedServiceNum()));
        rowList.add(data.get(i).getRecoverTime() == null ? TRANSLATE_SYMBOL_RAIL
                : FileGenerateUtil.getExportXlsTimeStr(data.get(i).getRecoverTime()));
        rowList.add(data.get(i).getClearTime() == null ? TRANSLATE_SYMBOL_RAIL
                : FileGenerateUtil.getExportXlsTimeStr(data.get(i).getClearTime()));
        // An issue type equal to the ALARM type string maps to the "fault" label; every other
        // value, null included, maps to "risk".
        rowList.add(fieldsEnumMap.get("faultOrRisk").get(IssueTypeEnum.ALARM.getTypeStr().equals(data.get(i).getIssueType())
                ? "fault" : "risk"));
        // Rounded to two decimals via a Locale.ROOT format, so the separator is always '.' and
        // parseDouble accepts it; e.g. 0.456 gives "0.46" and then 0.46, stored as a number.
        rowList.add(
                Double.valueOf(Double.parseDouble(String.format(Locale.ROOT, "%.2f", data.get(i).getRecommendDegree()))));
        // Boolean flags are looked up by the strings "true" and "false" to get localized labels.
        rowList.add(fieldsEnumMap.get("confirmed").get(data.get(i).getConfirmed() ? "true" : "false"));
        rowList.add(fieldsEnumMap.get("rootCause").get(data.get(i).getHasRootEvent() ? "true" : "false"));
        LOGGER.debug("build issue row list success.");
        return rowList;
    }

    /**
     * Event rows use fieldsEventEnumMap for coded fields; its column order must match the event
     * header resource.
     */
    private List<Object> buildEventRowList(List<NetworkEventInfoExt> data, int i, boolean needExportAll) {
        List<Object> rowList = new ArrayList<>();
        rowList.add(data.get(i).getCsn());
        rowList.add(data.get(i).getIssueCsn());
        rowList.add(data.get(i).getName());
        rowList.add(data.get(i).getEventType());
        rowList.add(fieldsEventEnumMap.get("category").get(data.get(i).getCategory()));
        rowList.add(fieldsEventEnumMap.get("subCategory").get(data.get(i).getSubCategory()));
        rowList.add(fieldsEventEnumMap.get("status").get(data.get(i).getStatus()));
        rowList.add(fieldsEventEnumMap.get("faultMode").get(data.get(i).getFaultMode()));
        rowList.add(data.get(i).getSourceObjType());
        rowList.add(data.get(i).getSourceObjId());
        rowList.add(data.get(i).getSourceObjName());
        rowList.add(data.get(i).getRegionName());
        rowList.add(data.get(i).getRegionId());
        rowList.add(data.get(i).getDescription());
        rowList.add(data.get(i).getOccurTime() == null ? TRANSLATE_SYMBOL_RAIL
                : FileGenerateUtil.getExportXlsTimeStr(data.get(i).getOccurTime()));
        rowList.add(data.get(i).getArriveTime() == null ? TRANSLATE_SYMBOL_RAIL
                : FileGenerateUtil.getExportXlsTimeStr(data.get(i).getArriveTime()));
        rowList.add(data.get(i).getRecoverTime() == null ? TRANSLATE_SYMBOL_RAIL
                : FileGenerateUtil.getExportXlsTimeStr(data.get(i).getRecoverTime()));
        rowList.add(data.get(i).getClearTime() == null ? TRANSLATE_SYMBOL_RAIL
                : FileGenerateUtil.getExportXlsTimeStr(data.get(i).getClearTime()));
        rowList.add(fieldsEventEnumMap.get("rootEvent").get(data.get(i).getRootEvent() ? "true" : "false"));
        rowList.add(data.get(i).getSourceCsn());
        rowList.add(data.get(i).getClusterName());
        rowList.add(data.get(i).getIdentifier());
        // The raw event payload is the last column and is added only for non-ALL exports, so in
        // ALL mode event rows would hold one cell fewer.
        if (!needExportAll) {
            rowList.add(data.get(i).getRawEventData());
        }
        LOGGER.debug("build event row list success.");
        return rowList;
    }
}
