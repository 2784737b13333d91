/*
 * Reads sensor temperatures from C boards, meaning boards whose names Constants.C_TYPE_ALL
 * contains, by two paths. After display version and display board 0, it stops if no C board is in
 * an ormal state; otherwise it tries su mode, falling back to config. Service boards in the Normal
 * state are read through a transparent channel to their slot, using cam and display temperature
 * value. For each Active_normal C board, dbwin is enabled and a chain of dbwin commands is built
 * from the earlier echoes. The session ends in config.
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

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

// C board Sensor Temperature Information/传感器温度信息
public class CBrdSensorTempStat extends AbsCollectItem {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(CBrdSensorTempStat.class);
    /**
     * This mode argument goes to sendAsyncCmdWeirdly for every dbwin command except enable and
     * disable.
     */
    private static final String CMD_MODE = "-m 2 -p PYTHON_S -i 5 -c 15";

    @Override
    public void execute() throws SendFailException, StopCollectExceptiopn {
        logInfo(LOGGER, "CBrdSensorTempStat start collect...", context);
        try {
            CommandHelper.beSureConfigMode(scriptResponse, context, agent);
            String cmd = "display version";
            String verMsg = CommandHelper.sendCommand(context, agent, cmd);
            setEcho(cmd, verMsg);
            cmd = "display board 0";
            String boardMsg = CommandHelper.sendCommand(context, agent, cmd);
            setEcho(cmd, boardMsg);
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
            if (cBrdLst.isEmpty()) {
                return;
            }
            // When su mode cannot be entered, config is sent instead, and the collection continues
            // either way.
            boolean suModeBool = CommandHelper.enterSuMode(scriptResponse, context, agent);
            if (!suModeBool) {
                cmd = "config";
                String msg = CommandHelper.sendCommand(context, agent, cmd);
                setEcho(cmd, msg);
            }
            collectSrvBrdLst(boardMsg);
            List<List<String>> mainBrdLst = Utils.findAllGroupsList(boardMsg,
                    "(?i)\\b(\\d+)\\s+(H\\d+\\S+)\\s+Active_normal\\b");
            // Takes the token after VERSION : in the version echo, which decides the dbwin print
            // syntax that enterDbwin and quitDbwin use.
            String verion = Utils.find(verMsg, "(?i)\\bVERSION\\s+:\\s+(\\S+)");
            // The version does not depend on the slot, so the same dbwin sequence runs once for
            // every Active_normal C board found.
            for (List<String> slotAndBdName : mainBrdLst) {
                String boardName = slotAndBdName.get(1);
                if (Constants.C_TYPE_ALL.contains(boardName)) {
                    collectMainSensorTempRet(verion);
                }
            }
            cmd = "config";
            String msg = CommandHelper.sendCommand(context, agent, cmd);
            setEcho(cmd, msg);
        } catch (IngestConnectionException ex) {
            LOGGER.error("send ssh exception: {}", ex.getMessage());
            scriptResponse.setErrorCode(EnumScriptErrorCode.SEND_COMMAND_FAIL);
            scriptResponse.setErrorMsg(ex.getMessage());
        }
    }

    private void collectSrvBrdLst(String boardMsg) throws SendFailException, StopCollectExceptiopn {
        // Only the exact state Normal matches, ignoring case and preceded by whitespace, so
        // Active_normal main boards are left to the dbwin path.
        List<List<String>> srvBrdLst = Utils.findAllGroupsList(boardMsg, "(?i)\\b(\\d+)\\s+(H\\d+\\S+)\\s+Normal\\b");
        for (List<String> slotAndBdName : srvBrdLst) {
            String slot = slotAndBdName.get(0);
            String boardName = slotAndBdName.get(1);
            if (Constants.C_TYPE_ALL.contains(boardName)) {
                collectSrvSensorTempRet(slot);
            }
        }
    }

    /**
     * Every return path turns transparent mode off again, including the path where turning it on
     * fails; an exception skips that step.
     */
    public void collectSrvSensorTempRet(String slot) throws SendFailException, StopCollectExceptiopn {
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
        String mainCmd = "cam";
        // The echo of cam is not recorded.
        sendAsyncCmdWeirdly(mainCmd, "-m 2 -i 5 -c 10");
        mainCmd = "display temperature value";
        // The echo of display temperature value is checked below for Slave core doesn. On a match,
        // core 0 is selected with switchCoreId and the command is retried once, with its echo
        // recorded under the same command.
        String cmdMode = "-m 2 -p Unknown command|Slave core doesn -i 5 -c 15";
        String msg = sendAsyncCmdWeirdly(mainCmd, cmdMode);
        setEcho(mainCmd, msg);
        if (msg.contains("Slave core doesn")) {
            boolean switchCoreBool = CommandHelper.switchCoreId(scriptResponse, context, agent, "0");
            if (switchCoreBool) {
                String retryMsg = sendAsyncCmdWeirdly(mainCmd, cmdMode);
                setEcho(mainCmd, retryMsg);
            }
        }
        CommandHelper.transparentOff(scriptResponse, context, agent);
    }

    /**
     * Builds each dbwin command from the previous echo, which may take either of two forms. For
     * the SPM step, an echo like [send 7] [SPM management gives dbwin send 7. An echo like SPM
     * management, send 7 0 to gives dbwin send 7  0, because the greedy capture stops before the
     * last 0 and the 0 is added back. Any missing match or failed invalid-message check ends the
     * exchange through quitDbwin.
     */
    public void collectMainSensorTempRet(String verion) throws SendFailException, StopCollectExceptiopn {
        enterDbwin(verion);
        boolean invalRet1 = CommandHelper.dbwinInvalidMsgCheck(scriptResponse, context, agent);
        if (!invalRet1) {
            quitDbwin(verion);
            return;
        }
        String cmd = "dbwin send 0x35 0";
        String spmMsg = sendAsyncCmdWeirdly(cmd, CMD_MODE);
        setEcho(cmd, spmMsg);
        List<String> spmLst1 = Utils.findAllGroups(spmMsg, "\\[(send.+)\\]\\s+\\[SPM\\s+management");
        List<String> spmLst2 = Utils.findAllGroups(spmMsg, "\\bSPM\\s+management\\s{0,},\\s{0,}(send.+)0\\s{0,}to");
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
            strcmd1 = String.format(Locale.ENGLISH, "dbwin %s 0", spmLst2.get(0));
        }
        String spmMsg1 = sendAsyncCmdWeirdly(strcmd1, CMD_MODE);
        setEcho(strcmd1, spmMsg1);
        // The check-points step accepts the same two forms. A bracketed send command is used as
        // is; otherwise the token captured ahead of show temperature of all check points is
        // appended to the second-form SPM capture.
        List<String> pointsLst1 = Utils.findAllGroups(spmMsg1,
                "\\[(send.+)\\]\\s+\\[show\\s+temperature" + "\\s+of\\s+all\\s+check\\s+points");
        List<String> pointsLst2 = Utils.findAllGroups(spmMsg1,
                "\\b(\\S+) .+show\\s+temperature" + "\\s+of\\s+all\\s+check\\s+points");
        if (pointsLst1.isEmpty() && pointsLst2.isEmpty()) {
            quitDbwin(verion);
            return;
        }
        String strcmd2;
        if (!pointsLst1.isEmpty()) {
            strcmd2 = String.format(Locale.ENGLISH, "dbwin %s", pointsLst1.get(0));
        } else {
            strcmd2 = String.format(Locale.ENGLISH, "dbwin %s %s", spmLst2.get(0), pointsLst2.get(0));
        }
        String msg = sendAsyncCmdWeirdly(strcmd2, CMD_MODE);
        setEcho(strcmd2, msg);
        quitDbwin(verion);
    }

    /**
     * Enables dbwin, then sends a print command whose form depends on the version string: if it
     * contains V800R013, the command takes an extra argument 1.
     */
    public void enterDbwin(String devVersion) throws SendFailException, StopCollectExceptiopn {
        String cmd = "dbwin enable";
        String msg = CommandHelper.sendCommand(context, agent, cmd);
        setEcho(cmd, msg);
        if (devVersion.contains("V800R013")) {
            cmd = "dbwin print 0x35 1 1";
        } else {
            cmd = "dbwin print 0x35 1";
        }
        msg = sendAsyncCmdWeirdly(cmd, CMD_MODE);
        setEcho(cmd, msg);
    }

    public void quitDbwin(String devVersion) throws SendFailException, StopCollectExceptiopn {
        String cmd;
        if (devVersion.contains("V800R013")) {
            cmd = "dbwin print 0x35 1 0";
        } else {
            cmd = "dbwin print 0x35 0";
        }
        // Makes up to three attempts and stops once an echo contains 0x35 switch to 0. Each failed
        // attempt, the last included, waits 2000 ms.
        int maxRetry = 3;
        for (int i = 0; i < maxRetry; i++) {
            String cmdMsg = sendAsyncCmdWeirdly(cmd, CMD_MODE);
            setEcho(cmd, cmdMsg);
            if (cmdMsg.contains("0x35 switch to 0")) {
                break;
            } else {
                Utils.sleep(2000);
            }
        }
        // dbwin disable is sent whether or not the switch was confirmed.
        cmd = "dbwin disable";
        String msg = CommandHelper.sendCommand(context, agent, cmd);
        setEcho(cmd, msg);
    }
}
