/*
 * Collects an internet-fault diagnostic snapshot from an access device over its command line and
 * records each command with its reply through setEcho. execute reads the VLAN and
 * aggregation-group parameters, captures device-wide output, and parses the board table into
 * slot/name pairs and GPON/EPON name lists. Those lists drive three passes in order:
 * configuration, then per-interface, then diagnose-mode. The InternetFaultCheckExtend helper is
 * shared by every pass and supplies port and ONT maps plus extra command groups. The board lists
 * and parameters live in instance fields that execute must fill before any pass runs.
 */
package com.huawei.nce.collector.an.faultscript.olt;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.pipeline.exception.IngestConnectionException;
import com.huawei.nce.inspectan.base.AbsCollectItem;
import com.huawei.nce.inspectan.base.AnScriptContext;
import com.huawei.nce.inspectan.base.CommandHelper;
import com.huawei.nce.inspectan.base.SendFailException;
import com.huawei.nce.tools.tncommoncbb.collect.exception.StopCollectExceptiopn;
import com.huawei.nce.inspectan.constant.Constants;
import com.huawei.nce.inspectan.util.Utils;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.EnumScriptErrorCode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * One collection item; per-run state sits in fields, so a single instance must not run execute
 * concurrently.
 */
public class InternetFaultCheck extends AbsCollectItem {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(InternetFaultCheck.class);

    /**
     * Builds the "frame/slot/port" key used by the ONT maps; slot "3" and port "0" give "0/3/0",
     * matching the key form noted in execute.
     */
    private static final String FORMAT = "0/%s/%s";

    /**
     * Port statistics command; the %s receives a bare port number inside an interface view.
     */
    private static final String STA = "display port statistics %s";

    /**
     * Queue statistics per port, filled with slot then port, e.g. "display statistics 0/3/0 queue
     * all".
     */
    private static final String QUEUE = "display statistics 0/%s/%s queue all";

    /**
     * Line-quality command filled with slot, port and ONT id, e.g. slot "3", port "0", ONT "5"
     * gives "display statistics ont-line-quality 0/3 0 5".
     */
    private static final String ONTLINE = "display statistics ont-line-quality 0/%s %s %s";

    /**
     * Names of boards treated as GPON; replaced in execute by names parsed from the board table
     * plus the GPON constant lists.
     */
    List<String> gponBoard = new ArrayList<>();

    /**
     * EPON counterpart of gponBoard, built the same way from the board table and the EPON constant
     * lists.
     */
    List<String> eponBoard = new ArrayList<>();

    /**
     * Taken from the VLANID entry of the task parameter; if it is absent the value is null and
     * String.format writes "null" into the VLAN commands.
     */
    String vlanId;

    /**
     * Taken from the GROUPID entry and used only by the link-aggregation command in
     * collectParamInfo.
     */
    String groupId;

    /**
     * Board names for which colllectConfigInfo runs the mirror collection; matched by whole-name
     * equality through List.contains, unlike the substring test used for ETHB.
     */
    List<String> uplinkBrd = Arrays.asList("H801ETHA", "H801ETHB",
        "H801SPUA", "H801SPUB", "H801SPUC", "H801SPUF",
        "H901NXED", "H902NXED", "H901NXLC",
        "H901OXEG", "H901OXHG", "H901OGHK", "H901OXHD", "H902OXHD", "H901CIUA", "H902CIUA", "H921CIUA", "H921NXHC",
        "H921NXHCE", "H903NXED", "H902OGHK", "H902OXEG", "H902OXEG-01", "H902NCEB",
        "H801SCUB", "H801SCUF", "H801SCUH", "H801SCUK", "H801SCUL", "H801SCUN", "H801SCUV",
        "H802SCUB", "H802SCUH", "H802SCUN", "H802SCUV",
        "H801SCUB", "H801SCUF", "H801SCUH", "H801SCUK", "H801SCUL", "H801SCUN", "H801SCUV",
        "H802SCUB", "H802SCUH", "H802SCUN", "H802SCUV", "H801MCUD", "H801MCUD1", "H801MCUE",
        "H901MPLA", "H902MPLA", "H903MPLA", "H901MPLB", "H902MPLB", "H901MPLC", "H901MPLD", "H901MPSA",
        "H901MPSC", "H901MPSD", "H901MPSAE",
        "H903MPLAE", "H921MPCA", "H921MPCAE", "H902MPLAE", "H901MPSCE", "H901MPLF", "H901MPSA-G", "H901MPSA-G01",
        "H901MPSAE-G", "H901MPSB",
        "H901CPCD", "H901CPCA",
        "H801GICA", "H801GICD", "H801GICE", "H801GICF", "H801GICG", "H801GICK", "H801GSCA", "H801X2CK", "H801X2CS",
        "H802X2CS", "H801X1CA", "H801X2CA", "H802GICK", "H803X2CK"
    );

