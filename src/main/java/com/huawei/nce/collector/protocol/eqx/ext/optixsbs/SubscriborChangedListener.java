package com.huawei.nce.collector.protocol.eqx.ext.optixsbs;

/**
 * Implementations receive one event each time the subscription state changes.
 */
public interface SubscriborChangedListener {
    /**
     * 订阅信息发生变化时调用, 实现该方法.
     *
     * @param event 订阅事件
     */
    void subscriborChanged(SubscriborChangedEvent event);
}
