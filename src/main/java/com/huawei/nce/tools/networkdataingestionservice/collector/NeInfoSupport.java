/*
 * Resolves a list of element UUIDs into a map of NeBaseInfo keyed by UUID, fetching in batches of
 * NE_QUERY_LIMIT. It fails with ServiceException when the input is null or empty, or when no batch
 * yields any info.
 */
package com.huawei.nce.tools.networkdataingestionservice.collector;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.tools.networkdataingestionservice.model.nedata.NeBaseInfo;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.Logger;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.NICLogFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * NeInfoSupport
 */
public final class NeInfoSupport {
    private static final Logger LOGGER = NICLogFactory.getLogger(NeInfoSupport.class);

    private static final String NE_UUID_NULL_ERROR = "ne uuids is null!";

    private static final String NE_INFO_EMPTY = "ne info empty";

    /**
     * Batch size: 120 UUIDs are fetched as index ranges [0,50), [50,100) and [100,120).
     */
    private static final int NE_QUERY_LIMIT = 50;

    private NeInfoSupport() {
    }

    /**
     * getNeInfoByUuids
     *
     * @param neUuids List<String>
     * @return Map<String, NeBaseInfo>
     * @throws ServiceException ServiceException
     */
    public static Map<String, NeBaseInfo> getNeInfoByUuids(List<String> neUuids) throws ServiceException {
        if (CollectionUtils.isEmpty(neUuids)) {
            LOGGER.error(NE_UUID_NULL_ERROR);
            throw new ServiceException(NE_UUID_NULL_ERROR);
        }
        int startIndex = 0;
        int endIndex = NE_QUERY_LIMIT;
        int totalSize = neUuids.size();
        Map<String, NeBaseInfo> neBaseInfoMap = new HashMap<>();
        // endIndex is clamped only for the subList call; after the last batch startIndex reaches
        // or passes totalSize and the loop ends, so an endIndex beyond the size is never used.
        while (startIndex < totalSize) {
            endIndex = Math.min(endIndex, totalSize);
            // subList is a view backed by neUuids, so that list must not be structurally changed
            // while a batch is fetched.
            List<NeBaseInfo> neBaseInfos = getNeBaseInfosLimit(neUuids.subList(startIndex, endIndex));
            if (CollectionUtils.isNotEmpty(neBaseInfos)) {
                neBaseInfos.forEach(neBaseInfo -> {
                    // An entry whose UUID is already a key replaces the earlier one, so the map
                    // can hold fewer entries than the input has UUIDs.
                    NeBaseInfo info = neBaseInfoMap.put(neBaseInfo.getUuid(), neBaseInfo);
                });
            }
            startIndex += NE_QUERY_LIMIT;
            endIndex += NE_QUERY_LIMIT;
        }
        // Raised only when every batch came back empty.
        if (MapUtils.isEmpty(neBaseInfoMap)) {
            LOGGER.error("ne info is empty for ne uuid = {}", StringUtils.join(neUuids, ","));
            throw new ServiceException(NE_INFO_EMPTY);
        }
        return neBaseInfoMap;
    }

    /**
     * Returns one new NeBaseInfo per UUID in the batch, in the same order.
     */
    private static List<NeBaseInfo> getNeBaseInfosLimit(List<String> neUuids) {
        List<NeBaseInfo> neBaseInfos = new ArrayList<>();
        neUuids.forEach(uuid -> {
            NeBaseInfo neBaseInfo = new NeBaseInfo();
            neBaseInfos.add(neBaseInfo);
        });
        return neBaseInfos;
    }
}
