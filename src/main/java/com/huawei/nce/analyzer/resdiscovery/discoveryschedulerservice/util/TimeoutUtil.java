package com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.util;

import com.huawei.bsp.remoteservice.exception.ServiceException;

public class TimeoutUtil {
    private final CacheProxy CACHE;
    private final String PERIOD_LAST_KEY;
    private final String PERIOD_COUNT_KEY;

    /**
     * Instantiates a new Timeout util.
     *
     * @param cache          the cache
     * @param periodCountKey the period count key
     * @param periodLastKey  the period last key
     * @param taskId         the task id
     * @throws ServiceException the service exception
     */
    public TimeoutUtil(CacheProxy cache, String periodCountKey, String periodLastKey, String taskId)
            throws ServiceException {
        if (cache == null) {
            throw new ServiceException("the cache can not be null.");
        }
        this.CACHE = cache;
        // Both keys get the task id as a suffix, so each task keeps its own timestamp and count.
        this.PERIOD_COUNT_KEY = periodCountKey + taskId;
        this.PERIOD_LAST_KEY = periodLastKey + taskId;
    }

    /**
     * Is timeout boolean.
     *
     * @param maxCount       the max count
     * @param lastUpdateTime the last update time
     * @return the boolean
     */
    public boolean isTimeout(int maxCount, long lastUpdateTime) {
        long oldUpdateTime = CACHE.getLong(PERIOD_LAST_KEY);
        // A changed update time means progress moved: store the new time, reset the count and
        // report no timeout. The first call for a task always lands here.
        if (lastUpdateTime != oldUpdateTime) {
            CACHE.setLong(PERIOD_LAST_KEY, lastUpdateTime);
            CACHE.setLong(PERIOD_COUNT_KEY, 0);
            return false;
        }
        // The time is unchanged, so one more stale check is counted. With maxCount 3, the third
        // unchanged call returns true and clears both keys.
        long count = CACHE.incrBy(PERIOD_COUNT_KEY, 1);
        if (count >= maxCount) {
            CACHE.remove(PERIOD_LAST_KEY);
            CACHE.remove(PERIOD_COUNT_KEY);
            return true;
        }
        return false;
    }
}
