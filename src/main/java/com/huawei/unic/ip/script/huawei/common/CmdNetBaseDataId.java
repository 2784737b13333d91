/*
 * Gathers router IDs for the global table and for each VPN instance over SSH. It sends "display
 * router id", then "display ip vpn-instance", and sends "display router id vpn-instance <name>"
 * for each instance name it finds. Names are first taken from lines that end in a timestamp. Only
 * if no line matches does parseVPN scan the output again after its "VPN-Instance Name" header,
 * stopping at the first line that ends in > ] # $ % or :.
 */
package com.huawei.unic.ip.script.huawei.common;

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
import com.huawei.unic.ip.util.MsgHandleTool;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

/**
 * get routerid cmd
 *
 */
public class CmdNetBaseDataId extends CliParseRuleScript {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(CmdNetBaseDataId.class);

    /**
     * REGEX[0] captures the first token of a line that ends in a number/number/number
     * number:number:number stamp, with at most one token between them. REGEX[1] marks the header
     * line, REGEX[2] takes a line's first token, and REGEX[3] matches a line ending in one of > ]
     * # $ % : with an optional bell character after it.
     */
    private static final String[] REGEX = {
        "^\\s{0,100}(\\S+)\\s*\\S*\\s*\\d+/\\d+/\\d+ \\d+:\\d+:\\d+\\s*$",
        "^\\s{0,100}VPN-Instance Name\\s*.*$",
        "^\\s*(\\S+)\\s*.*",
        "[\\s]*[<\\[]*(.+)[>\\]#$%%:] *(\\x07)?$"
    };

    private static final String[] CMDS = {
        "display router id",
        "display ip vpn-instance",
        "display router id vpn-instance "
    };

    @Override
    public void run(PipelinePluginContext pipelinePluginContext, Map<EnumProtocol, CommandSender> commandSender,
        MsgDataMgr msgDataMgr)
        throws PipelineTaskRunException {
        IngestionCommandSender cmdSender = (IngestionCommandSender) commandSender.get(EnumProtocol.SSH);

        MsgCommandTool.addMsgData(MsgCommandTool.handleSendCommand(cmdSender, CMDS[0], null), CMDS[0], getCommand(),
            msgDataMgr);

        String vpnData = MsgCommandTool.addMsgAndReturn(
            MsgCommandTool.handleSendCommand(cmdSender, CMDS[1], null), CMDS[1], getCommand(), msgDataMgr);
        // Records whether the timestamp pattern found any instance; if none did, the parseVPN
        // fallback runs on the same output.
        AtomicBoolean isGet = new AtomicBoolean(false);
        if (!StringUtils.isEmpty(vpnData)) {
            List<String> vpns = Arrays.asList(vpnData.split("\n"));
            for (String line : vpns) {
                // Matching ignores case, and the pattern's own ^ and $ force the whole line to
                // fit.
                Matcher matchResults = Pattern.compile(REGEX[0], Pattern.CASE_INSENSITIVE).matcher(line);
                if (matchResults.find()) {
                    String vpnName = matchResults.group(1);
                    isGet.set(true);
                    // For an instance named vpna this sends "display router id vpn-instance vpna".
                    String cmd = CMDS[2] + vpnName;
                    MsgCommandTool.addMsgData(MsgCommandTool.handleSendCommand(cmdSender, cmd, null), cmd, getCommand(),
                        msgDataMgr);
                }
            }
        }
        if (!isGet.get()) {
            parseVPN(vpnData, cmdSender, msgDataMgr);
        }
    }

    private void parseVPN(String content, IngestionCommandSender cmdSender, MsgDataMgr msgDataMgr)
        throws PipelineTaskRunException {

        // Pieces of the output tied to the header line; if there are none, there is no instance
        // table to read.
        List<String> disData = MsgHandleTool.dispartDataByRegex(REGEX[1], content, false);
        if (disData.isEmpty()) {
            return;
        }

        for (String msg : disData) {
            String[] vpnData = msg.split("\n");
            for (String data : vpnData) {
                String hitmatcher = MsgHandleTool.match(REGEX[3], data, 1);
                if (null != hitmatcher) {
                    // This is a return, not a break: the first matching line ends the scan of
                    // every remaining piece, so no line after it is queried.
                    return;
                }

                String matchResults = MsgHandleTool.match(REGEX[2], data, 1);
                if (null == matchResults) {
                    // A line with no non-space character, such as a blank line, lands here and is
                    // only logged.
                    LOGGER.error("display device is null");
                } else {
                    String cmd = CMDS[2] + matchResults;
                    MsgCommandTool.addMsgData(MsgCommandTool.handleSendCommand(cmdSender, cmd, null), cmd, getCommand(),
                        msgDataMgr);
                }
            }
        }
    }
}
