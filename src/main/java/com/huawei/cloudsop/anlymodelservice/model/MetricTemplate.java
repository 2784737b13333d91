/*
 * Request body that pairs a type id with an array of metrics. The array is cloned on both set and
 * get, so callers never share it with the object, though the Metric elements themselves are not
 * copied.
 */
package com.huawei.cloudsop.anlymodelservice.model;

/**
 * metric模板，请求体
 *
 */
public class MetricTemplate {
    private String typeId = null;
    private Metric[] metric = null;

    /**
     * @return metric Metric[]
     */
    public Metric[] getMetric() {
        if (null == metric) {
            // An unset or null array is returned as an empty array, never as null.
            return new Metric[0];
        }
        return metric.clone();
    }

    /**
     * @param metric Metric[]
     */
    public void setMetric(Metric[] metric) {
        if (null == metric) {
            this.metric = null;
        } else {
            this.metric = metric.clone();
        }
    }

    /**
     * @return typeId String
     */
    public String getTypeId() {
        return typeId;
    }

    /**
     * @param typeId String
     */
    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }
}
