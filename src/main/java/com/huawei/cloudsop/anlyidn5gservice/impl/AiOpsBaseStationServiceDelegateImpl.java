/*
 * Serves base-station views of 5G performance data. getServiceInfo parses a JSON condition, checks
 * the end time and period, maps the period to a per-granularity table, queries Druid through the
 * utility classes, and then folds signal over-threshold counts into the app counts of each row.
 * exportServiceReport checks a similar condition, pins the start time to the end time, hands it to
 * the export task manager and writes an operation log. getFileStatus reports the state of a
 * generated file by name. Indexes 0–3 plus the DATA_, APP_ and SIGNAL_ over-threshold and rate
 * indexes cover 0–16, matching REPORT_COLUMN_NUM; the set ending at 11 reuses 4–11 for a different
 * column order.
 */
package com.huawei.cloudsop.anlyidn5gservice.impl;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.anlyidn5gservice.business.aiops.export.ExportTaskManager;
import com.huawei.cloudsop.anlyidn5gservice.business.aiops.export.ServiceExportDataImpl;
import com.huawei.cloudsop.anlyidn5gservice.business.aiops.model.ExportReportCondition;
import com.huawei.cloudsop.anlyidn5gservice.business.aiops.model.ServiceQueryCondition;
import com.huawei.cloudsop.anlyidn5gservice.business.aiops.utils.PerfDataUtils;
import com.huawei.cloudsop.anlyidn5gservice.business.aiops.utils.RegionUtils;
import com.huawei.cloudsop.anlyidn5gservice.business.aiops.utils.RestUtils;
import com.huawei.cloudsop.anlyidn5gservice.business.cache.SpringBeanHelper;
import com.huawei.cloudsop.anlyidn5gservice.delegate.AiOpsBaseStationServiceDelegate;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.vo.RestResponse;
import com.huawei.cloudsop.anlyidn5gservice.util.AiOpsBaseStationServiceUtils;
import com.huawei.cloudsop.anlyidn5gwebsite.model.NewModelRequest;
import com.huawei.cloudsop.anlyidn5gwebsite.model.NewModelResponse;
import com.huawei.cloudsop.anlyidn5gwebsite.model.NewModelResult;
import com.huawei.cloudsop.anlyidn5gwebsite.model.NewModelRow;
import com.huawei.cloudsop.sys.util.i18n.ResourceUtil;
import com.huawei.sqm.uiframework.OperLogUtils;
import com.puer.framework.report.service.ExportReportDownLoadService;
import com.puer.framework.report.util.ExportReportParamCheckUtils;
import com.misara.cbb.common.util.JsonUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Optional;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.stereotype.Component;

/**
 * 基站纬度实现类
 */
@Component
public class AiOpsBaseStationServiceDelegateImpl implements AiOpsBaseStationServiceDelegate {
    /**
     * 基站纬度导出文件列数
     */
    public static final int REPORT_COLUMN_NUM = 17;

    /**
     * 基站名称缩进索引值
     */
    public static final int BASESTATION_NAME_INDEX = 0;

    /**
     * 基站IP缩进索引值
     */
    public static final int BASESTATION_IP_INDEX = 1;

    /**
     * 接入设备索引值
     */
    public static final int ACCESS_DEV_INDEX = 2;

    /**
     * 互联城市索引值
     */
    public static final int REGION_NAME_INDEX = 3;

    /**
     * 质差状态索引值
     */
    public static final int SERVICE_STATUS_INDEX = 4;

    /**
     * 智能提单次数索引值
     */
    public static final int INT_COUNT_INDEX = 5;

    /**
     * 基站丢包率超标次数
     */
    public static final int LOSS_OVER_INDEX = 6;

    /**
     * 基站时延超标次数
     */
    public static final int DELAY_OVER_INDEX = 7;

    /**
     * APP上行侧无线侧和核心网同时质差比例
     */
    public static final int APP_SD_RATE_INDEX = 8;

    /**
     * APP下行侧无线侧和核心网同时质差比例
     */
    public static final int APP_DS_RATE_INDEX = 9;

