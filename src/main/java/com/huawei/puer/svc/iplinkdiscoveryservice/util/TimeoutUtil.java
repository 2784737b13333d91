package com.huawei.puer.svc.iplinkdiscoveryservice.util;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.puer.svc.iplinkdiscoveryservice.cache.RedisCache;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * to make sure the task is timeout not according to time only but according to count also<br/>
 */
public class TimeoutUtil {
    /**
     * The counter and the timestamp live in this shared cache, so the timeout count survives
     * across calls and instances.
     */
    private final RedisCache CACHE;
    
    /**
     * multi ip link discovery time out key
     */
    private final String PERIOD_LAST_KEY;
    
    /**
     * multi ip link discovery time out key
     */
    private final String PERIOD_COUNT_KEY;
    
    private static final Logger LOGGER = LoggerFactory.getLogger(TimeoutUtil.class);
    
    /**
     * constructor
     * @param cache cache
     * @param periodCountKey periodCountKey
     * @param periodLastKey periodLastKey
     * @param taskId taskId
     * @throws ServiceException ServiceException
     */
    public TimeoutUtil(RedisCache cache, String periodCountKey, String periodLastKey, String taskId)
        throws ServiceException {
        if (cache == null) {
            throw new ServiceException("the cache can not be null");
        }
        this.CACHE = cache;
        // Suffixing the keys with taskId gives each task its own counter and timestamp.
        this.PERIOD_COUNT_KEY = periodCountKey + taskId;
        this.PERIOD_LAST_KEY = periodLastKey + taskId;
    }

    /**
     * check whether the task is timeout
     * @param maxCount max count
     * @param lastUpdateTime lastUpdateTime
     * @return true if the task is timeout otherwise false
     */
    public boolean isTimeout(int maxCount, long lastUpdateTime) {
        // A missing or non-numeric stored value reads as -1, so the first call for a task starts a
        // new period.
        long oldUpdateTime = getLong(PERIOD_LAST_KEY);
        // A new lastUpdateTime restarts the period and resets the count. With maxCount 3, the
        // first call returns false, then the next three calls count 1, 2 and 3, and the third of
        // them returns true.
        if (lastUpdateTime != oldUpdateTime) {
            setLong(PERIOD_LAST_KEY, lastUpdateTime);
            setLong(PERIOD_COUNT_KEY, 0);
            return false;
        }
        setLong(PERIOD_LAST_KEY, lastUpdateTime);
        // incrBy returns -1 on cache failure, which is below any positive maxCount, so a failure
        // reads as not timed out.
        long count = CACHE.incrBy(PERIOD_COUNT_KEY, 1);
        return count >= maxCount;
    }
    
    /**
     * The value is stored as decimal text so that getLong can parse it back.
     */
    private void setLong(String key, long lVaule) {
        CACHE.setValue(key, String.valueOf(lVaule));
    }

    /**
     * Returns -1 for an absent or non-numeric value.
     */
    private long getLong(String key) {
        String v = CACHE.getValue(key);
        if (null == v) {
            LOGGER.error("key is null");
            return -1L;
        } else {
            try {
                return Long.parseLong(v);
            } catch (NumberFormatException e) {
                LOGGER.error("key not number");
                return -1L;
            }
        }
    }
}
