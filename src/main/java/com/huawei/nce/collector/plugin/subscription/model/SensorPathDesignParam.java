/*
 * Mutable bean for the design of one sensor path: the path itself, the object and metric group it
 * maps to, a subscription mode string and a list of integer periods. Every field starts as null
 * and is filled by setters with no validation.
 */
package com.huawei.nce.collector.plugin.subscription.model;

import java.util.List;

public class SensorPathDesignParam {
    private String sensorPath;

    private String opmObject;

    private String opmMetricGroup;

    private String subscriptionMode;

    /**
     * A list of integers; nothing here limits how many values it holds or what range they fall in.
     */
    private List<Integer> subscriptionPeriod;

    public void setSensorPath(String sensorPath) {
        this.sensorPath = sensorPath;
    }

    public void setOpmObject(String opmObject) {
        this.opmObject = opmObject;
    }

    public void setOpmMetricGroup(String opmMetricGroup) {
        this.opmMetricGroup = opmMetricGroup;
    }

    public void setSubscriptionMode(String subscriptionMode) {
        this.subscriptionMode = subscriptionMode;
    }

    public void setSubscriptionPeriod(List<Integer> subscriptionPeriod) {
        this.subscriptionPeriod = subscriptionPeriod;
    }

    public String getSensorPath() {
        return sensorPath;
    }

    public String getOpmObject() {
        return opmObject;
    }

    public String getOpmMetricGroup() {
        return opmMetricGroup;
    }

    public String getSubscriptionMode() {
        return subscriptionMode;
    }

    public List<Integer> getSubscriptionPeriod() {
        return subscriptionPeriod;
    }
}
