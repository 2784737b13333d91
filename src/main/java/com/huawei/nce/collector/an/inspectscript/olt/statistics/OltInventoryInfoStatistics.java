/*
 * Runs an inventory and health sweep of frame 0 of an OLT and stores every command echo with
 * setEcho. The board list is read once and its text drives most steps. Board rows matching
 * "H<digits>…" with a status ending in "ormal" feed power and fan checks, per-slot port-state
 * reads, soft-error reads in diagnose mode and, when the ONT version summary reports an error
 * location, per-slot ONT info. The sweep then gathers configuration displays. For boards in
 * Constants.C_TYPE_ALL it reads sensor temperatures, from service boards through transparent mode
 * and from active main boards through dbwin. Most helpers expect config mode and leave the session
 * in it.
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

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * OLT 特殊采集
 */
public class OltInventoryInfoStatistics extends AbsCollectItem {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(OltInventoryInfoStatistics.class);
    /**
     * Option string handed to sendAsyncCmdWeirdly on every dbwin step.
     */
    private static final String CMD_MODE = "-m 2 -p PYTHON_S -i 5 -c 15";
    private static final String BOARDSLOT = "display board 0/%s";
    /**
     * Format template for entering a board's interface view; for example, "gpon" and slot "3" give
     * "interface gpon 0/3".
     */
    private static final String INTERFACEPS = "interface %s 0/%s";

    /**
     * Helper that classifies boards by port type and picks the dbwin enter and quit commands for a
     * version string.
     */
    OltInventoryInfoStatisticsFuction oltFuction = new OltInventoryInfoStatisticsFuction();

    @Override
    public void execute() throws SendFailException, StopCollectExceptiopn {
        logInfo(LOGGER, " OltInventoryInfoStatistics start collect...", context);
        try {
            CommandHelper.beSureConfigMode(scriptResponse, context, agent);
            String ip = context.getNeInfo().getIp();
            String boardMsg = CommandHelper.sendCommand(context, agent, "display board 0");
            setEcho("display board 0", boardMsg);
            // An empty board echo ends collection here, because every later step is driven by rows
            // parsed from this text.
            if (Utils.isEmptyStr(boardMsg)) {
                LOGGER.warn(MessageFormat.format("Command [{0}] echo is empty, NE IP: {1}",
                        "display board 0", ip));
                return;
            }
            String verMsg = CommandHelper.sendCommand(context, agent, "display version");
            setEcho("display version", verMsg);
            String msg = CommandHelper.sendCommand(context, agent, "display patch all");
            setEcho("display patch all", msg);
            // The MAC count is sent asynchronously with its own options. A 2 s pause follows
            // before the second "display version", and it is that second echo that powerBoardNum
            // parses.
            msg = CommandHelper.sendAsyncCommandSB(context, agent, "display mac-address number",
                    "-i 10 -c 25");
            setEcho("display mac-address number", msg);
            Utils.sleep(2000L);
            String version = CommandHelper.sendCommand(context, agent, "display version");
            setEcho("display version", version);

            // Group 0 is the slot and group 1 the board name; because the status only has to end
            // in "ormal", both "Normal" and "Active_normal" rows match.
            List<List<String>> boardLst = Utils.findAllGroupsList(boardMsg,
                "(?i)\\b(\\d+)\\s+(H\\d+\\S+)\\s+\\S+ormal");
            powerBoardNum(version, boardLst);
            List<String> gponBoard = oltFuction.gponBoard(boardMsg);
            List<String> eponBoard = oltFuction.eponBoard(boardMsg);
            for (List<String> strings : boardLst) {
                String portType = oltFuction.portType(gponBoard, eponBoard, strings);
                // A null port type means the helper did not classify the board, so no port reads
                // are made for it.
                if (portType == null) {
                    continue;
                }
                String slot = strings.get(0);
                upBoardMsg(portType, slot);
            }
            // colllectDiagnoseInfo leaves the session in diagnose mode, and the following "config"
            // brings it back.
            String ontMsg = colllectDiagnoseInfo(boardLst);
            msg = CommandHelper.sendCommand(context, agent, "config");
            setEcho("config", msg);

            // When that phrase appears, ONT info is read for every matched slot, including slots
            // that are not PON boards.
            if (ontMsg.contains("the error locates at")) {
                for (List<String> string : boardLst) {
                    msg = CommandHelper.sendCommand(context, agent, String.format(Locale.ENGLISH,
                            "display ont info 0 %s all", string.get(0)));
                    setEcho(String.format(Locale.ENGLISH, "display ont info 0 %s all", string.get(0)), msg);
                }
            }

            collectConfigInfo();
            // The first "display version" echo supplies the version used to choose the dbwin
            // commands.
            collectCBrdSensorTempInfo(boardMsg, verMsg);
        } catch (IngestConnectionException e) {
            LOGGER.error("send ssh exception: {}", e.getMessage());
            scriptResponse.setErrorCode(EnumScriptErrorCode.SEND_COMMAND_FAIL);
            scriptResponse.setErrorMsg(e.getMessage());
        }
    }