    /**
     * 信令上行侧无线侧和核心网同时质差比例
     */
    public static final int SIGNAL_SD_RATE_INDEX = 10;

    /**
     * 信令下行侧无线侧和核心网同时质差比例
     */
    public static final int SIGNAL_DS_RATE_INDEX = 11;

    /**
     * 一级区域缩进索引值
     */
    public static final int DATA_AREA1_INDEX = 4;

    /**
     * 省份缩进索引值
     */
    public static final int DATA_AREA2_INDEX = 5;

    /**
     * 地市缩进索引值
     */
    public static final int DATA_AREA3_INDEX = 6;

    /**
     * 移动状态索引值
     */
    public static final int DATA_STATUS_INDEX = 7;

    /**
     * 智能提单次数索引值
     */
    public static final int DATA_INT_COUNT_INDEX = 8;

    /**
     * 应用丢包率超标次数
     */
    public static final int APP_LOSS_OVER_INDEX = 9;

    /**
     * 应用时延超标次数
     */
    public static final int APP_DELAY_OVER_INDEX = 10;

    /**
     * 信令丢包率超标次数
     */
    public static final int SIGNAL_LOSS_OVER_INDEX = 11;

    /**
     * 信令时延超标次数
     */
    public static final int SIGNAL_DELAY_OVER_INDEX = 12;

    /**
     * APP上行无线侧根因比例
     */
    public static final int DATA_APP_SD_RATE_INDEX = 13;

    /**
     * APP下行无线侧根因比例
     */
    public static final int DATA_APP_DS_RATE_INDEX = 14;

    /**
     * 信令上行无线侧根因比例
     */
    public static final int DATA_SIGNAL_SD_RATE_INDEX = 15;

    /**
     * 信令下行无线侧根因比例
     */
    public static final int DATA_SIGNAL_DS_RATE_INDEX = 16;

    /**
     * 基站名称
     */
    public static final String NODEB_NAME_INTER;

    /**
     * 状态国际化文本：正常
     */
    public static final String STATUS_NORMAL_INTER;

    /**
     * 状态国际化文本：时延丢包质差
     */
    public static final String STATUS_DELAY_LOSS_POOR_INTER;

    /**
     * 状态国际化文本：时延质差疑似中断
     */
    public static final String STATUS_DELAY_POOR_SUSPECTED_INTERRUPT_INTER;

    /**
     * 状态国际化文本：疑似中断
     */
    public static final String STATUS_SUSPECTED_INTERRUPT_INTER;

    /**
     * 状态国际化文本：时延质差
     */
    public static final String STATUS_DELAY_POOR_INTER;

    /**
     * 状态国际化文本：丢包质差
     */
    public static final String STATUS_LOSS_POOR_INTER;

    /**
     * 导出报表标头-时间
     */
    public static final String REPORT_HEADER_TIME;

    private static final Logger LOGGER = OssLogFactory.getLogger(AiOpsBaseStationServiceDelegateImpl.class);
    /**
     * Message-resource keys; the static initializer below turns each one into the matching public
     * text constant.
     */
    private static final String NODEB_NAME_INTER_INDEX = "com.sqm.app.idn5g.basestationName";

    private static final String STATUS_NORMAL_INTER_INDEX = "com.sqm.app.idn5g.statusNormal";

    private static final String STATUS_DELAY_LOSS_POOR_INTER_INDEX = "com.sqm.app.idn5g.delayLossPoor";

    private static final String STATUS_SUSPECTED_INTERRUPT_INTER_INDEX = "com.sqm.app.idn5g.suspectedInterrupt";

    private static final String STATUS_DELAY_POOR_SUSPECTED_INTERRUPT_INTER_INDEX =
            "com.sqm.app.idn5g.delayPoorSuspectedInterrupt";

    private static final String STATUS_DELAY_POOR_INTER_INDEX = "com.sqm.app.idn5g.delayPoor";

    private static final String STATUS_LOSS_POOR_INTER_INDEX = "com.sqm.app.idn5g.lossPoor";

