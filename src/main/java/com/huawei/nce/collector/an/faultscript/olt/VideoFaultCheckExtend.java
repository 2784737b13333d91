/*
 * Provides reusable command groups for a video fault check on a network element, operating on a
 * response, context and agent supplied by the caller. Each method sends CLI commands through
 * CommandHelper and records each raw output with the static AbsCollectItem.setEcho, keyed by the
 * command text. Some methods only record output. getUpportMsg, getCfgVlanMsg and collectBorad0
 * also return the raw text so the caller can parse it, and getMacEventLst returns MAC values
 * extracted from event history. No state changes between calls apart from what the commands do on
 * the device.
 */
package com.huawei.nce.collector.an.faultscript.olt;

import com.huawei.nce.inspectan.base.AbsCollectItem;
import com.huawei.nce.inspectan.base.CommandHelper;
import com.huawei.nce.inspectan.base.SendFailException;
import com.huawei.nce.tools.tncommoncbb.collect.exception.StopCollectExceptiopn;
import com.huawei.nce.inspectan.util.Utils;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.IContext;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.ScriptResponse;

import java.util.List;
import java.util.Locale;

/**
 * video fault check
 */
public class VideoFaultCheckExtend {
    private final ScriptResponse scriptResponse;

    private final IContext context;

    private final INeAgent agent;

    /**
     * All three references are stored as given and shared by every method, so echoes from separate
     * calls go into the same response.
     */
    public VideoFaultCheckExtend(ScriptResponse scriptResponse, IContext context, INeAgent agent) {
        this.scriptResponse = scriptResponse;
        this.context = context;
        this.agent = agent;
    }

    // igmp debug调试信息收集
    public void collectDebugMsg(List<String> srvPortLst) throws SendFailException, StopCollectExceptiopn {
        String msg = CommandHelper.sendAsyncCommandSB(context, agent,
                "terminal debugging", "-i 3 -c 150");
        AbsCollectItem.setEcho(scriptResponse, "terminal debugging", context, msg);

        msg = CommandHelper.sendAsyncCommandSB(context, agent,
                "terminal monitor", "-i 3 -c 150");
        AbsCollectItem.setEcho(scriptResponse, "terminal monitor", context, msg);

        for (String srvPortId : srvPortLst) {
            // 开启service-port打印
            msg = CommandHelper.sendAsyncCommandSB(context, agent,
                    String.format(Locale.ENGLISH, "debugging igmp service-port %s", srvPortId),
                    "-i 3 -c 150");
            AbsCollectItem.setEcho(scriptResponse, String.format(Locale.ENGLISH,
                    "debugging igmp service-port %s",srvPortId), context, msg);

            // Debug output is printed to the terminal during this wait; the "undo" command's echo
            // then holds what was collected for this port.
            Utils.sleep(60 * 1000L);

            // 关闭service-port打印
            msg = CommandHelper.sendAsyncCommandSB(context, agent,
                    String.format(Locale.ENGLISH, "undo debugging igmp service-port %s", srvPortId),
                    "-i 3 -c 150");
            AbsCollectItem.setEcho(scriptResponse, String.format(Locale.ENGLISH,
                    "undo debugging igmp service-port %s",srvPortId), context, msg);
        }

        msg = CommandHelper.sendAsyncCommandSB(context, agent,
                "undo terminal debugging", "-i 3 -c 150");
        AbsCollectItem.setEcho(scriptResponse, "undo terminal debugging", context, msg);

        msg = CommandHelper.sendAsyncCommandSB(context, agent,
                "undo terminal monitor", "-i 3 -c 150");
        AbsCollectItem.setEcho(scriptResponse, "undo terminal monitor", context, msg);
    }

