package com.huawei.nce.collector.rtn.util;

import com.huawei.nce.collector.pipeline.exception.PipelineTaskRunException;
import com.huawei.nce.collector.pipeline.model.PipelinePluginContext;
import com.huawei.nce.collector.pipeline.spi.input.builtin.IBuiltInPluginCallback;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.util.ScriptContext;

/**
 * Contract for a script that is set up with the pipeline context, script context and NE agent,
 * then collects asynchronously and reports through the built-in plugin callback.
 */
public interface IAsyncCollectScript {
    /**
     * init
     *
     * @param pipelinePluginContext pipeline plugin context
     * @param scriptContext script context
     * @param neAgent ne agent
     */
    void init(PipelinePluginContext pipelinePluginContext,
              ScriptContext scriptContext,
              INeAgent neAgent) throws PipelineTaskRunException;

    /**
     * start collection
     *
     * @param builtInPluginCallback script call back
     */
    void startCollection(IBuiltInPluginCallback builtInPluginCallback);
}
