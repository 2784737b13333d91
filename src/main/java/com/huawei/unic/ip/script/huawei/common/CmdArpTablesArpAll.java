/*
 * Sends "display arp all" over SSH and always stores one record under that command. The record
 * holds either the raw output or the "WrongCommand" marker, which CmdArpTablesArp checks to decide
 * whether to fall back to "display arp".
 */
package com.huawei.unic.ip.script.huawei.common;

import com.huawei.nce.collector.common.model.EnumProtocol;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.pipeline.api.builtin.CommandSender;
import com.huawei.nce.collector.pipeline.api.builtin.IngestionCommandSender;
import com.huawei.nce.collector.pipeline.exception.PipelineTaskRunException;
import com.huawei.nce.collector.pipeline.model.PipelinePluginContext;
import com.huawei.nce.msgdata.MsgData;
import com.huawei.nce.msgdata.MsgDataMgr;
import com.huawei.nce.script.python.CliParseRuleScript;
import com.huawei.nce.util.MsgCommandTool;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class CmdArpTablesArpAll extends CliParseRuleScript {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(CmdArpTablesArpAll.class);

    private static final String[] CMDS = new String[]{"display arp all"};

    @Override
    public void run(PipelinePluginContext pipelinePluginContext, Map<EnumProtocol, CommandSender> commandSender,
        MsgDataMgr msgDataMgr) throws  IncompatibleClassChangeError, PipelineTaskRunException {
        IngestionCommandSender cmdSender = (IngestionCommandSender) commandSender.get(EnumProtocol.SSH);
        String arpAllData = MsgCommandTool.getMsgData(MsgCommandTool.handleSendCommand(cmdSender, CMDS[0], null));
        // Trailing empty strings are dropped by split, so "a\nb\n" also gives a size of 2.
        List<String> tempData = Arrays.asList(arpAllData.split("\n"));
        // The output counts as failed when it is blank, contains "Error", or splits into exactly
        // two lines.
        if (StringUtils.isBlank(arpAllData) || arpAllData.contains("Error") || tempData.size() == 2) {
            // The raw failed output is replaced, so later scripts see only the marker.
            arpAllData = "WrongCommand";
            LOGGER.error("CmdArpTablesArpAll instance is Error");
        }
        MsgData msgData = new MsgData(CMDS[0], arpAllData, "", this.getCommand(), "");
        msgDataMgr.addMsgData(msgData);
    }
}
