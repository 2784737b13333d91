/*
 * Converts one-minute SCTP flow query results for a node into a FlowDataInfo of flow type
 * flow_sctp, and builds the query that produces them. createRequest asks the SCTP flow table for
 * seven indicators over a time range, filtered by node. parseResponse passes each returned time
 * slot to handleSomeIndicator, which folds the first row's values into one
 * SctpBasicInfoQueryResult. Threshold durations keep their maximum, threshold counts are summed,
 * and three indicators become per-time series.
 */
package com.huawei.cloudsop.anlyidn5gwebsite.service;

import com.huawei.cloudsop.anlyidn5gservice.model.FlowDataInfo;
import com.huawei.cloudsop.anlyidn5gservice.model.Pair;
import com.huawei.cloudsop.anlyidn5gservice.model.SctpBasicInfoQueryResult;
import com.huawei.cloudsop.anlyidn5gwebsite.model.NewModelRequest;
import com.huawei.cloudsop.anlyidn5gwebsite.model.NewModelResponse;
import com.huawei.cloudsop.anlyidn5gwebsite.model.NewModelResult;
import com.huawei.cloudsop.anlyidn5gwebsite.model.NewModelRow;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * SctpNodeb数据转换
 */
public class SctpNodebFlowDataAdaptor extends FlowDataAdaptor {
    private static final String SHUTDOWN_OVER_THRESHOLD_TIME = "SHUTDOWN_OVER_THRESHOLD_TIME";
    public static final String RETRANS_OVER_THRESHOLD_TIME = "RETRANS_OVER_THRESHOLD_TIME";
    @Override
    public FlowDataInfo parseResponse(NewModelResponse response) {
        // The flow type is set before the empty check, so an empty response still yields a typed
        // FlowDataInfo, just with no SCTP basic info attached.
        FlowDataInfo flowDataInfo = new FlowDataInfo();
        flowDataInfo.setFlowType("flow_sctp");
        List<NewModelResult> resultList = response.getResultSet();
        if (resultList.isEmpty()) {
            LOGGER.warn("dont have any data.");
            return flowDataInfo;
        }
        // One accumulator is shared by every time slot; each setter reads its current value and
        // combines it with the slot's value, so slot order only changes the order of series
        // entries.
        SctpBasicInfoQueryResult sctpBasicInfoQueryResult = new SctpBasicInfoQueryResult();
        for (NewModelResult newModelResult : resultList) {
            handleSomeIndicator(newModelResult, sctpBasicInfoQueryResult);
        }
        flowDataInfo.setSctpBasicInfo(sctpBasicInfoQueryResult);
        return flowDataInfo;
    }

    /**
     * Reads only the first row of the slot; timeId tags each series point so SHUTDOWN_COUNT,
     * MAX_RESTRAN_RADIO and STATUS can be placed against time.
     */
    private void handleSomeIndicator(NewModelResult newModelResult, SctpBasicInfoQueryResult sctpBasicInfoQueryResult) {
        Long timeId = newModelResult.getTime();
        Map<String, Double> data = newModelResult.getRows().get(0).getData();
        setShutdownTime(sctpBasicInfoQueryResult, data);
        setReturnsTime(sctpBasicInfoQueryResult, data);
        setShutdownNum(sctpBasicInfoQueryResult, data);
        setReturnsNum(sctpBasicInfoQueryResult, data);

        // An absent key adds no point, so a series can have fewer entries than there are slots.
        if (data.get("SHUTDOWN_COUNT") != null) {
            Pair pair = new Pair();
            pair.setTimeId(timeId);
            pair.setValue(data.get("SHUTDOWN_COUNT").doubleValue());
            sctpBasicInfoQueryResult.getShutdownCount().add(pair);
        }

        if (data.get("MAX_RESTRAN_RADIO") != null) {
            Pair pair = new Pair();
            pair.setTimeId(timeId);
            pair.setValue(data.get("MAX_RESTRAN_RADIO").doubleValue());
            sctpBasicInfoQueryResult.getRestranRadio().add(pair);
        }

        if (data.get("STATUS") != null) {
            Pair pair = new Pair();
            pair.setTimeId(timeId);
            // STATUS becomes a 0/1 poor-quality flag after truncation to long: 2.0 gives 1.0,
            // while 0.4 truncates to 0 and gives 0.0, as does any negative value.
            pair.setValue(data.get("STATUS").longValue() > 0L ? 1.0 : 0.0);
            sctpBasicInfoQueryResult.getIsPoorQuality().add(pair);
        }
    }

