/*
 * Sends the fixed command "display bgp evpn evpl" through the SSH sender and records the response
 * in msgDataMgr together with this script's own command. This works only when the SSH entry is an
 * IngestionCommandSender; otherwise an error is logged and nothing is sent or recorded.
 */
package com.huawei.unic.ip.script;

import com.huawei.nce.collector.common.model.EnumProtocol;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.pipeline.api.builtin.CmdResponse;
import com.huawei.nce.collector.pipeline.api.builtin.CommandSender;
import com.huawei.nce.collector.pipeline.api.builtin.IngestionCommandSender;
import com.huawei.nce.collector.pipeline.exception.PipelineTaskRunException;
import com.huawei.nce.collector.pipeline.model.PipelinePluginContext;
import com.huawei.nce.msgdata.MsgDataMgr;
import com.huawei.nce.script.python.CliParseRuleScript;
import com.huawei.nce.util.MsgCommandTool;

import java.util.Map;

/**
 * 二层服务节点脚本
 */
public class VpnServiceCurrentConfigScript extends CliParseRuleScript {
    private static final String EVPN_EVPL_CMD = "display bgp evpn evpl";
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(VpnServiceCurrentConfigScript.class);

    @Override
    public void run(PipelinePluginContext pipelinePluginContext,
                    Map<EnumProtocol, CommandSender> commandSender, MsgDataMgr msgDataMgr) throws PipelineTaskRunException {
        // With no SSH entry this is null, and instanceof is false for null, so that case also
        // takes the error branch.
        CommandSender sender = commandSender.get(EnumProtocol.SSH);
        if (sender instanceof IngestionCommandSender) {
            IngestionCommandSender cmdSender = (IngestionCommandSender) sender;
            CmdResponse cmdResult = MsgCommandTool.handleSendCommand(cmdSender, EVPN_EVPL_CMD, null);
            // The sent command text and getCommand() are both passed along, so the stored response
            // carries the actual CLI text as well as the script's command.
            MsgCommandTool.addMsgData(cmdResult, EVPN_EVPL_CMD, this.getCommand(), msgDataMgr);
        } else {
            LOGGER.error("get IngestionCommandSender failed!");
        }
    }
}
