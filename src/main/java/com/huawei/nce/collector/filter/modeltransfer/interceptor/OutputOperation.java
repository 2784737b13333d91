package com.huawei.nce.collector.filter.modeltransfer.interceptor;

import org.apache.flume.Event;

/**
 * Define the interface of output operation
 *
 */
public interface OutputOperation {
    /**
     * to execute output operation
     *
     * @param event event data
     */
    void executeOutputOperation(Event event);
}
