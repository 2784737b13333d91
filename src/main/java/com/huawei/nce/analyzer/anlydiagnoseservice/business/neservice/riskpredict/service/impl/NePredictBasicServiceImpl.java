/*
 * Answers the two risk-prediction queries for network elements. riskPredictInfoQuery checks the
 * request and loads matching records and their total count through the DAO. It replaces each
 * record's event name with its English or Chinese label. riskPredictChartQuery checks the KPI
 * keys, finds the latest prediction time and reads the prediction record through the model query
 * service. It turns that record's comma-separated means, standard deviations and history values
 * into points spaced three hours apart around the device upload time, then adds history
 * predictions and the first record's threshold and unit.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.business.neservice.riskpredict.service.impl;

import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.clouddragon.anlyissueservice.model.PredictData;
import com.huawei.clouddragon.anlyissueservice.model.RiskPredictChartParam;
import com.huawei.clouddragon.anlyissueservice.model.RiskPredictChartResponse;
import com.huawei.clouddragon.anlyissueservice.model.RiskPredictChartResponseActualData;
import com.huawei.clouddragon.anlyissueservice.model.RiskPredictData;
import com.huawei.clouddragon.anlyissueservice.model.RiskPredictDataResponse;
import com.huawei.clouddragon.anlyissueservice.model.RiskPredictionParam;
import com.huawei.nce.analyzer.anlycommon.utils.FileDownloadUtil;
import com.huawei.nce.analyzer.anlydiagnoseservice.business.neservice.nehealth.service.NeHealthKpiInfoConfigService;
import com.huawei.nce.analyzer.anlydiagnoseservice.business.neservice.nehealth.util.KpiModelQueryUtil;
import com.huawei.nce.analyzer.anlydiagnoseservice.business.neservice.riskpredict.dao.NePredictBasicDao;
import com.huawei.nce.analyzer.anlydiagnoseservice.business.neservice.riskpredict.model.PredictTime;
import com.huawei.nce.analyzer.anlydiagnoseservice.business.neservice.riskpredict.query.PredictKpiQueryUtil;
import com.huawei.nce.analyzer.anlydiagnoseservice.business.neservice.riskpredict.service.NePredictBasicService;
import com.huawei.nce.analyzer.anlydiagnoseservice.business.util.ParameterCheckUtil;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.kpimodel.application.ModelQueryService;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.kpimodel.application.dto.query.QueryRange;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.kpimodel.model.base.RiskHistoryPredict;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.kpimodel.model.base.RiskPredict;
import com.huawei.nce.analyzer.util.AnlyCollectionUtils;
import com.huawei.nce.analyzer.util.AnlyServiceException;
import com.huawei.nce.analyzer.util.AnlyStringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.util.ObjectUtils;

@Component
public class NePredictBasicServiceImpl implements NePredictBasicService {
    /**
     * Number of days ahead passed to KpiModelQueryUtil.calDateTimestamp to build the end of the
     * forecast query window.
     */
    private static final int THIRTY_DAYS = 30;

    /**
     * Number of days back passed to KpiModelQueryUtil.calDateTimestamp. Both query windows start
     * at this point.
     */
    private static final int FOURTEEN_DAYS = 14;

    /**
     * Upper bound on forecast points. At one point every three hours, 240 points cover 720 hours,
     * which is 30 days.
     */
    private static final int PREDICT_DATA_LENGTH = 240;

    /**
     * Upper bound on actual values. At three hours each, 120 values cover 360 hours, which is 15
     * days.
     */
    private static final int PREDICT_HISTORY_DATA_LENGTH = 120;

    /**
     * Spacing between consecutive chart points: 1000 × 60 × 60 × 3 = 10,800,000 ms.
     */
    private static final long MILLISECONDS_THREE_HOUR = 1000L * 60L * 60L * 3L;

    /**
     * 日志打印
     */
    private static final OssLog LOGGER = OssLogFactory.getLogger(NePredictBasicServiceImpl.class);

    @Autowired
    private NePredictBasicDao nePredictBasicDao;

    @Autowired
    private ModelQueryService modelQueryService;

    @Autowired
    private NeHealthKpiInfoConfigService neHealthKpiInfoConfigService;

    /**
     * A null param or a null or empty query is rejected with a ServiceException carrying HTTP 400.
     * The device name is checked only when one is given. The method returns the matching records
     * together with a total from a separate count query.
     */
    @Override
    public RiskPredictDataResponse riskPredictInfoQuery(RiskPredictionParam riskPredictionParam)
            throws ServiceException {
        if (ObjectUtils.isEmpty(riskPredictionParam) || ObjectUtils.isEmpty(riskPredictionParam.getQuery())) {
            LOGGER.error("[riskPredictInfoQuery] the param illegal.");
            ServiceException exception = new ServiceException("the param is illegal");
            exception.setHttpCode(400);
            throw exception;
        }

        if (!ObjectUtils.isEmpty(riskPredictionParam.getQuery()) && !AnlyStringUtils.isEmpty(
                riskPredictionParam.getQuery().getDeviceName())) {
            // A device name that fails ParameterCheckUtil's format check is also rejected with
            // HTTP 400, but with its own message.
            if (!ParameterCheckUtil.checkDeviceName(riskPredictionParam.getQuery().getDeviceName())) {
                LOGGER.error("[riskPredictInfoQuery] parameter illegal.");
                ServiceException exception = new ServiceException("the deviceName illegal");
                exception.setHttpCode(400);
                throw exception;
            }
        }
        List<RiskPredictData> riskPredictData =
                nePredictBasicDao.queryRiskPredictData(riskPredictionParam, PredictKpiQueryUtil.buildQueryRange());

        // Records are changed in place. The raw event name is the lookup key, and
        // FileDownloadUtil.isEnglish() picks the English or Chinese table for each record.
        for (RiskPredictData predictData : riskPredictData) {
            predictData.setEventName(FileDownloadUtil.isEnglish() ?
                    neHealthKpiInfoConfigService.getEnItemInfos().get(predictData.getEventName()) :
                    neHealthKpiInfoConfigService.getCnItemInfos().get(predictData.getEventName()));
        }

        RiskPredictDataResponse response = new RiskPredictDataResponse();
        response.setRiskPredictrecords(riskPredictData);
        // The count query receives only the query part of the param, while the record query above
        // receives the whole param.
        response.setTotalNum(nePredictBasicDao.queryRiskPredictCountByParam(riskPredictionParam.getQuery(),
                PredictKpiQueryUtil.buildQueryRange()));
        return response;
    }

    /**
     * Device id, chassis, KPI id, slot and module id are all required. A missing param, query or
     * any of these keys throws AnlyServiceException before the database is touched.
     */
    @Override
    public RiskPredictChartResponse riskPredictChartQuery(RiskPredictChartParam riskPredictChartParam)
            throws AnlyServiceException {
        if (ObjectUtils.isEmpty(riskPredictChartParam) || ObjectUtils.isEmpty(riskPredictChartParam.getQuery()) ||
                AnlyStringUtils.isEmpty(riskPredictChartParam.getQuery().getDeviceId())) {
            throw new AnlyServiceException("the riskPredictChartQuery param is null");
        }

        if (AnlyStringUtils.isEmpty(riskPredictChartParam.getQuery().getChassis()) ||
                AnlyStringUtils.isEmpty(riskPredictChartParam.getQuery().getKpiId()) ||
                AnlyStringUtils.isEmpty(riskPredictChartParam.getQuery().getSlot()) ||
                AnlyStringUtils.isEmpty(riskPredictChartParam.getQuery().getModuleId())) {
            throw new AnlyServiceException("the riskPredict kpi param is illegal");
        }

        // 查询预测时间
        PredictTime predictTime = nePredictBasicDao.queryLatestPredictTime(riskPredictChartParam.getQuery());
        // With no prediction record for the KPI, the method throws instead of returning an empty
        // chart.
        if (ObjectUtils.isEmpty(predictTime)) {
            throw new AnlyServiceException("the riskPredict kpi record can not find in database");
        }

        // 如果预测时清除时间为0 则说明从未清除过 那么查询时的预测结束时间为当前预测记录的发生时间
        long latestPredictTime =
                predictTime.getClearTime() > 0 ? predictTime.getClearTime() : predictTime.getOccurTime();

        LOGGER.info("the riskPredict predict clearTime is {} and occurTime is {}", predictTime.getClearTime(),
                predictTime.getOccurTime());

        // 当前时间
        long todayTime = System.currentTimeMillis();

        // 查询当前时间往前推14天的0点
        long minusFifteenDayTime = KpiModelQueryUtil.calDateTimestamp(FOURTEEN_DAYS, 0);

        // 查询当前时间往后推30天的0点
        long plusThirtyDayTime = KpiModelQueryUtil.calDateTimestamp(THIRTY_DAYS, 1);

        // The query asks only for the listed fields. Both ranges start at the 14-day point: the
        // first ends now and the second ends at the 30-day point. latestPredictTime is passed as
        // the condition value. Only the first returned record is used below.
        List<RiskPredict> riskPredictData = modelQueryService.findByCondition(
                PredictKpiQueryUtil.buildEntityQueryCondition(
                        new QueryRange(minusFifteenDayTime, todayTime),
                        new QueryRange(minusFifteenDayTime, plusThirtyDayTime),
                        riskPredictChartParam.getQuery(),
                        latestPredictTime,
                        Arrays.asList("kpiId", "threshold", "chassis", "slot", "deviceId", "devTime", "predictAvgString",
                                "unit", "historyValueString", "moduleId", "predictStdString", "objectId")),
                RiskPredict.class);

        // 结果为空返回空对象
        if (AnlyCollectionUtils.isEmpty(riskPredictData)) {
            // The empty response has no actual, history or forecast lists, and no threshold or
            // unit.
            return new RiskPredictChartResponse();
        }

        // 以上报时间为基准，只把晚于上报时间的预测值传给前端
        long devUploadTime = Long.parseLong(riskPredictData.get(0).getDevTime());

        // 解析预测值，基于每3个小时对预测值和标准差进行解析，并且输出预测值截取
        List<PredictData> allPredictData =
                buildPredictData(riskPredictData.get(0).getPredictAvg(), riskPredictData.get(0).getPredictStd(),
                        devUploadTime);

        // 解析实际值数据
        List<RiskPredictChartResponseActualData> allActualData =
                buildActualPredictData(riskPredictData.get(0).getHistoryValue(), devUploadTime);

        // The history query that follows reuses the 14-day start, but ends its second range at
        // devUploadTime rather than at the 30-day point. It passes a fixed literal where the
        // forecast query passed latestPredictTime.
        LOGGER.info("the riskPredict predict maxActualTime is {}", devUploadTime);

        // 查询历史预测值
        List<RiskHistoryPredict> riskHistoryPredictData = modelQueryService.findByCondition(
                PredictKpiQueryUtil.buildEntityQueryCondition(
                        new QueryRange(minusFifteenDayTime, todayTime),
                        new QueryRange(minusFifteenDayTime, devUploadTime),
                        riskPredictChartParam.getQuery(),
                        -1879048191L,
                        Arrays.asList("kpiId", "chassis", "slot", "deviceId", "devTime", "predictAvg", "unit",
                                "moduleId", "predictStd", "objectId")),
                RiskHistoryPredict.class);

        // 获取所有的历史预测值
        List<PredictData> allHistoryPredictData = buildHistoryPredictData(riskHistoryPredictData);

        // Actual values end at devUploadTime and history predictions are read only up to it, while
        // the forecast list is cut to points after it.
        return buildRiskPredictChartResponse(allActualData, allHistoryPredictData,
                filterPredictData(allPredictData, devUploadTime), riskPredictData);
    }

    /**
     * Keeps only points strictly later than maxActualTime, so a point stamped exactly at
     * maxActualTime is dropped. The input order is preserved.
     */
    private List<PredictData> filterPredictData(List<PredictData> allPredictData, long maxActualTime) {
        return allPredictData.stream().filter(predictData -> predictData.getTimestamp() > maxActualTime)
                .collect(Collectors.toList());
    }

    /**
     * Builds one point per history record, in query order. The std, timestamp and value strings
     * are parsed directly, so a non-numeric string throws NumberFormatException.
     */
    private List<PredictData> buildHistoryPredictData(List<RiskHistoryPredict> riskHistoryPredictData) {
        List<PredictData> allHistoryPredictData = new ArrayList<>();
        for (RiskHistoryPredict riskHistoryPredict : riskHistoryPredictData) {
            PredictData historyPredictData = new PredictData();
            historyPredictData.setStd(Double.valueOf(riskHistoryPredict.getPredictStd()));
            historyPredictData.setTimestamp(Long.parseLong(riskHistoryPredict.getDevTime()));
            historyPredictData.setValue(Double.valueOf(riskHistoryPredict.getPredictAvg()));
            allHistoryPredictData.add(historyPredictData);
        }
        return allHistoryPredictData;
    }

    /**
     * Threshold and unit come from the first prediction record. When that list is null or empty,
     * both are left unset and only the three data lists are filled.
     */
    private RiskPredictChartResponse buildRiskPredictChartResponse(
            List<RiskPredictChartResponseActualData> allActualData, List<PredictData> allHistoryPredictData,
            List<PredictData> allPredictData, List<RiskPredict> riskPredictData) {
        RiskPredictChartResponse riskPredictChartResponse = new RiskPredictChartResponse();
        riskPredictChartResponse.setActualData(allActualData);
        riskPredictChartResponse.setHistoryPredictData(allHistoryPredictData);
        riskPredictChartResponse.setPredictData(allPredictData);
        if (!ObjectUtils.isEmpty(riskPredictData)) {
            riskPredictChartResponse.setThreshold(Double.valueOf(riskPredictData.get(0).getThreshold()));
            riskPredictChartResponse.setUnit(riskPredictData.get(0).getUnit());
        }
        return riskPredictChartResponse;
    }

    /**
     * Returns an empty list when either string is empty. Otherwise, index i of both the mean list
     * and the std list becomes one point stamped (i + 1) × 3 h after devTime.
     */
    private List<PredictData> buildPredictData(String predictAvgData, String predictStdData, long devTime) {
        if (AnlyStringUtils.isEmpty(predictAvgData) || AnlyStringUtils.isEmpty(predictStdData)) {
            return Collections.emptyList();
        }

        // 用逗号分隔开
        String[] predictStd = predictStdData.split(",");
        String[] predictAvg = predictAvgData.split(",");
        List<PredictData> allPredictData = new ArrayList<>(predictStd.length);
        // The point count follows the mean list, capped at 240. For example, 300 means yield 240
        // points and 50 means yield 50.
        int predictRecordLength = Math.min(predictAvg.length, PREDICT_DATA_LENGTH);

        // 基于实际上报时间以3小时为单位进行时间推测
        for (int index = 0; index < predictRecordLength; index++) {
            PredictData predictData = new PredictData();
            predictData.setStd(Double.parseDouble(predictStd[index]));
            // With devTime T, index 0 is stamped T+3h and index 239 is stamped T+720h, so no
            // forecast point shares the upload timestamp.
            predictData.setTimestamp(devTime + (index + 1)  * MILLISECONDS_THREE_HOUR);
            predictData.setValue(Double.parseDouble(predictAvg[index]));
            allPredictData.add(predictData);
        }
        return allPredictData;
    }

    /**
     * Returns an empty list for an empty history string. Otherwise, it keeps at most the last 120
     * comma-separated values as actual points.
     */
    private List<RiskPredictChartResponseActualData> buildActualPredictData(String historyValue, long devTime) {
        if (AnlyStringUtils.isEmpty(historyValue)) {
            return Collections.emptyList();
        }

        // Only the last 120 values are used. The last used value is stamped devTime, and each
        // earlier one 3h before it. With three values: T-6h, T-3h, T.
        String[] historyData = historyValue.split(",");
        int historyRecordLength = Math.min(historyData.length, PREDICT_HISTORY_DATA_LENGTH);
        List<RiskPredictChartResponseActualData> allActualData = new ArrayList<>();
        // Walks from the newest value backwards. For 200 values, indices run from 199 down to 80,
        // which is 120 values. For 50 values, indices run from 49 down to 0.
        for (int index = historyData.length - 1; index >= historyData.length - historyRecordLength; index--) {
            RiskPredictChartResponseActualData actualData = new RiskPredictChartResponseActualData();
            actualData.setValue(Double.parseDouble(historyData[index]));
            actualData.setTimestamp(devTime - (historyData.length - index - 1) * MILLISECONDS_THREE_HOUR);
            allActualData.add(actualData);
        }
        // The loop collected points newest first, so reversing puts them in ascending time order,
        // ending at devTime.
        Collections.reverse(allActualData);
        return allActualData;
    }
}
