/*
 * Collects each board's connection status from the device. It enters config mode, records the
 * patch list and the frame 0 board table, then picks every slot whose state is Normal. getVerId
 * maps each board name to a check variant through the five name lists. Super mode is entered once
 * before the per-slot loop. For each mapped slot, collectTransMsg opens a transparent session,
 * sends that variant's status command, records the echo and closes the session. A connection
 * failure ends the whole run and is reported in scriptResponse as a send-command failure.
 */
package com.huawei.nce.collector.an.inspectscript.olt.check;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.pipeline.exception.IngestConnectionException;
import com.huawei.nce.inspectan.base.AbsCollectItem;
import com.huawei.nce.inspectan.base.CommandHelper;
import com.huawei.nce.inspectan.base.SendFailException;
import com.huawei.nce.tools.tncommoncbb.collect.exception.StopCollectExceptiopn;
import com.huawei.nce.inspectan.util.Utils;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.EnumScriptErrorCode;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * 获取各单板与主控或总线连接状态
 */
public class BoardConnectCheck extends AbsCollectItem {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(BoardConnectCheck.class);

    /**
     * Board names tagged "v1". Only these boards get an extra port check in execute before their
     * status is collected.
     */
    List<String> boardV1 = Collections.singletonList("H802X2CS");

    /**
     * Board names tagged "v2".
     */
    List<String> boardV2 = Arrays.asList("H802GPBD", "H805GPBD", "H806GPBD");

    /**
     * Board names tagged "v3".
     */
    List<String> boardV3 = Arrays.asList("H807GPBH", "H805GPFD", "H807GPBD");

    /**
     * Board names tagged "np". These are collected through the branch that sends "user" first.
     */
    List<String> eponBrdNp = Arrays.asList("H803EPFD", "H809EPBD", "H801XEUD", "H803XEBD", "H802XEBD");

    /**
     * Board names tagged "logic". These are collected through the same "user" branch as np, but
     * with a different status command.
     */
    List<String> eponBrdLogic = Arrays.asList("H802EPBD", "H802EPBC", "H802EPFD", "H801XEBD");

    @Override
    public void execute() throws SendFailException, StopCollectExceptiopn {
        logInfo(LOGGER, "BoardConnectCheck start collect...", context);
        try {
            // 配置模式
            CommandHelper.beSureConfigMode(scriptResponse, context, agent);
            // display patch all
            String msg = CommandHelper.sendCommand(context, agent, "display patch all");
            setEcho("display patch all", msg);
            String ip = context.getNeInfo().getIp();
            // 通用表 display board 0
            String boardMsg = CommandHelper.sendCommand(context, agent, "display board 0");
            setEcho("display board 0", boardMsg);
            // 正则获取单板列表，板号，单板名字
            List<List<String>> boardLst = Utils.findAllGroupsList(boardMsg, "(?i)\\b(\\d+)\\s+(H\\d+\\S+)\\s+Normal\\b");
            // With no Normal board, the method logs a warning and returns before super mode. No
            // error code is set.
            if (boardLst.isEmpty()) {
                LOGGER.warn(MessageFormat.format("Command [{0}] boardLst is empty, NE IP: {1}",
                    "display board 0", ip));
                return;
            }
            // 超级模式
            CommandHelper.enterSuMode(scriptResponse, context, agent);

            for (List<String> slotAndName : boardLst) {
                String slot = slotAndName.get(0);
                String boardName = slotAndName.get(1);
                // 根据板名获取相应检查逻辑
                String verId = getVerId(boardName);
                // A board name found in none of the lists is skipped, with no command sent for
                // that slot.
                if (verId == null) {
                    continue;
                }
                // For v1 boards, the slot detail is read first. If exactly two "deactive" port
                // rows are found, the slot is skipped after a 2-second pause. Any other count goes
                // on to collection.
                if (this.boardV1.contains(boardName)) {
                    String strCmd = CommandHelper.sendCommand(context, agent,
                        String.format(Locale.ENGLISH, "display board 0/%s", slot));
                    setEcho(String.format(Locale.ENGLISH, "display board 0/%s", slot), strCmd);
                    List<String> deaPortLst = Utils.findAllGroups(strCmd, "(\\d+)\\s+\\S+.+ deactive\\b");
                    if (deaPortLst.size() == 2) {
                        Utils.sleep(2000L);
                        continue;
                    }
                }
                collectTransMsg(slot, verId);
            }
        } catch (IngestConnectionException e) {
            LOGGER.error("send ssh exception: {}", e.getMessage());
            scriptResponse.setErrorCode(EnumScriptErrorCode.SEND_COMMAND_FAIL);
            scriptResponse.setErrorMsg(e.getMessage());
        }
    }