    /**
     * Helper built at the start of each execute from this item's response, context and agent;
     * every collect method below calls it, so none may run before execute assigns it.
     */
    private InternetFaultCheckExtend extend;

    @Override
    public void execute() throws SendFailException, StopCollectExceptiopn {
        // Recreated per run so the helper writes into this run's scriptResponse and uses the
        // current session.
        extend = new InternetFaultCheckExtend(scriptResponse, context, agent);
        this.logInfo(LOGGER, "InternetFaultCheck start collect...", context);
        AnScriptContext anScriptContext = Utils.transformIContext(context);
        Map<String, String> param = anScriptContext.getParamMap();
        // The task parameter is one string that Utils.getStringToMap turns into key/value pairs
        // such as VLANID and GROUPID.
        String singleParam = param.get("AN_INTERNET_FAULT_CHECK");
        Map<String, String> paramMap = Utils.getStringToMap(singleParam);
        vlanId = paramMap.get("VLANID");
        groupId = paramMap.get("GROUPID");
        LOGGER.info("[InternetFaultCheck],param is: {}", param);
        LOGGER.info("[InternetFaultCheck],vlanId is: {}, groupId is: {}", vlanId, groupId);
        try {
            String msg;
            // 确认当前命令行是不是处于提权状态
            CommandHelper.beSureConfigMode(scriptResponse, context, agent);
            // 版本信息和补丁信息
            msg = CommandHelper.sendCommand(context, agent, "display version");
            this.setEcho("display version", msg);
            msg = CommandHelper.sendCommand(context, agent, "display patch all");
            this.setEcho("display patch all", msg);
            // The board table reply is kept separately because the three regexes below all parse
            // it.
            String boardMsg = CommandHelper.sendCommand(context, agent, "display board 0");
            this.setEcho("display board 0", boardMsg);
            msg = CommandHelper.sendCommand(context, agent, "display time");
            this.setEcho("display time", msg);
            // Matches a slot number, a board name beginning H<digits>GP or H<digits>XG, then
            // Normal; only the name is captured, so "3  H806GPBD  Normal" adds "H806GPBD".
            String regex = "(?i)\\b\\d+\\s+(H\\d+GP\\S+|H\\d+XG\\S+)\\s+Normal\\b";
            gponBoard = Utils.findAllGroups(boardMsg, regex);
            // Constant lists are appended so known GPON names count even if the table regex misses
            // them; duplicates are harmless because the list is only tested with contains.
            gponBoard.addAll(Constants.GPON_56T);
            gponBoard.addAll(Constants.GPON_5800);
            // Same pattern for EPON names: H<digits>EP or H<digits>XE in Normal state.
            regex = "(?i)\\b\\d+\\s+(H\\d+EP\\S+|H\\d+XE\\S+)\\s+Normal\\b";
            eponBoard = Utils.findAllGroups(boardMsg, regex);
            eponBoard.addAll(Constants.EPON_56T);
            eponBoard.addAll(Constants.EPON_5800);
            // Captures slot and name for every board whose state ends in "ormal", so both Normal
            // and Abnormal rows are kept; "5  H801ETHB  Abnormal" yields ["5", "H801ETHB"], read
            // later as get(0) slot and get(1) name.
            regex = "(?i)\\b(\\d+)\\s+(H\\d+\\S+)\\s+\\S+ormal\\b";
            List<List<String>> boardLst = Utils.findAllGroupsList(boardMsg, regex);
            // portDict = {"3": ["0", "1"], "4": ["5", "6"]}
            Map<String, List<String>> portDict = extend.getPortId(boardLst);
            // Index 0 holds configured ONTs per port key and index 1 online ONTs;
            // colllectConfigInfo reads index 1.
            List<Map<String, List<String>>> ontLst = extend.getOntId(gponBoard, eponBoard, boardLst, portDict);
            // ontConfigDict = 0/3/0:["ont1", "ont2"]
            Map<String, List<String>> ontConfigDict = ontLst.get(0);
            // The passes run in this order: configuration and interface commands come before
            // collectDiagnoseInfo sends "diagnose", and the SU collection follows diagnose mode.
            this.colllectConfigInfo(boardLst);
            this.collectInterfaceInfo(boardLst, ontConfigDict);
            this.collectDiagnoseInfo(boardLst, ontConfigDict);
            // su采集
            extend.collectSuInfo(gponBoard, eponBoard, boardLst);
            // Sent last, after the diagnose-mode and SU collection, with its reply echoed like the
            // others.
            msg = CommandHelper.sendCommand(context, agent, "config");
            this.setEcho("config", msg);
            this.logInfo(LOGGER, "InternetFaultCheck end collect...", context);
        } catch (IngestConnectionException e) {
            LOGGER.error("send ssh exception: {}", e.getMessage());
            this.scriptResponse.setErrorCode(EnumScriptErrorCode.SEND_COMMAND_FAIL);
            this.scriptResponse.setErrorMsg(e.getMessage());
        }
    }

