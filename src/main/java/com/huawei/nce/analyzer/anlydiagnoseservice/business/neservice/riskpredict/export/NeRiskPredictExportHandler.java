/*
 * Builds a zipped Excel export of resource prediction risk events. exportData creates a working
 * directory under the application temp dir, and generateRiskPredictExportFile picks
 * language-specific headers and hands off to queryTempXlsDir. That method either loads the listed
 * event ids one by one or pages through all events 50,000 at a time, writing one .xls per batch
 * into a per-export subdirectory, which is then zipped. Rows are built by an English or Chinese
 * builder chosen from FileDownloadUtil.isEnglish(). The DAO and KPI config service are fetched
 * from the Spring context on every call rather than held as fields.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.business.neservice.riskpredict.export;

import com.google.common.collect.Maps;
import com.huawei.bsp.deploy.util.DefaultEnvUtil;
import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.clouddragon.anlyissueservice.model.RiskPredictData;
import com.huawei.clouddragon.anlyissueservice.model.RiskPredictionParam;
import com.huawei.clouddragon.anlyissueservice.model.RiskPredictionParamQuery;
import com.huawei.nce.analyzer.anlycommon.SpringBeanHelper;
import com.huawei.nce.analyzer.anlycommon.utils.FileDownloadUtil;
import com.huawei.nce.analyzer.anlycommon.utils.FileGenerateUtil;
import com.huawei.nce.analyzer.anlycommon.utils.JsonUtil;
import com.huawei.nce.analyzer.anlycommon.utils.TimeUtil;
import com.huawei.nce.analyzer.anlydiagnoseservice.business.neservice.nehealth.service.NeHealthKpiInfoConfigService;
import com.huawei.nce.analyzer.anlydiagnoseservice.business.neservice.riskpredict.dao.NePredictBasicDao;
import com.huawei.nce.analyzer.anlydiagnoseservice.business.neservice.riskpredict.model.ExportNeRiskPredictReq;
import com.huawei.nce.analyzer.anlydiagnoseservice.business.neservice.riskpredict.query.PredictKpiQueryUtil;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.springframework.util.CollectionUtils;

/**
 * NE资源预测服务数据导出
 */
public class NeRiskPredictExportHandler {
    private static final OssLog LOGGER = OssLogFactory.getLogger(NeRiskPredictExportHandler.class);

    /**
     * Name of the directory under the application temp dir that holds every export's working
     * subdirectory and zip.
     */
    private static final String RISK_PREDICT_EXPORT_DIR = "NeRiskPredictExportFileTmpDir";

    private static final String RISK_PREDICT_EXPORT_FILETYPE_XLS = ".xls";

    private static final String RISK_PREDICT_EXPORT_FILETYPE_ZIP = ".zip";

    /**
     * 每次查询导出条数
     */
    private static final int MAX_EVERY_QUERY_NUM = 50000;

    /**
     * 导出表头配置文件
     */
    private static final String RISK_PREDICT_EXPORT_HEADERS = "/export/neriskpredict_export.json";

    private static final String UNDER_LINE = "_";

    /**
     * Placed between two copies of the event's exception info in the last column of Chinese rows.
     */
    private static final String EXCEPTION_INFO_CN = "趋势预测超限80%告警。请检查";

    /**
     * English counterpart of the sentence above, used in the last column of English rows.
     */
    private static final String EXCEPTION_INFO_EN = "is forecasted to cross the threshold of 80% is reported. Check";

    private static final String RISK_PREDICT_EXPORT_FILENAME_PREFIX = "Riskpredictexportdata";

    /**
     * Written in the days-left column for recovered events, which have no threshold countdown.
     */
    private static final String TRANSLATE_SYMBOL_RAIL = "--";

    private static final String CLEAR_CN = "已恢复";

    private static final String UN_CLEAR_CN = "未恢复";

    private static final String CLEAR_EN = "Recovered";

    private static final String UN_CLEAR_EN = "Unrecovered";

    private static final String DAY_EN = " days left";

    /**
     * Appended to the day count, so 3 becomes "3 天内".
     */
    private static final String DAY_CN = " 天内";

    private static final String THRESHOLD_CROSS_CN = "已越限";

    private static final String THRESHOLD_CROSS_EN = "Threshold crossed";

