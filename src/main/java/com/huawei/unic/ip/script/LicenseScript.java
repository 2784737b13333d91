/*
 * Gathers license port-basic usage output over SSH, recording each command's output in msgDataMgr
 * under getCommand(). It first sends the slot command with "?" to list the accepted slots, then
 * sends a bare line break. If the help reply is usable, it sends the command once with no slot and
 * once for each slot parsed from the reply.
 */
package com.huawei.unic.ip.script;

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
import com.huawei.unic.ip.util.SlotIndexTool;

import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

public class LicenseScript extends CliParseRuleScript {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(LicenseScript.class);

    /**
     * Index 0 is the help query, index 1 is the base command with a trailing space for appending a
     * slot id, and index 2 is a bare line break.
     */
    private static final String[] CMDS = {"display license resource usage port-basic slot ?",
        "display license resource usage port-basic slot ", "\r\n"};

    @Override
    public void run(PipelinePluginContext pipelinePluginContext, Map<EnumProtocol, CommandSender> commandSender,
                    MsgDataMgr msgDataMgr) throws PipelineTaskRunException {

        IngestionCommandSender cmdSender = (IngestionCommandSender) commandSender.get(EnumProtocol.SSH);
        String data = MsgCommandTool.addMsgAndReturn(MsgCommandTool.handleSendCommand(cmdSender, CMDS[0], null),
            CMDS[0], getCommand(), msgDataMgr);


        // The line break is sent right after the help query and before the reply is checked, so it
        // is sent even when the method then gives up.
        MsgCommandTool.handleSendCommand(cmdSender, CMDS[2], null);

        // An empty reply, or one containing "Error" or "null" anywhere, ends the run after only
        // the help query has been recorded.
        if (StringUtils.isEmpty(data) || StringUtils.containsAny(data, "Error", "null")) {
            LOGGER.error("display license resource usage port-basic slot ? get backMsg fail");
            return;
        }

        Matcher matcher = getRegex(data);
        List<String> slotList = SlotIndexTool.getSlotList(matcher);
        // trim removes the trailing space so the command sent without a slot has no dangling
        // separator.
        String cmd = CMDS[1].trim();
        
        MsgCommandTool.addMsgData(MsgCommandTool.handleSendCommand(cmdSender, cmd, null), cmd, getCommand(), msgDataMgr);

        for (String slotId : slotList) {
            String slotIdCmd = CMDS[1] + slotId;
            MsgCommandTool.addMsgData(MsgCommandTool.handleSendCommand(cmdSender, slotIdCmd, null), slotIdCmd,
                getCommand(), msgDataMgr);
        }
    }

    /**
     * Without MULTILINE, ^ anchors only at the start of the whole reply; the named group "slot"
     * takes the text inside the angle brackets, for example "1-8" from "<1-8>".
     */
    public Matcher getRegex(String data) {
        final String regex = "^\\s*<(?<slot>[0-9 a-zA-Z,-]+)>(.*)";
        return Pattern.compile(regex, Pattern.CASE_INSENSITIVE).matcher(data);
    }
}
