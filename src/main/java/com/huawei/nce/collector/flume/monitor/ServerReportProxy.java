/*
 * Creates a Stub at construction by loading a named server-side class through the thread context
 * class loader, but only when TaskUtil reports a pipeline task. Otherwise, or when loading or
 * instantiation fails (which is logged), getClientStub returns null, so callers must handle null.
 */
package com.huawei.nce.collector.flume.monitor;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.utils.TaskUtil;

/**
 * 通过反射加载服务端Stub
 */
public class ServerReportProxy {
    private static final String SERVER_STUB =
        "com.huawei.nce.collector.agent.taskmonitor.ServerStub";

    private static final Logger LOGGER = UniCollectLogFactory.getLogger(ServerReportProxy.class);

    private final Stub clientStub;

    public ServerReportProxy() {
        this.clientStub = createStub();
    }

    private Stub createStub() {
        Stub stub = null;
        if (TaskUtil.isPipeLineTask()) {
            Class<?> stubClass;
            try {
                // Uses the context class loader of the constructing thread, so the class must be
                // visible to that loader.
                stubClass = Thread.currentThread().getContextClassLoader().loadClass(SERVER_STUB);
                // Class.newInstance needs an accessible no-argument constructor. A class that does
                // not implement Stub throws ClassCastException, which this catch does not cover.
                stub = (Stub) stubClass.newInstance();
            } catch (ClassNotFoundException | IllegalAccessException | InstantiationException e) {
                LOGGER.error("The stub cannot find , class name is {}", SERVER_STUB);
            }
        }
        return stub;
    }

    public Stub getClientStub() {
        return clientStub;
    }
}
