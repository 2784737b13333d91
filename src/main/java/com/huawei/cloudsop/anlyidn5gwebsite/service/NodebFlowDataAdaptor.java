/*
 * Queries and condenses per-minute base-station indicators for one node. createRequest asks for
 * the TINYF_OLAP_MOBILECARRIER_BASESTATION_MIN1 type with fourteen indicators over the given time
 * range, filtered by the inherited constructFilter for the node id. parseResponse then walks the
 * results, one per time point. It turns the first row of each into time-stamped Pair series and
 * into summary counters: how often status 1 and status 2 occurred, the summed over-threshold
 * counts, and the largest over-threshold time values.
 */
package com.huawei.cloudsop.anlyidn5gwebsite.service;

import com.huawei.cloudsop.anlyidn5gservice.business.aiops.utils.CommonUtils;
import com.huawei.cloudsop.anlyidn5gservice.model.FlowDataInfo;
import com.huawei.cloudsop.anlyidn5gservice.model.NodeBBasicInfoQueryResult;
import com.huawei.cloudsop.anlyidn5gservice.model.Pair;
import com.huawei.cloudsop.anlyidn5gwebsite.model.NewModelRequest;
import com.huawei.cloudsop.anlyidn5gwebsite.model.NewModelResponse;
import com.huawei.cloudsop.anlyidn5gwebsite.model.NewModelResult;
import com.huawei.cloudsop.anlyidn5gwebsite.model.NewModelRow;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * NodeB流数据获取处理类
 */
public class NodebFlowDataAdaptor extends FlowDataAdaptor {
    /**
     * The result is always typed "nodeb"; with an empty result set it carries only that type and
     * no NodeBBasicInfo.
     */
    @Override
    public FlowDataInfo parseResponse(NewModelResponse response) {
        FlowDataInfo flowDataInfo = new FlowDataInfo();
        flowDataInfo.setFlowType("nodeb");
        List<NewModelResult> resultList = response.getResultSet();
        if (resultList.isEmpty()) {
            LOGGER.warn("dont have any data.");
            return flowDataInfo;
        }
        NodeBBasicInfoQueryResult nodeBBasicInfoQueryResult = new NodeBBasicInfoQueryResult();
        for (NewModelResult newModelResult : resultList) {
            Long timeId = newModelResult.getTime();
            // Only the first row of each time result is read; any other rows are ignored.
            Map<String, Double> data = newModelResult.getRows().get(0).getData();
            // Series are filled before the counters below, and each Pair takes this result's time.
            handleSomeIndicator(timeId, data, nodeBBasicInfoQueryResult);
            if (data.get("STATUS") != null) {
                // intValue truncates, so 1.7 counts as status 1. Values other than 1 and 2 add to
                // no counter, though handleSomeIndicator still records them as poor quality when
                // above zero.
                int status = data.get("STATUS").intValue();
                switch (status) {
                    case 1:
                        nodeBBasicInfoQueryResult
                            .setNodebBadQualityNum(nodeBBasicInfoQueryResult.getNodebBadQualityNum() + 1);
                        break;
                    case 2:
                        nodeBBasicInfoQueryResult
                            .setNodebSuspendNum(nodeBBasicInfoQueryResult.getNodebSuspendNum() + 1);
                        break;
                    default:
                        break;
                }
            }
            if (data.get("SIGNAL_SHUTDOWN_OVER_THRESHOLD_NUM") != null) {
                // Over-threshold counts are summed over all times, and each value is truncated to
                // int first: 2.0 and 3.9 add up to 5.
                nodeBBasicInfoQueryResult
                    .setSignalShutdownNum(nodeBBasicInfoQueryResult.getSignalShutdownNum() + data
                        .get("SIGNAL_SHUTDOWN_OVER_THRESHOLD_NUM").intValue());
            }
            if (data.get("APP_PACKET_LOSS_OVER_THRESHOLD_NUM") != null) {
                nodeBBasicInfoQueryResult.setAppPacketLossNum(nodeBBasicInfoQueryResult.getAppPacketLossNum()
                    + data.get("APP_PACKET_LOSS_OVER_THRESHOLD_NUM").intValue());
            }
            if (data.get("SIGNAL_SHUTDOWN_OVER_THRESHOLD_TIME") != null) {
                long signalTimeTemp = data.get("SIGNAL_SHUTDOWN_OVER_THRESHOLD_TIME").longValue();
                // Over-threshold time keeps the largest value seen rather than a sum: 120 followed
                // by 90 leaves 120.
                if (nodeBBasicInfoQueryResult.getSignalShutdownTime() < signalTimeTemp) {
                    nodeBBasicInfoQueryResult.setSignalShutdownTime(signalTimeTemp);
                }
            }
            if (data.get("APP_PACKET_LOSS_OVER_THRESHOLD_TIME") != null) {
                long appTimeTemp = data.get("APP_PACKET_LOSS_OVER_THRESHOLD_TIME").longValue();
                if (nodeBBasicInfoQueryResult.getAppPacketLossTime() < appTimeTemp) {
                    nodeBBasicInfoQueryResult.setAppPacketLossTime(appTimeTemp);
                }
            }
        }
        flowDataInfo.setNodeBBasicInfo(nodeBBasicInfoQueryResult);
        return flowDataInfo;
    }

