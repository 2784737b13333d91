/*
 * Fetches the full running configuration over SSH without storing it and splits it into
 * #-separated blocks. For each block that names an interface, it sends user-queue and qos-profile
 * statistics queries for that interface and stores each reply in msgDataMgr. run finds the
 * interface and hands the raw block to processInterface, which builds commands from the queue and
 * profile lines it finds. An empty configuration ends the run before any query.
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

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

/**
 * 脚本功能: qos hqos统计
 *
 */
public class QosHqosStatistic extends CliParseRuleScript {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(QosHqosStatistic.class);
    private static final String[] CMDS = {
        "display current-configuration",
        "display user-queue statistics %s %s",
        "display qos-profile statistics %s vlan %s %s",
        "display qos-profile statistics %s pe-vid %s ce-vid %s %s",
        "display qos-profile statistics %s %s",
    };
    /**
     * REGEX[3] groups: 1 is the direction, 3 and 5 are the VLAN start and end, 6 is the pe-vid, 7
     * and 9 are the ce-vid start and end, and 11 is the identifier value.
     */
    private static final String[] REGEX = {
        "^#\\s*",
        "^interface \\S+",
        "user-queue .*?(inbound|outbound)",
        "qos-profile \\S+ (inbound|outbound)\\s*(vlan (\\d+)\\s*(to (\\d+))?|pe-vid (\\d+) ce-vid (\\d+)\\s*(to (\\d+))?)?\\s*(identifier (\\S+))?",
    };
    /**
     * Identifier values that allow a ce-vid range to be expanded; they are compared
     * case-sensitively.
     */
    private static final String[] PARAM = {
        "ce-vid",
        "pe-ce-vid"
    };

    /**
     * 指令执行方法
     *
     * @param pipelinePluginContext pipelinePluginContext
     * @param commandSender commandSender
     * @param msgDataMgr msgDataMgr
     * @throws PipelineTaskRunException PipelineTaskRunException
     */
    public void run(PipelinePluginContext pipelinePluginContext, Map<EnumProtocol, CommandSender> commandSender,
        MsgDataMgr msgDataMgr) throws PipelineTaskRunException {
        // 获取SshCommandSender
        Optional<IngestionCommandSender> ingestionCommandSender = getIngestionCommandSender(commandSender);
        if (!ingestionCommandSender.isPresent()) {
            LOGGER.error("SshCommandSender is not present!");
            return;
        }
        IngestionCommandSender cmdSender = ingestionCommandSender.get();

        // get configuration msg.
        String data = MsgCommandTool.getMsgData(
            MsgCommandTool.handleSendCommand(cmdSender, CMDS[0], null));
        if (StringUtils.isEmpty(data)) {
            LOGGER.info("config info is null");
            return;
        }

        // process data.
        String[] info = data.split("#");
        for (String msg : info) {
            // After CRLF pairs are dropped, the whole match, including the word interface, becomes
            // the port text, e.g. "interface GigabitEthernet1/0/1"; blocks with no match are
            // skipped.
            String port = MsgHandleTool.match(REGEX[1], msg.replace("\r\n", ""), 0);
            if (port != null) {
                processInterface(msgDataMgr, cmdSender, msg, port);
            }
        }
    }

    private void processInterface(MsgDataMgr msgDataMgr, IngestionCommandSender cmdSender, String msg, String port)
        throws PipelineTaskRunException {
        String cmd;
        // One user-queue command is sent per direction found, so a block with inbound and outbound
        // lines gives two, e.g. "display user-queue statistics interface GigabitEthernet1/0/1
        // outbound".
        List<String> items = MsgHandleTool.matchAll(REGEX[2], msg, 1);
        for (String item : items) {
            cmd = String.format(Locale.ENGLISH, CMDS[1], port, item);
            MsgCommandTool.addMsgData(
                MsgCommandTool.handleSendCommand(cmdSender, cmd, null), cmd, getCommand(), msgDataMgr);
        }

        Pattern pattern = Pattern.compile(REGEX[3], Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(msg);
        // Only the first qos-profile line in the block is used, and the case-insensitive flag does
        // not affect the identifier comparisons below.
        if (matcher.find()) {
            String direction = matcher.group(1);
            String vlan1 = matcher.group(3);
            String vlan2 = matcher.group(5);
            String peVid = matcher.group(6);
            String ceVid1 = matcher.group(7);
            String ceVid2 = matcher.group(9);
            String identifier = matcher.group(11);
            cmd = "";
            if (vlan1 != null) {
                // A VLAN range is expanded only when an identifier is also present, e.g. "vlan 10
                // to 12 identifier vid" sends VLANs 10, 11 and 12. Without an identifier, only the
                // start VLAN is queried, and a start above the end sends nothing.
                if (vlan2 != null && identifier != null) {
                    int end = Integer.parseInt(vlan2);
                    for (int i = Integer.parseInt(vlan1); i <= end; i++) {
                        cmd = String.format(Locale.ENGLISH, CMDS[2], port, i, direction);
                        MsgCommandTool.addMsgData(
                            MsgCommandTool.handleSendCommand(cmdSender, cmd, null), cmd, getCommand(), msgDataMgr);
                    }
                } else {
                    cmd = String.format(Locale.ENGLISH, CMDS[2], port, vlan1, direction);
                    MsgCommandTool.addMsgData(
                        MsgCommandTool.handleSendCommand(cmdSender, cmd, null), cmd, getCommand(), msgDataMgr);
                }
            } else {
                if (peVid != null) {
                    // With a ce-vid end and identifier ce-vid or pe-ce-vid, each ce-vid is
                    // queried, e.g. pe-vid 100 ce-vid 5 to 6 gives two commands; otherwise only
                    // the first ce-vid is queried.
                    if (ceVid2 != null && (PARAM[0].equals(identifier) || PARAM[1].equals(identifier))) {
                        int end = Integer.parseInt(ceVid2);
                        for (int j = Integer.parseInt(ceVid1); j <= end; j++) {
                            cmd = String.format(Locale.ENGLISH, CMDS[3], port, peVid, j, direction);
                            MsgCommandTool.addMsgData(
                                MsgCommandTool.handleSendCommand(cmdSender, cmd, null), cmd, getCommand(), msgDataMgr);
                        }
                    } else {
                        cmd = String.format(Locale.ENGLISH, CMDS[3], port, peVid, ceVid1, direction);
                        MsgCommandTool.addMsgData(
                            MsgCommandTool.handleSendCommand(cmdSender, cmd, null), cmd, getCommand(), msgDataMgr);
                    }
                } else {
                    // A profile with neither vlan nor pe-vid gives a single command with just the
                    // port and direction.
                    cmd = String.format(Locale.ENGLISH, CMDS[4], port, direction);
                    MsgCommandTool.addMsgData(
                        MsgCommandTool.handleSendCommand(cmdSender, cmd, null), cmd, getCommand(), msgDataMgr);
                }
            }
        }
    }
}
