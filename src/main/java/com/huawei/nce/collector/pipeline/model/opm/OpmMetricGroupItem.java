package com.huawei.nce.collector.pipeline.model.opm;

import java.util.List;

/**
 * linkage with opm
 */
public class OpmMetricGroupItem {
    /**
     * Fields are set only by the constructor and have no setters, so an instance keeps the same
     * references for its whole life.
     */
    private String neId;
    private String objId;
    private String metricGroupId;
    private List<OpmMetricItem> metrics;

    /**
     * OpmMetricGroupItem public method
     *
     * @param neId neId
     * @param objId objId
     * @param metricGroupId metricGroupId
     * @param metrics metrics
     */
    public OpmMetricGroupItem(String neId, String objId, String metricGroupId, List<OpmMetricItem> metrics) {
        this.neId = neId;
        this.objId = objId;
        this.metricGroupId = metricGroupId;
        // The list is stored as passed, not copied, so getMetrics returns the caller's own list
        // and later changes to it show up here.
        this.metrics = metrics;
    }

    /**
     * get neId
     *
     * @return neId
     */
    public String getNeId() {
        return neId;
    }

    /**
     * get objId
     *
     * @return objId
     */
    public String getObjId() {
        return objId;
    }

    /**
     * get metricGroupId
     *
     * @return metricGroupId
     */
    public String getMetricGroupId() {
        return metricGroupId;
    }

    /**
     * get metrics
     *
     * @return metrics
     */
    public List<OpmMetricItem> getMetrics() {
        return metrics;
    }
}