    private void collectCBrdSensorTempInfo(String boardMsg, String verMsg) throws
            StopCollectExceptiopn, SendFailException {
        // This pattern differs from the one in execute only by the trailing word boundary.
        List<List<String>> boardLst = Utils.findAllGroupsList(boardMsg,
            "(?i)\\b(\\d+)\\s+(H\\d+\\S+)\\s+\\S+ormal\\b");
        List<String> cBrdLst = new ArrayList<>();
        for (List<String> slotAndBdName : boardLst) {
            String slot = slotAndBdName.get(0);
            String boardName = slotAndBdName.get(1);
            if (Constants.C_TYPE_ALL.contains(boardName)) {
                cBrdLst.add(slot);
            }
        }
        // Without any C-type board the method returns before su mode, transparent mode or dbwin is
        // touched.
        if (cBrdLst.isEmpty()) {
            return;
        }
        // If su mode cannot be entered, "config" is sent so that the sensor reads still start from
        // config mode.
        boolean suModeBool = CommandHelper.enterSuMode(scriptResponse, context, agent);
        if (!suModeBool) {
            String msg = CommandHelper.sendCommand(context, agent, "config");
            setEcho("config", msg);
        }
        collectSrvBrdLst(boardMsg);
        // Only "Active_normal" rows count as main boards here; rows with status "Normal" are
        // handled by collectSrvBrdLst.
        List<List<String>> mainBrdLst = Utils.findAllGroupsList(boardMsg,
                "(?i)\\b(\\d+)\\s+(H\\d+\\S+)\\s+Active_normal\\b");
        // The token after "VERSION :" selects the dbwin enter and quit commands.
        String verion = Utils.find(verMsg, "(?i)\\bVERSION\\s+:\\s+(\\S+)");
        for (List<String> slotAndBdName : mainBrdLst) {
            String boardName = slotAndBdName.get(1);
            if (Constants.C_TYPE_ALL.contains(boardName)) {
                // The slot is not passed on, so each active C-type main board triggers the same
                // dbwin sequence.
                collectMainSensorTempRet(verion);
            }
        }
        // Restores config mode after the su mode, transparent and dbwin steps.
        String msg = CommandHelper.sendCommand(context, agent, "config");
        setEcho("config", msg);
    }

    private void collectConfigInfo() throws SendFailException, StopCollectExceptiopn {
        String msg = CommandHelper.sendCommand(context, agent, "display link-aggregation all");
        setEcho("display link-aggregation all", msg);
        String groupMsg = CommandHelper.sendCommand(context, agent, "display protect-group");
        setEcho("display protect-group", groupMsg);
        // Captures the digits after "Group ID :"; each captured id gets its own detail display.
        List<String> groupIds = Utils.findAllGroups(groupMsg,
            "(?i)\\bGroup+[ |\\t]+ID+[ |\\t]+:+[ |\\t](\\d+)");
        for (String groupId : groupIds) {
            msg = CommandHelper.sendCommand(context, agent,
                String.format(Locale.ENGLISH, "display protect-group %s", groupId));
            setEcho(String.format(Locale.ENGLISH, "display protect-group %s", groupId), msg);
        }
        msg = CommandHelper.sendCommand(context, agent, "display power 0");
        setEcho("display power 0", msg);
        msg = CommandHelper.sendCommand(context, agent, "display system ex-mode");
        setEcho("display system ex-mode", msg);
        msg = CommandHelper.sendCommand(context, agent,
            "display alarm active alarmid 0x0241a00d detail");
        setEcho("display alarm active alarmid 0x0241a00d detail", msg);
    }

