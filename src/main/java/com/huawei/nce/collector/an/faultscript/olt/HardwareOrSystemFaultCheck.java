/*
 * Runs a fixed series of device CLI commands and records each reply with setEcho, keyed by the
 * exact command text sent. execute drives the run. It sets the session mode, then collects
 * version, patch, time and board output. From the board output it takes the slot list, which is
 * reused for per-slot version queries and later for per-slot diagnose queries. Alarm and EMU
 * collection run before "diagnose" is sent. collectDiagnoseInfo, which calls collectStandbyInfo,
 * needs that mode, and "config" is sent afterwards to leave it. A connection failure stops the
 * remaining commands and is reported through scriptResponse.
 */
package com.huawei.nce.collector.an.faultscript.olt;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.pipeline.exception.IngestConnectionException;
import com.huawei.nce.inspectan.base.AbsCollectItem;
import com.huawei.nce.inspectan.base.CommandHelper;
import com.huawei.nce.inspectan.base.SendFailException;
import com.huawei.nce.tools.tncommoncbb.collect.exception.StopCollectExceptiopn;
import com.huawei.nce.inspectan.util.Utils;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.EnumScriptErrorCode;

import java.util.List;
import java.util.Locale;

/**
 * The suppression covers the long, straight-line command sequences in execute and the helper
 * methods, which send one command and record its echo per pair of lines.
 */
@SuppressWarnings("PMD.ExcessiveMethodLength")
public class HardwareOrSystemFaultCheck extends AbsCollectItem {

    private static final Logger LOGGER =
        UniCollectLogFactory.getLogger(HardwareOrSystemFaultCheck.class);

    /**
     * Order matters here: the slot list parsed from the board output feeds two loops, and the
     * diagnose-mode helper must run between "diagnose" and "config". SendFailException and
     * StopCollectExceptiopn are not caught and reach the caller; only IngestConnectionException is
     * turned into an error response.
     */
    @Override
    public void execute() throws SendFailException, StopCollectExceptiopn {
        logInfo(LOGGER, "HardwareOrSystemFaultCheck start collect...", context);
        try {
            // Runs before any command so every later command is sent in a known mode;
            // scriptResponse is passed along so this step can report into the same response.
            CommandHelper.beSureConfigMode(scriptResponse, context, agent);
            String verMsg = CommandHelper.sendCommand(context, agent, "display version");
            setEcho("display version", verMsg);
            String msg = CommandHelper.sendCommand(context, agent, "display patch all");
            setEcho("display patch all",msg);
            msg = CommandHelper.sendCommand(context, agent, "display time");
            setEcho("display time",msg);
            String boardMsg = CommandHelper.sendCommand(context, agent, "display board 0");
            setEcho("display board 0",boardMsg);
            // The single capture group is the slot number. For a row such as "1   H805GPFD
            // Normal", the digits 1 are captured: H805 matches H\d+, GPFD matches \S+, and Normal
            // matches \S+ormal. Matching ignores case, and any state word ending in "ormal"
            // counts. If nothing matches, both slot loops are skipped.
            List<String> boardLst = Utils.findAllGroups(boardMsg, "(?i)\\b(\\d+)\\s+H\\d+\\S+\\s+\\S+ormal\\b");
            for (String slot : boardLst) {
                // Frame 0 is fixed, so slot 1 gives "display version 0/1"; the same formatted text
                // is the echo key.
                msg = CommandHelper.sendCommand(context, agent, String.format(Locale.ENGLISH,"display version 0/%s",slot));
                setEcho(String.format(Locale.ENGLISH, "display version 0/%s", slot),msg);
            }
            msg = CommandHelper.sendCommand(context, agent, "display frame info 0");
            setEcho("display frame info 0",msg);
            msg = CommandHelper.sendCommand(context, agent, "display sysuptime");
            setEcho("display sysuptime",msg);
            // Fixed alarm and event queries plus full alarm listings are collected here, before
            // the NTP commands.
            collectAlarmInfo();
            msg = CommandHelper.sendCommand(context, agent, "display ntp-service sessions");
            setEcho("display ntp-service sessions",msg);
            msg = CommandHelper.sendCommand(context, agent, "display ntp-service statistics packet");
            setEcho("display ntp-service statistics packet",msg);
            msg = CommandHelper.sendCommand(context, agent, "display ntp-service status");
            setEcho("display ntp-service status", msg);
            msg = CommandHelper.sendCommand(context, agent, "display ntp-service trace");
            setEcho("display ntp-service trace",msg);
            // Long listings go through sendAsyncCommandSB with an option string; the same string
            // "-i 3 -c 150" is used for every log, alarm and lastwords listing in this class.
            msg = CommandHelper.sendAsyncCommandSB(context, agent, "display current-configuration","-i 3 -c 150");
            setEcho("display current-configuration",msg);
            msg = CommandHelper.sendAsyncCommandSB(context, agent, "display log all","-i 3 -c 150");
            setEcho("display log all",msg);
            // Enters each EMU interface found in "display emu" and sends "quit" to leave it again
            // before the next command here.
            collectEmuInfo();
            // collectDiagnoseInfo expects this mode, so this command has to come directly before
            // it.
            msg = CommandHelper.sendCommand(context, agent, "diagnose");
            setEcho("diagnose",msg);
            collectDiagnoseInfo(boardLst);
            // Leaves the diagnose mode entered above. If an exception is thrown inside
            // collectDiagnoseInfo, this line is not reached.
            msg = CommandHelper.sendCommand(context, agent, "config");
            setEcho("config", msg);
            logInfo(LOGGER, "HardwareOrSystemFaultCheck end collect...", context);
        } catch (IngestConnectionException e) {
            LOGGER.error("send ssh exception: {}", e.getMessage());
            scriptResponse.setErrorCode(EnumScriptErrorCode.SEND_COMMAND_FAIL);
            scriptResponse.setErrorMsg(e.getMessage());
        }
    }

