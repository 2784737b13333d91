/*
 * Owns the lock-free queue that the receiver fills and shares with the task processor.
 */
package com.huawei.nce.collector.netconf.model;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class NetconfTaskScheduler {
    private final Queue<NetconfGetReqParam> allGetRequsestParam = new ConcurrentLinkedQueue<>();

    public Queue<NetconfGetReqParam> getAllGetRequestParam() {
        return allGetRequsestParam;
    }
}
