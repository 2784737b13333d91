/*
 * Sends "display ip routing-table vpn-instance <name>" for each VPN instance. It reads the
 * instance list from "display ip vpn-instance" output already held in msgDataMgr rather than
 * asking the device for it. Names come first from lines that end in a timestamp. If none match,
 * parseVPN takes the first token of each line after the "VPN-Instance Name" header, until a line
 * ends in > ] # $ % or :. It has to run after that list has been stored; CmdNetBaseDataId sends
 * the same command through addMsgAndReturn.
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
import com.huawei.unic.ip.util.MsgHandleTool;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.commons.lang3.StringUtils;

/**
 * get routing table name cmd
 */
public class CmdRoutingTableName extends CliParseRuleScript {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(CmdRoutingTableName.class);

    private static final String[] CMDS = {
        "display ip vpn-instance",
        "display ip routing-table vpn-instance "
    };

    /**
     * These are the same patterns as in CmdNetBaseDataId apart from REGEX[2], and group 1 of each
     * is the value used.
     */
    private static final String[] REGEX = {
        "^\\s{0,100}(\\S+)\\s*\\S*\\s*\\d+/\\d+/\\d+ \\d+:\\d+:\\d+\\s*$",
        "^\\s{0,100}VPN-Instance Name\\s*.*$",
        "^\\s*{0,100}(\\S+)\\s*.*",
        "[\\s]*[<\\[]*(.+)[>\\]#$%%:] *(\\x07)?$"
    };

    @Override
    public void run(PipelinePluginContext pipelinePluginContext, Map<EnumProtocol, CommandSender> commandSender,
        MsgDataMgr msgDataMgr)
        throws PipelineTaskRunException {
        // Only the first stored entry for the command is used; a missing or empty entry is logged
        // and nothing is sent.
        List<MsgData> msgs = msgDataMgr.getMsgDatas(CMDS[0]);
        if (msgs.isEmpty() || StringUtils.isEmpty(msgs.get(0).getCliMsg())) {
            LOGGER.error("vpn instance is null");
            return;
        }

        IngestionCommandSender cmdSender = (IngestionCommandSender) commandSender.get(EnumProtocol.SSH);
        String vpnInstance = msgs.get(0).getCliMsg();
        String[] vpns = vpnInstance.split("\n");
        // Set when any line yields a name, which suppresses the parseVPN fallback.
        AtomicBoolean isGet = new AtomicBoolean(false);
        for (String msg : vpns) {
            String vpnName = MsgHandleTool.match(REGEX[0], msg, 1);
            // isEmpty covers both no match (null) and an empty capture.
            if (StringUtils.isEmpty(vpnName)) {
              continue;
            }

            vpnName = vpnName.trim();
            isGet.set(true);
            String cmd = CMDS[1] + vpnName;
            MsgCommandTool.addMsgData(MsgCommandTool.handleSendCommand(cmdSender, cmd, null), cmd, getCommand(),
                msgDataMgr);
        }

        if (!isGet.get()) {
            parseVPN(vpnInstance, cmdSender, msgDataMgr);
        }
    }

    private void parseVPN(String msg, IngestionCommandSender cmdSender, MsgDataMgr msgDataMgr)
        throws PipelineTaskRunException {
        List<String> disData = MsgHandleTool.dispartDataByRegex(REGEX[1], msg, false);
        if (disData.isEmpty()) {
            return;
        }

        for (String content : disData) {
            // Splitting on an optional carriage return keeps \r out of the scanned lines.
            List<String> vpnData = Arrays.asList(content.split("\\r?\\n"));
            for (String data : vpnData) {
                String hitmatcher = MsgHandleTool.match(REGEX[3], data, 1);
                if (null != hitmatcher) {
                    // Returning here stops at the first line ending in > ] # $ % or :, so lines in
                    // later pieces are not scanned either.
                    return;
                }

                String matchResults = MsgHandleTool.match(REGEX[2], data, 1);
                if (null == matchResults) {
                    // Lines with no non-space token, such as blank ones, are skipped silently,
                    // unlike CmdNetBaseDataId, which logs them.
                    continue;
                } else {
                    matchResults = matchResults.trim();
                }
                String cmd = CMDS[1] + matchResults;
                MsgCommandTool.addMsgData(MsgCommandTool.handleSendCommand(cmdSender, cmd, null), cmd, getCommand(),
                    msgDataMgr);
            }
        }
    }
}
