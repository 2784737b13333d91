/*
 * Builds the indicator time series shown for one fault. The fault record supplies an interface and
 * a domain type, which pick one of four historical queries over the six hours before the event.
 * Each query's rows are flattened into samples, grouped by key into data points, and keys whose
 * points never rise above zero are dropped. Each surviving key becomes one IndicatorInfo tagged
 * with the fault's interface name. The only state is the injected DAO, so calls are independent.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.business.ifit.sdkwrapper.service;

import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.vo.RestResponse;
import com.huawei.nce.analyzer.anlydiagnoseservice.business.ifit.sdkwrapper.ljquery.LjQueryUtil;
import com.huawei.nce.analyzer.anlydiagnoseservice.business.ifit.sdkwrapper.model.Indicator;
import com.huawei.nce.analyzer.anlydiagnoseservice.business.ifit.sdkwrapper.model.IndicatorDataPoint;
import com.huawei.nce.analyzer.anlydiagnoseservice.business.ifit.sdkwrapper.model.IndicatorDetailResponse;
import com.huawei.nce.analyzer.anlydiagnoseservice.business.ifit.sdkwrapper.model.IndicatorInfo;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.api.model.DiagnoseErrEnum;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.api.model.DiagnoseErrEnumHolder;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.util.RestUtils;
import com.huawei.nce.analyzer.anlydiagnoseservice.dao.FaultDetailDao;
import com.huawei.nce.analyzer.anlydiagnoseservice.dao.entity.FaultDetailEntity;
import com.huawei.nce.analyzer.util.AnlyCollectionUtils;
import com.misara.cbb.dataquery.history.resp.Response;
import com.misara.cbb.dataquery.history.resp.Result;
import com.misara.cbb.dataquery.history.resp.Row;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class IndicatorQueryService {

    @Autowired
    FaultDetailDao faultDao;

    /**
     * Every return path reports OK. A missing fault, or a fault without both an interface ID and a
     * name, yields an empty IndicatorDetailResponse rather than an error, so callers must check
     * the data rather than the result code.
     */
    public RestResponse getIndicatorsByFaultId(String faultId) {
        IndicatorDetailResponse response = new IndicatorDetailResponse();

        FaultDetailEntity faultEntity = faultDao.queryFaultDetailById(faultId);
        if (faultEntity == null) {
            return RestUtils.newResponse(RestResponse.ResultEnum.OK, "find no fault", response);
        }

        String interfaceId = faultEntity.getInterfaceId();
        String interfaceName = faultEntity.getInterfaceName();
        if (interfaceId == null || interfaceId.isEmpty() || interfaceName == null || interfaceName.isEmpty()) {
            return RestUtils.newResponse(RestResponse.ResultEnum.OK, "find no interface fault", response);
        }
        List<String> ifcIds = Collections.singletonList(interfaceId);
        // Only QOS is treated specially below; every other value the holder returns, null
        // included, falls through to the CRC queries.
        DiagnoseErrEnum errEnum = DiagnoseErrEnumHolder.getDiagnoseErrEnumByErrCode(faultEntity.getFaultAppearance());
        Map<String, List<IndicatorDataPoint>> indicatorMap;
        // The domain type must be non-null here. Only a case-insensitive match of "IP" selects the
        // IPRAN queries; every other domain is handled as PTN.
        if (faultEntity.getDomainType().equalsIgnoreCase("IP")) {
            indicatorMap = queryIpranIndicators(errEnum, ifcIds, faultEntity.getEventTime());
        } else {
            indicatorMap = queryPtnIndicators(errEnum, ifcIds, faultEntity.getEventTime());
        }
        List<IndicatorInfo> indicatorList = convertToIndicatorInfos(indicatorMap, interfaceName);
        response.setIndicatorDatas(indicatorList);
        return RestUtils.newResponse(RestResponse.ResultEnum.OK, "query success", response);
    }

    private Map<String, List<IndicatorDataPoint>> queryIpranIndicators(DiagnoseErrEnum errEnum,
            List<String> ifcIds, long eventTime) {
        // The window runs from six hours (21,600,000 ms) before eventTime up to eventTime; for
        // example, an event at 100,000,000 ms is queried from 78,400,000.
        long startTime = eventTime - Duration.ofHours(6).toMillis();
        if (errEnum == DiagnoseErrEnum.QOS) {
            Response response = LjQueryUtil.queryXqosIfQueueDiscardedIpran(ifcIds, startTime, eventTime);
            return filterPositiveIndicators(response);
        } else {
            Response response = LjQueryUtil.queryCrcPacketInSumIpran(ifcIds, startTime, eventTime);
            return filterPositiveIndicators(response);
        }
    }

    /**
     * Uses the same window as the IPRAN path, but PTN QOS data is split per queue by
     * buildPtnQosIndicators, while PTN CRC data uses the generic filter.
     */
    private Map<String, List<IndicatorDataPoint>> queryPtnIndicators(DiagnoseErrEnum errEnum,
            List<String> ifcIds, long eventTime) {
        long startTime = eventTime - Duration.ofHours(6).toMillis();
        if (errEnum == DiagnoseErrEnum.QOS) {
            Response response = LjQueryUtil.queryXqosIfQueueDiscardedPtn(ifcIds, startTime, eventTime);
            return buildPtnQosIndicators(response);
        } else {
            Response response = LjQueryUtil.queryCrcPacketInSumPtn(ifcIds, startTime, eventTime);
            return filterPositiveIndicators(response);
        }
    }

    /**
     * Flattens each row's data map into one Indicator per metric key and result time, then groups
     * them and drops keys that never exceed zero. An empty result set returns an empty map at
     * once.
     */
    private Map<String, List<IndicatorDataPoint>> filterPositiveIndicators(Response response) {
        if (AnlyCollectionUtils.isEmpty(response.getResultSet())) {
            return new HashMap<>(16);
        }
        List<Indicator> indicators = new LinkedList<>();
        for (Result result : response.getResultSet()) {
            long time = result.getTime();
            for (Row row : result.getRows()) {
                for (Map.Entry<String, Double> entry : row.getData().entrySet()) {
                    // A null sample counts as 0, so it can never by itself keep a key alive in
                    // cleanNormalIndicators.
                    double indicatorValue = entry.getValue() == null ? 0 : entry.getValue();
                    indicators.add(new Indicator(time, entry.getKey(), indicatorValue));
                }
            }
        }
        Map<String, List<IndicatorDataPoint>> indicatorMap = buildIndicatorMap(indicators);
        return cleanNormalIndicators(indicatorMap);
    }

    /**
     * Works like filterPositiveIndicators, except that each key is suffixed with the row's queue,
     * so discards of different queues on one interface stay in separate series.
     */
    private Map<String, List<IndicatorDataPoint>> buildPtnQosIndicators(Response response) {
        if (AnlyCollectionUtils.isEmpty(response.getResultSet())) {
            return new HashMap<>(16);
        }
        List<Indicator> indicators = new LinkedList<>();
        for (Result result : response.getResultSet()) {
            long time = result.getTime();
            for (Row row : result.getRows()) {
                // Inventory field "1008" must hold a String or null for this cast. A null queue is
                // concatenated as the text "null"; a queue "q3" turns key "discard" into
                // "discard-q3".
                String queue = (String) row.getInventory().get("1008");
                for (Map.Entry<String, Double> entry : row.getData().entrySet()) {
                    String indicatorKey = entry.getKey() + "-" + queue;
                    double indicatorValue = entry.getValue() == null ? 0 : entry.getValue();
                    indicators.add(new Indicator(time, indicatorKey, indicatorValue));
                }
            }
        }
        Map<String, List<IndicatorDataPoint>> indicatorMap = buildIndicatorMap(indicators);
        return cleanNormalIndicators(indicatorMap);
    }

    /**
     * Groups points under the value of getIndicatorValue(), each point built from the indicator's
     * time and getData(). Points sharing a key keep the order in which they were flattened, which
     * is result-set order and then row order.
     */
    private Map<String, List<IndicatorDataPoint>> buildIndicatorMap(List<Indicator> indicators) {
        Map<String, List<IndicatorDataPoint>> indicatorMap = new HashMap<>(16);
        for (Indicator indicator : indicators) {
            IndicatorDataPoint dataPoint = new IndicatorDataPoint(indicator.getTime(), indicator.getData());
            if (indicatorMap.containsKey(indicator.getIndicatorValue())) {
                indicatorMap.get(indicator.getIndicatorValue()).add(dataPoint);
            } else {
                List<IndicatorDataPoint> dataPoints = new LinkedList<>();
                dataPoints.add(dataPoint);
                indicatorMap.put(indicator.getIndicatorValue(), dataPoints);
            }
        }
        return indicatorMap;
    }

    /**
     * Produces one IndicatorInfo per map entry, in the map's iteration order.
     */
    private List<IndicatorInfo> convertToIndicatorInfos(Map<String, List<IndicatorDataPoint>> indicatorMap,
                                                        String interfaceName) {
        List<IndicatorInfo> indicatorInfos = new ArrayList<>();
        for (Map.Entry<String, List<IndicatorDataPoint>> entry : indicatorMap.entrySet()) {
            indicatorInfos.add(new IndicatorInfo(interfaceName, entry.getKey(), entry.getValue()));
        }
        return indicatorInfos;
    }

    /**
     * Keeps a key only if at least one of its points is strictly above zero. A series such as [0,
     * 0, 0] is removed, while [0, 5, 0] is kept whole. The result is a new map, and the input map
     * is not modified.
     */
    private Map<String, List<IndicatorDataPoint>> cleanNormalIndicators(Map<String, List<IndicatorDataPoint>> indicatorMap) {
        return indicatorMap.entrySet().stream().filter(entry -> {
            for (IndicatorDataPoint dataPoint : entry.getValue()) {
                if (dataPoint.getValue() > 0) {
                    return true;
                }
            }
            return false;
        }).collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue));
    }

}
