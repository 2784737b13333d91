/*
 * Runs the inherited parseIFStatus with this class's own canonical name as the third argument, the
 * only difference from PacketLossIfStatusFilterScript. Any code reading this output has to use
 * that exact name, so renaming or moving the class changes it.
 */
package com.huawei.unic.ip.script;

import com.huawei.nce.collector.common.model.EnumProtocol;
import com.huawei.nce.collector.pipeline.api.builtin.CommandSender;
import com.huawei.nce.collector.pipeline.model.PipelinePluginContext;
import com.huawei.nce.msgdata.MsgDataMgr;
import com.huawei.nce.script.param.ScriptParameter;

import java.util.Map;

/**
 * 描述：Qos端口状态脚本
 */
public class QosPacketLossIfStatusFilterScript extends IfStatusFilterScript {
    /**
     * run方法
     *
     * @param parameter             parameter
     * @param pipelinePluginContext pipelinePluginContext
     * @param commandSender         commandSender
     * @param msgDataMgr            dataMgr
     */
    @Override
    public void run(ScriptParameter parameter,
                    PipelinePluginContext pipelinePluginContext,
                    Map<EnumProtocol, CommandSender> commandSender,
                    com.huawei.nce.msgdata.MsgDataMgr msgDataMgr) throws IncompatibleClassChangeError {
        parseIFStatus(pipelinePluginContext, commandSender, QosPacketLossIfStatusFilterScript.class.getCanonicalName());
    }
}
