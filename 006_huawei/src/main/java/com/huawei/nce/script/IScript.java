/*
 * Defines the contract for a collection script. run is given the script parameters, the pipeline
 * context, one command sender per protocol and the message data manager. cacheResult is handed the
 * same parameter, context and manager.
 */
package com.huawei.nce.script;

import com.huawei.nce.collector.common.model.EnumProtocol;
import com.huawei.nce.collector.pipeline.api.builtin.CommandSender;
import com.huawei.nce.collector.pipeline.exception.PipelineTaskRunException;
import com.huawei.nce.collector.pipeline.model.PipelinePluginContext;
import com.huawei.nce.msgdata.MsgDataMgr;
import com.huawei.nce.script.param.ScriptParameter;

import java.util.Map;

public interface IScript
{
    /**
     * Callers pick the sender for a protocol from the senders map and handle both declared
     * throwables.
     */
    public void run(ScriptParameter parameter, PipelinePluginContext context, Map<EnumProtocol, CommandSender> senders,
            MsgDataMgr msgDataMgr) throws IncompatibleClassChangeError, PipelineTaskRunException;

    public void cacheResult(ScriptParameter parameter, PipelinePluginContext context, MsgDataMgr msgDataMgr);
}
