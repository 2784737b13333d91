package com.huawei.nce.collector.pipeline.spi.output;

import com.huawei.nce.collector.pipeline.api.ICollectionPlugin;
import com.huawei.nce.collector.pipeline.exception.PipelineTaskRunException;
import com.huawei.nce.collector.pipeline.model.DataEvent;
import com.huawei.nce.collector.pipeline.model.PipelinePluginContext;
import com.huawei.nce.collector.pipeline.model.PipelinePluginType;

import java.util.Set;

/**
 * Abstract data output plug-in: sending data
 *
 */
public abstract class AbstractCollectionOutput implements ICollectionPlugin {
    /**
     * Process data
     *
     * @param pluginContext pluginContext
     * @param collectionData collection data
     * @throws PipelineTaskRunException exception
     */
    public abstract void process(PipelinePluginContext pluginContext, DataEvent collectionData)
        throws PipelineTaskRunException;

    /**
     * update configuration
     *
     * @param outputConfig output configuration
     * @throws PipelineTaskRunException exception
     */
    public abstract void update(String outputConfig) throws PipelineTaskRunException;

    /**
     * Support object type
     *
     * @return type list
     */
    public abstract Set<String> getSupportedObjectTypes();

    /**
     * get Supported Metric Groups of specified objectType.
     *
     * @param objectType objectType
     * @return supported metric groups
     */
    public abstract Set<String> getSupportedMetricGroups(String objectType);

    /**
     * plugin type
     *
     * @return OUTPUT
     */
    @Override
    public PipelinePluginType getPluginType() {
        // Not final, unlike the parser and subscription bases, so a subclass may override this. By
        // default every subclass reports itself to the pipeline as an OUTPUT plugin with no code
        // of its own.
        return PipelinePluginType.OUTPUT;
    }
}