    /**
     * Enters diagnose mode and stays in it, so the caller must send "config" afterwards. The ONT
     * summary is read after a 1 s pause and returned so that execute can decide whether per-slot
     * ONT info is needed.
     */
    private String colllectDiagnoseInfo(List<List<String>> boardLst) throws
            SendFailException, StopCollectExceptiopn {
        String msg = CommandHelper.sendCommand(context, agent, "diagnose");
        setEcho("diagnose", msg);

        for (List<String> strings : boardLst) {
            String slot = strings.get(0);
            String softErrMsg = CommandHelper.sendCommand(context, agent,
                    String.format(Locale.ENGLISH, "display soft-error board 0/%s", slot));
            setEcho(String.format(Locale.ENGLISH, "display soft-error board 0/%s", slot), softErrMsg);
        }

        Utils.sleep(1000L);
        String ontMsg = CommandHelper.sendCommand(context, agent, "display ont version summary 0");
        setEcho("display ont version summary 0", ontMsg);
        return ontMsg;
    }

    /**
     * Works in two phases. When portType is not part of "epongpon" (neither "gpon" nor "epon"), it
     * reads the board detail, collects the ports listed as online, enters the interface view,
     * reads each of those ports' state and quits. Then, for every port type, it enters the view
     * again, reads the state of all ports and leaves the view.
     */
    private void upBoardMsg(String portType, String slot) throws
            SendFailException, StopCollectExceptiopn {
        if (!"epongpon".contains(portType)) {
            String brdSlot = CommandHelper.sendCommand(context, agent, String.format(Locale.ENGLISH, BOARDSLOT,
                    slot));
            setEcho(String.format(Locale.ENGLISH, BOARDSLOT, slot), brdSlot);
            List<List<String>> upPorts = Utils.findAllGroupsList(brdSlot,
                    "(?i)\\b(\\d+)\\s+(\\d*\\S+)\\s+\\S+.+ online\\b");
            String inter = CommandHelper.sendCommand(context, agent,
                    String.format(Locale.ENGLISH, INTERFACEPS, portType, slot));
            setEcho(String.format(Locale.ENGLISH, INTERFACEPS, portType, slot), inter);
            if (inter.contains("config-if-")) {
                for (List<String> upPort : upPorts) {
                    String msg = CommandHelper.sendCommand(context, agent,
                        String.format(Locale.ENGLISH, "display port state %s", upPort.get(0)));
                    setEcho(String.format(Locale.ENGLISH, "display port state %s", upPort.get(0)), msg);
                }
                String msg = CommandHelper.sendCommand(context, agent, "quit");
                setEcho("quit", msg);
            }
        }

        String inter = CommandHelper.sendCommand(context, agent,
                String.format(Locale.ENGLISH, INTERFACEPS, portType, slot));
        setEcho(String.format(Locale.ENGLISH, INTERFACEPS, portType, slot), inter);
        // If the view was not entered there is nothing to quit, so the method returns while still
        // in config mode.
        if (!inter.contains("config-if-")) {
            return;
        }
        String msg = CommandHelper.sendCommand(context, agent, "display port state all");
        setEcho("display port state all", msg);
        Utils.sleep(1000L);
        // An empty line re-prompts to confirm that the session is still in the view before "quit"
        // is sent, so the caller gets config mode back.
        String interMsg = CommandHelper.sendCommand(context, agent, "\n");
        setEcho("\n", interMsg);
        if (interMsg.contains("config-if-")) {
            msg = CommandHelper.sendCommand(context, agent, "quit");
            setEcho("quit", msg);
        }
        Utils.sleep(1000L);
    }