    /**
     * 数据导出
     *
     * @param exportNeRiskPredictReq ExportNeRiskPredictReq
     * @return 数据导出的zip文件地址
     * @throws ServiceException ServiceException
     */
    public String exportData(ExportNeRiskPredictReq exportNeRiskPredictReq) throws ServiceException {
        LOGGER.info("[Begin], begin to exportReportNeRiskPredictData, ExportNeRiskPredictReqDto = {}",
            JsonUtil.toJson(exportNeRiskPredictReq));
        // 根目录创建
        String rootDir = DefaultEnvUtil.getAppTmpDir();
        // All exports share this directory; each request gets its own subdirectory named by a
        // generated prefix.
        String riskPredictDir = rootDir + File.separator + RISK_PREDICT_EXPORT_DIR;
        File file = new File(riskPredictDir);
        // mkdir creates only the final directory level; the log runs only when the directory was
        // absent and was created.
        if (!file.exists() && file.mkdir()) {
            LOGGER.info("[exportReportNeRiskPredictData]mkdir success");
        }
        String filenamePrefix = FileGenerateUtil.generateFilenamePrefix(RISK_PREDICT_EXPORT_FILENAME_PREFIX);
        // 先在子目录下生成excel文件，然后对子目录进行压缩
        String tempXlsFilesDir = generateRiskPredictExportFile(exportNeRiskPredictReq, riskPredictDir, filenamePrefix);
        // zip 压缩文件全路径名
        String zipFilePath = riskPredictDir + filenamePrefix + RISK_PREDICT_EXPORT_FILETYPE_ZIP;
        // The source is the per-export subdirectory, so every .xls written for this request ends
        // up in the one zip.
        FileGenerateUtil.zip(tempXlsFilesDir, zipFilePath);
        LOGGER.info("[End], end to zip the file，zip file = {}", zipFilePath);
        return zipFilePath;
    }

    /**
     * Creates the per-export subdirectory, loads the header row for the current language and fills
     * the subdirectory with .xls files, returning its path for zipping.
     */
    private String generateRiskPredictExportFile(ExportNeRiskPredictReq exportNeRiskPredictReq, String riskPredictDir,
        String filenamePrefix) throws ServiceException {
        // 暂存xls文件的子目录
        String tempXlsFilesDir = riskPredictDir + File.separator + filenamePrefix;
        File file = new File(tempXlsFilesDir);
        if (!file.exists() && file.mkdir()) {
            LOGGER.info("[generate exportReportNeRiskPredictData]mkdir success");
        }
        // 定义表头
        String fieldsType;
        // Selects the key under which the header resource keeps its column titles; it must match
        // the language used for rows, which exportToExcel checks again for each row.
        if (FileDownloadUtil.isEnglish()) {
            fieldsType = "enFields";
        } else {
            fieldsType = "cnFields";
        }
        List<String> headList = FileGenerateUtil.getHeadsFromResource(RISK_PREDICT_EXPORT_HEADERS, fieldsType);
        LOGGER.info("[generate NeRiskPredictExportFile]headList = {}", JsonUtil.toJson(headList));
        return queryTempXlsDir(exportNeRiskPredictReq, tempXlsFilesDir, filenamePrefix, headList);
    }

