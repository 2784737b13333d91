/*
 * Issues one "display arp slot N" command per slot found in already stored "display device" data.
 * run reads the first stored message for that command and scans each entry of its getSnmpMsg list
 * for a leading number. It sends and stores the ARP command for each number found. When that
 * device output is absent it only logs and returns, so it must run after the step that stores
 * "display device".
 */
package com.huawei.unic.ip.script.huawei.me60.v100r005;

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

/**
 * CmdArpTablesSlotId
 *
 */
public class CmdArpTablesSlotId extends CliParseRuleScript {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(CmdArpTablesSlotId.class);

    private static final String[] CMDS = {"display device", "display arp slot "};

    private static final String REGEX_D = "^\\d+";

    /**
     * Anchored by ^, so only digits at the very start of an entry count: "3   LPU" gives slot 3,
     * and " 3 LPU" gives nothing.
     */
    private static final String[] REGEX ={"(?<slotId>" + REGEX_D + ")"};

    @Override
    public void run(PipelinePluginContext pipelinePluginContext, Map<EnumProtocol, CommandSender> commandSender, MsgDataMgr msgDataMgr) throws PipelineTaskRunException {
        List<MsgData> msgs =msgDataMgr.getMsgDatas(CMDS[0]);
        // Only the first stored message is used; an empty CLI text ends the run before any command
        // is sent.
        if(msgs.isEmpty() || StringUtils.isEmpty(msgs.get(0).getCliMsg())){
            LOGGER.error("display device is null");
            return;
        }
        List<Object> dataList = msgs.get(0).getSnmpMsg();
        if (dataList.isEmpty()) {
            LOGGER.error("display device is null");
            return;
        }
        IngestionCommandSender cmdSender = (IngestionCommandSender) commandSender.get(EnumProtocol.SSH);
        for(Object obj:dataList){
            Matcher result =Pattern.compile(REGEX[0]).matcher(String.valueOf(obj));
            if(result.find()){
                // CMDS[1] ends with a space, so slot 3 becomes "display arp slot 3".
                String cmd = CMDS[1] + result.group("slotId");
                MsgCommandTool.addMsgData(MsgCommandTool.handleSendCommand(cmdSender, cmd, null),  cmd, getCommand(), msgDataMgr);
            }
        }
    }
}
