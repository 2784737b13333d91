/*
 * Bounds the cache by entry count, using 30 when the given size is not positive. Each put evicts
 * at most one oldest entry, once the map holds cacheMaxSize or more.
 */
package com.huawei.nce.collector.common.connector.cache;

public class SizeRestrictedCmdRespCache extends AbstractConnectorCmdRespCache {

    private static final int MAX_SIZE_DEFAULT = 30;

    private final int cacheMaxSize;

    public SizeRestrictedCmdRespCache(int size) {
        this.cacheMaxSize = (size > 0 ? size : MAX_SIZE_DEFAULT);
    }

    @Override
    public void pollIfReachingLimit(CmdResponse cmdResponse) {
        if (isMapReachingLimit()) {
            poll();
        }
    }

    private boolean isMapReachingLimit() {
        return this.cmdRespMap.size() >= this.cacheMaxSize;
    }
}