    /**
     * Accepted values for userDefinedPeriod. The check is case-sensitive and a null period fails
     * it. CURRENT is later rewritten to MIN1, and the resulting value becomes the suffix of the
     * queried table name.
     */
    private static final List<String> PERIOD_LIST =
            Arrays.asList("CURRENT", "MIN1", "MIN5", "HOUR", "DAY", "WEEK", "MONTH", "YEAR");

    private static final String REPORT_HEADER_TIME_INDEX = "com.sqm.app.idn5g.reportTime";

    /**
     * This field and serviceExportData may be null when injection did not happen;
     * exportServiceReport then looks each one up through SpringBeanHelper and keeps it in the
     * field for later calls.
     */
    @Autowired
    private ExportTaskManager exportTaskManager;

    @Autowired
    private ServiceExportDataImpl serviceExportData;

    /**
     * Used only by getFileStatus to read the state of a generated export file.
     */
    @Autowired
    private ExportReportDownLoadService exportReportDownLoadService;

    static {
        // Runs once when the class is initialised, so the locale in effect at that moment decides
        // the language of every text constant for the lifetime of the class.
        Locale loc = ResourceUtil.getRequestLocale();
        NODEB_NAME_INTER = ResourceUtil.getMessage(NODEB_NAME_INTER_INDEX, loc);
        STATUS_NORMAL_INTER = ResourceUtil.getMessage(STATUS_NORMAL_INTER_INDEX, loc);
        STATUS_LOSS_POOR_INTER = ResourceUtil.getMessage(STATUS_LOSS_POOR_INTER_INDEX, loc);
        STATUS_SUSPECTED_INTERRUPT_INTER = ResourceUtil.getMessage(STATUS_SUSPECTED_INTERRUPT_INTER_INDEX, loc);
        STATUS_DELAY_POOR_INTER = ResourceUtil.getMessage(STATUS_DELAY_POOR_INTER_INDEX, loc);
        STATUS_DELAY_LOSS_POOR_INTER = ResourceUtil.getMessage(STATUS_DELAY_LOSS_POOR_INTER_INDEX, loc);
        STATUS_DELAY_POOR_SUSPECTED_INTERRUPT_INTER =
                ResourceUtil.getMessage(STATUS_DELAY_POOR_SUSPECTED_INTERRUPT_INTER_INDEX, loc);
        REPORT_HEADER_TIME = ResourceUtil.getMessage(REPORT_HEADER_TIME_INDEX, loc);
    }

    /**
     * Returns an ERROR response when the end time is missing, echoing the raw condition string. It
     * also returns ERROR when the period is not in PERIOD_LIST, this time with an empty
     * NewModelResponse. A condition that is not valid JSON instead raises a ServiceException with
     * status 400 from constructQueryCondition. On success the Druid result, after convertData, is
     * returned with OK.
     */
    @Override
    public RestResponse getServiceInfo(HttpContext context, String queryCondition) throws ServiceException {
        ServiceQueryCondition serviceQueryCondition = constructQueryCondition(queryCondition);
        if (null == serviceQueryCondition.getEndTime()) {
            LOGGER.error("Request param error: [getServiceInfo], end time is null");
            return RestUtils.newResponse(RestResponse.ResultEnum.ERROR, "request param error", queryCondition);
        }
        String period = serviceQueryCondition.getUserDefinedPeriod();
        NewModelResponse newModelResponse = new NewModelResponse();
        if (!PERIOD_LIST.contains(period)) {
            LOGGER.error("Request param error: [getServiceInfo], userDefinedPeriod ERROR : {}", period);
            return RestUtils.newResponse(RestResponse.ResultEnum.ERROR, "userDefinedPeriod ERROR.", newModelResponse);
        }
        // 实时数据按分钟粒度查询
        if (period.equals("CURRENT")) {
            period = "MIN1";
        }
        // Without a region id the leaf list stays empty rather than null, so the request builder
        // always receives a list; with one, RegionUtils expands it into its leaf regions.
        List<String> leafRegionIds = new ArrayList<>();
        if (!StringUtils.isEmpty(serviceQueryCondition.getRegionId())) {
            leafRegionIds = RegionUtils.getLeafRegionId(serviceQueryCondition.getRegionId());
        }
        // The period picks the pre-aggregated table: HOUR gives
        // TINYF_OLAP_MOBILECARRIER_BASESTATION_HOUR, and CURRENT, already rewritten, gives the
        // _MIN1 table.
        String tblName = "TINYF_OLAP_MOBILECARRIER_BASESTATION_" + period;
        // 构造druid请求参数
        NewModelRequest newModelRequest = AiOpsBaseStationServiceUtils.constructDruidRequest(tblName, serviceQueryCondition,
                leafRegionIds, period);
        // 查询druid服务
        newModelResponse = PerfDataUtils.queryDruidData(tblName, newModelRequest);
        // Rewrites the response rows in place before they are wrapped in the OK response.
        convertData(newModelResponse);
        return RestUtils.newResponse(RestResponse.ResultEnum.OK, "query success.", newModelResponse);
    }

