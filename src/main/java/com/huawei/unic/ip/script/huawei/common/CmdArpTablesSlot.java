/*
 * Final step of the ARP chain. It reads the stored "display device" record, takes a leading slot
 * number from each element of its SNMP message list, and sends "display arp slot <n>" over SSH for
 * each number, storing every result under its own command text.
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

public class CmdArpTablesSlot extends CliParseRuleScript {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(CmdArpTablesSlot.class);

    private static final String[] CMDS = new String[]{"display device","display arp slot "};

    private static final String[] REGEX = new String[]{"(?<slotId>^\\d+)"};

    @Override
    public void run(PipelinePluginContext pipelinePluginContext, Map<EnumProtocol, CommandSender> commandSender,
        MsgDataMgr msgDataMgr) throws PipelineTaskRunException {
        List<MsgData> msgs = msgDataMgr.getMsgDatas(CMDS[0]);
        // Without a record from CmdArpTablesDevice, which exists only when both ARP commands
        // failed, nothing is sent.
        if (msgs.isEmpty() || StringUtils.isEmpty(msgs.get(0).getCliMsg())) {
            LOGGER.error("display device is null");
            return;
        }
        // The slot entries come from the record's SNMP message list, not from the CLI text checked
        // above.
        List<Object> dataList = msgs.get(0).getSnmpMsg();
        if (dataList.isEmpty()) {
            LOGGER.error("display device dataList is null");
            return;
        }
        IngestionCommandSender cmdSender = (IngestionCommandSender) commandSender.get(EnumProtocol.SSH);
        for (Object data : dataList) {
            // Without MULTILINE, ^ anchors at the start of each element's string form; for example
            // "12 abc" gives "12", and "abc 12" gives no match.
            Matcher result = Pattern.compile(REGEX[0]).matcher(String.valueOf(data));
            // Elements that do not start with digits are skipped without a log message.
            if (result.find()) {
                // For example, "12" gives "display arp slot 12".
                String slotIdCmd = CMDS[1] + result.group("slotId");
                MsgCommandTool.addMsgData(MsgCommandTool.handleSendCommand(cmdSender, slotIdCmd, null), slotIdCmd,
                    getCommand(), msgDataMgr);
            }
        }
    }
}