    /**
     * Must be called after "diagnose" has been sent. boardLst is the slot list parsed in execute,
     * so the per-slot commands cover the same slots as the version loop there.
     */
    private void collectDiagnoseInfo(List<String> boardLst) throws SendFailException, StopCollectExceptiopn {
        String msg = CommandHelper.sendCommand(context, agent, "display ntp-service statistics clock");
        setEcho("display ntp-service statistics clock",msg);
        msg = CommandHelper.sendCommand(context, agent, "display ntp-service configuration");
        setEcho("display ntp-service configuration",msg);
        msg = CommandHelper.sendCommand(context, agent, "display io-packetfile information");
        setEcho("display io-packetfile information",msg);
        msg = CommandHelper.sendCommand(context, agent, "display reset-record");
        setEcho("display reset-record",msg);
        msg = CommandHelper.sendCommand(context, agent, "display reboot-record active");
        setEcho("display reboot-record active",msg);
        // Standby commands are sent between the active reboot record and the active EFS and error
        // queries, so replies are recorded in that order.
        collectStandbyInfo();
        msg = CommandHelper.sendCommand(context, agent, "display efs active");
        setEcho("display efs active",msg);
        msg = CommandHelper.sendCommand(context, agent, "display error active");
        setEcho("display error active",msg);
        // The three lastwords listings use the shared option string; the electronic label of frame
        // 0 uses a different one, "-i 70 -c 140".
        msg = CommandHelper.sendAsyncCommandSB(context, agent, "display lastwords history", "-i 3 -c 150");
        setEcho("display lastwords history", msg);
        msg = CommandHelper.sendAsyncCommandSB(context, agent, "display lastwords all", "-i 3 -c 150");
        setEcho("display lastwords all", msg);
        msg = CommandHelper.sendAsyncCommandSB(context, agent, "display lastwords current", "-i 3 -c 150");
        setEcho("display lastwords current", msg);
        msg = CommandHelper.sendAsyncCommandSB(context, agent, "display elabel 0", "-i 70 -c 140");
        setEcho("display elabel 0",msg);
        // Three commands per slot. For slot 2 these are "display board maintenance-info 0/2",
        // "display soft-error board 0/2" and "display elabel 0/2".
        for (String slot : boardLst) {
            msg = CommandHelper.sendCommand(context, agent, String.format(Locale.ENGLISH,"display board maintenance-info 0/%s", slot));
            setEcho(String.format(Locale.ENGLISH, "display board maintenance-info 0/%s", slot), msg);
            msg = CommandHelper.sendCommand(context, agent, String.format(Locale.ENGLISH,"display soft-error board 0/%s", slot));
            setEcho(String.format(Locale.ENGLISH, "display soft-error board 0/%s", slot), msg);
            // Unlike the other per-slot commands, the label query is sent asynchronously with
            // scriptResponse.
            msg = CommandHelper.sendAsyncCommand(context, agent, String.format(Locale.ENGLISH,"display elabel 0/%s", slot),scriptResponse);
            // A fixed wait of 20 seconds (1000 * 20 ms) per slot, so three slots add about one
            // minute to the run. The echo below stores the reply returned before the wait.
            Utils.sleep(1000 * 20);
            setEcho(String.format(Locale.ENGLISH, "display elabel 0/%s", slot), msg);
        }
        // Sent after all per-slot queries; the lastwords history query after it reuses the same
        // echo key as the earlier one.
        msg = CommandHelper.sendCommand(context, agent, "logonstandby");
        setEcho("logonstandby",msg);
        msg = CommandHelper.sendAsyncCommandSB(context, agent, "display lastwords history", "-i 3 -c 150");
        setEcho("display lastwords history",msg);
    }