    /**
     * Visits each board's interface view; per port it collects state, statistics and per-ONT info,
     * then per-ONT traffic statistics for PON types or the helper's non-PON commands otherwise.
     */
    private void collectInterfaceInfo(List<List<String>> boardLst, Map<String, List<String>> ontConfigDict)
        throws SendFailException, StopCollectExceptiopn {
        String type;
        String slot;
        Map<String, List<String>> portDict = extend.getPortId(boardLst);
        String msg;
        for (List<String> slotAndName : boardLst) {
            // 槽位
            slot = slotAndName.get(0);
            // interface类型
            type = extend.getSlotType(gponBoard, eponBoard, slotAndName);
            if (type == null) {
                continue;
            }
            // When entry fails the slot is skipped without sending "quit", because the session
            // never left the current view.
            if (this.enterInterface(type, slot)) {
                continue;
            }
            msg = CommandHelper.sendCommand(context, agent, "display port state all");
            this.setEcho("display port state all", msg);
            List<String> portLst = portDict.get(slot);
            if (portLst != null) {
                for (String port : portLst) {
                    msg = CommandHelper.sendCommand(context, this.agent, String.format(Locale.ENGLISH, STA, port));
                    this.setEcho(String.format(Locale.ENGLISH, STA, port), msg);
                    msg = CommandHelper.sendCommand(context, this.agent,
                        String.format(Locale.ENGLISH, "display port state %s", port));
                    this.setEcho(String.format(Locale.ENGLISH, "display port state %s", port), msg);
                    // Port statistics are requested a second time after the state query, so two
                    // statistics replies are echoed per port.
                    msg = CommandHelper.sendCommand(context, this.agent, String.format(Locale.ENGLISH, STA, port));
                    this.setEcho(String.format(Locale.ENGLISH, STA, port), msg);
                    // Port key lookup: slot "3", port "1" reads ontConfigDict["0/3/1"]; ports with
                    // no configured ONTs send no ONT commands.
                    String ontPort = String.format(Locale.ENGLISH, FORMAT, slot, port);
                    List<String> ontConfigLst = ontConfigDict.get(ontPort);
                    if (ontConfigLst != null) {
                        for (String ont : ontConfigLst) {
                            String ontMsg = CommandHelper.sendCommand(context, this.agent,
                                String.format(Locale.ENGLISH, "display ont info %s %s", port, ont));
                            this.setEcho(String.format(Locale.ENGLISH, "display ont info %s %s", port, ont),
                                ontMsg);
                        }
                    }
                }
            }
            // A substring test, so any type containing "pon" takes this branch; other types, and
            // PON types whose slot has no port list, go to excuteNoPon.
            if (type.contains("pon") && portLst != null) {
                for (String port : portLst) {
                    String ontPort = String.format(Locale.ENGLISH, FORMAT, slot, port);
                    List<String> ontConfigLst = ontConfigDict.get(ontPort);
                    if (ontConfigLst != null) {
                        for (String ont : ontConfigLst) {
                            String ontMsg = CommandHelper.sendCommand(context, this.agent,
                                String.format(Locale.ENGLISH, "display statistics ont %s %s", port, ont));
                            this.setEcho(
                                String.format(Locale.ENGLISH, "display statistics ont %s %s", port, ont),
                                ontMsg);
                        }
                    }
                }
            } else {
                extend.excuteNoPon(type, portLst);
            }
            // Leaves the interface view so the next iteration's "interface" command, and later
            // passes, start from the outer mode.
            msg = CommandHelper.sendCommand(context, agent, "quit");
            this.setEcho("quit", msg);
        }
    }

