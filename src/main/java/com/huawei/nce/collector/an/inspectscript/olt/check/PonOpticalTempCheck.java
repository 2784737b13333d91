/*
 * Collects optical module port state from each PON board in frame 0 of an OLT. After making sure
 * the session is in config mode, it reads the board list and labels each Normal board as EPON or
 * GPON. A board counts when its name matches one of two regexes or appears in the fixed Constants
 * lists. It then enters that board's interface view and calls collectInterfaceInfo, which expects
 * to be inside that view, queries each online optical port and leaves the view before the next
 * board is entered.
 */
package com.huawei.nce.collector.an.inspectscript.olt.check;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.pipeline.exception.IngestConnectionException;
import com.huawei.nce.inspectan.base.AbsCollectItem;
import com.huawei.nce.inspectan.base.CommandHelper;
import com.huawei.nce.inspectan.base.SendFailException;
import com.huawei.nce.tools.tncommoncbb.collect.exception.StopCollectExceptiopn;
import com.huawei.nce.inspectan.constant.Constants;
import com.huawei.nce.inspectan.util.Utils;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.EnumScriptErrorCode;

import java.util.List;
import java.util.Locale;

public class PonOpticalTempCheck extends AbsCollectItem {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(PonOpticalTempCheck.class);

    @Override
    public void execute() throws SendFailException, StopCollectExceptiopn {
        logInfo(LOGGER, "PonOpticalTempCheck start collect...", context);

        try {
            CommandHelper.beSureConfigMode(scriptResponse, context, agent);

            String boardMsg = CommandHelper.sendCommand(context, agent, "display board 0");
            setEcho("display board 0", boardMsg);

            // Continues only when some board row shows Active_normal; otherwise execute returns
            // with only the board output recorded.
            if (!boardMsg.contains("Active_normal")) {
                return;
            }

            // Group 1 is the board name of each Normal row named H<digits>GP... or H<digits>XG...,
            // e.g. "3  H1GPX  Normal" yields "H1GPX".
            List<String> gponBoard = Utils.findAllGroups(boardMsg, "(?i)\\b\\d+\\s+(H\\d+GP\\S+|H\\d+XG\\S+)\\s+Normal\\b");
            // The fixed lists let those board names count as GPON even when the regex finds no row
            // for them.
            gponBoard.addAll(Constants.GPON_56T);
            gponBoard.addAll(Constants.GPON_5800);

            List<String> eponBoard = Utils.findAllGroups(boardMsg, "(?i)\\b\\d+\\s+(H\\d+EP\\S+|H\\d+XE\\S+)\\s+Normal\\b");
            eponBoard.addAll(Constants.EPON_56T);
            eponBoard.addAll(Constants.EPON_5800);

            // Each inner list is [slot, boardName] from a row ending in Normal, e.g. "3  H1GPX
            // Normal" gives ["3", "H1GPX"].
            List<List<String>> boardList = Utils.findAllGroupsList(boardMsg, "(?i)\\b(\\d+)\\s+(H\\d+\\S+)\\s+Normal\\b");

            for (List<String> strings : boardList) {
                String types;

                // EPON is tested first, so a name in both lists is treated as EPON; boards in
                // neither list get no interface command.
                if (eponBoard.contains(strings.get(1))) {
                    types = "epon";
                } else if (gponBoard.contains(strings.get(1))) {
                    types = "gpon";
                } else {
                    continue;
                }

                // Builds the frame-0 interface command, e.g. a GPON board in slot 3 sends
                // "interface gpon 0/3".
                String inter = CommandHelper.sendCommand(context, agent, String.format(Locale.ENGLISH, "interface %s 0/%s", types, strings.get(0)));
                setEcho(String.format(Locale.ENGLISH, "interface %s 0/%s", types, strings.get(0)), inter);

                // A reply without config-if- means the view was not entered, so no port commands
                // are sent for this board.
                if (!inter.contains("config-if-")) {
                    continue;
                }
                collectInterfaceInfo();
            }
        } catch (IngestConnectionException e) {
            // A connection failure ends the whole loop and is reported as SEND_COMMAND_FAIL with
            // the exception message; remaining boards are not tried.
            LOGGER.error("send ssh exception: {}", e.getMessage());
            scriptResponse.setErrorCode(EnumScriptErrorCode.SEND_COMMAND_FAIL);
            scriptResponse.setErrorMsg(e.getMessage());
        }
    }

    /**
     * Must run inside an interface view and leaves it before returning, so the caller can enter
     * the next board.
     */
    private void collectInterfaceInfo() throws SendFailException, StopCollectExceptiopn {
        // 采集display command命令信息
        String portAll = CommandHelper.sendCommand(context, agent, "display port state all");
        setEcho("display port state all", portAll);

        // Captures the last F/S/P number of each port whose optical module is Online, e.g. "F/S/P
        // 0/3/5 Optical Module status Online" yields "5".
        List<String> portList = Utils.findAllGroups(portAll, "(?i)\\bF\\s{0,}/\\s{0,}S/\\s{0,}P\\s+\\d+\\s{0,}/\\s{0,}\\d+\\s{0,}/\\s{0,}(\\d+)\\s+Optical Module status\\s+Online\\b");
        for (String port : portList) {
            String msg = CommandHelper.sendCommand(context, agent, String.format(Locale.ENGLISH, "display port state %s", port));
            setEcho(String.format(Locale.ENGLISH, "display port state %s", port), msg);
        }

        // 退出interface gpon/epon 0/xxx
        String msg = CommandHelper.sendCommand(context, agent, "\n");
        // A bare newline refreshes the prompt so the current view can be checked; quit is sent
        // only while it still shows config-if-.
        setEcho("\n", msg);

        if (msg.contains("config-if-")) {
            msg = CommandHelper.sendCommand(context, agent, "quit");
            setEcho("quit", msg);
        }

        // Waits 2 seconds before the caller sends the next board's interface command.
        Utils.sleep(2000L);
    }
}
