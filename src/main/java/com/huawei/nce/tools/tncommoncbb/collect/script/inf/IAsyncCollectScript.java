package com.huawei.nce.tools.tncommoncbb.collect.script.inf;

import com.huawei.nce.collector.pipeline.exception.PipelineTaskRunException;
import com.huawei.nce.collector.pipeline.model.PipelinePluginContext;
import com.huawei.nce.collector.pipeline.spi.input.builtin.IBuiltInPluginCallback;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.util.ScriptContext;

/**
 *
 * 异步采集脚本接口
 *
 */
public interface IAsyncCollectScript {
    /**
     * 初始化采集脚本
     *
     * @param context 上下文
     * @param context2 上下文
     * @param neAgent 南向会话
     * @throws PipelineTaskRunException 抛出异常
     */
    void init(PipelinePluginContext context, ScriptContext context2, INeAgent neAgent) throws PipelineTaskRunException;

    /**
     * 执行脚本采集，并根据结果置不同的状态，完成采集
     *
     * @param iBuiltinPluginCallback 回调
     */
    void startCollection(IBuiltInPluginCallback iBuiltinPluginCallback);
}
