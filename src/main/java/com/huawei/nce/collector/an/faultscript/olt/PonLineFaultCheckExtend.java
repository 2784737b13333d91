/*
 * Collects PON line fault diagnostics by sending CLI commands through the injected agent and
 * storing each echo in the shared ScriptResponse. Every collector pairs a CommandHelper send with
 * AbsCollectItem.setEcho under the same formatted command text, so entries are recorded in send
 * order. Several sequences send a statistic command, sleep 30 seconds, then send it again, which
 * captures two snapshots of the same counter. Helper methods compute the oltid offset, the
 * interface type and board checks that decide which collectors apply. The only state is the three
 * injected collaborators and two fixed board lists, so calls share nothing else.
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

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Stateless apart from its constructor arguments; each public collector blocks until all its
 * commands, including any 30 second waits, are done, and a SendFailException or
 * StopCollectExceptiopn from any send ends the sequence with earlier echoes already recorded.
 */
public class PonLineFaultCheckExtend {
    /**
     * 当前塞满命令
     */
    private static final String DBAWININFO = "xemac display dba win-info-stat %s";

    /**
     * Downstream counter command used by collectXemacMsg before and after its second wait; the
     * oltid fills the placeholder.
     */
    private static final String XEMACSTATDS = "xemac display stat DS-1G %s";

    /**
     * Upstream counterpart of XEMACSTATDS, also sent once before and once after the second wait in
     * collectXemacMsg.
     */
    private static final String XEMACSTATUS = "xemac display stat US-1G %s";

    /**
     * 塞满命令
     */
    private static final String BWMAP1023 = "gmac show bwmap %s 0 1023";

    /**
     * Shared by collectOtherBrdMsg and the first branch of collectMsgByBrdName, each sending it
     * twice with a 30 second gap.
     */
    private static final String SHOWSTA = "gmac show statinfo %s";

    /**
     * Sent twice around a 30 second wait in the first board branch of collectMsgByBrdName.
     */
    private static final String DISP = "gmac disp dba bw %s";

    /**
     *  info命令
     */
    private static final String BWMAP = "gmac disp dba bwmap-stat %s";

    /**
     * The trailing 1 is a fixed argument; only the oltid varies. Sent twice around a wait in the
     * second board branch.
     */
    private static final String DFX = "gmac display dfx pon-statistics %s 1";

    /**
     *  cfg 命令
     */
    private static final String ONTCFGINFO = "ontm display ont-cfg-info %s %s all";

    /**
     * The slot string is inserted after a fixed 0/ prefix, so collectSoftErr expects only the slot
     * number, for example "3" giving board 0/3.
     */
    private static final String SOFTERROR = "display soft-error board 0/%s";

    /**
     * Sink for every echo recorded by this class; all collectors write into this one instance.
     */
    private final ScriptResponse scriptResponse;

    private final IContext context;

    private final INeAgent agent;

    /**
     * Boards that get an 8 offset in getOltid and the switch core 1 path in checkSendMsg when
     * their port list has more than 8 entries.
     */
    private final List<String> ponBrdMore8 = Arrays.asList("H802GPFD","H803GPFD","H805GPFD", "H803EPFD");

    /**
     * Boards that get a 4 offset under the same rules once the port list has more than 4 entries;
     * it shares no name with ponBrdMore8, so at most one rule matches.
     */
    private final List<String> ponBrdMore4 = Arrays.asList("H801XGBD", "H802XEBD");

    /**
     * Stores the collaborators as given; nothing is sent until a collector method is called.
     */
    public PonLineFaultCheckExtend(ScriptResponse scriptResponse, IContext context, INeAgent agent) {
        this.scriptResponse = scriptResponse;
        this.context = context;
        this.agent = agent;
    }

