/*
 * Acts as the fallback step after CmdArpTablesArpAll. It reads the stored "display arp all"
 * result, and only if that holds the "WrongCommand" marker does it send "display arp" over SSH. A
 * record under "display arp" is always written afterward, and CmdArpTablesDevice then reads that
 * record to decide whether to query devices.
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

import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class CmdArpTablesArp extends CliParseRuleScript {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(CmdArpTablesArp.class);

    private static final String[] CMDS = new String[]{"display arp all","display arp"};

    @Override
    public void run(PipelinePluginContext pipelinePluginContext, Map<EnumProtocol, CommandSender> commandSender,
        MsgDataMgr msgDataMgr) throws  IncompatibleClassChangeError, PipelineTaskRunException {
        // This depends on CmdArpTablesArpAll having stored its result under the same command text.
        List<MsgData> msgs = msgDataMgr.getMsgDatas(CMDS[0]);
        if (msgs.isEmpty() || StringUtils.isEmpty(msgs.get(0).getCliMsg())) {
            LOGGER.error("display arp all is null");
            return;
        }
        IngestionCommandSender cmdSender = (IngestionCommandSender) commandSender.get(EnumProtocol.SSH);
        String arpAllData = msgs.get(0).getCliMsg();
        // The sender is passed along unused when the first command succeeded.
        processArp(cmdSender, arpAllData, msgDataMgr);
    }

    private void processArp(IngestionCommandSender cmdSender, String arpAllData, MsgDataMgr msgDataMgr)
        throws PipelineTaskRunException {
        // Stays empty when "display arp all" worked, so the stored "display arp" record is then
        // empty.
        String arpData = "";
        if ("WrongCommand".equals(arpAllData)) {
            arpData = MsgCommandTool.getMsgData(MsgCommandTool.handleSendCommand(cmdSender, CMDS[1], null));
            String[] arpTempData = arpData.split("\n");
            // This uses the same failure test as CmdArpTablesArpAll: blank output, any "Error"
            // text, or exactly two lines after splitting; for example "a\nb" counts as a failure.
            if (StringUtils.isBlank(arpData) || arpData.contains("Error") || arpTempData.length == 2) {
                // Passing the marker on tells CmdArpTablesDevice that both ARP commands failed.
                arpData = "WrongCommand";
            }
        }
        // The record is added in every branch, either empty, real output, or the marker.
        MsgData msgData = new MsgData(CMDS[1], arpData, "", this.getCommand(), "");
        msgDataMgr.addMsgData(msgData);
    }
}