    /**
     * Dispatches on the export type's name and returns the subdirectory path in every branch,
     * including the rejected one, where nothing is written.
     */
    private String queryTempXlsDir(ExportNeRiskPredictReq exportNeRiskPredictReq, String tempXlsFilesDir,
        String filenamePrefix, List<String> headList) throws ServiceException {
        String exportType = exportNeRiskPredictReq.getExportType().name();
        List<String> eventIds = exportNeRiskPredictReq.getEventIds();
        // EVENTIDS writes a single file named prefix_count.xls, e.g. prefix_3.xls for three rows;
        // if no row is found, exportToExcel throws.
        if (StringUtils.equalsIgnoreCase(ExportNeRiskPredictReq.ExportTypeEnum.EVENTIDS.name(), exportType)) {
            // 从数据库读取资源预测事件告警信息数据
            List<RiskPredictData> riskPredictExportData = queryRiskPredictDatas(eventIds);
            String tempXlsFile = tempXlsFilesDir + File.separator + StringUtils.joinWith(UNDER_LINE,
                filenamePrefix, String.valueOf(riskPredictExportData.size())) + RISK_PREDICT_EXPORT_FILETYPE_XLS;
            // 将数据转换为excel文件写入本地磁盘
            exportToExcel(riskPredictExportData, headList, tempXlsFile);
        } else if (StringUtils.equalsIgnoreCase(ExportNeRiskPredictReq.ExportTypeEnum.ALL.name(), exportType)) {
            // Total row count for the unfiltered query, used only to decide when paging stops.
            int totalCount = queryCount();
            LOGGER.info("NeRiskPredictExportHandler queryCount method result = {}", totalCount);
            // 开始的查询页号
            int queryPageIndex = 0;
            // 查询参数
            Map<String, Object> paramMap = Maps.newHashMap();
            // Only queryPageIndex and maxEveryQueryNum are read back by queryAllRiskPredictDatas;
            // exportType and eventIds are carried along unused.
            paramMap.put("exportType", exportType);
            paramMap.put("eventIds", eventIds);
            paramMap.put("queryPageIndex", queryPageIndex);
            paramMap.put("maxEveryQueryNum", MAX_EVERY_QUERY_NUM);

            // 是否存在下一页，用于循环控制
            boolean nextPageFlag;
            // A do-while, so at least one page is fetched even when totalCount is 0, and an empty
            // first page makes exportToExcel throw.
            do {
                // 从数据库读取资源预测事件告警信息
                List<RiskPredictData> riskPredictExportData = queryAllRiskPredictDatas(paramMap);
                // Each page gets its own file, prefix_size_pageIndex.xls, so 120,000 rows give
                // prefix_50000_0, prefix_50000_1 and prefix_20000_2.
                String tempXlsFile = tempXlsFilesDir + File.separator + StringUtils.joinWith(UNDER_LINE, filenamePrefix,
                    String.valueOf(riskPredictExportData.size()), String.valueOf(queryPageIndex))
                    + RISK_PREDICT_EXPORT_FILETYPE_XLS;
                // 将数据转换为excel文件写入本地磁盘
                exportToExcel(riskPredictExportData, headList, tempXlsFile);
                // 清除已经处理过的数据
                riskPredictExportData.clear();
                // Continues while rows remain beyond the pages read so far: with totalCount
                // 120,000, page 0 leaves 70,000, page 1 leaves 20,000, and page 2 gives -30,000
                // and stops; with exactly 50,000 the first check is 0 and one page is written.
                nextPageFlag = totalCount - ((queryPageIndex + 1) * MAX_EVERY_QUERY_NUM) > 0;
                // 下一页
                queryPageIndex++;
                // The map holds a boxed copy of the index, so it must be stored again for the next
                // query to see the new page.
                paramMap.put("queryPageIndex", queryPageIndex);
            } while (nextPageFlag);
        } else {
            // Any other type is only logged, so the caller later zips an empty directory.
            LOGGER.error("req eventIds is illegal, illegal eventIds: {}", JsonUtil.toJson(eventIds));
        }
        LOGGER.warn("[End], riskPredictExportData process finish, tempXlsFilesDir = {}", tempXlsFilesDir);
        return tempXlsFilesDir;
    }

    /**
     * 查询导出数据
     *
     * @param eventIds 要导出的事件id列表
     * @return 要导出的数据
     */
    public List<RiskPredictData> queryRiskPredictDatas(List<String> eventIds) {
        // Runs one DAO query per id, each with category 1, page 1, page size 1 and the id as
        // serial number, and appends results in id order.
        List<RiskPredictData> riskPredictDatas = new ArrayList<>(10);
        // 循环事件id列表查询事件
        eventIds.forEach(eventId -> {
            RiskPredictionParam param = new RiskPredictionParam();
            param.setCategory(1);
            RiskPredictionParamQuery query = new RiskPredictionParamQuery();
            query.setSerialNumber(eventId);
            param.setQuery(query);
            param.setPageNum(1);
            param.setPageSize(1);
            List<RiskPredictData> riskPredictData = SpringBeanHelper.getBean(NePredictBasicDao.class)
                .queryRiskPredictData(param, PredictKpiQueryUtil.buildQueryRange());
            riskPredictDatas.addAll(riskPredictData);
        });
        return riskPredictDatas;
    }