    /**
     * xemac设备
     */
    public void collectXemacMsg(String brdName, int oltid) throws SendFailException, StopCollectExceptiopn {
        //处理xemac盘
        if ("H803EPFD".equals(brdName) || "H802XEBD".equals(brdName)) {
            // Runs only for the two names in the condition; any other name, including null, makes
            // this method return without sending anything.
            String msg = CommandHelper.sendAsyncCommandSB(context, agent,
                String.format(Locale.ENGLISH, "xemac display dba alarm-state %s", oltid), "-i 3 -c 150");
            AbsCollectItem.setEcho(scriptResponse, String.format(Locale.ENGLISH, "xemac display dba alarm-state %s",
                oltid), context, msg);
            msg = CommandHelper.sendAsyncCommandSB(context, agent,
                String.format(Locale.ENGLISH, "xemac get dba work-mode %s", oltid), "-i 3 -c 150");
            AbsCollectItem.setEcho(scriptResponse, String.format(Locale.ENGLISH, "xemac get dba work-mode %s",
                oltid), context, msg);
            msg = CommandHelper.sendAsyncCommandSB(context, agent,
                String.format(Locale.ENGLISH, "xemac disp dba bwmap-stat %s", oltid), "-i 3 -c 150");
            AbsCollectItem.setEcho(scriptResponse, String.format(Locale.ENGLISH, "xemac disp dba bwmap-stat %s", oltid),
                context, msg);
            msg = CommandHelper.sendAsyncCommandSB(context, agent,
                String.format(Locale.ENGLISH, DBAWININFO, oltid), "-i 3 -c 150");
            AbsCollectItem.setEcho(scriptResponse, String.format(Locale.ENGLISH, DBAWININFO, oltid), context, msg);
            // First 30 second pause between the two win-info-stat readings, so the pair can be
            // compared over a fixed interval.
            Utils.sleep(30 * 1000L);
            msg = CommandHelper.sendAsyncCommandSB(context, agent,
                String.format(Locale.ENGLISH, DBAWININFO, oltid), "-i 3 -c 150");
            AbsCollectItem.setEcho(scriptResponse, String.format(Locale.ENGLISH, DBAWININFO, oltid), context, msg);
            msg = CommandHelper.sendAsyncCommandSB(context, agent,
                String.format(Locale.ENGLISH, XEMACSTATDS, oltid), "-i 3 -c 150");
            AbsCollectItem.setEcho(scriptResponse, String.format(Locale.ENGLISH, XEMACSTATDS, oltid), context, msg);
            msg = CommandHelper.sendAsyncCommandSB(context, agent,
                String.format(Locale.ENGLISH, XEMACSTATUS, oltid), "-i 3 -c 150");
            AbsCollectItem.setEcho(scriptResponse, String.format(Locale.ENGLISH, XEMACSTATUS, oltid), context, msg);
            //休眠30秒
            Utils.sleep(30 * 1000L);
            // After the second pause the upstream reading is taken before the downstream one, so
            // echoes for this round appear in US then DS order, the reverse of the first round.
            msg = CommandHelper.sendAsyncCommandSB(context, agent,
                String.format(Locale.ENGLISH, XEMACSTATUS, oltid), "-i 3 -c 150");
            AbsCollectItem.setEcho(scriptResponse, String.format(Locale.ENGLISH, XEMACSTATUS, oltid), context, msg);
            msg = CommandHelper.sendAsyncCommandSB(context, agent,
                String.format(Locale.ENGLISH, XEMACSTATDS, oltid), "-i 3 -c 150");
            AbsCollectItem.setEcho(scriptResponse, String.format(Locale.ENGLISH, XEMACSTATDS, oltid), context, msg);
        }
    }

