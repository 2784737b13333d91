package com.huawei.nce.collector.pipeline.spi.input.builtin;

import com.huawei.nce.collector.pipeline.api.ICollectionPlugin;
import com.huawei.nce.collector.pipeline.api.builtin.CollectionModelSupport;
import com.huawei.nce.collector.pipeline.model.PipelinePluginContext;

/**
 * Built-in interface
 * Provides collection resources
 *
 */
public interface IBuiltIn extends ICollectionPlugin {
    /**
     * Get model support information
     *
     * @param pipelinePluginContext pipeline plugin context
     * @return model support info
     */
    CollectionModelSupport getModelSupport(PipelinePluginContext pipelinePluginContext);
}
