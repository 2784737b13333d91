/*
 * Collects last-words and standby error records from the control boards. execute parses the frame
 * 0 rows named H<digits>… with a status ending in _normal. The last Active_normal row becomes
 * activeInfo and the last other matching row becomes standbyInfo; both are then passed to
 * collectLastwordsRet. That method reads the version, enters diagnose, and for each non-empty side
 * sends its record query followed by five newlines. If either record contains the error-location
 * text and the version is R013 or R015, it sends config, enters su mode, repeats the queries
 * through sendDataMsg and sends config again.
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DataSaveRecordCheck extends AbsCollectItem {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(DataSaveRecordCheck.class);

    @Override
    public void execute() throws SendFailException, StopCollectExceptiopn {
        logInfo(LOGGER,"DataSaveRecordCheck start collect...", context);
        try {
            CommandHelper.beSureConfigMode(scriptResponse, context, agent);
            String msg = CommandHelper.sendCommand(context, agent, "display board 0");
            setEcho("display board 0", msg);
            List<List<String>> brdLst = Utils.findAllGroupsList(msg,
                    "(?i)\\b(\\d+)\\s+(H\\d+\\S+)\\s+(\\S+_normal)\\b");
            // With no matching row, nothing beyond the board list is sent.
            if (brdLst.isEmpty()) {
                return;
            }
            List<String> activeInfo = new ArrayList<>();
            List<String> standbyInfo = new ArrayList<>();
            // Later rows overwrite earlier ones. Any status other than Active_normal, such as
            // Standby_normal, is treated as standby. An empty list means that side was not seen.
            for (List<String> slotAndNameAndStatus : brdLst) {
                String slot = slotAndNameAndStatus.get(0);
                String brdName = slotAndNameAndStatus.get(1);
                String status = slotAndNameAndStatus.get(2);
                if ("Active_normal".equals(status)) {
                    activeInfo = Arrays.asList(slot, brdName);
                } else {
                    standbyInfo = Arrays.asList(slot, brdName);
                }
            }
            collectLastwordsRet(activeInfo, standbyInfo);
        } catch (IngestConnectionException e) {
            LOGGER.error("send ssh exception: {}", e.getMessage());
            scriptResponse.setErrorCode(EnumScriptErrorCode.SEND_COMMAND_FAIL);
            scriptResponse.setErrorMsg(e.getMessage());
        }
    }

    public void collectLastwordsRet(List<String> activeInfo, List<String> standbyInfo) throws SendFailException,
        StopCollectExceptiopn {
        String msg = CommandHelper.sendCommand(context, agent, "display version");
        setEcho("display version", msg);
        // The version echo is kept here because msg is reused for later echoes.
        String verMsg = msg;
        msg = CommandHelper.sendCommand(context, agent, "diagnose");
        setEcho("diagnose", msg);
        String lastWordsMsg = "";
        String standbyMsg = "";

        if (!activeInfo.isEmpty()) {
            lastWordsMsg = CommandHelper.sendAsyncCommandSB(context,
                    agent, "display lastwords current", "-i 3 -c 150");
            setEcho("display lastwords current", lastWordsMsg);
            // Five newlines with 500 ms pauses, about 2.5 s per side.
            for (int i = 0; i < 5; i++) {
                msg = CommandHelper.sendCommand(context, agent, "\n");
                setEcho("\n", msg);
                Utils.sleep(500);
            }
        }
        if (!standbyInfo.isEmpty()) {
            standbyMsg = CommandHelper.sendAsyncCommand(context, agent, "display error standby", scriptResponse);
            setEcho("display error standby", standbyMsg);
            for (int i = 0; i < 5; i++) {
                msg = CommandHelper.sendCommand(context, agent, "\n");
                setEcho("\n", msg);
                Utils.sleep(500);
            }
        }
        // A further 2 s wait after the queries, before the echoes are inspected.
        Utils.sleep(2000);
        String errMsg = "the error locates at";
        // Takes the token after "VERSION :". For example, "VERSION : V800R015C10" gives
        // "V800R015C10", which isLowerVerDev accepts.
        String version = Utils.find(verMsg, "(?i)\\bVERSION\\s*:\\s*(\\S+)");
        // Both an error location in either record and an R013/R015 version are required before the
        // su-mode repeat.
        if ((lastWordsMsg.contains(errMsg) || standbyMsg.contains(errMsg))
            && isLowerVerDev(version)) {
            msg = CommandHelper.sendCommand(context, agent, "config");
            setEcho("config", msg);
            boolean suBool = CommandHelper.enterSuMode(scriptResponse, context, agent);
            if (!suBool) {
                // If su mode cannot be entered, the method returns without sendDataMsg and without
                // the closing config.
                return;
            }
            sendDataMsg(activeInfo, standbyInfo);
            msg = CommandHelper.sendCommand(context, agent, "config");
            setEcho("config", msg);
        }
    }

    /**
     * Sends the same active last-words and standby error queries, each followed by five newlines,
     * for whichever sides are non-empty. It is called only after su mode is entered.
     */
    public void sendDataMsg(List<String> activeInfo, List<String> standbyInfo) throws SendFailException,
        StopCollectExceptiopn {
        if (!activeInfo.isEmpty()) {
            String msg = CommandHelper.sendAsyncCommandSB(context,
                    agent, "display lastwords current", "-i 3 -c 150");
            setEcho("display lastwords current", msg);
            for (int i = 0; i < 5; i++) {
                msg = CommandHelper.sendCommand(context, agent, "\n");
                setEcho("\n", msg);
                Utils.sleep(500);
            }
        }
        if (!standbyInfo.isEmpty()) {
            String msg = CommandHelper.sendAsyncCommand(context, agent, "display error standby", scriptResponse);
            setEcho("display error standby", msg);
            for (int i = 0; i < 5; i++) {
                msg = CommandHelper.sendCommand(context, agent, "\n");
                setEcho("\n", msg);
                Utils.sleep(500);
            }
        }
    }

    /**
     * Returns true only when the version text contains R013 or R015. For example, "V800R016C00"
     * gives false.
     */
    public boolean isLowerVerDev(String version) {
        boolean flag = false;
        if (version.contains("R013")
                || version.contains("R015")) {
            flag = true;
        }
        return flag;
    }
}
