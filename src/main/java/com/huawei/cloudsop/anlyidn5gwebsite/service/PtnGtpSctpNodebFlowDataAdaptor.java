/*
 * Builds the per-minute query for one node's GTP or SCTP flow indicators and folds the answer into
 * a GtpBasicInfoQueryResult inside a FlowDataInfo. createRequest and parseResponse both rebuild
 * the shared ptnFlowMap: the request reads only its keys as the indicator list, while the response
 * binds some keys to lists from the result object so each minute's values can be appended to them.
 */
package com.huawei.cloudsop.anlyidn5gwebsite.service;

import com.huawei.cloudsop.anlyidn5gservice.model.FlowDataInfo;
import com.huawei.cloudsop.anlyidn5gservice.model.GtpBasicInfoQueryResult;
import com.huawei.cloudsop.anlyidn5gservice.model.Pair;
import com.huawei.cloudsop.anlyidn5gwebsite.model.NewModelRequest;
import com.huawei.cloudsop.anlyidn5gwebsite.model.NewModelResponse;
import com.huawei.cloudsop.anlyidn5gwebsite.model.NewModelResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 网关和基站指标管理适配器
 */
public class PtnGtpSctpNodebFlowDataAdaptor extends FlowDataAdaptor {

    /**
     * Maps each indicator name to the list that collects its per-minute values, or to null for
     * indicators that are requested but aggregated by hand in parseResponse.
     */
    private final Map<String, List<Pair>> ptnFlowMap = new HashMap<>();


    /**
     * Puts the same eight keys on every call, so later calls replace values instead of growing the
     * map; the four threshold keys and STATUS always map to null.
     */
    private void createGtpSctpFlowMap(GtpBasicInfoQueryResult gtpBasicInfoQueryResult) {
        ptnFlowMap.put("PACKET_LOSS_OVER_THRESHOLD_NUM", null);
        ptnFlowMap.put("PACKET_LOSS_OVER_THRESHOLD_TIME", null);
        ptnFlowMap.put("DEALY_OVER_THRESHOLD_NUM", null);
        ptnFlowMap.put("DEALY_OVER_THRESHOLD_TIME", null);
        ptnFlowMap.put("STATUS", null);
        // A null argument is how createRequest asks for names only, so every key then maps to
        // null.
        if (gtpBasicInfoQueryResult == null) {
            ptnFlowMap.put("MAX_TRAFFIC_RATE", null);
            ptnFlowMap.put("MAX_DELAY", null);
            ptnFlowMap.put("MAX_PKT_LOSS_RATE", null);
        } else {
            ptnFlowMap.put("MAX_TRAFFIC_RATE", gtpBasicInfoQueryResult.getTrafficRate());
            ptnFlowMap.put("MAX_DELAY", gtpBasicInfoQueryResult.getDelay());
            ptnFlowMap.put("MAX_PKT_LOSS_RATE", gtpBasicInfoQueryResult.getPktOctLossRate());
        }

    }

    @Override
    public FlowDataInfo parseResponse(NewModelResponse response) {
        FlowDataInfo flowDataInfo = new FlowDataInfo();
        flowDataInfo.setFlowType(getFlowType());
        List<NewModelResult> resultList = response.getResultSet();
        if (resultList.isEmpty()) {
            LOGGER.warn("PtsnGtpSctpNodebFlowDataAdaptor flowType: {}, dont have any data.", getFlowType());
            return flowDataInfo;
        }

        // The map must be rebound to this fresh result before the loop, or setCommonIndicators
        // would find only nulls after createRequest, or lists from an earlier result.
        GtpBasicInfoQueryResult gtpBasicInfoQueryResult = new GtpBasicInfoQueryResult();
        createGtpSctpFlowMap(gtpBasicInfoQueryResult);
        LOGGER.warn("resultList size: {}", resultList.size());
        for (NewModelResult newModelResult: resultList) {
            Long timeId = newModelResult.getTime();
            Map<String, Double> data = newModelResult.getRows().get(0).getData();
            // Over-threshold counts are truncated to int and summed over minutes: 2.0 and 3.0 add
            // 5 to the current count.
            if (data.get("PACKET_LOSS_OVER_THRESHOLD_NUM") != null) {
                gtpBasicInfoQueryResult.setPacketLossNum(gtpBasicInfoQueryResult.getPacketLossNum()
                        + data.get("PACKET_LOSS_OVER_THRESHOLD_NUM").intValue());
            }
            if (data.get("DEALY_OVER_THRESHOLD_NUM") != null) {
                gtpBasicInfoQueryResult.setDelayNum(gtpBasicInfoQueryResult.getDelayNum()
                        + data.get("DEALY_OVER_THRESHOLD_NUM").intValue());
            }
            // Over-threshold durations keep the largest value seen, so minutes of 40 and 25 leave
            // 40.
            if (data.get("PACKET_LOSS_OVER_THRESHOLD_TIME") != null) {
                gtpBasicInfoQueryResult.setPacketLossTime(Long.max(gtpBasicInfoQueryResult.getPacketLossTime(),
                    data.get("PACKET_LOSS_OVER_THRESHOLD_TIME").longValue()));
            }
            if (data.get("DEALY_OVER_THRESHOLD_TIME") != null) {
                gtpBasicInfoQueryResult.setDelayTime(Long.max(gtpBasicInfoQueryResult.getDelayTime(),
                    data.get("DEALY_OVER_THRESHOLD_TIME").longValue()));
            }
            if (data.get("STATUS") != null) {
                Pair pair = new Pair();
                pair.setTimeId(timeId);
                // A status above 0 becomes 1; a status of 0 or below becomes 0.
                pair.setValue(data.get("STATUS").longValue() > 0 ? 1D : 0D);
                gtpBasicInfoQueryResult.getIsPoorQuality().add(pair);
            }
            setCommonIndicators(timeId, data);
        }

        flowDataInfo.setGtpBasicInfo(gtpBasicInfoQueryResult);
        return flowDataInfo;
    }

    /**
     * Adds a pair only for keys that have a value in this minute and are bound to a list, which
     * leaves the null-bound threshold and status keys to parseResponse.
     */
    private void setCommonIndicators(Long timeId, Map<String, Double> data) {
        ptnFlowMap.forEach((key, value) -> {
            if (data.get(key) != null && value != null) {
                Pair pair = new Pair();
                pair.setTimeId(timeId);
                pair.setValue(data.get(key));
                value.add(pair);
            }
        });
    }

    @Override
    public NewModelRequest createRequest(long starttime, long endtime, String nodeId) {
        String flowType = getFlowType();
        NewModelRequest requestEntity = new NewModelRequest();
        // Flow types containing "gtp" query the GTP table; any other flow type uses the SCTP
        // table.
        if (flowType.contains("gtp")) {
            requestEntity.setType("TINYF_OLAP_MOBILECARRIER_GTPFLOW_MIN1");
        } else {
            requestEntity.setType("TINYF_OLAP_MOBILECARRIER_SCTPFLOW_MIN1");
        }

        List<String> propertiesForGtpDataFlow = new ArrayList<>();
        // Rebinding with null keeps the key set equal to the one parseResponse reads; the
        // indicators follow HashMap iteration order, not insertion order.
        createGtpSctpFlowMap(null);
        ptnFlowMap.forEach((key, value) -> {
            propertiesForGtpDataFlow.add(key);
        });

        requestEntity.setIndicators(propertiesForGtpDataFlow);
        requestEntity.setStartTime(starttime);
        requestEntity.setEndTime(endtime);
        requestEntity.setFilter(constructFilter(nodeId));
        return requestEntity;
    }
}
