/*
 * States a subscription can be in, plus UNKNOWN as a fallback.
 */
package com.huawei.nce.collector.pipeline.model.subscription;

/**
 * subscription model
 *
 */
public enum SubscriptionStatus {
    SUBSCRIBING,
    SUBSCRIBED,
    UNSUBSCRIBED,
    UNKNOWN
}
