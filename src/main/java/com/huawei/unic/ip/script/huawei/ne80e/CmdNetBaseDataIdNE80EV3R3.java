/*
 * Collects the router id over SSH, first globally and then for each VPN instance listed by
 * "display ip vpn-instance". Each command's output is stored through MsgCommandTool in msgDataMgr
 * under that command. The VPN list is read line by line to build the per-instance commands. When
 * no line of the list yields a VPN name, the raw list is passed to dispart, which only logs
 * sections it finds empty.
 */
package com.huawei.unic.ip.script.huawei.ne80e;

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

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Stack;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

/**
 * Gets the router id, globally and per VPN instance
 */
public class CmdNetBaseDataIdNE80EV3R3 extends CliParseRuleScript {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(CmdNetBaseDataIdNE80EV3R3.class);

    private static final String[] CMDS = {
            "display router id",
            "display ip vpn-instance",
            "display router id vpn-instance ",
            "display ip routing-table vpn-instance "
    };

    /**
     * REGEX[0] finds a VPN row: a name, an optional second token, then a d/d/d d:d:d timestamp at
     * the end of the line. REGEX[1] finds the "VPN-Instance Name" header that dispart uses.
     */
    private static final String[] REGEX = {
            "^\\s*(\\S+)\\s*\\S*\\s*\\d+/\\d+/\\d+ \\d+:\\d+:\\d+\\s*$",
            "^\\s*VPN-Instance Name\\s*.*$",
            "^\\s*(\\S+)\\s*.*",
            "[\\s]*[<\\[]*(.+)[>\\]#$%%:] *(\\x07)?$"
    };

    /**
     * The entry to get information
     */
    @Override
    public void run(PipelinePluginContext pipelinePluginContext,
            Map<EnumProtocol, CommandSender> commandSender, MsgDataMgr msgDataMgr)
            throws PipelineTaskRunException {
        // Only the SSH sender from the map is used for every command in run.
        IngestionCommandSender cmdSender = (IngestionCommandSender) commandSender.get(EnumProtocol.SSH);

        MsgCommandTool.addMsgData(MsgCommandTool.handleSendCommand(cmdSender, CMDS[0], null), CMDS[0],
                getCommand(), msgDataMgr);

        String vpnData = MsgCommandTool
                .addMsgAndReturn(MsgCommandTool.handleSendCommand(cmdSender, CMDS[1], null), CMDS[1],
                        getCommand(), msgDataMgr);
        // Records whether any row matched REGEX[0]; this decides whether dispart runs.
        AtomicBoolean isGet = new AtomicBoolean();
        isGet.set(false);
        if (!StringUtils.isEmpty(vpnData)) {
            // Splitting on "\n" leaves any "\r" on the line, and the trailing \s* of REGEX[0]
            // absorbs it.
            List<String> vpns = Arrays.asList(vpnData.split("\n"));
            for (String line : vpns) {
                Matcher matchResults =
                        Pattern.compile(REGEX[0]).matcher(line);
                if (matchResults.find()) {
                    String vpnName = matchResults.group(1).trim();
                    isGet.set(true);
                    // CMDS[2] ends with a space, so a row named vpn1 gives "display router id
                    // vpn-instance vpn1".
                    String cmd = CMDS[2] + vpnName;
                    MsgCommandTool.addMsgData(MsgCommandTool.handleSendCommand(cmdSender, cmd, null), cmd, getCommand(), msgDataMgr);
                }
            }
        }
        // The output goes to dispart only when it is not null and no row matched REGEX[0].
        if (!isGet.get() && vpnData != null) {
            dispart(vpnData);
        }
    }

    /**
     * Splits the VPN instance output after each "VPN-Instance Name" header and logs empty sections.
     * @param msg The input string.
     */
    private void dispart(String msg) {
        // Without MULTILINE, ^ and $ anchor to the start and end of the whole message, not to each
        // line.
        Matcher matcher = Pattern.compile(REGEX[1]).matcher(msg);
        Stack<Integer> ends = new Stack<>();
        while (matcher.find()) {
            ends.push(matcher.end());
        }
        // endIndex stays at msg.length(), so each section runs from the end of its header to the
        // end of msg. A section is empty only when a header ends the message.
        int endIndex = msg.length();
        while (!ends.isEmpty()) {
            int startIndex = ends.pop();
            String content = msg.substring(startIndex, endIndex);
            if (StringUtils.isEmpty(content)) {
                LOGGER.error("content is null");
            }
        }
    }

}
