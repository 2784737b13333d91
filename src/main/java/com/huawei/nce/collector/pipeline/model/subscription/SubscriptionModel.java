/*
 * Mutable bean bundling one subscription's settings: its id, the DestinationGroup to report to,
 * the SensorGroup to sample, the SubscriptionMode and the sample interval.
 */
package com.huawei.nce.collector.pipeline.model.subscription;

/**
 * subscription model
 *
 */
public class SubscriptionModel {
    private String subscriptionId;
    private DestinationGroup destinationGroup;
    private SensorGroup sensorGroup;
    private SubscriptionMode subscriptionMode;
    /**
     * Primitive, so it reads 0 when never set; no unit or range is enforced, and the value is kept
     * whatever the mode is.
     */
    private int sampleInterval;

    public String getSubscriptionId() {
        return subscriptionId;
    }

    public DestinationGroup getDestinationGroup() {
        return destinationGroup;
    }

    public SensorGroup getSensorGroup() {
        return sensorGroup;
    }

    public SubscriptionMode getSubscriptionMode() {
        return subscriptionMode;
    }

    public int getSampleInterval() {
        return sampleInterval;
    }

    public void setSubscriptionId(String subscriptionId) {
        this.subscriptionId = subscriptionId;
    }

    public void setDestinationGroup(DestinationGroup destinationGroup) {
        this.destinationGroup = destinationGroup;
    }

    public void setSensorGroup(SensorGroup sensorGroup) {
        this.sensorGroup = sensorGroup;
    }

    public void setSubscriptionMode(SubscriptionMode subscriptionMode) {
        this.subscriptionMode = subscriptionMode;
    }

    public void setSampleInterval(int sampleInterval) {
        this.sampleInterval = sampleInterval;
    }

    @Override
    public String toString() {
        // Embeds the nested beans' own toString output, so one call prints the full destination
        // and sensor tree.
        return "SubscriptionModel(subscriptionId=" + this.getSubscriptionId() + ", destinationGroup=" + this.getDestinationGroup() + ", sensorGroup=" + this.getSensorGroup() + ", subscriptionMode=" + this.getSubscriptionMode() + ", sampleInterval=" + this.getSampleInterval() + ")";
    }
}