    /**
     * 非xemac设备
     */
    public void collectOtherBrdMsg(int oltid) throws SendFailException, StopCollectExceptiopn {
        // Fallback collector used by collectMsgByBrdName for any board name outside its two lists;
        // with two 30 second waits it blocks for at least a minute.
        String msg = CommandHelper.sendAsyncCommandSB(context, agent,
            String.format(Locale.ENGLISH, "gmac show dba %s", oltid), "-i 3 -c 150");
        AbsCollectItem.setEcho(scriptResponse, String.format(Locale.ENGLISH, "gmac show dba %s", oltid), context, msg);
        msg = CommandHelper.sendAsyncCommandSB(context, agent, String.format(Locale.ENGLISH, BWMAP1023, oltid),
            "-i 3 -c 150");
        AbsCollectItem.setEcho(scriptResponse, String.format(Locale.ENGLISH, BWMAP1023, oltid), context, msg);
        // Separates the two bwmap readings by 30 seconds; the second sleep below does the same for
        // the statinfo pair.
        Utils.sleep(30 * 1000L);
        msg = CommandHelper.sendAsyncCommandSB(context, agent, String.format(Locale.ENGLISH, BWMAP1023, oltid),
            "-i 3 -c 150");
        AbsCollectItem.setEcho(scriptResponse, String.format(Locale.ENGLISH, BWMAP1023, oltid), context, msg);
        msg = CommandHelper.sendAsyncCommandSB(context, agent,
            String.format(Locale.ENGLISH, SHOWSTA, oltid), "-i 3 -c 150");
        AbsCollectItem.setEcho(scriptResponse, String.format(Locale.ENGLISH, SHOWSTA, oltid), context, msg);
        Utils.sleep(30 * 1000L);
        msg = CommandHelper.sendAsyncCommandSB(context, agent,
            String.format(Locale.ENGLISH, SHOWSTA, oltid), "-i 3 -c 150");
        AbsCollectItem.setEcho(scriptResponse, String.format(Locale.ENGLISH, SHOWSTA, oltid), context, msg);
    }

    public void collectCamAndUserMsg() throws SendFailException, StopCollectExceptiopn {
        // Sends five fixed commands in a set order, then calls CommandHelper.transparentOff; the
        // order is kept as written because later commands go to the same agent after earlier ones
        // return.
        String msg = CommandHelper.sendAsyncCommandSB(context, agent, "cam", "-i 3 -c 150");
        AbsCollectItem.setEcho(scriptResponse, "cam", context, msg);
        msg = CommandHelper.sendAsyncCommandSB(context, agent, "display error detail", "-i 3 -c 150");
        AbsCollectItem.setEcho(scriptResponse, "display error detail", context, msg);
        msg = CommandHelper.sendAsyncCommandSB(context, agent, "display error record", "-i 3 -c 150");
        AbsCollectItem.setEcho(scriptResponse, "display error record", context, msg);
        msg = CommandHelper.sendAsyncCommandSB(context, agent, "switch core 0 y", "-i 3 -c 150");
        AbsCollectItem.setEcho(scriptResponse, "switch core 0 y", context, msg);
        msg = CommandHelper.sendAsyncCommandSB(context, agent, "user", "-i 3 -c 150");
        AbsCollectItem.setEcho(scriptResponse, "user", context, msg);
        // Runs only if every send above succeeded, since an exception from any send exits before
        // this call.
        CommandHelper.transparentOff(scriptResponse, context, agent);
    }