    /**
     * Runs only when the first PRODUCT value contains "5800" or "MA5608T". Boards listed in
     * POWER_5800 or POWER_56T get a board detail read. Every other board triggers a fresh "display
     * emu" and a fan-alarm read for each EMU shown as FAN normal, so these fan reads repeat once
     * for each non-power board.
     */
    private void powerBoardNum(String version, List<List<String>> boardLst) throws
            SendFailException, StopCollectExceptiopn {
        List<String> productList = Utils.findAllGroups(version,
            "(?i)\\bPRODUCT\\s*:\\s*(\\S+)\\b");
        if (productList.get(0).contains("5800") || productList.get(0).contains("MA5608T")) {
            for (List<String> strings : boardLst) {
                if (Constants.POWER_5800.contains(strings.get(1)) || Constants.POWER_56T.contains(strings.get(1))) {
                    String msg = CommandHelper.sendCommand(context, agent, String.format(Locale.ENGLISH,
                        "display board 0/%s", strings.get(0)));
                    setEcho(String.format(Locale.ENGLISH, "display board 0/%s", strings.get(0)), msg);
                    continue;
                }
                String emuMsg = CommandHelper.sendCommand(context, agent, "display emu");
                setEcho("display emu", emuMsg);
                List<String> emuList = Utils.findAllGroups(emuMsg, "(?i)\\b(\\d+)\\s+FAN\\s+normal");
                if (emuList.isEmpty()) {
                    continue;
                }
                // Each EMU is entered, read and quit in turn, so the next "interface emu" is
                // issued from config mode.
                for (String emuId : emuList) {
                    String msg = CommandHelper.sendCommand(context, agent, String.format(Locale.ENGLISH,
                        "interface emu %s", emuId));
                    setEcho(String.format(Locale.ENGLISH, "interface emu %s", emuId), msg);
                    msg = CommandHelper.sendCommand(context, agent, "display fan alarm");
                    setEcho("display fan alarm", msg);
                    msg = CommandHelper.sendCommand(context, agent, "quit");
                    setEcho("quit", msg);
                }
            }
        }
    }

    /**
     * Service boards are the rows whose status is exactly "Normal"; only those in C_TYPE_ALL get a
     * transparent-mode temperature read.
     */
    private void collectSrvBrdLst(String boardMsg) throws SendFailException, StopCollectExceptiopn {
        List<List<String>> srvBrdLst = Utils.findAllGroupsList(boardMsg,
            "(?i)\\b(\\d+)\\s+(H\\d+\\S+)\\s+Normal\\b");
        for (List<String> slotAndBdName : srvBrdLst) {
            String slot = slotAndBdName.get(0);
            String boardName = slotAndBdName.get(1);
            if (Constants.C_TYPE_ALL.contains(boardName)) {
                collectSrvSensorTempRet(slot);
            }
        }
    }

    /**
     * Collects the sensor temperature of a service board through transparent mode.
     */
    public void collectSrvSensorTempRet(String slot) throws SendFailException, StopCollectExceptiopn {
        // transparentOff is called on every exit path, including after a failed transparentOn, so
        // the session never stays in transparent mode.
        boolean transparentOnBool = CommandHelper.transparentOn(scriptResponse, context, agent, slot);
        if (!transparentOnBool) {
            CommandHelper.transparentOff(scriptResponse, context, agent);
            return;
        }
        boolean invalRet = CommandHelper.transInvalidMsgCheck(scriptResponse, context, agent);
        if (!invalRet) {
            CommandHelper.transparentOff(scriptResponse, context, agent);
            return;
        }

        // "cam" is sent before the temperature read, and its echo is not recorded.
        sendAsyncCmdWeirdly("cam", "-m 2 -i 5 -c 10");
        String cmdMode = "-m 2 -p Unknown command|Slave core doesn -i 5 -c 15";
        String tempMsg = sendAsyncCmdWeirdly("display temperature value", cmdMode);
        setEcho("display temperature value", tempMsg);
        // When the echo reports the slave core, the method switches to core "0" and retries once;
        // the retry's echo is recorded as well.
        if (tempMsg.contains("Slave core doesn")) {
            boolean switchCoreBool = CommandHelper.switchCoreId(scriptResponse, context, agent, "0");
            if (switchCoreBool) {
                tempMsg = sendAsyncCmdWeirdly("display temperature value", cmdMode);
                setEcho("display temperature value", tempMsg);
            }
        }
        CommandHelper.transparentOff(scriptResponse, context, agent);
    }