    /**
     * Sends "interface <type> 0/<slot>" and returns true on failure: the reply must contain
     * "0/<slot>", e.g. "0/3" for slot "3", or the caller skips the board.
     */
    private boolean enterInterface(String type, String slot) throws SendFailException, StopCollectExceptiopn {
        String interfaceMsg = CommandHelper.sendCommand(context, this.agent,
            String.format(Locale.ENGLISH, "interface %s 0/%s", type, slot));
        this.setEcho(String.format(Locale.ENGLISH, "interface %s 0/%s", type, slot), interfaceMsg);
        return !interfaceMsg.contains(String.format(Locale.ENGLISH, "0/%s", slot));
    }

    /**
     * Configuration pass; it recomputes the port and ONT maps itself, so its results do not depend
     * on the maps built in execute.
     */
    private void colllectConfigInfo(List<List<String>> boardLst) throws SendFailException, StopCollectExceptiopn {
        Map<String, List<String>> portDict = extend.getPortId(boardLst);
        List<Map<String, List<String>>> ontLst = extend.getOntId(gponBoard, eponBoard, boardLst, portDict);
        // ontConfigDict = 0/3/0:["ont1", "ont2"]
        Map<String, List<String>> ontConfigDict = ontLst.get(0);
        // ontOnlineDict = 0/3/0:["ont1", "ont2"]
        Map<String, List<String>> ontOnlineDict = ontLst.get(1);
        LOGGER.info("ontOnlineDict is: {}", ontOnlineDict);
        String msg;
        // Filled by the helper across all boards and ports, so it can hold the same service-port
        // id several times.
        List<String> srvPortIdLst = new ArrayList<>();
        for (List<String> slotAndName : boardLst) {
            String slot = slotAndName.get(0);
            msg = CommandHelper.sendCommand(context, agent,
                String.format(Locale.ENGLISH, "display version 0/%s", slot));
            this.setEcho(String.format(Locale.ENGLISH, "display version 0/%s", slot), msg);
            msg = CommandHelper.sendCommand(context, agent,
                String.format(Locale.ENGLISH, "display board 0/%s", slot));
            this.setEcho(String.format(Locale.ENGLISH, "display board 0/%s", slot), msg);
            List<String> portLst = portDict.get(slot);
            if (portLst != null) {
                for (String port : portLst) {
                    // The helper returns the "0/slot/port" key it used and appends service-port
                    // ids to srvPortIdLst as a side effect.
                    String ontPort = extend.collectSrvPortMsg(ontConfigDict, srvPortIdLst, slot, port);
                    this.collectOnlineOntMsg(ontOnlineDict, slot, port, ontPort);
                }
            }

            String brdName = slotAndName.get(1);
            // ETH board names from the two constant lists get bind-board and ETH port collection;
            // the checks below are independent, so one board can match several.
            if (Constants.ETH_56T.contains(brdName) || Constants.ETH_5800.contains(brdName)) {
                this.collectBindBrd(portDict, slot);
            }
            // Substring match, so any name containing "ETHB" gets isolation output.
            if (brdName.contains("ETHB")) {
                extend.collectIsolate(slot);
            }
            if (uplinkBrd.contains(brdName)) {
                extend.collectMirror(slot);
            }
        }
        List<String> srvPortLst = new ArrayList<>();
        // Removes duplicates while keeping first-seen order; ["5", "7", "5"] becomes ["5", "7"].
        for (String srvPortId : srvPortIdLst) {
            if (!srvPortLst.contains(srvPortId)) {
                srvPortLst.add(srvPortId);
            }
        }

        // Runs once after the board loop, and collectLocat then uses the deduplicated service-port
        // ids.
        this.collectCfgCommon();
        this.collectLocat(srvPortLst);
    }