    public void collectMsgByBrdName(String brdName, int oltid) throws SendFailException, StopCollectExceptiopn {
        // Chooses the command set by exact board name match. Names in this first group get tcont,
        // bw and statinfo readings; the second group gets alarm-state, work-mode, bwmap, win-info
        // and dfx readings; everything else falls through to collectOtherBrdMsg.
        if ("H802GPFD".equals(brdName) || "H803GPFD".equals(brdName) || "H806GPBD".equals(brdName)
            || "H806GPBH".equals(brdName)) {
            String msg = CommandHelper.sendAsyncCommandSB(context, agent,
                String.format(Locale.ENGLISH, "gmac get dba tcont %s all", oltid), "-i 3 -c 150");
            AbsCollectItem.setEcho(scriptResponse, String.format(Locale.ENGLISH, "gmac get dba tcont %s all", oltid),
                context, msg);
            msg = CommandHelper.sendAsyncCommandSB(context, agent,
                String.format(Locale.ENGLISH, DISP, oltid), "-i 3 -c 150");
            AbsCollectItem.setEcho(scriptResponse, String.format(Locale.ENGLISH, DISP, oltid), context, msg);
            Utils.sleep(30 * 1000L);
            msg = CommandHelper.sendAsyncCommandSB(context, agent,
                String.format(Locale.ENGLISH, DISP, oltid), "-i 3 -c 150");
            AbsCollectItem.setEcho(scriptResponse, String.format(Locale.ENGLISH, DISP, oltid), context, msg);
            msg = CommandHelper.sendAsyncCommandSB(context, agent,
                String.format(Locale.ENGLISH, SHOWSTA, oltid), "-i 3 -c 150");
            AbsCollectItem.setEcho(scriptResponse, String.format(Locale.ENGLISH, SHOWSTA, oltid), context, msg);
            Utils.sleep(30 * 1000L);
            msg = CommandHelper.sendAsyncCommandSB(context, agent,
                String.format(Locale.ENGLISH, SHOWSTA, oltid), "-i 3 -c 150");
            AbsCollectItem.setEcho(scriptResponse, String.format(Locale.ENGLISH, SHOWSTA, oltid), context, msg);
        } else if ("H805GPFD".equals(brdName) || "H807GPBD".equals(brdName) || "H807GPBH".equals(brdName)) {
            // Second group: two waits of 30 seconds, one between the bwmap-stat pair and one
            // between the dfx pair.
            String msg = CommandHelper.sendAsyncCommandSB(context, agent,
                String.format(Locale.ENGLISH, "gmac display dba alarm-state %s", oltid), "-i 3 -c 150");
            AbsCollectItem.setEcho(scriptResponse,
                String.format(Locale.ENGLISH, "gmac display dba alarm-state %s", oltid),
                context, msg);
            msg = CommandHelper.sendAsyncCommandSB(context, agent,
                String.format(Locale.ENGLISH, "gmac get dba work-mode %s", oltid), "-i 3 -c 150");
            AbsCollectItem.setEcho(scriptResponse, String.format(Locale.ENGLISH, "gmac get dba work-mode %s", oltid),
                context, msg);
            msg = CommandHelper.sendAsyncCommandSB(context, agent,
                String.format(Locale.ENGLISH, BWMAP, oltid), "-i 3 -c 150");
            AbsCollectItem.setEcho(scriptResponse, String.format(Locale.ENGLISH, BWMAP, oltid), context, msg);
            Utils.sleep(30 * 1000L);
            msg = CommandHelper.sendAsyncCommandSB(context, agent,
                String.format(Locale.ENGLISH, BWMAP, oltid), "-i 3 -c 150");
            AbsCollectItem.setEcho(scriptResponse, String.format(Locale.ENGLISH, BWMAP, oltid), context, msg);
            msg = CommandHelper.sendAsyncCommandSB(context, agent,
                String.format(Locale.ENGLISH, "gmac display dba win-info-stat %s", oltid), "-i 3 -c 150");
            AbsCollectItem.setEcho(scriptResponse,
                String.format(Locale.ENGLISH, "gmac display dba win-info-stat %s", oltid), context, msg);
            msg = CommandHelper.sendAsyncCommandSB(context, agent,
                String.format(Locale.ENGLISH, DFX, oltid), "-i 3 -c 150");
            AbsCollectItem.setEcho(scriptResponse, String.format(Locale.ENGLISH, DFX, oltid), context, msg);
            Utils.sleep(30 * 1000L);
            msg = CommandHelper.sendAsyncCommandSB(context, agent,
                String.format(Locale.ENGLISH, DFX, oltid), "-i 3 -c 150");
            AbsCollectItem.setEcho(scriptResponse, String.format(Locale.ENGLISH, DFX, oltid), context, msg);
        } else {
            // Unknown or null names land here, because equals on a string literal with a null
            // argument returns false.
            collectOtherBrdMsg(oltid);
        }
    }

    /**
     * Sends one linkfault command per LLID in list order with the same port; an empty list sends
     * nothing and a null list throws NullPointerException from the loop.
     */
    public void collectLlidMsg(String port, List<String> llidLst) throws SendFailException, StopCollectExceptiopn {
        for (String llid : llidLst) {
            String msg = CommandHelper.sendAsyncCommandSB(context, agent,
                String.format(Locale.ENGLISH, "oam display keepalive linkfault %s %s", port, llid),
                "-i 3 -c 150");
            AbsCollectItem.setEcho(scriptResponse,
                String.format(Locale.ENGLISH, "oam display keepalive linkfault %s %s", port, llid), context, msg);
        }
    }