    /**
     * Sums RETRANS_OVER_THRESHOLD_NUM across slots after truncating each to int, e.g. slot values
     * 3.7 and 2.0 add 3 + 2 = 5.
     */
    private void setReturnsNum(SctpBasicInfoQueryResult sctpBasicInfoQueryResult, Map<String, Double> data) {
        if (data.get("RETRANS_OVER_THRESHOLD_NUM") != null) {
            sctpBasicInfoQueryResult.setReturnsNum(sctpBasicInfoQueryResult.getReturnsNum() +
                    data.get("RETRANS_OVER_THRESHOLD_NUM").intValue());
        }
    }

    /**
     * Same truncate-and-sum rule as setReturnsNum, applied to the shutdown count.
     */
    private void setShutdownNum(SctpBasicInfoQueryResult sctpBasicInfoQueryResult, Map<String, Double> data) {
        if (data.get("SHUTDOWN_OVER_THRESHOLD_NUM") != null) {
            sctpBasicInfoQueryResult.setShutdownNum(sctpBasicInfoQueryResult.getShutdownNum() +
                    data.get("SHUTDOWN_OVER_THRESHOLD_NUM").intValue());
        }
    }

    /**
     * Keeps the largest RETRANS_OVER_THRESHOLD_TIME seen so far: with 120 stored, a slot of 90
     * leaves 120 and a slot of 150 replaces it; a tie keeps the stored value.
     */
    private void setReturnsTime(SctpBasicInfoQueryResult sctpBasicInfoQueryResult, Map<String, Double> data) {
        if (data.get("RETRANS_OVER_THRESHOLD_TIME") != null) {
            sctpBasicInfoQueryResult.setReturnsTime(sctpBasicInfoQueryResult.getReturnsTime() >
                    data.get("RETRANS_OVER_THRESHOLD_TIME").longValue()
                    ? sctpBasicInfoQueryResult.getReturnsTime()
                    : data.get("RETRANS_OVER_THRESHOLD_TIME").longValue());
        }
    }

    /**
     * Same running-maximum rule as setReturnsTime, applied to the shutdown duration.
     */
    private void setShutdownTime(SctpBasicInfoQueryResult sctpBasicInfoQueryResult, Map<String, Double> data) {
        if (data.get("SHUTDOWN_OVER_THRESHOLD_TIME") != null) {
            sctpBasicInfoQueryResult.setShutdownTime(sctpBasicInfoQueryResult.getShutdownTime() >
                    data.get("SHUTDOWN_OVER_THRESHOLD_TIME").longValue()
                    ? sctpBasicInfoQueryResult.getShutdownTime()
                    : data.get("SHUTDOWN_OVER_THRESHOLD_TIME").longValue());
        }
    }

    @Override
    public NewModelRequest createRequest(long starttime, long endtime, String nodeId) {
        NewModelRequest requestEntity = new NewModelRequest();
        // Queries the one-minute SCTP flow table; the indicator list below must hold every key
        // parseResponse reads, or that value never reaches the result.
        requestEntity.setType("TINYF_OLAP_MOBILECARRIER_SCTPFLOW_MIN1");

        List<String> propertiesForSctpDataFlow = new ArrayList<>();
        propertiesForSctpDataFlow.add("SHUTDOWN_OVER_THRESHOLD_NUM");
        propertiesForSctpDataFlow.add("SHUTDOWN_OVER_THRESHOLD_TIME");
        propertiesForSctpDataFlow.add("RETRANS_OVER_THRESHOLD_NUM");
        propertiesForSctpDataFlow.add("RETRANS_OVER_THRESHOLD_TIME");
        propertiesForSctpDataFlow.add("SHUTDOWN_COUNT");
        propertiesForSctpDataFlow.add("MAX_RESTRAN_RADIO");
        propertiesForSctpDataFlow.add("STATUS");

        requestEntity.setIndicators(propertiesForSctpDataFlow);
        requestEntity.setStartTime(starttime);
        requestEntity.setEndTime(endtime);
        // The node filter is built by the parent's constructFilter from nodeId.
        requestEntity.setFilter(constructFilter(nodeId));
        return requestEntity;
    }
}
