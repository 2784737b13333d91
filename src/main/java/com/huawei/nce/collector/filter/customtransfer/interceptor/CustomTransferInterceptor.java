/*
 * A pass-through interceptor that ignores its configuration and update parameters and hands every
 * Flume event back unchanged.
 */
package com.huawei.nce.collector.filter.customtransfer.interceptor;

import com.huawei.nce.collector.constants.exception.TaskRunException;
import com.huawei.nce.collector.constants.intercept.IInterceptor;

import java.util.Map;

import org.apache.flume.Event;

public class CustomTransferInterceptor implements IInterceptor {
    @Override
    public void initialize(Map<String, String> configParams) throws TaskRunException {
    }

    @Override
    public Event intercept(Event event) throws TaskRunException {
        // The same instance is returned rather than a copy, so a null event yields null.
        return event;
    }

    @Override
    public void update(String updateParam) throws TaskRunException {

    }
}
