package com.huawei.nce.collector.pipeline.spi.input.builtin;

import com.huawei.nce.collector.common.model.EnumProtocol;
import com.huawei.nce.collector.pipeline.api.builtin.CommandSender;
import com.huawei.nce.collector.pipeline.exception.PipelineTaskRunException;
import com.huawei.nce.collector.pipeline.model.DataEvent;
import com.huawei.nce.collector.pipeline.model.PipelinePluginContext;

import java.util.Map;

/**
 * Built-in input command plugin
 *
 */
public abstract class BuiltinInputCmdPlugin implements IBuiltIn {
    /**
     * on data collection
     *
     * @param pipelinePluginContext pipeline plugin context
     * @param senderMap sender map
     * @return data event
     * @throws PipelineTaskRunException exception
     */
    public abstract DataEvent onCollection(PipelinePluginContext pipelinePluginContext,
                                           Map<EnumProtocol, CommandSender> senderMap) throws PipelineTaskRunException;
}
