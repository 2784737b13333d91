/*
 * Third step of the ARP chain. It reads the stored "display arp" record that CmdArpTablesArp
 * wrote, and sends "display device" over SSH only when that record holds the "WrongCommand"
 * marker. Because CmdArpTablesArp stores an empty string when "display arp all" worked, the device
 * query runs only when both ARP commands failed.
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

public class CmdArpTablesDevice extends CliParseRuleScript {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(CmdArpTablesDevice.class);

    private static final String[] CMDS = new String[]{"display arp","display device"};

    @Override
    public void run(PipelinePluginContext pipelinePluginContext, Map<EnumProtocol, CommandSender> commandSender,
        MsgDataMgr msgDataMgr) throws IncompatibleClassChangeError, PipelineTaskRunException {
        List<MsgData> msgs = msgDataMgr.getMsgDatas(CMDS[0]);
        // An empty record means "display arp all" succeeded earlier, so nothing more is done.
        if (msgs.isEmpty() || StringUtils.isEmpty(msgs.get(0).getCliMsg())) {
            LOGGER.error("display arp is null");
            return;
        }
        IngestionCommandSender cmdSender = (IngestionCommandSender) commandSender.get(EnumProtocol.SSH);
        String arpData = msgs.get(0).getCliMsg();
        processSendDevice(cmdSender, arpData, msgDataMgr);
    }

    private void processSendDevice(IngestionCommandSender cmdSender, String arpData, MsgDataMgr msgDataMgr)
        throws PipelineTaskRunException {
        // Real "display arp" output does not match the marker, so no device query is sent for it.
        if ("WrongCommand".equals(arpData)) {
            // The output is stored under "display device" for CmdArpTablesSlot to read.
            MsgCommandTool.addMsgData(MsgCommandTool.handleSendCommand(cmdSender, CMDS[1], null),
                CMDS[1], this.getCommand(), msgDataMgr);
        }
    }
}
