/*
 * Parses per-minute GTP flow results for one node into a GtpBasicInfoQueryResult and builds the
 * matching query. createRequest asks the GTP table for eight indicators over a time window.
 * parseResponse walks each returned minute and passes the first row's data to handleSomeIndicator.
 * That method folds the counters into totals and the threshold times into maxima, and appends the
 * rate, delay, loss and status readings to time series. Every result lands in one
 * GtpBasicInfoQueryResult, which is attached to the returned FlowDataInfo.
 */
package com.huawei.cloudsop.anlyidn5gwebsite.service;

import com.huawei.cloudsop.anlyidn5gservice.model.FlowDataInfo;
import com.huawei.cloudsop.anlyidn5gservice.model.GtpBasicInfoQueryResult;
import com.huawei.cloudsop.anlyidn5gservice.model.Pair;
import com.huawei.cloudsop.anlyidn5gwebsite.model.NewModelRequest;
import com.huawei.cloudsop.anlyidn5gwebsite.model.NewModelResponse;
import com.huawei.cloudsop.anlyidn5gwebsite.model.NewModelResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GtpNodebFlowDataAdaptor extends FlowDataAdaptor {
    /**
     * Data keys read by setPacketLossTime and setDelayTime. createRequest requests the same names
     * as literals, so the spellings must stay in step.
     */
    public static final String PACKET_LOSS_OVER_THRESHOLD_TIME = "PACKET_LOSS_OVER_THRESHOLD_TIME";
    public static final String DEALY_OVER_THRESHOLD_TIME = "DEALY_OVER_THRESHOLD_TIME";

    @Override
    public FlowDataInfo parseResponse(NewModelResponse response) {
        FlowDataInfo flowDataInfo = new FlowDataInfo();
        flowDataInfo.setFlowType("flow_gtp");
        List<NewModelResult> resultList = response.getResultSet();
        // With no results the info carries only its flow type, and no GTP basic info is set.
        if (resultList.isEmpty()) {
            LOGGER.warn("dont have any data.");
            return flowDataInfo;
        }

        GtpBasicInfoQueryResult gtpBasicInfoQueryResult = new GtpBasicInfoQueryResult();
        // handle gtp data
        for (NewModelResult newModelResult : resultList) {
            Long timeId = newModelResult.getTime();
            // Only the first row of each result is read; a result with no rows throws
            // IndexOutOfBoundsException.
            Map<String, Double> data = newModelResult.getRows().get(0).getData();
            handleSomeIndicator(timeId, data, gtpBasicInfoQueryResult);
        }
        flowDataInfo.setGtpBasicInfo(gtpBasicInfoQueryResult);
        return flowDataInfo;
    }

    /**
     * Each indicator missing from a minute's data is skipped, so series can have gaps and totals
     * count only the minutes that report a value.
     */
    private void handleSomeIndicator(Long timeId, Map<String, Double> data,
                                     GtpBasicInfoQueryResult gtpBasicInfoQueryResult) {
        setPacketLossTime(data, gtpBasicInfoQueryResult);
        setDelayTime(data, gtpBasicInfoQueryResult);
        setPacketLossNum(data, gtpBasicInfoQueryResult);
        setDelayNum(data, gtpBasicInfoQueryResult);


        if (data.get("MAX_TRAFFIC_RATE") != null) {
            Pair pair = new Pair();
            pair.setTimeId(timeId);
            pair.setValue(data.get("MAX_TRAFFIC_RATE"));
            gtpBasicInfoQueryResult.getTrafficRate().add(pair);
        }

        if (data.get("MAX_DELAY") != null) {
            Pair pair = new Pair();
            pair.setTimeId(timeId);
            pair.setValue(data.get("MAX_DELAY"));
            gtpBasicInfoQueryResult.getDelay().add(pair);
        }

        if (data.get("MAX_PKT_LOSS_RATE") != null) {
            Pair pair = new Pair();
            pair.setTimeId(timeId);
            pair.setValue(data.get("MAX_PKT_LOSS_RATE"));
            gtpBasicInfoQueryResult.getPktOctLossRate().add(pair);
        }

        if (data.get("STATUS") != null) {
            Pair pair = new Pair();
            pair.setTimeId(timeId);
            // Status is reduced to a flag by truncating it to a long: 3.0 gives 1.0, while 0.0,
            // 0.7 and negative values give 0.0.
            pair.setValue(data.get("STATUS").longValue() > 0 ? 1.0 : 0.0);
            gtpBasicInfoQueryResult.getIsPoorQuality().add(pair);
        }
    }

    /**
     * Adds this minute's count to the running total after truncating it with intValue. Minutes
     * reporting 3.0 and 2.9 add 3 and 2, so the total rises by 5.
     */
    private void setDelayNum(Map<String, Double> data, GtpBasicInfoQueryResult gtpBasicInfoQueryResult) {
        if (data.get("DEALY_OVER_THRESHOLD_NUM") != null) {
            gtpBasicInfoQueryResult.setDelayNum(
                gtpBasicInfoQueryResult.getDelayNum() + data.get("DEALY_OVER_THRESHOLD_NUM").intValue());
        }
    }

    /**
     * Same running-total rule as setDelayNum, applied to the packet-loss count.
     */
    private void setPacketLossNum(Map<String, Double> data, GtpBasicInfoQueryResult gtpBasicInfoQueryResult) {
        if (data.get("PACKET_LOSS_OVER_THRESHOLD_NUM") != null) {
            gtpBasicInfoQueryResult.setPacketLossNum(
                gtpBasicInfoQueryResult.getPacketLossNum() + data.get("PACKET_LOSS_OVER_THRESHOLD_NUM").intValue());
        }
    }

    /**
     * Keeps the largest delay time seen so far, after truncating each reading to a long. Readings
     * 40, 120 and 90 leave 120, unless the stored value was already larger.
     */
    private void setDelayTime(Map<String, Double> data, GtpBasicInfoQueryResult gtpBasicInfoQueryResult) {
        if (data.get(DEALY_OVER_THRESHOLD_TIME) != null) {
            gtpBasicInfoQueryResult.setDelayTime(gtpBasicInfoQueryResult.getDelayTime() > data.get(
                DEALY_OVER_THRESHOLD_TIME).longValue() ? gtpBasicInfoQueryResult.getDelayTime()
                : data.get(DEALY_OVER_THRESHOLD_TIME).longValue());
        }
    }

    /**
     * Same maximum rule as setDelayTime, applied to the packet-loss time.
     */
    private void setPacketLossTime(Map<String, Double> data, GtpBasicInfoQueryResult gtpBasicInfoQueryResult) {
        if (data.get(PACKET_LOSS_OVER_THRESHOLD_TIME) != null) {
            gtpBasicInfoQueryResult.setPacketLossTime(gtpBasicInfoQueryResult.getPacketLossTime() > data.get(
                PACKET_LOSS_OVER_THRESHOLD_TIME).longValue() ? gtpBasicInfoQueryResult.getPacketLossTime()
                : data.get(PACKET_LOSS_OVER_THRESHOLD_TIME).longValue());
        }
    }

    @Override
    public NewModelRequest createRequest(long starttime, long endtime, String nodeId) {
        NewModelRequest requestEntity = new NewModelRequest();
        requestEntity.setType("TINYF_OLAP_MOBILECARRIER_GTPFLOW_MIN1");
        // These names must match the keys read in parseResponse, including the DEALY spelling. The
        // request covers starttime to endtime and is filtered to the single node id.
        List<String> propertiesForGtpDataFlow = new ArrayList<>();
        propertiesForGtpDataFlow.add("PACKET_LOSS_OVER_THRESHOLD_NUM");
        propertiesForGtpDataFlow.add("PACKET_LOSS_OVER_THRESHOLD_TIME");
        propertiesForGtpDataFlow.add("DEALY_OVER_THRESHOLD_NUM");
        propertiesForGtpDataFlow.add("DEALY_OVER_THRESHOLD_TIME");
        propertiesForGtpDataFlow.add("MAX_TRAFFIC_RATE");
        propertiesForGtpDataFlow.add("MAX_DELAY");
        propertiesForGtpDataFlow.add("MAX_PKT_LOSS_RATE");
        propertiesForGtpDataFlow.add("STATUS");
        requestEntity.setIndicators(propertiesForGtpDataFlow);
        requestEntity.setStartTime(starttime);
        requestEntity.setEndTime(endtime);
        requestEntity.setFilter(constructFilter(nodeId));
        return requestEntity;
    }
}