    /**
     * Folds signal over-threshold counts into the app counts of each row so the app columns carry
     * combined totals; the SIGNAL_ entries stay in the map unchanged.
     */
    private void convertData(NewModelResponse newModelResponse) {
        // A null or zero total means there are no rows to touch, so the result set is not walked
        // at all.
        if (newModelResponse.getTotal() == null || newModelResponse.getTotal() < 1) {
            return;
        }
        for (NewModelResult newModelResult : newModelResponse.getResultSet()) {
            for (NewModelRow newModelRow : newModelResult.getRows()) {
                // Rows without a data map are skipped rather than failing the whole response.
                if (newModelRow.getData() == null) {
                    continue;
                }
                // Values are read as Double, so both keys must hold Double values whenever the
                // signal key is present.
                if (newModelRow.getData().get("SIGNAL_DEALY_OVER_THRESHOLD_NUM") != null) {
                    // Example: APP_DEALY_OVER_THRESHOLD_NUM 3.0 and
                    // SIGNAL_DEALY_OVER_THRESHOLD_NUM 2.0 leave 5.0 under the APP key. When the
                    // signal key is absent, the app value keeps its original number.
                    newModelRow.getData().put("APP_DEALY_OVER_THRESHOLD_NUM",
                            newModelRow.getData().get("APP_DEALY_OVER_THRESHOLD_NUM")
                                    + newModelRow.getData().get("SIGNAL_DEALY_OVER_THRESHOLD_NUM"));
                }
                // Same merge for packet-loss counts, done independently of the delay merge, so a
                // row may get one sum and not the other.
                if (newModelRow.getData().get("SIGNAL_PACKET_LOSS_OVER_THRESHOLD_NUM") != null) {
                    newModelRow.getData().put("APP_PACKET_LOSS_OVER_THRESHOLD_NUM",
                            newModelRow.getData().get("APP_PACKET_LOSS_OVER_THRESHOLD_NUM")
                                    + newModelRow.getData().get("SIGNAL_PACKET_LOSS_OVER_THRESHOLD_NUM"));
                }
            }
        }
    }

    /**
     * 解析查询条件
     *
     * @param queryCondition 请求数据
     * @return ServiceQueryCondition 返回结果
     * @throws ServiceException 服务异常
     */
    private ServiceQueryCondition constructQueryCondition(String queryCondition) throws ServiceException {
        // Only parse failures reported as IllegalArgumentException become a 400 ServiceException.
        // The parsed condition is returned as it is, and getServiceInfo checks the end time and
        // period itself.
        ServiceQueryCondition queryServiceCondition = null;
        try {
            queryServiceCondition = JsonUtil.fromJson(queryCondition, ServiceQueryCondition.class);
        } catch (IllegalArgumentException e) {
            LOGGER.error("parse json for queryCondition error,queryCondition: {}", queryCondition);
            LOGGER.error(e.getMessage());
            throw new ServiceException("parameter check failed!", HttpStatus.BAD_REQUEST.value());
        }
        if (StringUtils.isEmpty(queryServiceCondition.getUserDefinedPeriod())
                || queryServiceCondition.getEndTime() == null) {
            return queryServiceCondition;
        }
        return queryServiceCondition;
    }