    /**
     * Turns a port number string into the oltid used by the gmac and xemac commands. Example: a
     * ponBrdMore8 board with 16 ports and port "10" gives 10 - 8 = 2; a ponBrdMore4 board with 6
     * ports and port "5" gives 1; with exactly 4 ports the size test fails and port "5" stays 5. A
     * non-numeric port throws NumberFormatException.
     */
    public int getOltid(String brdName, List<String> portLst, String port) {
        int oltid;
        if (portLst.size() > 8 && ponBrdMore8.contains(brdName)) {
            //olt需要重新计算
            oltid = Integer.parseInt(port) - 8;
        } else if (portLst.size() > 4 && ponBrdMore4.contains(brdName)) {
            //olt需要重新计算
            oltid = Integer.parseInt(port) - 4;
        } else {
            // Boards outside both lists, or with too few ports, use the port number unchanged.
            oltid = Integer.parseInt(port);
        }
        return oltid;
    }

    /**
     * For each ONT id, sends cfg-info, MIB and path statistics commands, all keyed by the same
     * oltid; an empty list sends nothing.
     */
    public void collectOntCfgInfo(int oltid, List<String> ontConfigLst) throws SendFailException, StopCollectExceptiopn{
        for (String ont : ontConfigLst) {
            String msg = CommandHelper.sendAsyncCommandSB(context, agent,
                String.format(Locale.ENGLISH, ONTCFGINFO, oltid, ont), "-i 3 -c 150");
            AbsCollectItem.setEcho(scriptResponse, String.format(Locale.ENGLISH, ONTCFGINFO, oltid, ont), context, msg);
            msg = CommandHelper.sendAsyncCommandSB(context, agent,
                String.format(Locale.ENGLISH, "omci show mib %s %s all", oltid, ont), "-i 3 -c 150");
            AbsCollectItem.setEcho(scriptResponse, String.format(Locale.ENGLISH, "omci show mib %s %s all", oltid, ont),
                context, msg);
            msg = CommandHelper.sendAsyncCommandSB(context, agent,
                String.format(Locale.ENGLISH, "omci show stat path %s %s", oltid, ont),
                "-i 3 -c 150");
            AbsCollectItem.setEcho(scriptResponse, String.format(Locale.ENGLISH, "omci show stat path %s %s", oltid, ont),
                context, msg);
        }
    }

    public void checkSendMsg(String brdName, List<String> portLst) throws SendFailException, StopCollectExceptiopn {
        // Same condition as getOltid's two offset branches, so the switch core 1 command is sent
        // exactly when getOltid subtracts 8 or 4; otherwise user is sent instead.
        if ((ponBrdMore8.contains(brdName) && portLst.size() > 8) || (ponBrdMore4.contains(brdName) && portLst.size() > 4)) {
            String msg = CommandHelper.sendAsyncCommandSB(context, agent, "switch core 1 y", "-i 3 -c 150");
            AbsCollectItem.setEcho(scriptResponse, "switch core 1 y", context, msg);
        } else {
            String msg = CommandHelper.sendAsyncCommandSB(context, agent, "user", "-i 3 -c 150");
            AbsCollectItem.setEcho(scriptResponse, "user", context, msg);
        }
    }

    /**
     * 判断单板是否既不是GPON也不是EPON单板
     */
    public boolean checkBoard(String brdName, List<String> gponBoard, List<String> eponBoard) {
        // True only when the name is in neither list; a name present in either list returns false.
        return !gponBoard.contains(brdName) && !eponBoard.contains(brdName);
    }

    public void collectSoftErr(String slot) throws SendFailException, StopCollectExceptiopn {
        // Sent with sendCommand rather than the async variant, so no option string is passed.
        String msg = CommandHelper.sendCommand(context, agent,
            String.format(Locale.ENGLISH, SOFTERROR, slot));
        AbsCollectItem.setEcho(scriptResponse, String.format(Locale.ENGLISH, SOFTERROR, slot), context, msg);
    }

    /**
     * Chooses the interface keyword passed to enterInterface: gmac for names in gponBoard, emac
     * for every other name, including unknown boards.
     */
    public String getType(String brdName, List<String> gponBoard) {
        String type;
        if (gponBoard.contains(brdName)) {
            type = "gmac";
        } else {
            type = "emac";
        }
        return type;
    }