    /**
     * 查询所有数据
     *
     * @param paramMap 查询参数
     * @return 要导出的数据
     */
    private List<RiskPredictData> queryAllRiskPredictDatas(Map<String, Object> paramMap) {
        // 每次查询条数
        int maxEveryQueryNum = Integer.parseInt(paramMap.get("maxEveryQueryNum").toString());
        // Converts the page index to a row offset, e.g. page 2 with a batch of 50,000 starts at
        // row 100,000.
        int pageIndex = Integer.parseInt(paramMap.get("queryPageIndex").toString());
        // 每次查询开始下标
        int startNum = pageIndex * maxEveryQueryNum;

        // Uses category 1, the same category as the per-id path, so both export types read the
        // same kind of events.
        return SpringBeanHelper.getBean(NePredictBasicDao.class)
            .queryRiskPredictDataWithLimitRange(1,
            startNum, maxEveryQueryNum);
    }

    /**
     * An empty query object and the default range count every event that the ALL export pages
     * through.
     */
    private int queryCount() {
        return SpringBeanHelper.getBean(NePredictBasicDao.class)
            .queryRiskPredictCountByParam(new RiskPredictionParamQuery(), PredictKpiQueryUtil.buildQueryRange());
    }

    /**
     * 将ne资源预测的检测告警数据转换为Excel文件落盘
     */
    private void exportToExcel(List<RiskPredictData> riskPredictData, List<String> headList,
        String tempXlsFilenameFullPath) throws ServiceException {
        // An empty batch is rejected rather than written as a header-only file, which fails both
        // an EVENTIDS export with no matches and an ALL export with no rows.
        if (CollectionUtils.isEmpty(riskPredictData)) {
            LOGGER.error("riskPredictData is empty.");
            throw new ServiceException("riskPredictData is empty.");
        }
        // try-with-resources closes both the workbook and the file stream even when writing fails;
        // the .xls format holds at most 65,536 rows a sheet, enough for a 50,000-row batch plus
        // the header.
        try (OutputStream fout = Files.newOutputStream(Paths.get(tempXlsFilenameFullPath)); HSSFWorkbook wb = new HSSFWorkbook()) {
            HSSFSheet sheet = wb.createSheet();
            // 第一行写入表头信息
            HSSFRow row = sheet.createRow(0);
            FileGenerateUtil.setFileHead(headList, row);
            // 从第二行开始，写入每条资源预测数据
            for (int i = 0; i < riskPredictData.size(); i++) {
                List<Object> rowList;
                if (FileDownloadUtil.isEnglish()) {
                    rowList = getEnRowList(riskPredictData, i);
                } else {
                    rowList = getCnRowList(riskPredictData, i);
                }
                // Data rows start at index 1 because row 0 holds the headers.
                row = sheet.createRow(i + 1);
                for (int j = 0; j < rowList.size(); j++) {
                    HSSFCell cellRowName = row.createCell(j);
                    // Cell j takes value j, so each row's column order must match the header
                    // resource's order.
                    FileGenerateUtil.validAndSetValue(rowList, j, cellRowName);
                }
            }
            wb.write(fout);
        } catch (IOException e) {
            LOGGER.error("HSSFWorkbook write error");
            throw new ServiceException("excel export failed");
        }
    }

    /**
     * 英文
     */
    private List<Object> getEnRowList(List<RiskPredictData> riskPredictData, int i) {
        // Builds one English row in header order; the last column is the exception info, the fixed
        // English sentence, then the exception info again.
        List<Object> rowList = new ArrayList<>();
        RiskPredictData riskPredictDatas = riskPredictData.get(i);
        // 序列号
        rowList.add(riskPredictDatas.getSerialNumber());
        // Maps keyed by monitor family id and by event name give the display names for the
        // prediction and alarm columns.
        NeHealthKpiInfoConfigService neHealthKpiInfoConfigService = SpringBeanHelper.getBean(
            NeHealthKpiInfoConfigService.class);
        // 资源预测名称
        rowList.add(neHealthKpiInfoConfigService.getEnItemInfos().get(riskPredictDatas.getMonitorFamilyId()));
        // 网元名称
        rowList.add(riskPredictDatas.getDeviceName());
        // 网元IP
        rowList.add(riskPredictDatas.getDeviceIp());
        // 设备框
        rowList.add(riskPredictDatas.getChassis());
        // 设备槽
        rowList.add(riskPredictDatas.getSlot());
        // 区域
        setExportRegionName(riskPredictDatas, rowList);
        // 资源预测告警名称
        rowList.add(neHealthKpiInfoConfigService.getEnItemInfos().get(riskPredictDatas.getEventName()));
        // 首次上报时间
        rowList.add(getFormatTime(riskPredictDatas.getOccurTime()));
        // 最后检测时间
        rowList.add(getFormatTime(riskPredictDatas.getUpdateTime()));
        // 状态
        if (riskPredictDatas.getStatus() == 0) {
            rowList.add(UN_CLEAR_EN);
            // Status 0 means unrecovered: 0 days gives "Threshold crossed" and 7 gives "7 days
            // left"; any other status writes "Recovered" and "--".
            String overThreadDescription = riskPredictDatas.getOverThresholdDays() == 0 ? THRESHOLD_CROSS_EN
                    : riskPredictDatas.getOverThresholdDays() + DAY_EN;
            rowList.add(overThreadDescription);
        } else {
            rowList.add(CLEAR_EN);
            rowList.add(TRANSLATE_SYMBOL_RAIL);
        }
        // 异常信息
        rowList.add(riskPredictDatas.getExceptionInfo() + EXCEPTION_INFO_EN + riskPredictDatas.getExceptionInfo());
        return rowList;
    }