    /**
     * Sends the status command for one slot. It opens a transparent session to the slot and sends
     * the variant's command with its fixed option string through sendAsyncCmdWeirdly. It records
     * the echo, waits 2 seconds, and ends with transparentOff.
     */
    private void collectTransMsg(String slot, String verId) throws SendFailException, StopCollectExceptiopn {
        if ("np".equals(verId) || "logic".equals(verId)) {
            // 透传开
            boolean result = CommandHelper.transparentOn(scriptResponse, context, agent, slot);
            // A false result only triggers transparentOff. The method does not return and goes on
            // to the checks and commands below.
            if (!result) {
                CommandHelper.transparentOff(scriptResponse, context, agent);
            }
            // 判断无效指令
            boolean invalidMsgresult = CommandHelper.transInvalidMsgCheck(scriptResponse, context, agent);
            if (!invalidMsgresult) {
                CommandHelper.transparentOff(scriptResponse, context, agent);
            }
            // user
            String msg = CommandHelper.sendCommand(context, agent, "user");
            setEcho("user", msg);
            Utils.sleep(1000L);
            if ("logic".equals(verId)) {
                msg = sendAsyncCmdWeirdly(
                    "tm display ports-status-info", "-m 2 -p GE1 -i 10 -c 25");
                setEcho("tm display ports-status-info", msg);
            } else {
                msg = sendAsyncCmdWeirdly(
                    "asic xge display status-info all", "-m 2 -p Command -i 10 -c 25");
                setEcho("asic xge display status-info all", msg);
            }
            Utils.sleep(2000L);
        } else {
            // 透传开
            boolean result = CommandHelper.transparentOn(scriptResponse, context, agent, slot);
            if (!result) {
                CommandHelper.transparentOff(scriptResponse, context, agent);
            }
            // 判断无效指令
            boolean invalidMsgresult = CommandHelper.transInvalidMsgCheck(scriptResponse, context, agent);
            if (!invalidMsgresult) {
                CommandHelper.transparentOff(scriptResponse, context, agent);
            }
            // The final else serves "v3", the only other tag getVerId returns besides np and
            // logic.
            if ("v1".equals(verId)) {
                String msg = sendAsyncCmdWeirdly(
                    "et display xaui_status", "-m 2 -p GE1 -i 10 -c 25");
                setEcho("et display xaui_statuso", msg);
                Utils.sleep(2000L);
            } else if ("v2".equals(verId)) {
                String msg = sendAsyncCmdWeirdly(
                    "et disp serv", "-m 2 -p XAUI1 -i 10 -c 25");
                setEcho("et disp serv", msg);
                Utils.sleep(2000L);
            } else {
                String msg = sendAsyncCmdWeirdly(
                    "asic xge disp status-info all", "-m 2 -p Command -i 10 -c 25");
                setEcho("asic xge disp status-info all", msg);
                Utils.sleep(2000L);
            }
        }

        // 透传关
        CommandHelper.transparentOff(scriptResponse, context, agent);
    }

    /**
     * Checks the lists in the order v1, v2, v3, np, logic and returns the tag of the first list
     * that holds the name, or null if none does. For example, "H805GPFD" returns "v3".
     */
    private String getVerId(String boardName) {
        String verId;
        if (this.boardV1.contains(boardName)) {
            verId = "v1";
        } else if (this.boardV2.contains(boardName)) {
            verId = "v2";
        } else if (this.boardV3.contains(boardName)) {
            verId = "v3";
        } else if (this.eponBrdNp.contains(boardName)) {
            verId = "np";
        } else if (this.eponBrdLogic.contains(boardName)) {
            verId = "logic";
        } else {
            return null;
        }
        return verId;
    }
}