    public void collectAlarmAndLog() throws SendFailException, StopCollectExceptiopn{
        // Fourteen fixed commands go through sendCommand first, then five go through
        // sendAsyncCommandSB with the same option string used elsewhere; the alarm and event id
        // arguments are passed verbatim.
        String msg = CommandHelper.sendCommand(context, agent, "display version backplane 0");
        AbsCollectItem.setEcho(scriptResponse, "display version backplane 0", context, msg);
        msg = CommandHelper.sendCommand(context, agent, "display ont autofind all");
        AbsCollectItem.setEcho(scriptResponse, "display ont autofind all", context, msg);
        msg = CommandHelper.sendCommand(context, agent, "display ring check record");
        AbsCollectItem.setEcho(scriptResponse, "display ring check record", context, msg);
        msg = CommandHelper.sendCommand(context, agent, "display dual-parenting peer-node");
        AbsCollectItem.setEcho(scriptResponse, "display dual-parenting peer-node", context, msg);
        msg = CommandHelper.sendCommand(context, agent, "display xpon ont-whitelist gpon");
        AbsCollectItem.setEcho(scriptResponse, "display xpon ont-whitelist gpon", context, msg);
        msg = CommandHelper.sendCommand(context, agent, "display xpon ont-interoperability-mode gpon");
        AbsCollectItem.setEcho(scriptResponse, "display xpon ont-interoperability-mode gpon", context, msg);
        msg = CommandHelper.sendCommand(context, agent, "display xpon ont-interoperability-mode epon");
        AbsCollectItem.setEcho(scriptResponse, "display xpon ont-interoperability-mode epon", context, msg);
        msg = CommandHelper.sendCommand(context, agent, "display alarm active alarmid 0x02310018");
        AbsCollectItem.setEcho(scriptResponse, "display alarm active alarmid 0x02310018", context, msg);
        msg = CommandHelper.sendCommand(context, agent, "display alarm history alarmid 0x02310018");
        AbsCollectItem.setEcho(scriptResponse, "display alarm history alarmid 0x02310018", context, msg);
        msg = CommandHelper.sendCommand(context, agent, "display alarm history alarmsn 0x02310018");
        AbsCollectItem.setEcho(scriptResponse, "display alarm history alarmsn 0x02310018", context, msg);
        msg = CommandHelper.sendCommand(context, agent, "display alarm history alarmid 0x2e11a001");
        AbsCollectItem.setEcho(scriptResponse, "display alarm history alarmid 0x2e11a001", context, msg);
        msg = CommandHelper.sendCommand(context, agent, "display alarm history alarmid 0x2e112007");
        AbsCollectItem.setEcho(scriptResponse, "display alarm history alarmid 0x2e112007", context, msg);
        msg = CommandHelper.sendCommand(context, agent, "display event active eventid 0x64000001");
        AbsCollectItem.setEcho(scriptResponse, "display event active eventid 0x64000001", context, msg);
        msg = CommandHelper.sendCommand(context, agent, "display event history eventid 0x64000001");
        AbsCollectItem.setEcho(scriptResponse, "display event history eventid 0x64000001", context, msg);
        // From here on every command uses the async sender with "-i 3 -c 150", matching the other
        // multi-command collectors.
        msg = CommandHelper.sendAsyncCommandSB(context, agent,
            "display event history all", "-i 3 -c 150");
        AbsCollectItem.setEcho(scriptResponse, "display event history all", context, msg);
        msg = CommandHelper.sendAsyncCommandSB(context, agent,
            "display alarm history all", "-i 3 -c 150");
        AbsCollectItem.setEcho(scriptResponse, "display alarm history all", context, msg);
        msg = CommandHelper.sendAsyncCommandSB(context, agent,
            "display current-configuration", "-i 3 -c 150");
        AbsCollectItem.setEcho(scriptResponse, "display current-configuration", context, msg);
        msg = CommandHelper.sendAsyncCommandSB(context, agent,
            "display saved-configuration", "-i 3 -c 150");
        AbsCollectItem.setEcho(scriptResponse, "display saved-configuration", context, msg);
        msg = CommandHelper.sendAsyncCommandSB(context, agent,
            "display log all", "-i 3 -c 150");
        AbsCollectItem.setEcho(scriptResponse, "display log all", context, msg);
    }