    private void handleSomeIndicator(Long timeId, Map<String, Double> data,
                                     NodeBBasicInfoQueryResult nodeBBasicInfoQueryResult) {
        // Scale passed to CommonUtils.getValueByScale for the two rate series only.
        final int newScale = 2;
        // APP下行速率：APP_SD_RATE_MAX
        if (data.get("APP_SD_RATE_MAX") != null) {
            Pair pair = new Pair();
            pair.setTimeId(timeId);
            // The rate is divided by 1,000,000 before the scale call, so 2,500,000 becomes 2.5.
            pair.setValue(CommonUtils.getValueByScale(newScale, data.get("APP_SD_RATE_MAX") / 1000000));
            nodeBBasicInfoQueryResult.getAppSDRate().add(pair);
        }
        // APP上行速率：APP_DS_RATE_MAX
        if (data.get("APP_DS_RATE_MAX") != null) {
            Pair pair = new Pair();
            pair.setTimeId(timeId);
            pair.setValue(CommonUtils.getValueByScale(newScale, data.get("APP_DS_RATE_MAX") / 1000000));
            nodeBBasicInfoQueryResult.getAppDSRate().add(pair);
        }
        // 信令重传比例-下行：SIGNAL_RETRY_SD_MAX
        if (data.get("SIGNAL_RETRY_SD_MAX") != null) {
            Pair pair = new Pair();
            pair.setTimeId(timeId);
            // Retry and loss-ratio values are stored as received, with no division or scaling.
            pair.setValue(data.get("SIGNAL_RETRY_SD_MAX"));
            nodeBBasicInfoQueryResult.getSignalRetrySD().add(pair);
        }
        // 信令重传比例-上行：SIGNAL_RETRY_DS_MAX
        if (data.get("SIGNAL_RETRY_DS_MAX") != null) {
            Pair pair = new Pair();
            pair.setTimeId(timeId);
            pair.setValue(data.get("SIGNAL_RETRY_DS_MAX"));
            nodeBBasicInfoQueryResult.getSignalRetryDS().add(pair);
        }
        // APP下行丢包率：APP_SD_LOSS_RATIO_MAX
        if (data.get("APP_SD_LOSS_RATIO_MAX") != null) {
            Pair pair = new Pair();
            pair.setTimeId(timeId);
            pair.setValue(data.get("APP_SD_LOSS_RATIO_MAX"));
            nodeBBasicInfoQueryResult.getAppSDLossRatio().add(pair);
        }
        // APP上行丢包率：APP_DS_LOSS_RATIO_MAX
        if (data.get("APP_DS_LOSS_RATIO_MAX") != null) {
            Pair pair = new Pair();
            pair.setTimeId(timeId);
            pair.setValue(data.get("APP_DS_LOSS_RATIO_MAX"));
            nodeBBasicInfoQueryResult.getAppDSLossRatio().add(pair);
        }
        // 是否质差 STATUS
        if (data.get("STATUS") != null) {
            Pair pair = new Pair();
            pair.setTimeId(timeId);
            // Any status above zero after longValue truncation is recorded as 1.0, so status 1 and
            // status 2 both give 1.0, while 0.9 truncates to 0 and gives 0.0.
            pair.setValue(data.get("STATUS").longValue() > 0 ? 1.0 : 0.0);
            nodeBBasicInfoQueryResult.getIsPoorQuality().add(pair);
        }
        // 信令与App信息交互次数 INT_COUNT
        if (data.get("INT_COUNT") != null) {
            Pair pair = new Pair();
            pair.setTimeId(timeId);
            // The count is truncated to a whole number, so 12.7 is stored as 12.0.
            double value = data.get("INT_COUNT") == null ? 0d : data.get("INT_COUNT").longValue();
            pair.setValue(value);
            nodeBBasicInfoQueryResult.getSignalAndAppIntCount().add(pair);
        }
        // App下行最大时延 APP_SD_DELAY_MAX
        if (data.get("APP_SD_DELAY_MAX") != null) {
            Pair pair = new Pair();
            pair.setTimeId(timeId);
            // Delays are truncated the same way, so their fractional part is dropped.
            double value = data.get("APP_SD_DELAY_MAX") == null ? 0d : data.get("APP_SD_DELAY_MAX").longValue();
            pair.setValue(value);
            nodeBBasicInfoQueryResult.getAppSDDelay().add(pair);
        }
        // App上行最大时延 APP_DS_DELAY_MAX
        if (data.get("APP_DS_DELAY_MAX") != null) {
            Pair pair = new Pair();
            pair.setTimeId(timeId);
            double value = data.get("APP_DS_DELAY_MAX") == null ? 0d : data.get("APP_DS_DELAY_MAX").longValue();
            pair.setValue(value);
            nodeBBasicInfoQueryResult.getAppDSDelay().add(pair);
        }
    }

