/*
 * Collects PON optical module control information. After reading the software version and entering
 * su mode, it turns dbwin printing on, sends one dbwin query, turns printing off and returns with
 * "config". It then walks the ports of each GPON or EPON board. enterDbwin and quitDbwin take the
 * same version string, so the print-off command matches the form of the print-on command. An early
 * return leaves no error code, while IngestConnectionException sets SEND_COMMAND_FAIL.
 */
package com.huawei.nce.collector.an.inspectscript.olt.statistics;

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

public class PonOptModuleControlInfoStat extends AbsCollectItem {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(PonOptModuleControlInfoStat.class);

    private static final String SEND_MODE = "-m 2 -i 5 -c 10";

    @Override
    public void execute() throws SendFailException, StopCollectExceptiopn {
        logInfo(LOGGER, "PonOptModuleControlInfoStat start collect...", this.context);
        try {
            CommandHelper.beSureConfigMode(this.scriptResponse,this.context, this.agent);
            String verMsg = CommandHelper.sendCommand(this.context, this.agent, "display version");
            setEcho("display version", verMsg);
            // Takes the token after "VERSION :" only if it starts with MA; with no match the item
            // stops before su mode or dbwin.
            String verion = Utils.find(verMsg, "(?i)\\bVERSION\\s+:\\s+(MA\\S+)");
            if (verion.isEmpty()) {
                return;
            }
            // Both su mode and a passing dbwin check are required; if either fails, no dbwin query
            // is sent.
            boolean suBool = CommandHelper.enterSuMode(this.scriptResponse, this.context, this.agent);
            if (!suBool) {
                return;
            }
            enterDbwin(verion);
            boolean dbwinBool = CommandHelper.dbwinInvalidMsgCheck(scriptResponse,context, agent);
            if (!dbwinBool) {
                return;
            }
            String sentModeV2 = "-m 2 -i 5 -p HUAWEI_HUAWEI -c 15";
            String msg = sendAsyncCmdWeirdly("dbwin send 0xde 0x11 1 1 3", sentModeV2);
            setEcho("dbwin send 0xde 0x11 1 1 3", msg);
            quitDbwin(verion);
            msg = CommandHelper.sendCommand(this.context, this.agent, "config");
            setEcho("config", msg);
            String boardMsg = CommandHelper.sendCommand(this.context, this.agent, "display board 0");
            setEcho("display board 0", boardMsg);
            // Port collection needs "Active_normal" in the board echo; otherwise no interface is
            // entered.
            if (!boardMsg.contains("Active_normal")) {
                return;
            }
            collectConfigInfo(boardMsg);
        } catch (IngestConnectionException e) {
            LOGGER.error("send ssh exception: {}", e.getMessage());
            this.scriptResponse.setErrorCode(EnumScriptErrorCode.SEND_COMMAND_FAIL);
            this.scriptResponse.setErrorMsg(e.getMessage());
        }
    }