    /**
     * Collects the sensor temperature of the main control board through dbwin.
     */
    public void collectMainSensorTempRet(String verion) throws SendFailException, StopCollectExceptiopn {
        // Enters dbwin, sends "0x35 0" to reach the SPM menu and extracts the submenu command from
        // the echo. It sends that command, extracts the check-points command from the new echo and
        // sends it too. Every exit path ends with quitDbwin.
        enterDbwin(verion);
        boolean invalRet1 = CommandHelper.dbwinInvalidMsgCheck(scriptResponse, context, agent);
        if (!invalRet1) {
            quitDbwin(verion);
            return;
        }
        String spmMsg = sendAsyncCmdWeirdly("dbwin send 0x35 0", CMD_MODE);
        setEcho("dbwin send 0x35 0", spmMsg);

        // The SPM command can appear in two echo formats: bracketed as "[send …] [SPM management",
        // or inline as "SPM management, send…0 to". Each format has its own list.
        List<String> spmLst1 = Utils.findAllGroups(spmMsg, "\\[(send.+)\\]\\s+\\[SPM\\s+management");
        List<String> spmLst2 = Utils.findAllGroups(spmMsg,
            "\\bSPM\\s+management\\s{0,},\\s{0,}(send.+)0\\s{0,}to");
        if (spmLst1.isEmpty() && spmLst2.isEmpty()) {
            quitDbwin(verion);
            return;
        }
        boolean invalRet2 = CommandHelper.dbwinInvalidMsgCheck(scriptResponse, context, agent);
        if (!invalRet2) {
            quitDbwin(verion);
            return;
        }

        String strcmd1;
        if (!spmLst1.isEmpty()) {
            strcmd1 = String.format(Locale.ENGLISH, "dbwin %s", spmLst1.get(0));
        } else {
            // The bracketed form is sent as captured; the inline form had its trailing "0" cut off
            // by the pattern, so " 0" is appended here.
            strcmd1 = String.format(Locale.ENGLISH, "dbwin %s 0", spmLst2.get(0));
        }
        String pointsMsg = sendAsyncCmdWeirdly(strcmd1, CMD_MODE);
        setEcho(strcmd1, pointsMsg);

        List<String> pointsLst1 = Utils.findAllGroups(pointsMsg,
            "\\[(send.+)\\]\\s+\\[show\\s+temperature\\s+of\\s+all\\s+check\\s+points");
        List<String> pointsLst2 = Utils.findAllGroups(pointsMsg,
                "\\b(\\S+) .+show\\s+temperature\\s+of\\s+all\\s+check\\s+points");
        if (pointsLst1.isEmpty() && pointsLst2.isEmpty()) {
            quitDbwin(verion);
            return;
        }

        String strcmd2;
        if (!pointsLst1.isEmpty()) {
            strcmd2 = String.format(Locale.ENGLISH, "dbwin %s", pointsLst1.get(0));
        } else {
            // The inline form rebuilds the command from the captured SPM text plus the token
            // before "show temperature of all check points".
            strcmd2 = String.format(Locale.ENGLISH, "dbwin %s %s", spmLst2.get(0), pointsLst2.get(0));
        }

        String msg = sendAsyncCmdWeirdly(strcmd2, CMD_MODE);
        setEcho(strcmd2, msg);
        quitDbwin(verion);
    }

    /**
     * Enables dbwin and enters it with the command matching the device version.
     */
    public void enterDbwin(String devVersion) throws SendFailException, StopCollectExceptiopn {
        // dbwin must be enabled before the version-specific enter command is sent.
        String msg = CommandHelper.sendCommand(context, agent, "dbwin enable");
        setEcho("dbwin enable", msg);
        String cmd = oltFuction.getEnterDbwinCmd(devVersion);
        msg = sendAsyncCmdWeirdly(cmd, CMD_MODE);
        setEcho(cmd, msg);
    }

    /**
     * Leaves dbwin, retrying up to three times, then disables it.
     */
    public void quitDbwin(String devVersion) throws SendFailException, StopCollectExceptiopn {
        String cmd = oltFuction.getQuitDbwinCmd(devVersion);
        // Up to three attempts, 2 s apart, stop early once the echo contains "0x35 switch to 0";
        // "dbwin disable" is sent whether or not that text was seen.
        int maxRetry = 3;
        for (int i = 0; i < maxRetry; i++) {
            String cmdMsg = sendAsyncCmdWeirdly(cmd, CMD_MODE);
            setEcho(cmd, cmdMsg);
            if (cmdMsg.contains("0x35 switch to 0")) {
                break;
            }
            Utils.sleep(2000L);
        }
        String msg = CommandHelper.sendCommand(context, agent, "dbwin disable");
        setEcho("dbwin disable", msg);
    }

}
