/*
 * Monitor service that hands start to a PipelineMonitorConnector and, on stop, closes the shared
 * FlumeConfUtil before stopping the connector; configure ignores its Context.
 */
package com.huawei.nce.collector.flume.monitor;

import com.huawei.nce.collector.pipeline.monitor.IMonitorService;
import com.huawei.nce.collector.utils.FlumeConfUtil;

import org.apache.flume.Context;

/**
 * 流水线监控。
 */
@SuppressWarnings("ProhibitedExceptionDeclaredCheck")
public class PipelineMonitorService implements IMonitorService {
    private final FlumeConfUtil confUtil = FlumeConfUtil.getInstance();

    private final PipelineMonitorConnector connector = new PipelineMonitorConnector();

    @Override
    public void configure(Context context) {
        // nothing
    }

    @Override
    public void start() {
        connector.start();
    }

    @Override
    public void stop() {
        // close runs before connector.stop, which still asks confUtil for its whitelist service in
        // order to shut it down.
        confUtil.close();
        connector.stop();
    }
}