    private void collectConfigInfo(String boardMsg) throws SendFailException, StopCollectExceptiopn {
        // GPON names come from Normal rows with an H<digits>GP or H<digits>XG model, extended with
        // the fixed Constants lists. EPON names come from EP or XE models the same way.
        List<String> gponBoard = Utils.findAllGroups(boardMsg,
            "(?i)\\b\\d+\\s+(H\\d+GP\\S+|H\\d+XG\\S+)\\s+Normal\\b");
        gponBoard.addAll(Constants.GPON_56T);
        gponBoard.addAll(Constants.GPON_5800);
        List<String> eponBoard = Utils.findAllGroups(boardMsg,
            "(?i)\\b\\d+\\s+(H\\d+EP\\S+|H\\d+XE\\S+)\\s+Normal\\b");
        eponBoard.addAll(Constants.EPON_56T);
        eponBoard.addAll(Constants.EPON_5800);
        // Every Normal row whose name is H plus digits yields [slot, name]; "3 H805GPFD Normal"
        // gives ["3", "H805GPFD"], and .*? allows extra columns before the state.
        List<List<String>> boardLst = Utils.findAllGroupsList(boardMsg,
            "(?i)\\b(\\d+)\\s+(H\\d+\\S+)\\s+.*?Normal\\b");
        String msg;
        for (List<String> slotAndBdName : boardLst) {
            String types;
            String slot = slotAndBdName.get(0);
            String boardName = slotAndBdName.get(1);
            if (boardName.contains("EPBA") || boardName.contains("GPBC")) {
                continue;
            }
            // GPON is checked first, so a name in both lists counts as GPON, and a name in neither
            // is skipped. Slot 3 as GPON sends "interface gpon 0/3".
            if (gponBoard.contains(boardName)) {
                types = "gpon";
            } else if (eponBoard.contains(boardName)) {
                types = "epon";
            } else {
                continue;
            }
            String interfaceMsg = CommandHelper.sendCommand(this.context, this.agent,
                String.format(Locale.ENGLISH, "interface %s 0/%s", types, slot));
            setEcho(
                String.format(Locale.ENGLISH, "interface %s 0/%s", types, slot), interfaceMsg);
            // Without a "config-if-" prompt no interface was entered, so the slot is skipped
            // without sending quit.
            if (!interfaceMsg.contains("config-if-")) {
                continue;
            }
            String portMsg = CommandHelper.sendCommand(context, agent, "display port state all");
            setEcho("display port state all", portMsg);
            // Captures the port after an F/S/P triple followed by an Optical Module status field;
            // "F/S/P 0/3/5" then "Optical Module status Online" on the next line yields "5", since
            // \s+ crosses line breaks.
            List<String> portLst = Utils.findAllGroups(portMsg,
                "(?i)\\bF\\s{0,}/\\s{0,}S/\\s{0,}P\\s+\\d+\\s{0,}/\\s*\\d+\\s{0,}/\\s{0,}(\\d+)\\s+Optical Module status\\s+\\S+");
            // Quit is sent here as well as after the port loop, so every interface entered is left
            // before the next slot.
            if (portLst.isEmpty()) {
                msg = CommandHelper.sendCommand(this.context, this.agent, "quit");
                setEcho("quit", msg);
                continue;
            }
            for (String port : portLst) {
                msg = CommandHelper.sendCommand(this.context,this.agent,
                    String.format(Locale.ENGLISH, "display port state %s", port));
                setEcho(
                    String.format(Locale.ENGLISH, "display port state %s", port), msg);
            }
            msg = CommandHelper.sendCommand(context, this.agent, "quit");
            setEcho("quit", msg);
        }
    }

    /**
     * Enables dbwin, then turns printing on. For versions containing V800R015C00 the print command
     * takes an extra argument: "dbwin print 0xde 1 1" instead of "dbwin print 0xde 1".
     */
    public void enterDbwin(String devVersion) throws SendFailException, StopCollectExceptiopn {
        String msg = sendAsyncCmdWeirdly("dbwin enable", SEND_MODE);
        setEcho("dbwin enable", msg);
        String cmd;
        if (devVersion.contains("V800R015C00")) {
            cmd = "dbwin print 0xde 1 1";
        } else {
            cmd = "dbwin print 0xde 1";
        }
        msg = sendAsyncCmdWeirdly(cmd, SEND_MODE);
        setEcho(cmd, msg);
    }

    /**
     * Undoes enterDbwin in reverse order. Printing is turned off first, using the same
     * version-dependent form with a trailing 0 in place of 1, and then dbwin is disabled.
     */
    public void quitDbwin(String devVersion) throws SendFailException, StopCollectExceptiopn {
        String msg;
        String cmd;
        if (devVersion.contains("V800R015C00")) {
            cmd = "dbwin print 0xde 1 0";
        } else {
            cmd = "dbwin print 0xde 0";
        }
        msg = sendAsyncCmdWeirdly(cmd, SEND_MODE);
        setEcho(cmd, msg);
        msg = sendAsyncCmdWeirdly("dbwin disable", SEND_MODE);
        setEcho("dbwin disable", msg);
    }
}
