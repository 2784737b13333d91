/*
 * Reads the interface brief list over SSH and keeps rows for 100GE, GigabitEthernet and 40GE
 * ports. For each kept port it sends an outbound port-queue statistics query and stores every
 * reply in msgDataMgr. The brief reply is stored first, and an empty reply ends the run. A row
 * must pass both the status-row pattern and interfaceParamCheck before its name is parsed.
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

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

/**
 * 脚本功能: 端口队列信息
 *
 */
public class PortQueInfo extends CliParseRuleScript {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(PortQueInfo.class);
    private static final String[] CMDS = {
        "display interface brief main",
        "display port-queue statistics interface "
    };
    /**
     * Row pattern: a name, two status columns containing up or down with optional marks around
     * them, then a number or --. The second pattern splits the name into type and number, and the
     * third excludes numbers starting with 0/0/0.
     */
    private static final String[] REGEX = {
        "(\\S+)\\s+\\S*(up|down)\\S*\\s+\\S*(up|down)\\S*\\s+(\\d+|--)",
        "(100GE|GigabitEthernet|40GE)(\\S+/\\d+)",
        "^0/0/0"
    };
    /**
     * A substring filter only: a line holding just "10G" passes here but still needs REGEX[1] to
     * produce a command.
     */
    private static final String[] INTER_PARAM = {
        "100GE",
        "GigabitEthernet",
        "10G",
        "40GE"
    };

    public void run(PipelinePluginContext pipelinePluginContext, Map<EnumProtocol, CommandSender> commandSender,
        MsgDataMgr msgDataMgr) throws PipelineTaskRunException {
        IngestionCommandSender cmdSender = (IngestionCommandSender) commandSender.get(EnumProtocol.SSH);
        // get interface brief cli message.
        String interfaceData = MsgCommandTool.addMsgAndReturn(
            MsgCommandTool.handleSendCommand(cmdSender, CMDS[0], null), CMDS[0], getCommand(), msgDataMgr);
        if (StringUtils.isEmpty(interfaceData)) {
            LOGGER.info("interface brief is null");
            return;
        }

        // handle interface cli message.
        String[] interfaceArr = interfaceData.split("\n");
        for (String lineData : interfaceArr) {
            Pattern pattern = Pattern.compile(REGEX[0]);
            Matcher matcher = pattern.matcher(lineData);
            if (matcher.find() && interfaceParamCheck(lineData)) {
                // interface name, cut off at '('
                String intfName = matcher.group(1);
                int idx = intfName.indexOf(40);
                // A '(' at position 0 is not cut, since idx must be positive.
                if (idx > 0) {
                    intfName = intfName.substring(0, idx);
                }
                Pattern patternOne = Pattern.compile(REGEX[1]);
                Matcher matcherOne = patternOne.matcher(intfName);
                if (matcherOne.find() && !MsgHandleTool.match(REGEX[2], matcherOne.group(2))) {
                    // E.g. row "GigabitEthernet1/0/1(10G) up up 0" gives name GigabitEthernet1/0/1
                    // and "display port-queue statistics interface GigabitEthernet 1/0/1
                    // outbound"; GigabitEthernet0/0/0 is skipped.
                    String cmd = CMDS[1] + matcherOne.group(1) + " " + matcherOne.group(2) + " outbound";
                    MsgCommandTool.addMsgData(
                        MsgCommandTool.handleSendCommand(cmdSender, cmd, null), cmd, getCommand(), msgDataMgr);
                }
            }
        }
    }

    private boolean interfaceParamCheck(String lineData) {
        for (String inter : INTER_PARAM) {
            if (lineData.contains(inter)) {
                return true;
            }
        }
        return false;
    }
}
