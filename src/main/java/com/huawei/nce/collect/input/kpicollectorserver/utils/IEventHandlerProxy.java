/*
 * Holds one process-wide IEventHandler and NormalDataInterceptor behind a lazily created
 * singleton, so code that cannot receive them directly can fetch whatever was last set.
 */
package com.huawei.nce.collect.input.kpicollectorserver.utils;

import com.huawei.nce.collect.input.kpicollectorserver.interceptor.NormalDataInterceptor;
import com.huawei.nce.collector.IEventHandler;

/**
 * Proxy to hold the IEventHandler instance in the form
 * of singleton pattern.
 */
public final class IEventHandlerProxy {
    private static IEventHandlerProxy proxy;

    /**
     * Null until setHandler is called; the getters return whatever was last set, including null.
     */
    private IEventHandler handler;

    private NormalDataInterceptor interceptor;

    private IEventHandlerProxy() {
        super();
    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized IEventHandlerProxy getInstance() {
        if (proxy == null) {
            proxy = new IEventHandlerProxy();
        }
        return proxy;
    }

    public IEventHandler getHandler() {
        return handler;
    }

    public NormalDataInterceptor getInterceptor() {
        return interceptor;
    }

    public void setHandler(final IEventHandler handler) {
        this.handler = handler;
    }

    public void setInterceptor(final NormalDataInterceptor interceptor) {
        this.interceptor = interceptor;
    }
}