    /**
     * Three standby-side queries, each sent asynchronously with scriptResponse and recorded under
     * its command text.
     */
    private void collectStandbyInfo() throws SendFailException, StopCollectExceptiopn {
        String msg = CommandHelper.sendAsyncCommand(context, agent, "display reboot-record standby",scriptResponse);
        setEcho("display reboot-record standby",msg);
        msg = CommandHelper.sendAsyncCommand(context, agent, "display efs standby",scriptResponse);
        setEcho("display efs standby",msg);
        msg = CommandHelper.sendAsyncCommand(context, agent, "display error standby",scriptResponse);
        setEcho("display error standby",msg);
    }

    /**
     * Each listed EMU is entered with "interface emu <id>", queried according to its type, and
     * left with one "quit".
     */
    private void collectEmuInfo() throws SendFailException, StopCollectExceptiopn {
        String emuMsg = CommandHelper.sendCommand(context, agent, "display emu");
        setEcho("display emu", emuMsg);
        // Each match yields two groups, id then type. For a row such as "0  FAN  Normal" the inner
        // list is ["0", "FAN"]. Only rows in the normal or offline state are taken, ignoring case.
        List<List<String>> emuLst = Utils.findAllGroupsList(emuMsg, "(?i)(\\d+)\\s+(\\S+)\\s+(?:normal|offline)\\b");
        for (List<String> emuidAndType : emuLst) {
            String emuId = emuidAndType.get(0);
            String emuType = emuidAndType.get(1);
            String interfaceMsg = CommandHelper.sendCommand(context, agent, String.format(Locale.ENGLISH,"interface emu %s", emuId));
            setEcho(String.format(Locale.ENGLISH, "interface emu %s", emuId), interfaceMsg);
            // The reply must contain "-" followed by the id, for example "-0" for EMU 0. Otherwise
            // the EMU is skipped, and no "quit" is sent for it.
            if(!interfaceMsg.contains(String.format(Locale.ENGLISH, "-%s",emuId))){
                continue;
            }
            String msg;
            // "fan" must match the whole type, ignoring case. The other branches match by
            // substring and are checked in order, so a type containing both "esc" and "pmu" takes
            // the esc branch. Types matching no branch send only "quit".
            if("fan".equalsIgnoreCase(emuType)){
                msg = CommandHelper.sendCommand(context, agent,"display version");
                setEcho("display version",msg);
                msg = CommandHelper.sendCommand(context, agent,"display fan alarm");
                setEcho("display fan alarm",msg);
                msg = CommandHelper.sendCommand(context, agent,"display fan environment info");
                setEcho("display fan environment info",msg);
                msg = CommandHelper.sendCommand(context, agent,"display fan system parameter");
                setEcho("display fan system parameter",msg);
            }else if(emuType.toLowerCase(Locale.ENGLISH).contains("esc")){
                msg = CommandHelper.sendCommand(context, agent,"display version");
                setEcho("display version",msg);
                msg = CommandHelper.sendCommand(context, agent,"display esc environment info");
                setEcho("display esc environment info",msg);
                msg = CommandHelper.sendCommand(context, agent,"display esc system parameter");
                setEcho("display esc system parameter",msg);
            }else if(emuType.toLowerCase(Locale.ENGLISH).contains("pmu") ||emuType.toLowerCase(Locale.ENGLISH).contains("smu")){
                msg = CommandHelper.sendCommand(context, agent,"display version");
                setEcho("display version",msg);
                msg = CommandHelper.sendCommand(context, agent,"display power alarm");
                setEcho("display power alarm",msg);
                msg = CommandHelper.sendCommand(context, agent,"display power environment info");
                setEcho("display power environment info",msg);
                msg = CommandHelper.sendCommand(context, agent,"display power system parameter");
                setEcho("display power system parameter",msg);
            }else {
                msg = CommandHelper.sendCommand(context,agent,"quit");
                setEcho("quit",msg);
                continue;
            }
            // Shared exit for the fan, esc and power branches, so each entered interface is left
            // exactly once.
            msg = CommandHelper.sendCommand(context,agent,"quit");
            setEcho("quit",msg);
        }
    }

