/*
 * Collects CPOS controller and ATM interface output over SSH in three stages. run reads the
 * version echo, getDevType turns it into a device code string, and run then reads the pic-status
 * listing and passes it to one of three slot walkers chosen by that code. Each walker scans the
 * listing line by line with its own pattern. For every matched card whose type text contains CPOS
 * or ATM, it sends one command per port index and passes each command and reply through
 * MsgCommandTool to msgDataMgr.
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

public class LowcardInfoV8 extends CliParseRuleScript {

    private static final Logger LOGGER = UniCollectLogFactory.getLogger(LowcardInfoV8.class);

    /**
     * The last two commands end with a space because a slash-separated card path is appended
     * directly to them.
     */
    private static final String[] CMDS = {
        "display version",
        "display device pic-status",
        "display controller cpos ",
        "display interface atm "
    };

    /**
     * Group layouts: the first captures the word before "version information:". The second
     * captures card, type and a trailing number. The third captures a leading number, then the
     * card after skipping the middle number, then type and trailing number. The fourth captures a
     * prefix, a separator, then card, type and trailing number.
     */
    private static final String[] REGEX = {
        "(\\S+)\\s*version information:", //version 获取设备类型
        "(\\d+)\\s+Registered\\s+(\\S+)\\s+(\\d+)", //设备类型
        "(\\d+)\\/\\d+\\/(\\d+)\\s+Registered\\s+(\\S+)\\s+(\\d+)", //设备类型
        "(\\S+)(\\/|\\s+)(\\d+)\\s+Registered\\s+(\\S+)\\s+(\\d+)" //通用设备类型
    };

    @Override
    public void run(PipelinePluginContext pipelinePluginContext, Map<EnumProtocol, CommandSender> commandSender, MsgDataMgr msgDataMgr)
        throws PipelineTaskRunException {
        IngestionCommandSender cmdSender = (IngestionCommandSender) commandSender.get(EnumProtocol.SSH);
        // The version echo goes to msgDataMgr with its command, and the returned text is what
        // getDevType parses. A blank echo ends the run before any other command is sent.
        String vpnInstance = MsgCommandTool.addMsgAndReturn(
            MsgCommandTool.handleSendCommand(cmdSender, CMDS[0], null), CMDS[0], getCommand(), msgDataMgr);
        if (StringUtils.isBlank(vpnInstance)) {
            LOGGER.error("vpn instance is null");
            return;
        }
        String deviceType = getDevType(vpnInstance);
        //如果是不支持的外层时，无法获取调用命令
        if ("0".equals(deviceType)) {
            return;
        }
        String data = MsgCommandTool.addMsgAndReturn(
            MsgCommandTool.handleSendCommand(cmdSender, CMDS[1], null), CMDS[1], getCommand(), msgDataMgr);
        // Codes "6" and "7" have their own walkers; every other code, including "5", falls through
        // to the generic pattern.
        if ("6".equals(deviceType)) {
            sendSlotsCX600(cmdSender, data, msgDataMgr);
        } else if ("7".equals(deviceType)) {
            sendSlotsNE(cmdSender, data, msgDataMgr);
        } else {
            sendSlots(cmdSender, data, msgDataMgr);
        }
    }

    /**
     * Walks pic-status lines with the three-number slash pattern. For "1/0/2 Registered CPOS 3" it
     * takes 1 and 2, drops the middle 0, and sends display controller cpos 1/0/2/0 through
     * 1/0/2/3. The inserted middle segment is always the fixed slotID "0", not the number read
     * from the line.
     */
    private void sendSlotsNE(IngestionCommandSender cmdSender, String data, MsgDataMgr msgDataMgr)
        throws PipelineTaskRunException {
        List<String> dataList = Arrays.asList(data.split("\n"));
        if (dataList.isEmpty()) {
            return;
        }
        for (String lineData : dataList) {
            Matcher result = Pattern.compile(REGEX[2]).matcher(lineData);
            String slotID = "0";
            if (result.find()) {
                String picclc = result.group(1);
                String picId = result.group(2);
                String picType = result.group(3);
                String portId = result.group(4);
                if (picType.contains("CPOS")) {
                    // The bound is inclusive, so a trailing number n yields n+1 commands for ports
                    // 0 to n. A type containing both CPOS and ATM gets both command sets.
                    for (int x = 0; x <= Integer.parseInt(portId); x++) {
                        String cmd = CMDS[2] + picclc + "/" + slotID + "/" + picId + "/" + x;
                        MsgCommandTool.addMsgData(
                            MsgCommandTool.handleSendCommand(cmdSender, cmd, null), cmd, getCommand(), msgDataMgr);
                    }
                }
                if (picType.contains("ATM")) {
                    for (int x = 0; x <= Integer.parseInt(portId); x++) {
                        String cmd = CMDS[3] + picclc + "/" + slotID + "/" + picId + "/" + x;
                        MsgCommandTool.addMsgData(
                            MsgCommandTool.handleSendCommand(cmdSender, cmd, null), cmd, getCommand(), msgDataMgr);
                    }
                }
            }
        }
    }

    /**
     * Uses the single-number pattern and prefixes the fixed slot 0, so "2 Registered ATM 1" yields
     * display interface atm 0/2/0 and 0/2/1. find() matches anywhere in a line, so a
     * slash-separated line also matches here, with the card taken from the last number before
     * Registered.
     */
    private void sendSlotsCX600(IngestionCommandSender cmdSender, String data, MsgDataMgr msgDataMgr)
        throws PipelineTaskRunException {
        List<String> dataList = Arrays.asList(data.split("\n"));
        if (dataList.isEmpty()) {
            return;
        }
        for (String lineData : dataList) {
            Matcher result = Pattern.compile(REGEX[1]).matcher(lineData);
            String slotID = "0";
            if (result.find()) {
                String picId = result.group(1);
                String picType = result.group(2);
                String portId = result.group(3);
                if (picType.contains("CPOS")) {
                    for (int x = 0; x <= Integer.parseInt(portId); x++) {
                        String cmd = CMDS[2] + slotID + "/" + picId + "/" + x;
                        MsgCommandTool.addMsgData(
                            MsgCommandTool.handleSendCommand(cmdSender, cmd, null), cmd, getCommand(), msgDataMgr);
                    }
                }
                if (picType.contains("ATM")) {
                    for (int x = 0; x <= Integer.parseInt(portId); x++) {
                        String cmd = CMDS[3] + slotID + "/" + picId + "/" + x;
                        MsgCommandTool.addMsgData(
                            MsgCommandTool.handleSendCommand(cmdSender, cmd, null), cmd, getCommand(), msgDataMgr);
                    }
                }
            }
        }
    }

    /**
     * Uses the generic pattern, whose greedy first group keeps everything up to the last slash or
     * space before the card number. For example, "1/0/2 Registered CPOS 1" gives prefix 1/0 and
     * card 2, and sends display controller cpos 1/0/2/0 and 1/0/2/1. The captured separator is not
     * used in the command.
     */
    private void sendSlots(IngestionCommandSender cmdSender, String data, MsgDataMgr msgDataMgr)
        throws PipelineTaskRunException {
        List<String> dataList = Arrays.asList(data.split("\n"));
        if (dataList.isEmpty()) {
            return;
        }
        for (String lineData : dataList) {
            Matcher result = Pattern.compile(REGEX[3]).matcher(lineData);
            if (result.find()) {
                String boardSlot = result.group(1);
                String picId = result.group(3);
                String picType = result.group(4);
                String portId = result.group(5);
                if (picType.contains("CPOS")) {
                    for (int x = 0; x <= Integer.parseInt(portId); x++) {
                        String cmd = CMDS[2] + boardSlot + "/" + picId + "/" + x;
                        MsgCommandTool.addMsgData(
                            MsgCommandTool.handleSendCommand(cmdSender, cmd, null), cmd, getCommand(), msgDataMgr);
                    }
                }
                if (picType.contains("ATM")) {
                    for (int x = 0; x <= Integer.parseInt(portId); x++) {
                        String cmd = CMDS[3] + boardSlot + "/" + picId + "/" + x;
                        MsgCommandTool.addMsgData(
                            MsgCommandTool.handleSendCommand(cmdSender, cmd, null), cmd, getCommand(), msgDataMgr);
                    }
                }
            }
        }
    }

    /**
     * 根据 display version 的回显获取设备类型
     *
     * @param vpnInstance vpnInstance
     * @return 设备类型
     */
    private String getDevType(String vpnInstance) {
        // Only the first line that matches the version pattern counts, and matching ignores case.
        List<String> vpns = Arrays.asList(vpnInstance.split("\n"));
        Matcher result = null;
        for (String msg : vpns) {
            Matcher matcher = Pattern.compile(REGEX[0], Pattern.CASE_INSENSITIVE).matcher(msg);
            if (matcher.find()) {
                result = matcher;
                break;
            }
        }
        if (result == null) {
            return String.valueOf(0);
        }
        String typeStr = result.group(1);
        //X8 特殊处理
        if (typeStr.contains("X3") || typeStr.contains("X8") || typeStr.contains("X16")) {
            return String.valueOf(5);
        }
        // This is tested after the X3/X8/X16 check, so a name matching both still maps to 5. Any
        // other matched name falls through to 6.
        if (typeStr.contains("NE20E-S2F")) {
            return String.valueOf(7);
        }
        return String.valueOf(6);
    }
}
