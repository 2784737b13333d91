/*
 * Builds the per-minute base-station indicator query for one node and folds the answer into a
 * NodeBBasicInfoQueryResult, with the flow type fixed to "nodeb". Both createRequest and
 * parseResponse rebuild the shared ptnFlowMap: the request uses only its 22 keys, while the
 * response binds 14 of them to lists from the result object. In each minute, plain keys are copied
 * as pairs and status and rate keys are converted. The app and signal threshold counts are summed
 * and their durations maximised.
 */
package com.huawei.cloudsop.anlyidn5gwebsite.service;

import com.huawei.cloudsop.anlyidn5gservice.business.aiops.utils.CommonUtils;
import com.huawei.cloudsop.anlyidn5gservice.model.FlowDataInfo;
import com.huawei.cloudsop.anlyidn5gservice.model.NodeBBasicInfoQueryResult;
import com.huawei.cloudsop.anlyidn5gservice.model.Pair;
import com.huawei.cloudsop.anlyidn5gwebsite.model.NewModelRequest;
import com.huawei.cloudsop.anlyidn5gwebsite.model.NewModelResponse;
import com.huawei.cloudsop.anlyidn5gwebsite.model.NewModelResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 基站指标管理适配器
 */
public class PtnNodebFlowDataAdaptor extends FlowDataAdaptor {

    /**
     * Indicator name to the list that gets its per-minute pairs, or null for threshold keys that
     * are only aggregated.
     */
    private final Map<String, List<Pair>> ptnFlowMap = new HashMap<>();

    private static final String STATUS = "STATUS";
    private static final String APP_DS_RATE_MAX = "APP_DS_RATE_MAX";
    private static final String APP_SD_RATE_MAX = "APP_SD_RATE_MAX";
    private static final String SIGNAL_SD_RATE_MAX = "SIGNAL_SD_RATE_MAX";
    private static final String SIGNAL_DS_RATE_MAX = "SIGNAL_DS_RATE_MAX";

    /**
     * Status codes counted separately in handleSomeIndicator; any other non-zero status still
     * marks the minute as poor but increments neither counter.
     */
    private static final int NODEB_POOR = 1;
    private static final int NODEB_SHUTDOWN = 2;

    /**
     * These keys are bound to lists but skipped by the generic copy in parseResponse, because
     * handleSomeIndicator adds converted values for them; copying them too would add raw values
     * beside the converted ones.
     */
    private final List<String> specialHandList = Arrays.asList(STATUS, APP_SD_RATE_MAX, APP_DS_RATE_MAX,
        SIGNAL_SD_RATE_MAX, SIGNAL_DS_RATE_MAX);

    /**
     * The eight app and signal threshold keys always map to null; the other 14 keys are bound to
     * the result's lists, or to null when the argument is null, as createRequest passes.
     */
    private void createNodeFlowMap(NodeBBasicInfoQueryResult nodeBBasicInfoQueryResult) {
        ptnFlowMap.put("APP_DEALY_OVER_THRESHOLD_NUM", null);
        ptnFlowMap.put("APP_DEALY_OVER_THRESHOLD_TIME", null);

        ptnFlowMap.put("APP_PACKET_LOSS_OVER_THRESHOLD_NUM", null);
        ptnFlowMap.put("APP_PACKET_LOSS_OVER_THRESHOLD_TIME", null);

        ptnFlowMap.put("SIGNAL_DEALY_OVER_THRESHOLD_NUM", null);
        ptnFlowMap.put("SIGNAL_DEALY_OVER_THRESHOLD_TIME", null);

        ptnFlowMap.put("SIGNAL_PACKET_LOSS_OVER_THRESHOLD_NUM", null);
        ptnFlowMap.put("SIGNAL_PACKET_LOSS_OVER_THRESHOLD_TIME", null);

        if (nodeBBasicInfoQueryResult == null) {
            ptnFlowMap.put("SIGNAL_SD_RATE_MAX", null);
            ptnFlowMap.put("SIGNAL_DS_RATE_MAX", null);
            ptnFlowMap.put("APP_SD_RATE_MAX", null);
            ptnFlowMap.put("APP_DS_RATE_MAX", null);

            ptnFlowMap.put("APP_SD_DELAY_MAX", null);
            ptnFlowMap.put("APP_DS_DELAY_MAX", null);

            ptnFlowMap.put("SIGNAL_SD_DELAY_MAX", null);
            ptnFlowMap.put("SIGNAL_DS_DELAY_MAX", null);

            ptnFlowMap.put("SIGNAL_SD_LOSS_RADIO_MAX", null);
            ptnFlowMap.put("SIGNAL_DS_LOSS_RADIO_MAX", null);


            ptnFlowMap.put("APP_SD_LOSS_RATIO_MAX", null);
            ptnFlowMap.put("APP_DS_LOSS_RATIO_MAX", null);


            ptnFlowMap.put("APP_PKG_LOSS_RATE_ONE_HUNDRED_COUNT", null);

            ptnFlowMap.put("STATUS", null);
        } else {
            ptnFlowMap.put("SIGNAL_SD_RATE_MAX", nodeBBasicInfoQueryResult.getSignalSDRate());
            ptnFlowMap.put("SIGNAL_DS_RATE_MAX", nodeBBasicInfoQueryResult.getSignalDSRate());
            ptnFlowMap.put("APP_SD_RATE_MAX", nodeBBasicInfoQueryResult.getAppSDRate());
            ptnFlowMap.put("APP_DS_RATE_MAX", nodeBBasicInfoQueryResult.getAppDSRate());

            ptnFlowMap.put("APP_SD_DELAY_MAX", nodeBBasicInfoQueryResult.getAppSDDelay());
            ptnFlowMap.put("APP_DS_DELAY_MAX", nodeBBasicInfoQueryResult.getAppDSDelay());

            ptnFlowMap.put("SIGNAL_SD_DELAY_MAX", nodeBBasicInfoQueryResult.getSignalSDDelay());
            ptnFlowMap.put("SIGNAL_DS_DELAY_MAX", nodeBBasicInfoQueryResult.getSignalDSDelay());

            ptnFlowMap.put("SIGNAL_SD_LOSS_RADIO_MAX", nodeBBasicInfoQueryResult.getSignalSDLossRatio());
            ptnFlowMap.put("SIGNAL_DS_LOSS_RADIO_MAX", nodeBBasicInfoQueryResult.getSignalDSLossRatio());


            ptnFlowMap.put("APP_SD_LOSS_RATIO_MAX", nodeBBasicInfoQueryResult.getAppSDLossRatio());
            ptnFlowMap.put("APP_DS_LOSS_RATIO_MAX", nodeBBasicInfoQueryResult.getAppDSLossRatio());

            ptnFlowMap.put("APP_PKG_LOSS_RATE_ONE_HUNDRED_COUNT", nodeBBasicInfoQueryResult.getSignalAndAppIntCount());

            ptnFlowMap.put("STATUS", nodeBBasicInfoQueryResult.getIsPoorQuality());
        }
    }

