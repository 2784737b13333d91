package com.huawei.nce.collector.pipeline.model.opm;

/**
 * linkage with opm
 */
public class OpmMetricItem {
    private String metricId;
    /**
     * The value is kept as the raw string; nothing here parses it, so any numeric conversion falls
     * to whoever reads it.
     */
    private String metricValue;

    /**
     * OpmMetricItem public method
     *
     * @param metricId metricId
     * @param metricValue metricValue
     */
    public OpmMetricItem(String metricId, String metricValue) {
        this.metricId = metricId;
        this.metricValue = metricValue;
    }

    /**
     * get metricId
     *
     * @return metricId
     */
    public String getMetricId() {
        return metricId;
    }

    /**
     * get metricValue
     *
     * @return metricValue
     */
    public String getMetricValue() {
        return metricValue;
    }
}
