package com.huawei.nce.collector.whitekist;

import com.huawei.bsp.biz.util.CollectionUtil;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.lang3.StringUtils;

/**
 * White List Cache.
 */
public class WhiteListCache {
    //Cache initial capacity
    private static final int INITIAL_CAPACITY = 200000;

    /**
     * The value only marks presence.
     */
    private static final Boolean DEFAULT_FILLED_VALUE = true;

    /**
     * The trailing '_' keeps uuid "ne1" from matching the keys of "ne10".
     */
    private static final String STRING_UNDER_LINE_FORMAT = "%s_";

    //The saved key is neUuid_MetricGroupId in lower case.
    private final ConcurrentHashMap<String, Boolean> neUuidMetricCache;

    /**
     * WhiteListCache constructor.
     */
    public WhiteListCache() {
        neUuidMetricCache = new ConcurrentHashMap<>(INITIAL_CAPACITY);
    }

    /**
     * Add to a whitelist.
     *
     * @param neUuidMetricList List of NE Uuid Metric
     */
    public void addResMetrics(List<String> neUuidMetricList) {
        if (CollectionUtil.isEmpty(neUuidMetricList)) {
            return;
        }
        for (String neUuidMetric : neUuidMetricList) {
            // Keys are stored in lower case so that lookups are not case sensitive
            neUuidMetricCache.put(neUuidMetric.toLowerCase(Locale.ENGLISH), DEFAULT_FILLED_VALUE);
        }
    }

    /**
     * Delete uuid/metric from a whitelist.
     *
     * @param neUuidMetricList List of NE UUid Metrics
     */
    public void deleteResMetrics(List<String> neUuidMetricList) {
        if (CollectionUtil.isEmpty(neUuidMetricList)) {
            return;
        }
        for (String neUuidMetric : neUuidMetricList) {
            // Lowercases the key the same way addResMetrics does, so the remove hits the stored
            // key.
            neUuidMetricCache.remove(neUuidMetric.toLowerCase(Locale.ENGLISH));
        }
    }

    /**
     * Whether it is in a whitelist.
     *
     * @param neUuidMetricList List of NE UUid Metrics
     * @return return boolean
     */
    public boolean isExistedInCache(String neUuidMetricList) {
        if (StringUtils.isEmpty(neUuidMetricList)) {
            return false;
        }
        return neUuidMetricCache.get(neUuidMetricList.toLowerCase(Locale.ENGLISH)) != null;
    }

    /**
     * Ne_uuid Metrics Cache
     *
     * @param neUuid ne uuid
     * @return return boolean
     */
    public boolean isExistedInCacheOfNe(String neUuid) {
        // Scans every key. Keys are stored in lower case, so the pattern is lower-cased the same
        // way before comparing.
        String neUuidStartPattern = String.format(STRING_UNDER_LINE_FORMAT, neUuid).toLowerCase(Locale.ENGLISH);
        for (String ipMetric : neUuidMetricCache.keySet()) {
            if (ipMetric.startsWith(neUuidStartPattern)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Obtain the whitelist function switch status.
     *
     * @return Boolean
     */
    public boolean swicthStatus() {
        // True as soon as any metric key is cached. An empty whitelist means no filtering.
        return neUuidMetricCache.size() > 0;
    }
}