    // 收集hash冲突信息
    public void collectHashMsg() throws SendFailException, StopCollectExceptiopn {
        // The display is sent right after detect with no wait in between, and undo then stops
        // detection; this order keeps display between the start and the stop.
        String msg = CommandHelper.sendCommand(context, agent, "detect mac hash-conflict time 20");
        AbsCollectItem.setEcho(scriptResponse, "detect mac hash-conflict time 20", context, msg);

        msg = CommandHelper.sendCommand(context, agent, "display mac hash-conflict status");
        AbsCollectItem.setEcho(scriptResponse, "display mac hash-conflict status", context, msg);

        msg = CommandHelper.sendCommand(context, agent, "undo detect mac hash-conflict");
        AbsCollectItem.setEcho(scriptResponse, "undo detect mac hash-conflict", context, msg);
    }

    /**
     * Each entry of boardLst must hold the slot at index 0 and the board name at index 1; ponLst
     * holds board names that get the PON port pattern. Per board, four fixed commands run, then
     * three rounds of statistics, so a board with 2 ports sends 4 + 3 × (1 + 3 × 2) = 25 commands.
     */
    public void collectSoftErrMsg(List<List<String>> boardLst, List<String> ponLst)
            throws SendFailException, StopCollectExceptiopn {
        for (List<String> slotAndName : boardLst) {
            String slot = slotAndName.get(0);

            String msg = CommandHelper.sendCommand(context, agent,
                    String.format(Locale.ENGLISH, "display cpu 0/%s", slot));
            AbsCollectItem.setEcho(scriptResponse, String.format(Locale.ENGLISH,
                    "display cpu 0/%s", slot), context, msg);

            msg = CommandHelper.sendCommand(context, agent,
                    String.format(Locale.ENGLISH, "display soft-error board 0/%s", slot));
            AbsCollectItem.setEcho(scriptResponse, String.format(Locale.ENGLISH,
                    "display soft-error board 0/%s", slot), context, msg);

            msg = CommandHelper.sendCommand(context, agent,
                    String.format(Locale.ENGLISH, "display inner-port statistics 0/%s", slot));
            AbsCollectItem.setEcho(scriptResponse, String.format(Locale.ENGLISH,
                    "display inner-port statistics 0/%s", slot), context, msg);

            String portMsg = CommandHelper.sendCommand(context, agent,
                    String.format(Locale.ENGLISH, "display board 0/%s", slot));
            AbsCollectItem.setEcho(scriptResponse, String.format(Locale.ENGLISH,
                    "display board 0/%s", slot), context, portMsg);

            List<String> portIdLst;
            String brdName = slotAndName.get(1);
            // For PON boards, a port id is a number followed by EPON or GPON. Other boards match a
            // row of ten columns whose fourth is numeric and whose last is online or offline,
            // taking the first column.
            if (ponLst.contains(brdName)) {
                portIdLst = Utils.findAllGroups(portMsg,
                        "(?i)(\\d+)\\s+(?:EPON|GPON)");
            } else {
                portIdLst = Utils.findAllGroups(portMsg,
                        "(?i)(\\d+)\\s+\\S+\\s+\\S+\\s+\\d+\\s+\\S+\\s+\\S+\\s+\\S+\\s+\\S+\\s+\\S+\\s+(?:online|offline)");
            }

            // The same statistics are read three times back to back with no delay, giving three
            // consecutive samples per port.
            for (int i = 0; i < 3; i++) {
                msg = CommandHelper.sendCommand(context, agent,
                        String.format(Locale.ENGLISH, "display statistics ptype 0/%s", slot));
                AbsCollectItem.setEcho(scriptResponse, String.format(Locale.ENGLISH,
                        "display statistics ptype 0/%s", slot), context, msg);

                // If no port row matched, only the ptype statistics are sent in each round.
                for (String port : portIdLst) {
                    msg = CommandHelper.sendCommand(context, agent,
                            String.format(Locale.ENGLISH, "display statistics tm 0/%s port %s", slot, port));
                    AbsCollectItem.setEcho(scriptResponse, String.format(Locale.ENGLISH,
                            "display statistics tm 0/%s port %s", slot, port), context, msg);

                    msg = CommandHelper.sendCommand(context, agent,
                            String.format(Locale.ENGLISH, "display statistics gmac nni-por 0/%s/%s", slot, port));
                    AbsCollectItem.setEcho(scriptResponse, String.format(Locale.ENGLISH,
                            "display statistics gmac nni-por 0/%s/%s", slot, port), context, msg);

                    msg = CommandHelper.sendCommand(context, agent,
                            String.format(Locale.ENGLISH, "display statistics gmac 0/%s %s", slot, port));
                    AbsCollectItem.setEcho(scriptResponse, String.format(Locale.ENGLISH,
                            "display statistics gmac 0/%s %s", slot, port), context, msg);
                }
            }
        }
    }

