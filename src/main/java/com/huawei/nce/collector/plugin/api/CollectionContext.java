package com.huawei.nce.collector.plugin.api;

import java.util.List;
import java.util.Map;

/**
 * Collect resource context interface.
 *
 */
public interface CollectionContext {
    /**
     * Get the vendor name
     *
     * @return the vendor name
     */
    String getVendor();

    /**
     * Get the Network element type
     *
     * @return the Network element type
     */
    String getNeType();

    /**
     * Get the Network element type version
     *
     * @return the Network element type version
     */
    String getNeVersion();

    /**
     * Get the resource type
     *
     * @return the resource type
     */
    String getResType();

    /**
     * Get the metric group
     *
     * @return the metric group
     */
    String getMetricGroup();

    /**
     * Get the Inited Parameters
     *
     * @return the Inited Parameters
     */
    Map<String, List<String>> getInitParams();

}