    /**
     * For each online ONT on the port, takes two line-quality readings separated by
     * Utils.sleep(10000L), so the pass time grows with the number of online ONTs; the queue
     * statistics are then sent once per port even when no ONT is online.
     */
    private void collectOnlineOntMsg(Map<String, List<String>> ontOnlineDict, String slot, String port, String ontPort)
        throws SendFailException, StopCollectExceptiopn {
        String msg;
        List<String> ontOnlineLst = ontOnlineDict.get(ontPort);
        if (ontOnlineLst != null) {
            for (String ontOnline : ontOnlineLst) {
                msg = CommandHelper.sendCommand(context, agent,
                    String.format(Locale.ENGLISH, ONTLINE, slot, port, ontOnline));
                this.setEcho(String.format(Locale.ENGLISH, ONTLINE, slot, port, ontOnline), msg);
                Utils.sleep(10000L);
                msg = CommandHelper.sendCommand(context, agent,
                    String.format(Locale.ENGLISH, ONTLINE, slot, port, ontOnline));
                this.setEcho(String.format(Locale.ENGLISH, ONTLINE, slot, port, ontOnline), msg);
            }
        }
        msg = CommandHelper.sendCommand(context, agent, String.format(Locale.ENGLISH, QUEUE, slot, port));
        this.setEcho(String.format(Locale.ENGLISH, QUEUE, slot, port), msg);
    }

    /**
     * Bind-board output for the slot, then the helper's ETH port commands using the same port map.
     */
    private void collectBindBrd(Map<String, List<String>> portDict, String slot)
        throws SendFailException, StopCollectExceptiopn {
        String msg = CommandHelper.sendCommand(context, agent,
            String.format(Locale.ENGLISH, "display bind board 0/%s", slot));
        this.setEcho(String.format(Locale.ENGLISH, "display bind board 0/%s", slot), msg);
        extend.collectEthPort(portDict, slot);
    }


    /**
     * Gathers MAC addresses from the event history plus the helper's service-port output, then
     * asks the device for the location of each distinct MAC.
     */
    private void collectLocat(List<String> srvPortLst) throws SendFailException, StopCollectExceptiopn {
        String eventMsg = CommandHelper.sendCommand(context, agent, "display event history eventid 0x64000001");
        this.setEcho("display event history eventid 0x64000001", eventMsg);
        // Case-insensitive; captures the token after "MAC address:" and backtracks to a word
        // boundary, so "MAC address:00e0-fc12-3456," yields "00e0-fc12-3456" without the comma.
        String regex = "(?i)\\bMAC\\s{0,}address:(\\S+)\\b";
        List<String> macEventLst = Utils.findAllGroups(eventMsg, regex);
        // Copied into a mutable list because it is handed to collectSrvPortCmd together with the
        // service-port ids.
        List<String> macAddLst = new ArrayList<>(macEventLst);
        this.collectParamInfo();
        extend.collectSrvPortCmd(srvPortLst, macAddLst);
        // Deduplicated after collectSrvPortCmd returns, so entries from both sources are covered
        // and each MAC is queried once, in first-seen order.
        List<String> macLst = new ArrayList<>();
        for (String mac : macAddLst) {
            if (!macLst.contains(mac)) {
                macLst.add(mac);
            }
        }
        for (String macAdd : macLst) {
            String msg = CommandHelper.sendCommand(context, this.agent,
                String.format(Locale.ENGLISH, "display location %s", macAdd));
            this.setEcho(String.format(Locale.ENGLISH, "display location %s", macAdd), msg);
        }
    }