    // 告警信息收集
    public void collectAlarmLog() throws SendFailException, StopCollectExceptiopn {
        // Fetches one specific alarm in two forms, then the full active, history and event dumps
        // through the SB variant, and finishes with the alarm statistics.
        String msg = CommandHelper.sendCommand(context, agent,
                "display alarm active alarmid 0x02310018");
        AbsCollectItem.setEcho(scriptResponse, "display alarm active alarmid 0x02310018",
                context, msg);

        msg = CommandHelper.sendCommand(context, agent,
                "display alarm active alarmid 0x02310018 list");
        AbsCollectItem.setEcho(scriptResponse, "display alarm active alarmid 0x02310018 list",
                context, msg);

        msg = CommandHelper.sendAsyncCommandSB(context, agent, "display alarm active all",
                "-i 3 -c 150");
        AbsCollectItem.setEcho(scriptResponse, "display alarm active all", context, msg);

        msg = CommandHelper.sendAsyncCommandSB(context, agent, "display alarm history all",
                "-i 3 -c 150");
        AbsCollectItem.setEcho(scriptResponse, "display alarm history all", context, msg);

        msg = CommandHelper.sendAsyncCommandSB(context, agent, "display event history all",
                "-i 3 -c 150");
        AbsCollectItem.setEcho(scriptResponse, "display event history all", context, msg);

        msg = CommandHelper.sendCommand(context, agent, "display alarm statistics all");
        AbsCollectItem.setEcho(scriptResponse, "display alarm statistics all", context, msg);
    }

    /**
     * Returns the raw uplink-port output after recording it, leaving all parsing to the caller.
     */
    public String getUpportMsg() throws SendFailException, StopCollectExceptiopn {
        String upPortMsg = CommandHelper.sendCommand(context, agent, "display igmp uplink-port all");
        AbsCollectItem.setEcho(scriptResponse, "display igmp uplink-port all", context, upPortMsg);
        return upPortMsg;
    }

    public String getCfgVlanMsg() throws SendFailException, StopCollectExceptiopn {
        String cfgVlanMsg = CommandHelper.sendCommand(context, agent, "display igmp config vlan all");
        AbsCollectItem.setEcho(scriptResponse, "display igmp config vlan all", context, cfgVlanMsg);
        return cfgVlanMsg;
    }

    /**
     * Extracts the token after "MAC address:" from event history, with spaces allowed before the
     * colon. For example, "MAC address:aaaa-bbbb-cccc" yields "aaaa-bbbb-cccc", and the result is
     * empty if no line matches.
     */
    public List<String> getMacEventLst() throws SendFailException, StopCollectExceptiopn {
        String eventMsg = CommandHelper.sendCommand(context, agent,
                "display event history eventid 0x64000001");
        AbsCollectItem.setEcho(scriptResponse, "display event history eventid 0x64000001",
                context, eventMsg);

        return Utils.findAllGroups(eventMsg,
                "(?i)\\bMAC\\s{0,}address:(\\S+)\\b");
    }

    /**
     * Returns the raw slot-0 board table so the caller can derive the slot and name lists used by
     * collectSoftErrMsg.
     */
    public String collectBorad0() throws SendFailException, StopCollectExceptiopn {
        String boardMsg = CommandHelper.sendCommand(context, agent, "display board 0");
        AbsCollectItem.setEcho(scriptResponse, "display board 0", context, boardMsg);
        return boardMsg;
    }

    public void collectPatch() throws SendFailException, StopCollectExceptiopn {
        String msg = CommandHelper.sendCommand(context, agent, "display patch all");
        AbsCollectItem.setEcho(scriptResponse, "display patch all", context, msg);
    }
}
