/*
 * Sends "display device" through the SSH sender and stores the reply with
 * MsgCommandTool.addMsgData, passing that command text and this script's getCommand() value.
 * CmdArpTablesSlotId looks up the same text with getMsgDatas.
 */
package com.huawei.unic.ip.script.huawei.me60.v100r005;

import com.huawei.nce.collector.common.model.EnumProtocol;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.pipeline.api.builtin.CommandSender;
import com.huawei.nce.collector.pipeline.api.builtin.IngestionCommandSender;
import com.huawei.nce.collector.pipeline.exception.PipelineTaskRunException;
import com.huawei.nce.collector.pipeline.model.PipelinePluginContext;
import com.huawei.nce.msgdata.MsgDataMgr;
import com.huawei.nce.script.python.CliParseRuleScript;
import com.huawei.nce.util.MsgCommandTool;

import java.util.Map;

/**
 * CmdArpTablesDeviceMe60
 *
 */
public class CmdArpTablesDeviceMe60 extends CliParseRuleScript {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(CmdArpTablesDeviceMe60.class);

    /**
     * CmdArpTablesSlotId reads stored data by this exact text, so both strings must stay
     * identical.
     */
    private static final String[] CMDS = {"display device"};

    @Override
    public void run(PipelinePluginContext pipelinePluginContext, Map<EnumProtocol, CommandSender> commandSender,
            MsgDataMgr msgDataMgr) throws IncompatibleClassChangeError, PipelineTaskRunException {
        // The SSH entry must be an IngestionCommandSender or the cast throws ClassCastException. A
        // missing entry gives null, which is passed on without a check.
        IngestionCommandSender cmdSender = (IngestionCommandSender) commandSender.get(EnumProtocol.SSH);
       MsgCommandTool.addMsgData(MsgCommandTool.handleSendCommand(cmdSender, CMDS[0], null),  CMDS[0], getCommand(), msgDataMgr);
    }
}