    /**
     * Every command here depends on the VLANID and GROUPID task parameters set in execute.
     */
    private void collectParamInfo() throws SendFailException, StopCollectExceptiopn {
        String msg = CommandHelper.sendCommand(context, this.agent,
            String.format(Locale.ENGLISH, "display lacp link-aggregation verbose %s", groupId));
        this.setEcho(String.format(Locale.ENGLISH, "display lacp link-aggregation verbose %s", groupId), msg);
        msg = CommandHelper.sendCommand(context, this.agent,
            String.format(Locale.ENGLISH, "display vlan %s", vlanId));
        this.setEcho(String.format(Locale.ENGLISH, "display vlan %s", vlanId), msg);
        msg = CommandHelper.sendCommand(context, this.agent,
            String.format(Locale.ENGLISH, "display bpdu tunnel vlan %s", vlanId));
        this.setEcho(String.format(Locale.ENGLISH, "display bpdu tunnel vlan %s", vlanId), msg);
        msg = CommandHelper.sendCommand(context, this.agent,
            String.format(Locale.ENGLISH, "display rip tunnel vlan %s", vlanId));
        this.setEcho(String.format(Locale.ENGLISH, "display rip tunnel vlan %s", vlanId), msg);
        msg = CommandHelper.sendCommand(context, this.agent,
            String.format(Locale.ENGLISH, "display mac-address vlan %s", vlanId));
        this.setEcho(String.format(Locale.ENGLISH, "display mac-address vlan %s", vlanId), msg);
    }

    /**
     * Device-wide configuration, alarm and table-size output; ring check is enabled first and
     * disabled last, so the ring check record is read while it is still enabled.
     */
    private void collectCfgCommon() throws SendFailException, StopCollectExceptiopn {
        String msg = CommandHelper.sendCommand(context, this.agent, "ring check enable");
        this.setEcho("ring check enable", msg);
        msg = CommandHelper.sendCommand(context, this.agent, "display ont info 0 all");
        this.setEcho("display ont info 0 all", msg);
        msg = CommandHelper.sendCommand(context, this.agent, "display security config");
        this.setEcho("display security config", msg);
        msg = CommandHelper.sendCommand(context, this.agent, "display traffic-suppress all");
        this.setEcho("display traffic-suppress all", msg);
        msg = CommandHelper.sendCommand(context, this.agent, "display dhcp option82 config");
        this.setEcho("display dhcp option82 config", msg);
        msg = CommandHelper.sendCommand(context, this.agent, "display pitp config");
        this.setEcho("display pitp config", msg);
        msg = CommandHelper.sendCommand(context, this.agent, "display alarm active alarmid 0x02310018");
        this.setEcho("display alarm active alarmid 0x02310018", msg);
        msg = CommandHelper.sendCommand(context, this.agent, "display alarm active alarmid 0x02310018 list");
        this.setEcho("display alarm active alarmid 0x02310018 list", msg);
        msg = CommandHelper.sendCommand(context, this.agent, "display alarm active alarmid 0x1c11000d list");
        this.setEcho("display alarm active alarmid 0x1c11000d list", msg);
        msg = CommandHelper.sendCommand(context, this.agent, "display alarm active all list");
        this.setEcho("display alarm active all list", msg);
        msg = CommandHelper.sendCommand(context, this.agent, "display mac-address timer");
        this.setEcho("display mac-address timer", msg);
        // The only command sent through sendAsyncCommandSB, with an extra option string instead of
        // a plain single send.
        msg = CommandHelper.sendAsyncCommandSB(context, this.agent, "display mac-address number",
            "-i 10 -c 25");
        this.setEcho("display mac-address number", msg);
        msg = CommandHelper.sendCommand(context, this.agent, "display system ex-mode");
        this.setEcho("display system ex-mode", msg);
        msg = CommandHelper.sendCommand(context, this.agent, "display arp number");
        this.setEcho("display arp number", msg);
        msg = CommandHelper.sendCommand(context, this.agent, "display dba-profile profile-id 0");
        this.setEcho("display dba-profile profile-id 0", msg);
        msg = CommandHelper.sendCommand(context, this.agent, "display ring check record");
        this.setEcho("display ring check record", msg);
        msg = CommandHelper.sendCommand(context, this.agent, "ring check disable");
        this.setEcho("ring check disable", msg);
    }

