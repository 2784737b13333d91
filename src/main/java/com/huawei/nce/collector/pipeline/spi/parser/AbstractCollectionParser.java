package com.huawei.nce.collector.pipeline.spi.parser;

import com.huawei.nce.collector.pipeline.api.ICollectionPlugin;
import com.huawei.nce.collector.pipeline.api.builtin.CollectionModelSupport;
import com.huawei.nce.collector.pipeline.exception.PipelineTaskRunException;
import com.huawei.nce.collector.pipeline.model.DataEvent;
import com.huawei.nce.collector.pipeline.model.PipelinePluginContext;
import com.huawei.nce.collector.pipeline.model.PipelinePluginType;

/**
 * Data parsers
 *
 */
public abstract class AbstractCollectionParser implements ICollectionPlugin {
    /**
     * plugin type.
     *
     * @return PipelinePluginType
     */
    @Override
    public final PipelinePluginType getPluginType() {
        // Final, so every parser subclass reports PARSER. A subclass cannot change the stage the
        // pipeline assigns to it.
        return PipelinePluginType.PARSER;
    }

    /**
     * Resolve data
     *
     * @param pluginContext pluginContext
     * @param collectionData collectionData
     * @return DataEvent
     * @throws PipelineTaskRunException exception
     */
    public abstract DataEvent parse(PipelinePluginContext pluginContext, DataEvent collectionData)
        throws PipelineTaskRunException;

    /**
     * Get model support information
     *
     * @return CollectionModelSupport
     */
    public abstract CollectionModelSupport getModelSupport();
}
