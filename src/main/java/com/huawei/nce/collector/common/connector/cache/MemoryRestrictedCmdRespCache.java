/*
 * Bounds the cache by the total character length of cached responses, tracked in totalLength by
 * the overridden put, update and poll. Before each insert it evicts the oldest entries until the
 * new response fits.
 */
package com.huawei.nce.collector.common.connector.cache;

import org.apache.commons.lang3.StringUtils;

public class MemoryRestrictedCmdRespCache extends AbstractConnectorCmdRespCache {

    private static final int TWO_POW_TEN = 1024;

    private static final int CHAR_MEMORY_USAGE = 2;

    private final int respTotalLengthLimit;

    private int totalLength;

    public MemoryRestrictedCmdRespCache(int memorySizeLimit) {
        this.respTotalLengthLimit = memorySize2StrLength(memorySizeLimit);
        this.totalLength = 0;
    }

    @Override
    public void pollIfReachingLimit(CmdResponse cmdResponse) {
        while (isMapReachingLimit(cmdResponse)) {
            // stop once the cache is empty, otherwise an oversized response loops forever
            if (poll() == null) {
                break;
            }
        }
    }

    @Override
    protected CmdResponse poll() {
        CmdResponse previousResp = super.poll();
        if (previousResp != null) {
            this.totalLength -= previousResp.getReponse().length();
        } else {
            LOGGER.error("nothing to poll, totalLength:{}, respTotalLengthLimit:{}, map size:{}",
                totalLength, respTotalLengthLimit, cmdRespMap.size());
        }
        return previousResp;
    }

    @Override
    protected void put(String command, CmdResponse cmdResponse) {
        super.put(command, cmdResponse);
        this.totalLength += cmdResponse.getReponse().length();
    }

    @Override
    protected void update(String command, CmdResponse cmdResponse) {

        if (StringUtils.isEmpty(command)) {
            return;
        }

        CmdResponse previousResp = cmdRespMap.get(command);
        if (previousResp == null) {
            return;
        }
        // Drops the old length first; super.update then calls this class's put, which adds the new
        // one. Example: total 100, old 40, new 60 gives 120.
        totalLength -= previousResp.getReponse().length();
        super.update(command, cmdResponse);
    }

    /**
     * Reads the limit as mebibytes at two bytes per char, e.g. 10 gives 10*1024*1024/2 = 5,242,880
     * chars; the product fits an int only below 2048.
     */
    private static int memorySize2StrLength(int memorySize) {
        return (memorySize * TWO_POW_TEN * TWO_POW_TEN) / CHAR_MEMORY_USAGE;
    }

    private boolean isMapReachingLimit(CmdResponse cmdResponse) {
        // Example: limit 100, total 80 and a new response of 30 give 110 > 100, so the oldest
        // entry is polled and the check repeats.
        return totalLength >= 0 && totalLength + cmdResponse.getReponse().length() > respTotalLengthLimit;
    }
}
