package com.huawei.nce.collector.plugin.model;

import java.util.List;
import java.util.Map;

/**
 * parse result cache, used to cache the parsed result of collection result and collection status.
 *
 */
public abstract class AbstractParseResultCache {
    /**
     * get the error message in the collection result.
     *
     * @return error message
     */
    public abstract String getErrorMsg();

    /**
     * get parse result, key: metric id, value: metric value.
     *
     * @return parse result.
     */
    public abstract List<Map<String, String>> getMetricMapList();

    /**
     * check if the parsing is successful.
     *
     * @return true: parsing is successful; false: parsing is failed.
     */
    public abstract boolean isResultValid();
}