    @Override
    public FlowDataInfo parseResponse(NewModelResponse response) {
        FlowDataInfo flowDataInfo = new FlowDataInfo();
        flowDataInfo.setFlowType("nodeb");
        List<NewModelResult> resultList = response.getResultSet();
        if (resultList.isEmpty()) {
            LOGGER.warn("dont have any data.");
            return flowDataInfo;
        }

        // Rebinding to the new result before the loop directs all appends into it instead of into
        // nulls left by createRequest.
        NodeBBasicInfoQueryResult nodeBBasicInfoQueryResult = new NodeBBasicInfoQueryResult();
        createNodeFlowMap(nodeBBasicInfoQueryResult);
        for (NewModelResult newModelResult: resultList) {
            Long timeId = newModelResult.getTime();
            Map<String, Double> data = newModelResult.getRows().get(0).getData();
            // Copies each bound, non-special key that has a value in this minute as a raw pair:
            // the delay, loss ratio and loss-count series.
            ptnFlowMap.forEach((key, value) -> {
                if (specialHandList.contains(key)) {
                    return;
                }

                if (data.get(key) != null && value != null) {
                    Pair pair = new Pair();
                    pair.setTimeId(timeId);
                    pair.setValue(data.get(key));
                    value.add(pair);
                }
            });
            handleSomeIndicator(timeId, data, nodeBBasicInfoQueryResult);
            // App and signal counts for one minute are added together, then summed across minutes:
            // 2 and 3 add 5.
            nodeBBasicInfoQueryResult.setDelayNum(nodeBBasicInfoQueryResult.getDelayNum()
                + (int)addIndicator(data, "APP_DEALY_OVER_THRESHOLD_NUM", "SIGNAL_DEALY_OVER_THRESHOLD_NUM"));
            nodeBBasicInfoQueryResult.setPacketLossNum(nodeBBasicInfoQueryResult.getPacketLossNum()
                + (int)addIndicator(data, "APP_PACKET_LOSS_OVER_THRESHOLD_NUM", "SIGNAL_PACKET_LOSS_OVER_THRESHOLD_NUM"));

            // Durations keep the largest of app, signal and the running value, so 40 and 60 in one
            // minute raise the value to 60 if it was lower.
            nodeBBasicInfoQueryResult.setDelayTime(Long.max(nodeBBasicInfoQueryResult.getDelayTime(),
                (long)maxIndicator(data, "APP_DEALY_OVER_THRESHOLD_TIME", "SIGNAL_DEALY_OVER_THRESHOLD_TIME")));
            nodeBBasicInfoQueryResult.setPacketLossTime(Long.max(nodeBBasicInfoQueryResult.getPacketLossTime(),
                (long)maxIndicator(data, "APP_PACKET_LOSS_OVER_THRESHOLD_TIME", "SIGNAL_PACKET_LOSS_OVER_THRESHOLD_TIME")));
        }

        flowDataInfo.setNodeBBasicInfo(nodeBBasicInfoQueryResult);
        return flowDataInfo;
    }

