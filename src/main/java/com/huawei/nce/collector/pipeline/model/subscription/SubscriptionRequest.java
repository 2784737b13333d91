/*
 * Mutable bean for a subscription request: an object type, the metric groups wanted for it, and
 * the SubscriptionModel saying how and where to report them.
 */
package com.huawei.nce.collector.pipeline.model.subscription;

import java.util.List;

/**
 * subscription model
 *
 */
public class SubscriptionRequest {
    private String objectType;
    /**
     * The list is kept by reference and stays null until setMetricGroups runs.
     */
    private List<String> metricGroups;
    private SubscriptionModel subscriptionModel;

    public String getObjectType() {
        return objectType;
    }

    public List<String> getMetricGroups() {
        return metricGroups;
    }

    public SubscriptionModel getSubscriptionModel() {
        return subscriptionModel;
    }

    public void setObjectType(String objectType) {
        this.objectType = objectType;
    }

    public void setMetricGroups(List<String> metricGroups) {
        this.metricGroups = metricGroups;
    }

    public void setSubscriptionModel(SubscriptionModel subscriptionModel) {
        this.subscriptionModel = subscriptionModel;
    }

    @Override
    public String toString() {
        // Prints the nested subscription model through its own toString.
        return "SubscriptionRequest(objectType=" + this.getObjectType() + ", metricGroups=" + this.getMetricGroups() + ", subscriptionModel=" + this.getSubscriptionModel() + ")";
    }
}
