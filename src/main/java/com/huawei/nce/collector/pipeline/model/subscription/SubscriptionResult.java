/*
 * Mutable holder, filled through its setters, for the outcome of one subscription operation: the
 * subscription id, its status and an error message.
 */
package com.huawei.nce.collector.pipeline.model.subscription;

/**
 * Result of a subscription operation on one NE
 *
 */
public class SubscriptionResult {
    private String subscriptionId;

    /**
     * Starts as UNKNOWN, so a result whose status is never set reports UNKNOWN instead of null.
     */
    private SubscriptionStatus subscriptionStatus = SubscriptionStatus.UNKNOWN;

    private String errorMsg;

    public String getSubscriptionId() {
        return subscriptionId;
    }

    public void setSubscriptionId(String subscriptionId) {
        this.subscriptionId = subscriptionId;
    }

    public SubscriptionStatus getSubscriptionStatus() {
        return subscriptionStatus;
    }

    public void setSubscriptionStatus(SubscriptionStatus subscriptionStatus) {
        this.subscriptionStatus = subscriptionStatus;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
