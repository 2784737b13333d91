/*
 * Gathers what a delete request carries: an app name, a resource type, the resource instances, a
 * metric type (group or item) and the raw metrics. Both lists start empty and are returned live,
 * and addNeInstance appends to whichever list is currently held.
 */
package com.huawei.nce.analyzer.collectoradapter.model;

import java.util.ArrayList;
import java.util.List;

public class InstanceDeleteParam {
    private String appName;
    private String neResType;
    private List<NeResInstance> neResInstances = new ArrayList<>();
    private RawMetricType rawMetricType;
    private List<CollectRawMetric> rawMetrics = new ArrayList<>();

    public void addNeInstance(NeResInstance neInstance){
        // Appends with no check for duplicates or nulls; after setNeResInstances(null), this
        // throws NullPointerException.
        neResInstances.add(neInstance);
    }

    @Override
    public String toString() {
        // rawMetricType is not printed.
        return "InstanceDeleteParam(appName=" + this.getAppName() + ", neResType=" + this.getNeResType() + ", neResInstances=" + this.getNeResInstances() + ", rawMetrics=" + this.getRawMetrics() + ")";
    }

    public String getAppName() {
        return this.appName;
    }

    public String getNeResType() {
        return this.neResType;
    }

    public List<NeResInstance> getNeResInstances() {
        return this.neResInstances;
    }

    public RawMetricType getRawMetricType() {
        return this.rawMetricType;
    }

    public List<CollectRawMetric> getRawMetrics() {
        return this.rawMetrics;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setNeResType(String neResType) {
        this.neResType = neResType;
    }

    public void setNeResInstances(List<NeResInstance> neResInstances) {
        this.neResInstances = neResInstances;
    }

    public void setRawMetricType(RawMetricType rawMetricType) {
        this.rawMetricType = rawMetricType;
    }

    public void setRawMetrics(List<CollectRawMetric> rawMetrics) {
        this.rawMetrics = rawMetrics;
    }

    /**
     * Has only these two values; rawMetricType stays null until it is set.
     */
    public enum RawMetricType {
        METRIC_GROUP, METRIC_ITEM
    }
}
