package com.huawei.nce.collector.pipeline.monitor;

import com.huawei.nce.collector.pipeline.config.IConfigurable;

import org.apache.flume.instrumentation.MonitorService;

/**
 * Monitor of a pipeline: configured, started after the pipeline's components and stopped with
 * them. It is a Flume monitor service, so a Flume agent started with the system property
 * flume.monitoring.type set to the implementing class creates and runs it.
 */
public interface IMonitorService extends IConfigurable, MonitorService {
    /**
     * Start monitoring.
     */
    @Override
    void start();

    /**
     * Stop monitoring.
     */
    @Override
    void stop();
}