    /**
     * Checks the export condition, normalises it and queues an export, returning a JSON string
     * with the generated file name. A missing end time or unknown period returns plain error text
     * rather than an exception, while unparseable JSON raises a ServiceException with status 400.
     */
    @Override
    public String exportServiceReport(HttpContext context, String queryCondition) throws ServiceException {
        ExportReportCondition exportReportCondition = null;
        try {
            exportReportCondition = JsonUtil.fromJson(queryCondition, ExportReportCondition.class);
            if (null == exportReportCondition.getEndTime()) {
                LOGGER.error("Request param error: [exportServiceReport], end time is null");
                return "request failed, no end time";
            }
            // 导出一个固定的时间
            exportReportCondition.setStartTime(exportReportCondition.getEndTime());
            exportReportCondition.setEndTime(exportReportCondition.getEndTime());

            String period = exportReportCondition.getUserDefinedPeriod();
            if (!PERIOD_LIST.contains(period)) {
                LOGGER.error("Request param error: [getServiceInfo], userDefinedPeriod ERROR : {}",
                        period);
                return "userDefinedCondition Error";
            }
            if (period.equals("CURRENT")) {
                period = "MIN1";
            }
            // The normalised period is written back, so the export task reads MIN1 instead of
            // CURRENT, matching the query path.
            exportReportCondition.setUserDefinedPeriod(period);
        } catch (IllegalArgumentException e) {
            LOGGER.error("request params maybe wrong, queryCondition is {}", queryCondition);
            LOGGER.error(e.getMessage());
            throw new ServiceException("parameter check failed!", HttpStatus.BAD_REQUEST.value());
        }
        exportTaskManager = Optional.ofNullable(exportTaskManager)
                .orElseGet(() -> SpringBeanHelper.getBean(ExportTaskManager.class));
        serviceExportData = Optional.ofNullable(serviceExportData)
                .orElseGet(() -> SpringBeanHelper.getBean(ServiceExportDataImpl.class));
        Optional<String> fileName = exportTaskManager.add(exportReportCondition, serviceExportData);
        // An empty Optional from the manager becomes a ServiceException here, so no operation log
        // is written for that call.
        String retFileName = fileName.orElseThrow(() -> new ServiceException("export exception"));
        Locale loc = ResourceUtil.getRequestLocale();
        String operName = ResourceUtil.getMessage("com.sqm.app.idn5g.basestation.export", loc);
        String sourceName = ResourceUtil.getMessage("com.sqm.app.idn5g.basestation.insight", loc);
        String detailmsg = ResourceUtil.getMessage("com.sqm.app.idn5g.basestation.export", loc);
        // Logged as a successful operation, using the same message text as both operation name and
        // detail, and only after a file name was obtained.
        OperLogUtils.writeLog(context, true, operName, sourceName,detailmsg);
        // Built by string concatenation; a file name report.xlsx yields
        // {"fileName":"report.xlsx"}.
        return "{\"fileName\":\"" + retFileName + "\"}";
    }

    /**
     * A name rejected by ExportReportParamCheckUtils gives status -1 without calling the download
     * service; otherwise the service's status is returned. Either way the status is a quoted
     * string, e.g. {"fileStatus":"-1"}.
     */
    @Override
    public String getFileStatus(HttpContext context, String fileName) {
        LOGGER.info("[Begin]: getFileStatus fileName {}", fileName);
        String fileStatus;
        if (ExportReportParamCheckUtils.isInvalidQueryName(fileName)) {
            fileStatus = String.valueOf(-1);
        } else {
            fileStatus = String.valueOf(exportReportDownLoadService.getFileStatus(fileName));
        }

        return "{\"fileStatus\":\"" + fileStatus + "\"}";
    }

}
