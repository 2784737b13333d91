/*
 * Base for input plugins. Subclasses build one DataEvent per execute call from the given plugin
 * context and report their input kind through getInputType. The plugin type is fixed to INPUT
 * here, so concrete inputs only supply those two methods plus the lifecycle and parameter methods.
 */
package com.huawei.nce.collector.pipeline.api;

import com.huawei.nce.collector.pipeline.exception.PipelineTaskRunException;
import com.huawei.nce.collector.pipeline.model.DataEvent;
import com.huawei.nce.collector.pipeline.model.InputPluginType;
import com.huawei.nce.collector.pipeline.model.PipelinePluginContext;
import com.huawei.nce.collector.pipeline.model.PipelinePluginType;

/**
 * <h1>流水线采集抽象Input插件</h1>
 * 
 */
public abstract class AbstractCollectionInput implements ICollectionPlugin {
    
    public abstract DataEvent execute(PipelinePluginContext context) throws PipelineTaskRunException;
    
    public abstract InputPluginType getInputType();
    
    /**
     * <h1>本插件类型</h1>
     * @return 插件类型，本类型必为INPUT
     */
    @Override
    public PipelinePluginType getPluginType() {
        return PipelinePluginType.INPUT;
    }
}