    /**
     * Each fixed alarm ID is queried for both active and history records; the two fixed event IDs
     * only for history. Then come the full active-alarm, alarm-history and event-history listings
     * through the asynchronous send, and finally the alarm statistics.
     */
    private void collectAlarmInfo() throws SendFailException, StopCollectExceptiopn {
        String msg = CommandHelper.sendCommand(context,agent,"display alarm active alarmid 0x02310018");
        setEcho("display alarm active alarmid 0x02310018",msg);
        msg = CommandHelper.sendCommand(context,agent,"display alarm history alarmid 0x02310018");
        setEcho("display alarm history alarmid 0x02310018",msg);
        msg = CommandHelper.sendCommand(context,agent,"display alarm active alarmid 0x0241a00d");
        setEcho("display alarm active alarmid 0x0241a00d",msg);
        msg = CommandHelper.sendCommand(context,agent,"display alarm history alarmid 0x0241a00d");
        setEcho("display alarm history alarmid 0x0241a00d",msg);
        msg = CommandHelper.sendCommand(context,agent,"display alarm active alarmid 0x15411201");
        setEcho("display alarm active alarmid 0x15411201",msg);
        msg = CommandHelper.sendCommand(context,agent,"display alarm history alarmid 0x15411201");
        setEcho("display alarm history alarmid 0x15411201",msg);
        msg = CommandHelper.sendCommand(context,agent,"display alarm active alarmid 0x1541a023");
        setEcho("display alarm active alarmid 0x1541a023",msg);
        msg = CommandHelper.sendCommand(context,agent,"display alarm history alarmid 0x1541a023");
        setEcho("display alarm history alarmid 0x1541a023",msg);
        msg = CommandHelper.sendCommand(context,agent,"display alarm active alarmid 0x023100ed");
        setEcho("display alarm active alarmid 0x023100ed",msg);
        msg = CommandHelper.sendCommand(context,agent,"display alarm history alarmid 0x023100ed");
        setEcho("display alarm history alarmid 0x023100ed",msg);
        msg = CommandHelper.sendCommand(context,agent,"display event history eventid 0x2420a001");
        setEcho("display event history eventid 0x2420a001",msg);
        msg = CommandHelper.sendCommand(context,agent,"display event history eventid 0x07200001");
        setEcho("display event history eventid 0x07200001",msg);
        msg = CommandHelper.sendAsyncCommandSB(context, agent, "display alarm active all", "-i 3 -c 150");
        setEcho("display alarm active all", msg);
        msg = CommandHelper.sendAsyncCommandSB(context, agent, "display alarm history all", "-i 3 -c 150");
        setEcho("display alarm history all", msg);
        msg = CommandHelper.sendAsyncCommandSB(context, agent, "display event history all", "-i 3 -c 150");
        setEcho("display event history all", msg);
        msg = CommandHelper.sendCommand(context,agent,"display alarm statistics all");
        setEcho("display alarm statistics all",msg);
    }
}
