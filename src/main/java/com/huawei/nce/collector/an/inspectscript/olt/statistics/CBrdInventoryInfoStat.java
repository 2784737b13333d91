/*
 * Gathers diagnostics for the boards whose names Constants.C_TYPE_ALL contains. In config mode it
 * records display patch all and display board 0. It stops unless the board echo contains
 * Active_normal, and also when no such board is found. It then records temperature and alarm
 * output, enters diagnose for per-slot CPU and memory readings, and queries soft errors for boards
 * listed in C_TYPE_EPON or C_TYPE_GPON that are in an ormal state. Last, it reads the fan entries
 * of display emu and returns to config. Connection failures set SEND_COMMAND_FAIL on
 * scriptResponse.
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

public class CBrdInventoryInfoStat extends AbsCollectItem {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(CBrdInventoryInfoStat.class);

    @Override
    public void execute() throws SendFailException, StopCollectExceptiopn {
        logInfo(LOGGER, "CBrdInventoryInfoStat start collect...", context);
        try {
            CommandHelper.beSureConfigMode(scriptResponse, context, agent);
            String cmd = "display patch all";
            String msg = CommandHelper.sendCommand(context, agent, cmd);
            setEcho(cmd, msg);
            cmd = "display board 0";
            String boardMsg = CommandHelper.sendCommand(context, agent, cmd);
            setEcho(cmd, boardMsg);
            // This check on the raw echo is case-sensitive. Returning here leaves the session in
            // config mode, because diagnose has not been entered yet.
            if (!boardMsg.contains("Active_normal")) {
                return;
            }
            // This pattern accepts any state token, so C boards are chosen whatever their state,
            // unlike the soft-error pass below.
            List<List<String>> boardLst = Utils.findAllGroupsList(boardMsg, "(?i)\\b(\\d+)\\s+(H\\d+\\S+)\\s+\\S+\\b");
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
            // The alarm and temperature commands run before diagnose is entered. The soft-error
            // commands below run while the session is still in diagnose, because
            // collectDiagnoseInfo leaves it there.
            collectAlarmInfo();
            collectDiagnoseInfo(cBrdLst);
            // This pattern is narrower: the state must end in ormal after at least one character,
            // so Normal and Active_normal match but a state such as Failed does not.
            List<List<String>> brdLst = Utils.findAllGroupsList(boardMsg,
                    "(?i)\\b(\\d+)\\s+(H\\d+\\S+)\\s+" + "\\S+ormal\\b");
            for (List<String> slotAndBdName : brdLst) {
                String slot = slotAndBdName.get(0);
                String boardName = slotAndBdName.get(1);
                if (Constants.C_TYPE_EPON.contains(boardName) || Constants.C_TYPE_GPON.contains(boardName)) {
                    cmd = String.format(Locale.ENGLISH, "display soft-error board 0/%s", slot);
                    msg = CommandHelper.sendCommand(context, agent, cmd);
                    setEcho(cmd, msg);
                }
            }
            collectEmuInfo();
            cmd = "config";
            msg = CommandHelper.sendCommand(context, agent, cmd);
            setEcho(cmd, msg);
        } catch (IngestConnectionException ex) {
            LOGGER.error("send ssh exception: {}", ex.getMessage());
            scriptResponse.setErrorCode(EnumScriptErrorCode.SEND_COMMAND_FAIL);
            scriptResponse.setErrorMsg(ex.getMessage());
        }
    }

    /**
     * Enters diagnose once, then records display cpu and display mem for each slot in list order.
     */
    private void collectDiagnoseInfo(List<String> cBrdLst) throws SendFailException, StopCollectExceptiopn {
        String cmd = "diagnose";
        String msg = CommandHelper.sendCommand(context, agent, cmd);
        setEcho(cmd, msg);
        for (String cSlot : cBrdLst) {
            cmd = String.format(Locale.ENGLISH, "display cpu 0/%s", cSlot);
            msg = CommandHelper.sendCommand(context, agent, cmd);
            setEcho(cmd, msg);
            cmd = String.format(Locale.ENGLISH, "display mem 0/%s", cSlot);
            msg = CommandHelper.sendCommand(context, agent, cmd);
            setEcho(cmd, msg);
        }
    }

    private void collectEmuInfo() throws SendFailException, StopCollectExceptiopn {
        String cmd = "display emu";
        String emuMsg = CommandHelper.sendCommand(context, agent, cmd);
        setEcho(cmd, emuMsg);
        List<String> fanLst = Utils.findAllGroups(emuMsg, "(?i)\\b(\\d+)\\s+FAN\\s+normal\\b");
        for (String fanId : fanLst) {
            String msg = CommandHelper.sendCommand(context, agent, String.format(Locale.ENGLISH, "display emu %s",
                    fanId));
            setEcho(String.format(Locale.ENGLISH, "display emu %s", fanId), msg);
        }
    }

    private void collectAlarmInfo() throws SendFailException, StopCollectExceptiopn {
        // Sends four fixed queries in order and records each echo, asking for the last alarm id
        // once as active and once as history.
        String mainCmd = "display temperature 0";
        String msg = CommandHelper.sendCommand(context, agent, mainCmd);
        setEcho(mainCmd, msg);
        mainCmd = "display alarm active alarmid 0x0241a00d detail";
        msg = CommandHelper.sendCommand(context, agent, mainCmd);
        setEcho(mainCmd, msg);
        mainCmd = "display alarm active alarmid 0x02310018";
        msg = CommandHelper.sendCommand(context, agent, mainCmd);
        setEcho(mainCmd, msg);
        mainCmd = "display alarm history alarmid 0x02310018";
        msg = CommandHelper.sendCommand(context, agent, mainCmd);
        setEcho(mainCmd, msg);
    }
}
