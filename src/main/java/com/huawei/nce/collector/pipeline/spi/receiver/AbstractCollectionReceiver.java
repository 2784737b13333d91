package com.huawei.nce.collector.pipeline.spi.receiver;

import com.huawei.nce.collector.pipeline.api.ICollectionPlugin;
import com.huawei.nce.collector.pipeline.model.PipelinePluginContext;

import java.util.Set;

/**
 * Data receiving plug-in: It is responsible for receiving data.
 *
 */
public abstract class AbstractCollectionReceiver implements ICollectionPlugin {
    /**
     * Start the service.
     *
     * @param pluginContext pluginContext
     * @return startId
     */
    public abstract String startReceiveServer(PipelinePluginContext pluginContext);

    /**
     * Stop the service.
     *
     * @param pluginContext pluginContext
     * @param stopId  parameter used for stop
     */
    public abstract void stopReceiveServer(PipelinePluginContext pluginContext, String stopId);

    /**
     * Obtain the network element type supported by the plug-in or the object type to be collected or subscribed.
     *
     * @return network element type
     */
    public abstract Set<String> getSupportedNeTypes();

    /**
     * Obtain the version supported by the plugin.
     *
     * @param neType neType
     * @return supported versions
     */
    public abstract Set<String> getSupportedVersions(String neType);
}