    /**
     * 中文
     */
    private List<Object> getCnRowList(List<RiskPredictData> riskPredictData, int i) {
        // Mirrors getEnRowList with the Chinese name maps and texts; both builders must keep the
        // same column order.
        List<Object> rowList = new ArrayList<>();
        RiskPredictData riskPredictDatas = riskPredictData.get(i);
        // 序列号
        rowList.add(riskPredictDatas.getSerialNumber());
        NeHealthKpiInfoConfigService neHealthKpiInfoConfigService = SpringBeanHelper.getBean(
            NeHealthKpiInfoConfigService.class);
        // 资源预测名称
        rowList.add(neHealthKpiInfoConfigService.getCnItemInfos().get(riskPredictDatas.getMonitorFamilyId()));
        // 网元名称
        rowList.add(riskPredictDatas.getDeviceName());
        // 网元IP
        rowList.add(riskPredictDatas.getDeviceIp());
        // 设备框
        rowList.add(riskPredictDatas.getChassis());
        // 设备槽
        rowList.add(riskPredictDatas.getSlot());
        // 区域
        setExportRegionName(riskPredictDatas, rowList);
        // 资源预测告警名称
        rowList.add(neHealthKpiInfoConfigService.getCnItemInfos().get(riskPredictDatas.getEventName()));
        // 首次上报时间
        rowList.add(getFormatTime(riskPredictDatas.getOccurTime()));
        // 最后检测时间
        rowList.add(getFormatTime(riskPredictDatas.getUpdateTime()));
        // 状态
        if (riskPredictDatas.getStatus() == 0) {
            rowList.add(UN_CLEAR_CN);
            // Same rule as the English row: 0 gives the threshold-crossed text and 3 gives "3 天内".
            String overThreadDescription = riskPredictDatas.getOverThresholdDays() == 0 ? THRESHOLD_CROSS_CN
                    : riskPredictDatas.getOverThresholdDays() + DAY_CN;
            rowList.add(overThreadDescription);
        } else {
            rowList.add(CLEAR_CN);
            rowList.add(TRANSLATE_SYMBOL_RAIL);
        }
        // 异常信息
        rowList.add(riskPredictDatas.getExceptionInfo() + EXCEPTION_INFO_CN + riskPredictDatas.getExceptionInfo());
        return rowList;
    }

    /**
     * 区域
     */
    private void setExportRegionName(RiskPredictData riskPredictDatas, List<Object> rowList) {
        // Writes region levels 2 and 3 joined by a hyphen, e.g. "A" and "B" give "A-B"; an empty
        // level 2 gives "-" even when level 3 is set.
        if (StringUtils.isEmpty(riskPredictDatas.getRegionName2())) {
            rowList.add("-");
        } else {
            String regionName = riskPredictDatas.getRegionName2();
            if (!StringUtils.isEmpty(riskPredictDatas.getRegionName3())) {
                regionName += "-" + riskPredictDatas.getRegionName3();
            }
            rowList.add(regionName);
        }
    }

    /**
     * A null or negative time gives an empty cell, while 0 is still formatted.
     */
    private String getFormatTime(Long time) {
        if (time == null || time < 0) {
            return "";
        }
        return TimeUtil.timeStamp2Date(time);
    }
}