    /**
     * Handles STATUS and the four rate keys in one place, so this must stay in step with
     * specialHandList.
     */
    private void handleSomeIndicator(Long timeId, Map<String, Double> data, NodeBBasicInfoQueryResult nodeBBasicInfoQueryResult) {
        if (data.get(STATUS) != null) {
            Pair pair = new Pair();
            pair.setTimeId(timeId);
            // Status 0 gives 0 and any other code gives 1; code 1 also increments the bad-quality
            // count, and code 2 increments the suspended count.
            long baseStationStatus = data.getOrDefault(STATUS, 0D).longValue();
            pair.setValue(baseStationStatus == 0 ? 0D : 1D);
            nodeBBasicInfoQueryResult.getIsPoorQuality().add(pair);
            if (baseStationStatus == NODEB_POOR) {
                nodeBBasicInfoQueryResult.setNodebBadQualityNum(nodeBBasicInfoQueryResult.getNodebBadQualityNum() + 1);
            } else if (baseStationStatus == NODEB_SHUTDOWN) {
                nodeBBasicInfoQueryResult.setNodebSuspendNum(nodeBBasicInfoQueryResult.getNodebSuspendNum() + 1);
            }
        }

        // 单位为bit/s，需要转为Mbit/s
        int newScale = 2;
        // For example, 12,345,678 bit/s divides to 12.345678, which is passed to getValueByScale
        // with scale 2.
        if (data.get(APP_SD_RATE_MAX) != null) {
            Pair pair = new Pair();
            pair.setTimeId(timeId);
            pair.setValue(CommonUtils.getValueByScale(newScale, data.get(APP_SD_RATE_MAX) / 1000000D));
            nodeBBasicInfoQueryResult.getAppSDRate().add(pair);
        }
        if (data.get(APP_DS_RATE_MAX) != null) {
            Pair pair = new Pair();
            pair.setTimeId(timeId);
            pair.setValue(CommonUtils.getValueByScale(newScale,  data.get(APP_DS_RATE_MAX) / 1000000D));
            nodeBBasicInfoQueryResult.getAppDSRate().add(pair);
        }

        addSignalFlowRate(timeId, data, nodeBBasicInfoQueryResult, newScale);

    }

    /**
     * Same conversion as the app rates, applied to the two signal rates and appended to their own
     * lists.
     */
    private void addSignalFlowRate(Long timeId, Map<String, Double> data, NodeBBasicInfoQueryResult nodeBBasicInfoQueryResult,
        int newScale) {
        if (data.get(SIGNAL_SD_RATE_MAX) != null) {
            Pair pair = new Pair();
            pair.setTimeId(timeId);
            pair.setValue(CommonUtils.getValueByScale(newScale,  data.get(SIGNAL_SD_RATE_MAX) / 1000000D));
            nodeBBasicInfoQueryResult.getSignalSDRate().add(pair);
        }

        if (data.get(SIGNAL_DS_RATE_MAX) != null) {
            Pair pair = new Pair();
            pair.setTimeId(timeId);
            pair.setValue(CommonUtils.getValueByScale(newScale,  data.get(SIGNAL_DS_RATE_MAX) / 1000000D));
            nodeBBasicInfoQueryResult.getSignalDSRate().add(pair);
        }
    }

    /**
     * A missing key counts as 0, and each present value is truncated before adding; the int sum is
     * returned boxed, and the caller's (int) cast unboxes it.
     */
    private Object addIndicator(Map<String, Double> data, String appDealyOverThresholdNum, String signalDealyOverThresholdNum) {
        int result = 0;
        if (data.get(appDealyOverThresholdNum) != null) {
            result = data.get(appDealyOverThresholdNum).intValue();
        }
        if (data.get(signalDealyOverThresholdNum) != null) {
            result += data.get(signalDealyOverThresholdNum).intValue();
        }
        return result;
    }

    /**
     * Returns the larger of the two truncated values; when both keys are missing it returns 0,
     * which leaves the caller's running maximum unchanged.
     */
    private Object maxIndicator(Map<String, Double> data, String appDealyOverThresholdNum, String signalDealyOverThresholdNum) {
        long result = 0;
        if (data.get(appDealyOverThresholdNum) != null) {
            result = data.get(appDealyOverThresholdNum).longValue();
        }
        if (data.get(signalDealyOverThresholdNum) != null && data.get(signalDealyOverThresholdNum).longValue() > result) {
            result = data.get(signalDealyOverThresholdNum).longValue();
        }
        return result;
    }

    @Override
    public NewModelRequest createRequest(long starttime, long endtime, String nodeId) {
        NewModelRequest requestEntity = new NewModelRequest();
        requestEntity.setType("TINYF_OLAP_MOBILECARRIER_BASESTATION_MIN1");
        List<String> propertiesForNodeB = new ArrayList<>();
        // Null rebinding yields the full 22-key set, threshold keys included, so the query fetches
        // everything parseResponse reads, in HashMap iteration order.
        createNodeFlowMap(null);
        ptnFlowMap.forEach((key, value) -> {
            propertiesForNodeB.add(key);
        });
        requestEntity.setIndicators(propertiesForNodeB);
        requestEntity.setStartTime(starttime);
        requestEntity.setEndTime(endtime);
        requestEntity.setFilter(constructFilter(nodeId));
        return requestEntity;

    }
}
