/*
 * Collects the MAC address table over SSH. The plain table command is always sent and its reply
 * stored, and the text of that reply then decides whether the verbose table is also sent and
 * stored in msgDataMgr.
 */
package com.huawei.unic.ip.script.huawei.common;

import com.huawei.nce.collector.common.model.EnumProtocol;
import com.huawei.nce.collector.pipeline.api.builtin.CommandSender;
import com.huawei.nce.collector.pipeline.api.builtin.IngestionCommandSender;
import com.huawei.nce.collector.pipeline.exception.PipelineTaskRunException;
import com.huawei.nce.collector.pipeline.model.PipelinePluginContext;
import com.huawei.nce.msgdata.MsgDataMgr;
import com.huawei.nce.script.python.CliParseRuleScript;
import com.huawei.nce.util.MsgCommandTool;

import java.util.Map;

/**
 * 脚本功能: mac地址采集脚本
 *
 */
public class MacAddress extends CliParseRuleScript {

    private static final String[] CMDS = new String[]{
        "display mac-address",
        "display mac-address verbose",
    };

    /**
     * 指令执行方法
     *
     * @param pipelinePluginContext pipelinePluginContext
     * @param commandSender commandSender
     * @param msgDataMgr msgDataMgr
     * @throws PipelineTaskRunException PipelineTaskRunException
     */
    public void run(PipelinePluginContext pipelinePluginContext, Map<EnumProtocol, CommandSender> commandSender,
        MsgDataMgr msgDataMgr) throws PipelineTaskRunException {
        IngestionCommandSender cmdSender = (IngestionCommandSender) commandSender.get(EnumProtocol.SSH);
        // The returned text of the stored reply drives the check below.
        String macData = MsgCommandTool.addMsgAndReturn(
            MsgCommandTool.handleSendCommand(cmdSender, CMDS[0], null), CMDS[0], getCommand(), msgDataMgr);
        String[] macArr = macData.split("\n");
        // The verbose command is sent when the first reply contains no "Error", or when it splits
        // into exactly two lines even if it does contain "Error"; a reply with "Error" and any
        // other line count skips it.
        if (!macData.contains("Error") || macArr.length == 2) {
            MsgCommandTool.addMsgData(
                MsgCommandTool.handleSendCommand(cmdSender, CMDS[1], null), CMDS[1], getCommand(), msgDataMgr);
        }
    }
}
