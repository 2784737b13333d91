package com.huawei.nce.collector.pipeline.spi.input.builtin;

import com.huawei.nce.collector.common.model.EnumProtocol;
import com.huawei.nce.collector.pipeline.api.builtin.CommandSender;
import com.huawei.nce.collector.pipeline.exception.PipelineTaskRunException;
import com.huawei.nce.collector.pipeline.model.PipelinePluginContext;

import java.util.Map;

/**
 * Asynchronous built-in input command plugin, results are reported through a callback
 *
 */
public abstract class AsyncBuiltinInputCmdPlugin implements IBuiltIn {
    /**
     * on data collection
     *
     * @param context context
     * @param senders senders
     * @param callback callback
     * @throws PipelineTaskRunException exception
     */
    public abstract void onCollection(PipelinePluginContext context, Map<EnumProtocol, CommandSender> senders,
                                      IBuiltInPluginCallback callback) throws PipelineTaskRunException;
}
