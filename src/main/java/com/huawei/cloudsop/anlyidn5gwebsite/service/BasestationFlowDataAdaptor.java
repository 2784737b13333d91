/*
 * Turns one base station's per-minute query results into a liveness flag and the latest
 * packet-loss and shutdown times, and builds the query that fetches them. The shared ptnFlowMap
 * links the two halves. createRequest fills it with null lists only to read its five indicator
 * names. parseResponse points the same keys at the lists of a fresh BasestationDetailQueryResult,
 * appends one Pair per minute bucket through the BiConsumer, and then reads only the STATUS
 * series. Both methods overwrite the map's entries, so parseResponse must rebind it before
 * iterating, which it does on each call.
 */
package com.huawei.cloudsop.anlyidn5gwebsite.service;

import com.huawei.cloudsop.anlyidn5gservice.model.BasestationDetailInfo;
import com.huawei.cloudsop.anlyidn5gservice.model.BasestationDetailQueryResult;
import com.huawei.cloudsop.anlyidn5gservice.model.Pair;
import com.huawei.cloudsop.anlyidn5gwebsite.model.NewModelRequest;
import com.huawei.cloudsop.anlyidn5gwebsite.model.NewModelResponse;
import com.huawei.cloudsop.anlyidn5gwebsite.model.NewModelResult;
import com.huawei.cloudsop.anlyidn5gwebsite.util.QueryUtil;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BasestationFlowDataAdaptor {
    // Logger Object
    protected static final Logger LOGGER = LoggerFactory.getLogger(NodebFlowDataAdaptor.class);

    /**
     * Table type placed in every request that createRequest builds.
     */
    private static final String BASESTATION_TABLE = "TINYF_OLAP_MOBILECARRIER_BASESTATION_MIN1";
    /**
     * STATUS values read in parseResponse: 2 and 6 count as shutdown, and 1, 4 and 5 count as
     * packet loss. Any other value counts for neither.
     */
    private static final Double STATUS_SHUTDOWN = 2D;
    private static final Double POOR = 1D;
    private static final Double PTN_DELAY_POOR = 4D;
    private static final Double PTN_POOR = 5D;
    private static final Double PTN_SHUTDOWN = 6D;

    // indicator name -> collected values
    private final Map<String, List<Pair>> ptnFlowMap = new HashMap<>();

    /**
     * Binds each indicator key to the matching list of the given result, so appends made through
     * the map land in that result. With null, every key maps to null; this keeps the key set for
     * createRequest and makes the BiConsumer skip every entry.
     */
    private void createNodeFlowMap(BasestationDetailQueryResult basestationDetailQueryResult) {
        if (basestationDetailQueryResult == null) {
            ptnFlowMap.put("APP_SD_LOSS_COUNT_MAX", null);
            ptnFlowMap.put("APP_DS_LOSS_COUNT_MAX", null);
            ptnFlowMap.put("SIGNAL_SD_LOSS_COUNT_MAX", null);
            ptnFlowMap.put("SIGNAL_DS_LOSS_COUNT_MAX", null);
            ptnFlowMap.put("STATUS", null);
        } else {
            ptnFlowMap.put("APP_SD_LOSS_COUNT_MAX", basestationDetailQueryResult.getAppSDLossCount());
            ptnFlowMap.put("APP_DS_LOSS_COUNT_MAX", basestationDetailQueryResult.getAppDSLossCount());
            ptnFlowMap.put("SIGNAL_SD_LOSS_COUNT_MAX", basestationDetailQueryResult.getSignalSDLossCount());
            ptnFlowMap.put("SIGNAL_DS_LOSS_COUNT_MAX", basestationDetailQueryResult.getSignalDSLossCount());
            ptnFlowMap.put("STATUS", basestationDetailQueryResult.getStatus());
        }
    }

    /**
     * isAlive is true only when some STATUS pair has exactly requestTime as its time id, whatever
     * the pair's value.
     */
    BasestationDetailInfo parseResponse(NewModelResponse response, long requestTime) {
        BasestationDetailInfo basestationDetailInfo = new BasestationDetailInfo();
        List<NewModelResult> resultList = response.getResultSet();

        // An empty result set returns a blank info and leaves the map as it was.
        if (resultList.isEmpty()) {
            LOGGER.warn("dont have any data.");
            return basestationDetailInfo;
        }

        BasestationDetailQueryResult basestationDetailQueryResult = new BasestationDetailQueryResult();
        // Must come before the loop, because it points the map at this result's lists and replaces
        // any null or stale lists left by createRequest or an earlier call.
        createNodeFlowMap(basestationDetailQueryResult);

        for (NewModelResult newModelResult : resultList) {
            Long timeId = newModelResult.getTime();
            // Only the first row of each result is read; a result with no rows throws
            // IndexOutOfBoundsException.
            Map<String, Double> data = newModelResult.getRows().get(0).getData();

            // handle loss data
            ptnFlowMap.forEach(getStringListBiConsumer(timeId, data));
        }

        basestationDetailInfo.setIsAlive(
            basestationDetailQueryResult.getStatus().stream().anyMatch(pair -> pair.getTimeId() == requestTime));

        // Takes the latest time among STATUS pairs valued 1, 4 or 5. For example, pairs (100,
        // 1.0), (160, 5.0) and (220, 2.0) give 160. With no match, the time id of a new Pair is
        // used.
        basestationDetailInfo.setLastPacketLossTime(basestationDetailQueryResult.getStatus().stream()
            .parallel()
            .filter(pair -> POOR.equals(pair.getValue())
                || PTN_DELAY_POOR.equals(pair.getValue())
                || PTN_POOR.equals(pair.getValue()))
            .max(Comparator.comparing(Pair::getTimeId))
            .orElseGet(Pair::new)
            .getTimeId());

        // Same search for shutdown values 2 or 6; the pairs in the example above give 220.
        basestationDetailInfo.setLastShutdownTime(basestationDetailQueryResult.getStatus().stream()
            .parallel()
            .filter(pair -> STATUS_SHUTDOWN.equals(pair.getValue())
                || PTN_SHUTDOWN.equals(pair.getValue()))
            .max(Comparator.comparing(Pair::getTimeId))
            .orElseGet(Pair::new)
            .getTimeId());

        return basestationDetailInfo;
    }

    /**
     * Builds the per-bucket action for ptnFlowMap.forEach. For each key that is present in the
     * row's data and bound to a non-null list, it appends (timeId, value). An indicator missing
     * from a minute therefore leaves a gap rather than a null entry.
     */
    private BiConsumer<String, List<Pair>> getStringListBiConsumer(Long timeId, Map<String, Double> data) {
        return (key, value) -> {
            if (data.get(key) != null && value != null) {
                Pair pair = new Pair();
                pair.setTimeId(timeId);
                pair.setValue(data.get(key));
                value.add(pair);
            }
        };
    }

    NewModelRequest createRequest(long time, String nodeId) {
        NewModelRequest requestEntity = new NewModelRequest();
        requestEntity.setType(BASESTATION_TABLE);
        List<String> propertiesForNodeB = new ArrayList<>();
        // only the indicator names are needed here
        createNodeFlowMap(null);
        // HashMap iteration gives the indicator list no fixed order.
        ptnFlowMap.forEach((key, value) -> propertiesForNodeB.add(key));
        requestEntity.setIndicators(propertiesForNodeB);
        // Only an end time is set; no start time is given.
        requestEntity.setEndTime(time);
        // The filter is built from a one-element list holding this node id.
        requestEntity.setFilter(QueryUtil.constructFilter(Stream.of(nodeId).collect(Collectors.toList())));
        return requestEntity;
    }
}
