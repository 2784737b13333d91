package com.huawei.nce.analyzer.anlydiagnoseservice.business.ifit.sdkwrapper;

import com.huawei.nce.anlymodellib.domainservice.query.PerfQueryResult;

/**
 * PerfQueryResult utils
 */
public final class PerfQueryResultUtil {
    private PerfQueryResultUtil() {

    }

    /**
     * ussage:
     * filter the counts of the values which higher than the threshold of the specify metric
     *
     * @param perfQueryResult results
     * @param key the specify metric
     * @param threshold the value to be filtered
     * @return the count of values higher than the threshold
     */
    public static long getHigherNum(PerfQueryResult perfQueryResult, String key, double threshold) {
        // Entries without the key are skipped. A value that is not a Double throws
        // ClassCastException. The comparison is strict, so a value equal to the threshold is not
        // counted.
        return perfQueryResult.getPerfDatas().stream().filter(data -> data.getMetricKeyValues().get(key) != null
                && data.getMetricKeyValues().get(key) > threshold).count();
    }
}