    /**
     * Enters the board interface and reports whether the echo mentions the slot. Example: type
     * "gmac" and slot "3" send "interface gmac 0/3" and return true if the echo contains "0/3".
     */
    public boolean enterInterface(String type, String slot)
        throws SendFailException, StopCollectExceptiopn {
        String interfaceMsg = CommandHelper.sendCommand(context, agent,
            String.format(Locale.ENGLISH, "interface %s 0/%s", type, slot));
        AbsCollectItem.setEcho(scriptResponse, String.format(Locale.ENGLISH, "interface %s 0/%s", type, slot),
                context, interfaceMsg);
        // A plain substring test on the whole echo, not a parse of the prompt; the echo is
        // recorded before the test, so it is kept whatever the result.
        return interfaceMsg.contains(String.format(Locale.ENGLISH, "0/%s", slot));
    }

    /**
     * Sends five ONT-level commands for each online ONT id with the same port, in list order; each
     * uses sendCommand, so no option string applies.
     */
    public void collectOntInfo(String port, List<String> ontOnlineLst) throws SendFailException, StopCollectExceptiopn {
        for (String ontOnline : ontOnlineLst) {
            String msg = CommandHelper.sendCommand(context, agent,
                String.format(Locale.ENGLISH, "display ont version %s %s", port, ontOnline));
            AbsCollectItem.setEcho(scriptResponse,
                String.format(Locale.ENGLISH, "display ont version %s %s", port, ontOnline), context, msg);
            msg = CommandHelper.sendCommand(context, agent, String.format(Locale.ENGLISH,
                "display ont optical-info %s %s", port, ontOnline));
            AbsCollectItem.setEcho(scriptResponse,
                String.format(Locale.ENGLISH, "display ont optical-info %s %s", port, ontOnline), context, msg);
            msg = CommandHelper.sendCommand(context, agent, String.format(Locale.ENGLISH,
                "display ont capability %s %s", port, ontOnline));
            AbsCollectItem.setEcho(scriptResponse,
                String.format(Locale.ENGLISH, "display ont capability %s %s", port, ontOnline), context, msg);
            msg = CommandHelper.sendCommand(context, agent,
                String.format(Locale.ENGLISH, "display statistics ont-line-quality %s %s", port, ontOnline));
            AbsCollectItem.setEcho(scriptResponse,
                String.format(Locale.ENGLISH, "display statistics ont-line-quality %s %s", port, ontOnline), context, msg);
            msg = CommandHelper.sendCommand(context, agent,
                String.format(Locale.ENGLISH, "display ont register-info %s %s", port, ontOnline));
            AbsCollectItem.setEcho(scriptResponse,
                String.format(Locale.ENGLISH, "display ont register-info %s %s", port, ontOnline), context, msg);
        }
    }

    /**
     * Port-level snapshot of four commands: state and info for the port, then optical and general
     * info for all ONTs on it.
     */
    public void collectPortInfo(String port) throws SendFailException, StopCollectExceptiopn {
        String msg = CommandHelper.sendCommand(context, agent,
            String.format(Locale.ENGLISH, "display port state %s", port));
        AbsCollectItem.setEcho(scriptResponse,
            String.format(Locale.ENGLISH, "display port state %s", port), context, msg);
        msg = CommandHelper.sendCommand(context, agent,
            String.format(Locale.ENGLISH, "display port info %s", port));
        AbsCollectItem.setEcho(scriptResponse,
            String.format(Locale.ENGLISH, "display port info %s", port), context, msg);
        msg = CommandHelper.sendCommand(context, agent,
            String.format(Locale.ENGLISH, "display ont optical-info %s all", port));
        AbsCollectItem.setEcho(scriptResponse,
            String.format(Locale.ENGLISH, "display ont optical-info %s all", port), context, msg);
        msg = CommandHelper.sendCommand(context, agent,
            String.format(Locale.ENGLISH, "display ont info %s all", port));
        AbsCollectItem.setEcho(scriptResponse,
            String.format(Locale.ENGLISH, "display ont info %s all", port), context, msg);
    }
}