    @Override
    public NewModelRequest createRequest(long starttime, long endtime, String nodeId) {
        // The time bounds are passed through unchanged, and the node filter comes from the
        // inherited constructFilter.
        NewModelRequest requestEntity = new NewModelRequest();
        requestEntity.setType("TINYF_OLAP_MOBILECARRIER_BASESTATION_MIN1");
        List<String> propertiesForNodeB = new ArrayList<>();
        propertiesForNodeB.add("SIGNAL_SHUTDOWN_OVER_THRESHOLD_NUM");
        propertiesForNodeB.add("SIGNAL_SHUTDOWN_OVER_THRESHOLD_TIME");
        propertiesForNodeB.add("APP_PACKET_LOSS_OVER_THRESHOLD_NUM");
        propertiesForNodeB.add("APP_PACKET_LOSS_OVER_THRESHOLD_TIME");
        propertiesForNodeB.add("APP_SD_RATE_MAX");
        propertiesForNodeB.add("APP_DS_RATE_MAX");
        propertiesForNodeB.add("SIGNAL_RETRY_SD_MAX");
        propertiesForNodeB.add("SIGNAL_RETRY_DS_MAX");
        propertiesForNodeB.add("APP_SD_LOSS_RATIO_MAX");
        propertiesForNodeB.add("APP_DS_LOSS_RATIO_MAX");
        propertiesForNodeB.add("INT_COUNT");
        propertiesForNodeB.add("APP_SD_DELAY_MAX");
        propertiesForNodeB.add("APP_DS_DELAY_MAX");
        // Every name in this list is looked up by parseResponse or handleSomeIndicator; STATUS
        // feeds both the poor-quality series and the status counters.
        propertiesForNodeB.add("STATUS");
        requestEntity.setIndicators(propertiesForNodeB);
        requestEntity.setStartTime(starttime);
        requestEntity.setEndTime(endtime);
        requestEntity.setFilter(constructFilter(nodeId));
        return requestEntity;
    }

}
