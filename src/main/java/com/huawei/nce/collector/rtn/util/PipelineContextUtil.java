/*
 * Builds a ScriptContext for a pipeline plugin by wrapping the plugin's cache service and
 * delegating to CacheUtil.
 */
package com.huawei.nce.collector.rtn.util;

import com.huawei.nce.collector.pipeline.model.PipelinePluginContext;
import com.huawei.nce.collector.rtn.cache.CollectCacheService;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.util.ScriptContext;

public final class PipelineContextUtil {

    private PipelineContextUtil() {

    }

    /**
     * getScriptContextFromContext
     *
     * @param pipelinePluginContext pipelinePluginContext
     */
    public static ScriptContext getScriptContextFromContext(PipelinePluginContext pipelinePluginContext) {
        // A new wrapper is created on each call around the context's cache service; nothing is
        // kept between calls.
        CollectCacheService collectCacheService = new CollectCacheService(pipelinePluginContext.getCacheService());
        return CacheUtil.getScriptContext(pipelinePluginContext, collectCacheService);
    }

}