    /**
     * Diagnose-mode pass: after "diagnose", each slot gets CPU output, soft-error output for
     * boards named in the GPON or EPON lists, and per-port maintenance info, failed ONT
     * configuration and, for a few named boards, traffic-manager statistics.
     */
    private void collectDiagnoseInfo(List<List<String>> boardLst, Map<String, List<String>> ontConfigDict)
        throws SendFailException, StopCollectExceptiopn {
        String msg;
        String slot;
        Map<String, List<String>> portDict = extend.getPortId(boardLst);
        LOGGER.info("portDict is: {}", portDict);
        msg = CommandHelper.sendCommand(context, agent, "diagnose");
        this.setEcho("diagnose", msg);
        for (List<String> slotAndName : boardLst) {
            slot = slotAndName.get(0);
            String brdName = slotAndName.get(1);
            msg = CommandHelper.sendCommand(context, this.agent, String.format(Locale.ENGLISH, "display cpu 0/%s", slot));
            this.setEcho(String.format(Locale.ENGLISH, "display cpu 0/%s", slot), msg);
            // Uses the full lists including the constant names, so listed boards qualify even if
            // the board table did not show them as Normal.
            if (gponBoard.contains(brdName) || eponBoard.contains(brdName)) {
                msg = CommandHelper.sendCommand(context, this.agent,
                    String.format(Locale.ENGLISH, "display soft-error board 0/%s", slot));
                this.setEcho(String.format(Locale.ENGLISH, "display soft-error board 0/%s", slot), msg);
            }
            // Helper output for the slot is gathered here and again after the port loop, so it is
            // echoed twice per slot.
            extend.collectInner(slot);
            List<String> portLst = portDict.get(slot);
            if (portLst != null) {
                for (String port : portLst) {
                    msg = CommandHelper.sendCommand(context, this.agent,
                        String.format(Locale.ENGLISH, "display board maintenance-info 0/%s/%s", slot, port));
                    this.setEcho(String.format(Locale.ENGLISH, "display board maintenance-info 0/%s/%s", slot, port), msg);
                    String ontPort = String.format(Locale.ENGLISH, FORMAT, slot, port);
                    List<String> ontConfigLst = ontConfigDict.get(ontPort);
                    if (ontConfigLst != null) {
                        for (String ont : ontConfigLst) {
                            msg = CommandHelper.sendCommand(context, this.agent,
                                String.format(Locale.ENGLISH, "display ont failed-configuration 0/%s/%s %s", slot, port, ont));
                            this.setEcho(String.format(Locale.ENGLISH, "display ont failed-configuration 0/%s/%s %s", slot, port, ont),
                                msg);
                        }
                    }
                    // GPON槽位
                    if (brdName.contains("H806GPBD") || brdName.contains("H802GPFD") || brdName.contains("H803GPFD")
                        || brdName.contains("H806GPBH")) {
                        msg = CommandHelper.sendCommand(context, this.agent,
                            String.format(Locale.ENGLISH, "display statistics tm 0/%s port %s", slot, port));
                        this.setEcho(String.format(Locale.ENGLISH, "display statistics tm 0/%s port %s", slot, port), msg);
                    }
                }
            }
            extend.collectInner(slot);
        }
        // Device-wide helper collections run once after every slot has been processed, still
        // following the diagnose command.
        extend.collectHashMsg();
        extend.collectDebuggingUser(boardLst);
        extend.collectDebuggingBcm();
    }
}
