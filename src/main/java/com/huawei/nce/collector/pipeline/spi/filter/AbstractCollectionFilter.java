/*
 * Base for filter plugins: a final method pins the plugin type to FILTER, and subclasses supply
 * the filtering step plus the object types and metric groups they handle.
 */
package com.huawei.nce.collector.pipeline.spi.filter;

import com.huawei.nce.collector.pipeline.api.ICollectionPlugin;
import com.huawei.nce.collector.pipeline.exception.PipelineTaskRunException;
import com.huawei.nce.collector.pipeline.model.DataEvent;
import com.huawei.nce.collector.pipeline.model.PipelinePluginContext;
import com.huawei.nce.collector.pipeline.model.PipelinePluginType;

import java.util.Set;

/**
 * AbstractCollectionFilter
 *
 */
public abstract class AbstractCollectionFilter implements ICollectionPlugin {

    @Override
    public final PipelinePluginType getPluginType() {
        return PipelinePluginType.FILTER;
    }

    /**
     * Returns a DataEvent for the given event and context; failures surface as
     * PipelineTaskRunException.
     */
    public abstract DataEvent filter(PipelinePluginContext pluginContext, DataEvent event) throws
            PipelineTaskRunException;

    public abstract Set<String> getSupportedObjectTypes();

    /**
     * Metric groups are asked for per object type, so each type reported by
     * getSupportedObjectTypes can have its own set.
     */
    public abstract Set<String> getSupportedMetricGroups(String objectType);
}
