/*
 * Detects a stalled task by keeping two values in a Redis-backed cache: the last update time seen,
 * and how many checks in a row saw it unchanged. Both keys carry the task id, so separate tasks
 * keep separate counters.
 */
package com.huawei.puer.svc.l2linkdiscoveryservice.discovery.util;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.puer.svc.l2linkdiscoveryservice.discovery.cache.RedisCache;

import org.apache.commons.lang3.StringUtils;

public class TimeoutUtil  {

	private final RedisCache cache;
	
	private final String periodLastKey;
	
	private final String periodCountKey;
	
	 /**
	  * The count prefix comes before the last-time prefix in the parameters. taskId is appended to
	  * each prefix.
	  */
	 public TimeoutUtil(RedisCache cache, String periodCountKey, String periodLastKey, String taskId) throws ServiceException {
			if(cache == null){
				throw new ServiceException("the cache can not be null");
			}
			this.cache = cache;
			this.periodCountKey = periodCountKey + taskId;
			this.periodLastKey = periodLastKey + taskId;
	}
	
	
	
	// counts consecutive checks with an unchanged update time; a changed time resets the count
	public boolean isTimeout(int maxCount, long lastUpdateTime){
		long oldUpdateTime = getLong(periodLastKey);
		if (lastUpdateTime != oldUpdateTime){
			setLong(periodLastKey, lastUpdateTime);
			setLong(periodCountKey, 0);
			return false;
		}
		setLong(periodLastKey, lastUpdateTime);
		// Example: with maxCount 3 and an unchanged time, successive checks return counts 1, 2 and
		// 3, and only the third returns true. Counting starts from the 0 written when the time
		// last changed.
		long count = cache.incrBy(periodCountKey, 1);
		return count >= maxCount;
	}
	
	private void setLong(String key, long lValue) {
		cache.setValue(key, String.valueOf(lValue));
	}
	
	/**
	 * A missing, empty or non-numeric value reads as -1, so the first check for a task normally
	 * sees a change, resets, and returns false.
	 */
	private long getLong(String key) {
		String v = cache.getValue(key);
		if (StringUtils.isEmpty(v)){
			return -1;
		}
		try{
			return Long.parseLong(v);
		}catch (NumberFormatException e) {
			return -1;
		}
	}
}
