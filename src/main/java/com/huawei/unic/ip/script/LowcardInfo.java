/*
 * Collects board and PIC details over SSH. It reads the version output to derive a device type
 * code and then the PIC status list. For each registered PIC whose type contains CPOS or ATM, it
 * sends controller or interface commands, recording every output in msgDataMgr under getCommand().
 * Type "0" stops after the version command. Type "6" sends one command per PIC with port 0, and
 * every other code sends one command for each port from 0 to the listed count.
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

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

/**
 * 采集单板的配置和状态信息
 *
 */
public class LowcardInfo extends CliParseRuleScript {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(LowcardInfo.class);

    /**
     * Indexes 2 and 3 end in a space so a slot/pic/port path can be appended directly.
     */
    private static final String[] CMDS = {"display version", "display device pic-status", "display controller cpos ",
        "display interface atm "};

    // 版本信息及 pic 信息的匹配规则
    private static final String[] REGEX = {
        "VRP\\s*\\(R\\)\\s*software\\s*,\\s*Version\\s*\\S*\\s*"
            + "\\(((\\S+\\s)+)\\s*(\\S*)\\)", "(\\d+)\\s*(\\d+)\\s+Registered\\s+(\\S+)\\s+(\\d+)",
        "(\\S+)(\\/|\\s+)(\\d+)\\s+Registered\\s+(\\S+)\\s+(\\d+)"};

    @Override
    public void run(PipelinePluginContext pipelinePluginContext, Map<EnumProtocol, CommandSender> commandSender,
                    MsgDataMgr msgDataMgr) throws PipelineTaskRunException {

        IngestionCommandSender cmdSender = (IngestionCommandSender) commandSender.get(EnumProtocol.SSH);
        String instanceVpn = MsgCommandTool.addMsgAndReturn(MsgCommandTool.handleSendCommand(cmdSender, CMDS[0], null),
            CMDS[0], this.getCommand(), msgDataMgr);

        if (StringUtils.isBlank(instanceVpn)) {
            LOGGER.error("vpn instance is null");
            return;
        }
        String deviceType = getDevType(instanceVpn);
        // "0" means no version line matched REGEX[0], so the PIC status is never requested.
        if ("0".equals(deviceType)) {
            return;
        }

        String data = MsgCommandTool.addMsgAndReturn(MsgCommandTool.handleSendCommand(cmdSender, CMDS[1], null),
            CMDS[1], getCommand(), msgDataMgr);

        // Only code "6" takes the sendSlotsCX600 path; codes "5" and "7" both take sendSlots.
        if ("6".equals(deviceType)) {
            // cx 系列
            sendSlotsCX600(cmdSender, data, msgDataMgr);
        } else {
            sendSlots(cmdSender, data, msgDataMgr);
        }

    }

    // cx 系列
    private void sendSlotsCX600(IngestionCommandSender cmdSender, String data, MsgDataMgr msgDataMgr)
        throws PipelineTaskRunException {
        List<String> dataLists = Arrays.asList(data.split("\n"));
        if (dataLists.isEmpty()) {
            return;
        }

        for (String lineData : dataLists) {
            // find() lets the match start anywhere in the line. "3 1 Registered 4xCPOS 4" gives
            // slot 3, PIC 1 and type 4xCPOS, so "display controller cpos 3/1/0" is sent.
            Matcher result = Pattern.compile(REGEX[1]).matcher(lineData);
            if (!result.find()) {
                continue;
            }
            String slotID = result.group(1);
            String picId = result.group(2);
            String picType = result.group(3);
            if (picType.contains("CPOS")) {
                // 发送controller 命令
                String cmd = CMDS[2] + slotID + "/" + picId + "/" + "0";
                // The last path part is fixed at 0, so this path never uses the trailing count
                // from the line.
                MsgCommandTool.addMsgData(MsgCommandTool.handleSendCommand(cmdSender, cmd, null), cmd, getCommand(),
                    msgDataMgr);
            }
            // The CPOS and ATM checks are independent, so a type containing both words sends both
            // commands.
            if (picType.contains("ATM")) {
                // 发送 interface ATM 命令
                String cmd = CMDS[3] + slotID + "/" + picId + "/0";
                MsgCommandTool.addMsgData(MsgCommandTool.handleSendCommand(cmdSender, cmd, null), cmd, getCommand(),
                    msgDataMgr);
            }
        }

    }

    private void sendSlots(IngestionCommandSender cmdSender, String data, MsgDataMgr msgDataMgr)
        throws PipelineTaskRunException {
        List<String> dataList = Arrays.asList(data.split("\n"));
        if (dataList.isEmpty()) {
            return;
        }

        for (String lineData : dataList) {
            // The slot is split from the PIC by "/" or spaces through backtracking. "2/0
            // Registered 8xATM 3" gives board slot 2, PIC 0, type 8xATM and count 3.
            Matcher result = Pattern.compile(REGEX[2]).matcher(lineData);
            if (!result.find()) {
                continue;
            }
            String picId = result.group(3);
            String boardSlot = result.group(1);
            String portId = result.group(5);
            String picType = result.group(4);

            if (picType.contains("CPOS")) {
                // The bound is inclusive, so a count of 3 sends ports 0 to 3, four commands in
                // all; a non-numeric count would already have failed to match.
                for (int i = 0; i <= Integer.parseInt(portId); i++) {
                    // "display controller cpos "
                    String cmd = CMDS[2] + boardSlot + "/" + picId + "/" + i;
                    MsgCommandTool.addMsgData(MsgCommandTool.handleSendCommand(cmdSender, cmd, null), cmd, getCommand(),
                        msgDataMgr);
                }
            }
            if (picType.contains("ATM")) {
                for (int x = 0; x <= Integer.parseInt(portId); x++) {
                    // Same inclusive loop as the CPOS branch, producing "display interface atm
                    // 2/0/0" through "2/0/3" for the example above.
                    String cmd = CMDS[3] + boardSlot + "/" + picId + "/" + x;
                    MsgCommandTool.addMsgData(MsgCommandTool.handleSendCommand(cmdSender, cmd, null), cmd, getCommand(),
                        msgDataMgr);
                }
            }
        }
    }

    /**
     * Uses only the first line matching REGEX[0]. Group 1 is the run of space-separated words
     * inside the parentheses and group 3 is the last token before the closing parenthesis. The
     * result is "0" with no match, "6" when group 1 contains either marker checked below, "5" when
     * group 3 contains its marker, and "7" otherwise.
     */
    private String getDevType(String vpnInstance) {
        List<String> vpns = Arrays.asList(vpnInstance.split("\n"));
        Matcher result = null;
        for (String msg : vpns) {
            Matcher matcher = Pattern.compile(REGEX[0], Pattern.CASE_INSENSITIVE).matcher(msg);
            if (matcher.find()) {
                // 只保留匹配成功的结果
                result = matcher;
                break;
            }
        }
        if (result == null) {
            return String.valueOf(0);
        }
        String typeStr = result.group(1);
        // The group 1 check comes first, so a line that satisfies both checks gets "6" rather than
        // "5".
        if (typeStr.contains("CX600") || typeStr.contains("ATN")) {
            return String.valueOf(6);
        }
        String versionStr = result.group(3);
        if (versionStr.contains("V800")) {
            return String.valueOf(5);
        }
        return String.valueOf(7);
    }
}
