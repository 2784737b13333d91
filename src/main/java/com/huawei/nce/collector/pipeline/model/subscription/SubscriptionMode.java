package com.huawei.nce.collector.pipeline.model.subscription;

/**
 * subscription model
 *
 */
public enum SubscriptionMode {
    /**
     * The value changes, and the monitoring data of the node is reported once.
     */
    ON_CHANGE,
    /**
     * Data is periodically reported based on the Interval time
     */
    PERIOD,

    /**
     * First, the current monitoring data of the node is reported, and then the monitoring data is reported periodically based on the Interval time
     */
    ON_CHANGE_AND_PERIOD
}
