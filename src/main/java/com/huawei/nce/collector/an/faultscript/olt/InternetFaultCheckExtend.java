/*
 * Collects command output from a network element with GPON and EPON boards by sending templated
 * CLI commands through CommandHelper with the shared context and agent, and passing each command
 * text and its output to AbsCollectItem.setEcho on the one ScriptResponse. getPortId builds a
 * slot-to-port map that getOntId, collectEthPort and collectSuInfo read. getOntId returns per-port
 * ONT id lists that collectSrvPortMsg looks up. collectSrvPortMsg appends service-port ids to a
 * caller list that collectSrvPortCmd can then walk, and collectSrvPortCmd in turn appends captured
 * fields to a second caller list. The debug and transparent-mode methods change the session's
 * mode, so each sends its closing command (quit, switch core 0 y, transparentOff) after its
 * queries.
 */
package com.huawei.nce.collector.an.faultscript.olt;

import com.huawei.nce.inspectan.base.AbsCollectItem;
import com.huawei.nce.inspectan.base.CommandHelper;
import com.huawei.nce.inspectan.base.SendFailException;
import com.huawei.nce.tools.tncommoncbb.collect.exception.StopCollectExceptiopn;
import com.huawei.nce.inspectan.constant.Constants;
import com.huawei.nce.inspectan.util.Utils;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.IContext;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.ScriptResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Instances hold only the three collaborators fixed at construction, so everything passed between
 * steps travels through the maps and lists that callers hand in and get back.
 */
public class InternetFaultCheckExtend {
    private final ScriptResponse scriptResponse;
    private final IContext context;
    private final INeAgent agent;
    /**
     * Key format shared by getOntId, which stores ONT lists under it, and collectSrvPortMsg, which
     * reads them back; both must format it the same way or the lookup returns null and the per-ONT
     * commands are skipped. For slot 3 and port 5 the key is 0/3/5.
     */
    private static final String FORMAT = "0/%s/%s";
    private static final String QUEUE = "display statistics 0/%s/%s queue all";
    private static final String DHCP = "display dhcp statistics service-port %s";
    private static final String PITP = "display pitp statistics pmode service-port %s";
    private static final String SHOWC = "show c";
    private static final String SHOWC0 = "show c 0x1E030006";
    private static final String INNER = "display inner-port statistics 0/%s";

    public InternetFaultCheckExtend(final ScriptResponse scriptResponse, final IContext context, final INeAgent agent) {
        this.scriptResponse = scriptResponse;
        this.context = context;
        this.agent = agent;
    }

    //  获取端口信息
    public Map<String, List<String>> getPortId(List<List<String>> boardLst) throws SendFailException, StopCollectExceptiopn {
        // Each boardLst entry is read as [slot, boardName]; only the slot is used here, and a slot
        // listed twice is queried twice, with the later port list replacing the earlier one.
        Map<String, List<String>> portDict = new HashMap<>();
        for (List<String> slotAndName : boardLst) {
            String slot = slotAndName.get(0);
            String portMsg = CommandHelper.sendCommand(this.context, this.agent, String.format(Locale.ENGLISH, "display port desc 0/%s", slot));
            AbsCollectItem.setEcho(this.scriptResponse, String.format(Locale.ENGLISH, "display port desc 0/%s", slot), this.context, portMsg);
            // The capture group takes the last number of a 0/slot/port token followed by
            // whitespace and another field, with spaces allowed around the slashes, so a row "0/3/
            // 5  up" contributes "5".
            List<String> portLst = Utils.findAllGroups(portMsg, "0\\s{0,}/\\s{0,}\\d+\\s{0,}/\\s{0,}(\\d+)\\s+\\S+");
            portDict.put(slot, portLst);
        }
        return portDict;
    }

    //  获取ONT信息
    public List<Map<String, List<String>>> getOntId(List<String> gponBoard, List<String> eponBoard, List<List<String>> boardLst, Map<String, List<String>> portDict) throws SendFailException, StopCollectExceptiopn {
        // The two maps share keys in FORMAT, so a port with no ONTs still gets an entry holding an
        // empty or non-matching result, as distinct from a port that was never queried.
        Map<String, List<String>> ontConfigDict = new HashMap<>();
        Map<String, List<String>> ontOnlineDict = new HashMap<>();
        List<Map<String, List<String>>> ontLst = new ArrayList<>();
        for (List<String> slotAndName : boardLst) {
            String slot = slotAndName.get(0);
            String brdName = slotAndName.get(1);
            // Slots whose board name is in neither PON list get no ONT query and no map entry.
            if (gponBoard.contains(brdName) || eponBoard.contains(brdName)) {
                List<String> portLst = portDict.get(slot);
                // A slot missing from portDict is skipped rather than failing, so the maps cover
                // only slots that getPortId actually parsed.
                if (portLst != null) {
                    for (String port : portLst) {
                        String ontMsg = CommandHelper.sendCommand(this.context, this.agent,
                                String.format(Locale.ENGLISH, "display ont info 0 %s %s all", slot, port));
                        AbsCollectItem.setEcho(this.scriptResponse, String.format(Locale.ENGLISH, "display ont info 0 %s %s all",
                                slot, port), this.context, ontMsg);
                        // Case-insensitive, matching rows in either state: for "0/ 3/5  7  x  y
                        // online" the captured ONT id is 7, and an offline row would be captured
                        // as well.
                        String regex = "(?i)\\b0\\s{0,}/\\s{0,}\\d+\\s{0,}/\\s{0,}\\d+\\s+(\\d+)\\s+\\S+\\s+\\S+\\s+(?:online|offline)\\b";
                        List<String> ontIdLst = Utils.findAllGroups(ontMsg, regex);
                        String ontPort = String.format(Locale.ENGLISH, FORMAT, slot, port);
                        ontConfigDict.put(ontPort, ontIdLst);
                        // Same pattern restricted to the online state, so each online list is a
                        // subset of the config list for the same key.
                        List<String> ontOnlineLst = Utils.findAllGroups(ontMsg,
                                "(?i)\\b0\\s{0,}/\\s{0,}\\d+\\s{0,}/\\s{0,}\\d+\\s+(\\d+)\\s+\\S+\\s+\\S+\\s+online\\b");
                        ontOnlineDict.put(ontPort, ontOnlineLst);
                    }
                }
            }
        }
        // Callers rely on position: index 0 holds every configured ONT per port and index 1 holds
        // only the online ones.
        ontLst.add(ontConfigDict);
        ontLst.add(ontOnlineDict);
        return ontLst;
    }

    /**
     * For type "eth", one network-role query runs before the per-port loop; each portLst entry is
     * inserted into the ddm-info command verbatim, with no 0/slot prefix added here, and a null
     * list skips the loop.
     */
    public void excuteNoPon(String type, List<String> portLst) throws SendFailException, StopCollectExceptiopn {
        String msg;
        if ("eth".equals(type)) {
            msg = CommandHelper.sendCommand(this.context, this.agent, "display network-role");
            AbsCollectItem.setEcho(this.scriptResponse, "display network-role", this.context, msg);
        }
        if (portLst != null) {
            for (String port : portLst) {
                msg = CommandHelper.sendCommand(this.context, this.agent, String.format(Locale.ENGLISH, "display port ddm-info %s", port));
                AbsCollectItem.setEcho(this.scriptResponse, String.format(Locale.ENGLISH, "display port ddm-info %s", port), this.context, msg);
            }
        }
    }

    /**
     * Collects per-port service data for 0/slot/port, adds the service-port ids it parses to the
     * caller-owned srvPortIdLst, and returns the FORMAT key so the caller can tie its results to
     * the same port.
     */
    public String collectSrvPortMsg(Map<String, List<String>> ontConfigDict, List<String> srvPortIdLst, String slot, String port)
            throws SendFailException, StopCollectExceptiopn {
        String msg;
        msg = CommandHelper.sendCommand(this.context, this.agent, String.format(Locale.ENGLISH, QUEUE, slot, port));
        AbsCollectItem.setEcho(this.scriptResponse, String.format(Locale.ENGLISH, QUEUE, slot, port), this.context, msg);
        String srvMsg = CommandHelper.sendCommand(this.context, this.agent,
                String.format(Locale.ENGLISH, "display service-port port 0/%s/%s", slot, port));
        AbsCollectItem.setEcho(this.scriptResponse, String.format(Locale.ENGLISH, "display service-port port 0/%s/%s", slot, port),
                this.context, srvMsg);
        // The group captures the first number of a row whose fifth field is a 0/x/y port: for "12
        // 100 common gpon 0/3/5" the id is 12.
        List<String> servicePortIdLst = Utils.findAllGroups(srvMsg,
                "(\\d+)\\s{0,}\\d+\\s{0,}\\S+\\s{0,}\\S+\\s{0,}0\\s{0,}/\\s{0,}\\d+\\s{0,}/\\s{0,}\\d+");
        // Ids from successive calls accumulate in the caller's list, so a service port that shows
        // up under two ports is added twice.
        srvPortIdLst.addAll(servicePortIdLst);

        msg = CommandHelper.sendCommand(this.context, this.agent, String.format(Locale.ENGLISH,
                "display current-configuration port 0/%s/%s", slot, port));
        AbsCollectItem.setEcho(this.scriptResponse, String.format(Locale.ENGLISH, "display current-configuration port 0/%s/%s", slot, port),
                this.context, msg);
        msg = CommandHelper.sendCommand(this.context, this.agent, String.format(Locale.ENGLISH, QUEUE, slot, port));
        AbsCollectItem.setEcho(this.scriptResponse, String.format(Locale.ENGLISH, QUEUE, slot, port), this.context, msg);


        String ontPort = String.format(Locale.ENGLISH, FORMAT, slot, port);
        // Looked up with the same FORMAT key getOntId used; null (the port never went through
        // getOntId) skips the per-ONT block, so no ONT-level commands are sent.
        List<String> ontConfigLst = ontConfigDict.get(ontPort);

        if (ontConfigLst != null) {
            // Four ONT-scoped queries per configured ONT id, online or offline, so the command
            // count grows with both port and ONT totals.
            for (String ont : ontConfigLst) {
                msg = CommandHelper.sendCommand(this.context, this.agent, String.format(Locale.ENGLISH, "display ont info 0 %s %s %s",
                        slot, port, ont));
                AbsCollectItem.setEcho(this.scriptResponse, String.format(Locale.ENGLISH, "display ont info 0 %s %s %s",
                        slot, port, ont), this.context, msg);
                msg = CommandHelper.sendCommand(this.context, this.agent, String.format(Locale.ENGLISH, "display security bind ip 0/%s/%s %s",
                        slot, port, ont));
                AbsCollectItem.setEcho(this.scriptResponse, String.format(Locale.ENGLISH, "display security bind ip 0/%s/%s %s",
                        slot, port, ont), this.context, msg);
                msg = CommandHelper.sendCommand(this.context, this.agent, String.format(Locale.ENGLISH, "display security bind mac 0/%s/%s %s",
                        slot, port, ont));
                AbsCollectItem.setEcho(this.scriptResponse, String.format(Locale.ENGLISH, "display security bind mac 0/%s/%s %s",
                        slot, port, ont), this.context, msg);
                msg = CommandHelper.sendCommand(this.context, this.agent, String.format(Locale.ENGLISH, "display service-port port 0/%s/%s ont %s",
                        slot, port, ont));
                AbsCollectItem.setEcho(this.scriptResponse, String.format(Locale.ENGLISH, "display service-port port 0/%s/%s ont %s",
                        slot, port, ont), this.context, msg);
            }
        }
        return ontPort;
    }

    /**
     * Runs board-internal queries for one GPON board; the caller is expected to have turned
     * transparent mode on for the slot, and this method ends by sending "switch core 0 y" whatever
     * branch it takes.
     */
    public void collectTransparentInfo(List<String> gponBoard, String brdName, List<String> portLst)
            throws SendFailException, StopCollectExceptiopn {
        String msg;
        // EPON and other non-GPON boards return before any command, so for them collectSuInfo only
        // toggles transparent mode.
        if (!gponBoard.contains(brdName)) {
            return;
        }
        List<String> ponBrdMore8 = Arrays.asList("H802GPFD", "H803GPFD", "H805GPFD");
        List<String> ponBrdMore4 = new ArrayList<>();
        ponBrdMore4.add("H801XGBD");
        // The listed boards go to core 1 only when their port count passes the threshold (more
        // than 8 for the three GPFD names, more than 4 for H801XGBD); every other board gets
        // "user" instead.
        if ((ponBrdMore8.contains(brdName) && portLst.size() > 8) || (ponBrdMore4.contains(brdName) && portLst.size() > 4)) {
            msg = CommandHelper.sendAsyncCommandSB(this.context, this.agent, "switch core 1 y", "-i 3 -c 150");
            AbsCollectItem.setEcho(this.scriptResponse, "switch core 1 y", this.context, msg);
        } else {
            msg = CommandHelper.sendAsyncCommandSB(this.context, this.agent, "user", "-i 3 -c 150");
            AbsCollectItem.setEcho(this.scriptResponse, "user", this.context, msg);
        }
        if (portLst != null) {
            for (String port : portLst) {
                int oltid;
                // The same thresholds rebase the port number: on an H802GPFD with 16 ports, port
                // "10" gives id 2, while a board at or under its threshold uses the port number
                // unchanged. Integer.parseInt throws on any port string that is not a plain
                // integer.
                if ((portLst.size() > 8 && ponBrdMore8.contains(brdName))) {
                    oltid = Integer.parseInt(port) - 8;
                } else if (portLst.size() > 4 && ponBrdMore4.contains(brdName)) {
                    oltid = Integer.parseInt(port) - 4;
                } else {
                    oltid = Integer.parseInt(port);
                }
                msg = CommandHelper.sendAsyncCommandSB(this.context, this.agent, String.format(Locale.ENGLISH, "psm display groupinfo %s", oltid), "-i 3 -c 150");
                AbsCollectItem.setEcho(this.scriptResponse, String.format(Locale.ENGLISH, "psm display groupinfo %s", oltid), this.context, msg);
                msg = CommandHelper.sendAsyncCommandSB(this.context, this.agent, String.format(Locale.ENGLISH, "gmac display dba alarm-state %s", oltid), "-i 3 -c 150");
                AbsCollectItem.setEcho(this.scriptResponse, String.format(Locale.ENGLISH, "gmac display dba alarm-state %s", oltid), this.context, msg);
                msg = CommandHelper.sendAsyncCommandSB(this.context, this.agent, String.format(Locale.ENGLISH, "gmac get dba work-mode %s", oltid), "-i 3 -c 150");
                AbsCollectItem.setEcho(this.scriptResponse, String.format(Locale.ENGLISH, "gmac get dba work-mode %s", oltid), this.context, msg);
            }
        }
        // Sent after the loop on both branches, including when the "user" branch ran earlier.
        msg = CommandHelper.sendAsyncCommandSB(this.context, this.agent, "switch core 0 y", "-i 3 -c 150");
        AbsCollectItem.setEcho(this.scriptResponse, "switch core 0 y", this.context, msg);
    }

    /**
     * For each port of the slot, queries link aggregation and learned MAC addresses; a slot with
     * no portDict entry sends nothing.
     */
    public void collectEthPort(Map<String, List<String>> portDict, String slot) throws SendFailException, StopCollectExceptiopn {
        String msg;
        List<String> portLst = portDict.get(slot);
        if (portLst != null) {
            for (String port : portLst) {
                msg = CommandHelper.sendCommand(this.context, this.agent, String.format(Locale.ENGLISH,
                        "display link-aggregation 0/%s/%s", slot, port));
                AbsCollectItem.setEcho(this.scriptResponse, String.format(Locale.ENGLISH, "display link-aggregation 0/%s/%s", slot, port),
                        this.context, msg);
                msg = CommandHelper.sendCommand(this.context, this.agent, String.format(Locale.ENGLISH, "display mac-address port 0/%s/%s",
                        slot, port));
                AbsCollectItem.setEcho(this.scriptResponse, String.format(Locale.ENGLISH, "display mac-address port 0/%s/%s", slot, port),
                        this.context, msg);
            }
        }
    }

    /**
     * For each service-port id, runs a fixed series of queries and appends one field per matching
     * row of its MAC output to the caller-owned macAddLst; a null id list sends nothing and leaves
     * macAddLst unchanged.
     */
    public void collectSrvPortCmd(List<String> srvPortLst, List<String> macAddLst) throws SendFailException,
            StopCollectExceptiopn {
        String msg;
        if (srvPortLst != null) {
            for (String srvPortId : srvPortLst) {
                // The DHCP and PITP statistics are read here and again at the end of the loop
                // body, so each id gets two readings with the other queries in between.
                msg = CommandHelper.sendCommand(this.context, this.agent, String.format(Locale.ENGLISH, DHCP, srvPortId));
                AbsCollectItem.setEcho(this.scriptResponse, String.format(Locale.ENGLISH, DHCP, srvPortId), this.context, msg);
                msg = CommandHelper.sendCommand(this.context, this.agent, String.format(Locale.ENGLISH, PITP, srvPortId));
                AbsCollectItem.setEcho(this.scriptResponse, String.format(Locale.ENGLISH, PITP, srvPortId), this.context, msg);
                String macMsg = CommandHelper.sendCommand(this.context, this.agent, String.format(Locale.ENGLISH, "display mac-address service-port %s", srvPortId));
                AbsCollectItem.setEcho(this.scriptResponse, String.format(Locale.ENGLISH, "display mac-address service-port %s", srvPortId), this.context, macMsg);
                // The group is the fourth whitespace-separated field of a row whose sixth field
                // runs into a 0/x/y port followed by three more fields; rows in any other layout
                // add nothing.
                List<String> macSrvLst = Utils.findAllGroups(macMsg,
                        "\\S+\\s+\\S+\\s+\\S+\\s+(\\S+)\\s+\\S+\\s{0,}0\\s{0,}/\\d+\\s{0,}/\\d+\\s+\\S+\\s+\\S+\\s+\\S+");
                macAddLst.addAll(macSrvLst);
                msg = CommandHelper.sendCommand(this.context, this.agent, String.format(Locale.ENGLISH,
                        "display current-configuration service-port %s", srvPortId));
                AbsCollectItem.setEcho(this.scriptResponse, String.format(Locale.ENGLISH,
                        "display current-configuration service-port %s", srvPortId), this.context, msg);
                msg = CommandHelper.sendCommand(this.context, this.agent, String.format(Locale.ENGLISH, "display traffic table ip index %s",
                        srvPortId));
                AbsCollectItem.setEcho(this.scriptResponse, String.format(Locale.ENGLISH, "display traffic table ip index %s", srvPortId),
                        this.context, msg);
                msg = CommandHelper.sendCommand(this.context, this.agent, String.format(Locale.ENGLISH, "display traffic service-port %s",
                        srvPortId));
                AbsCollectItem.setEcho(this.scriptResponse, String.format(Locale.ENGLISH, "display traffic service-port %s", srvPortId),
                        this.context, msg);
                msg = CommandHelper.sendCommand(this.context, this.agent, String.format(Locale.ENGLISH, "display multicast-unknown policy service-port %s",
                        srvPortId));
                AbsCollectItem.setEcho(this.scriptResponse, String.format(Locale.ENGLISH, "display multicast-unknown policy service-port %s", srvPortId),
                        this.context, msg);
                msg = CommandHelper.sendCommand(this.context, this.agent, String.format(Locale.ENGLISH, "display dhcp-option82 permit-forwarding service-port %s",
                        srvPortId));
                AbsCollectItem.setEcho(this.scriptResponse, String.format(Locale.ENGLISH, "display dhcp-option82 permit-forwarding service-port %s", srvPortId),
                        this.context, msg);
                msg = CommandHelper.sendCommand(this.context, this.agent, String.format(Locale.ENGLISH, "display pitp permit-forwarding service-port %s",
                        srvPortId));
                AbsCollectItem.setEcho(this.scriptResponse, String.format(Locale.ENGLISH, "display pitp permit-forwarding service-port %s", srvPortId),
                        this.context, msg);
                msg = CommandHelper.sendCommand(this.context, this.agent, String.format(Locale.ENGLISH, DHCP, srvPortId));
                AbsCollectItem.setEcho(this.scriptResponse, String.format(Locale.ENGLISH, DHCP, srvPortId), this.context, msg);
                msg = CommandHelper.sendCommand(this.context, this.agent, String.format(Locale.ENGLISH, PITP, srvPortId));
                AbsCollectItem.setEcho(this.scriptResponse, String.format(Locale.ENGLISH, PITP, srvPortId), this.context, msg);
            }
        }
    }

    /**
     * Enters the bcm-cli debug shell and runs the show sequence only when its echo contains "BCM";
     * in the other case no commands follow, and quit is not sent.
     */
    public void collectDebuggingBcm() throws SendFailException, StopCollectExceptiopn {
        String msg;
        String debugMsg2;
        debugMsg2 = CommandHelper.sendAsyncCommandSB(this.context, this.agent, "debugging lswdrv bcm-cli", "-i 3 -c 150");
        AbsCollectItem.setEcho(this.scriptResponse, "debugging lswdrv bcm-cli", this.context, debugMsg2);

        if (debugMsg2.contains("BCM")) {
            msg = CommandHelper.sendAsyncCommandSB(this.context, this.agent, SHOWC, "-i 3 -c 150");
            AbsCollectItem.setEcho(this.scriptResponse, SHOWC, this.context, msg);
            msg = CommandHelper.sendAsyncCommandSB(this.context, this.agent, SHOWC0, "-i 3 -c 150");
            AbsCollectItem.setEcho(this.scriptResponse, SHOWC0, this.context, msg);
            // The 3 s and 5 s pauses separate the repeated "show c" and "show c 0x1E030006" reads,
            // so they are taken at different times and the method blocks for at least 8 s on this
            // path.
            Utils.sleep(3000L);
            msg = CommandHelper.sendAsyncCommandSB(this.context, this.agent, "l3 defip show", "-i 3 -c 150");
            AbsCollectItem.setEcho(this.scriptResponse, "l3 defip show", this.context, msg);
            msg = CommandHelper.sendAsyncCommandSB(this.context, this.agent, SHOWC, "-i 3 -c 150");
            AbsCollectItem.setEcho(this.scriptResponse, SHOWC, this.context, msg);
            Utils.sleep(5000L);
            msg = CommandHelper.sendAsyncCommandSB(this.context, this.agent, SHOWC0, "-i 3 -c 150");
            AbsCollectItem.setEcho(this.scriptResponse, SHOWC0, this.context, msg);
            msg = CommandHelper.sendAsyncCommandSB(this.context, this.agent, SHOWC, "-i 3 -c 150");
            AbsCollectItem.setEcho(this.scriptResponse, SHOWC, this.context, msg);
            // Sent with the synchronous sendCommand, unlike the shell commands above, to return
            // from the debug shell.
            msg = CommandHelper.sendCommand(this.context, this.agent, "quit");
            AbsCollectItem.setEcho(this.scriptResponse, "quit", this.context, msg);
        }
    }

    /**
     * Opens the drv-cli debug shell and, only if its echo contains "user", reads serdes status for
     * cores 0 and 1 of every slot in boardLst before quitting.
     */
    public void collectDebuggingUser(List<List<String>> boardLst) throws SendFailException, StopCollectExceptiopn {
        String msg;
        String debugMsg1 = CommandHelper.sendAsyncCommandSB(this.context, this.agent, "debugging drv-cli", "-i 3 -c 150");
        AbsCollectItem.setEcho(this.scriptResponse, "debugging drv-cli", this.context, debugMsg1);
        // Without the marker, nothing further is sent, including quit, and boardLst is not read.
        if (debugMsg1.contains("user")) {
            for (List<String> slotAndName : boardLst) {
                String slot = slotAndName.get(0);
                msg = CommandHelper.sendAsyncCommandSB(this.context, this.agent,
                        String.format(Locale.ENGLISH, "se serdes show status c 0 s %s", slot), "-i 3 -c 150");
                AbsCollectItem.setEcho(this.scriptResponse, String.format(Locale.ENGLISH, "se serdes show status c 0 s %s", slot), this.context, msg);
                msg = CommandHelper.sendAsyncCommandSB(this.context, this.agent,
                        String.format(Locale.ENGLISH, "se serdes show status c 1 s %s", slot), "-i 3 -c 150");
                AbsCollectItem.setEcho(this.scriptResponse, String.format(Locale.ENGLISH, "se serdes show status c 1 s %s", slot), this.context, msg);
            }
            msg = CommandHelper.sendCommand(this.context, this.agent, "quit");
            AbsCollectItem.setEcho(this.scriptResponse, "quit", this.context, msg);
        }
    }

    /**
     * Reads version, CPU and reset records, then runs a 20-unit MAC hash-conflict detection and
     * reads its status.
     */
    public void collectHashMsg() throws SendFailException, StopCollectExceptiopn {
        String msg;
        msg = CommandHelper.sendCommand(this.context, this.agent, "display version backplane 0");
        AbsCollectItem.setEcho(this.scriptResponse, "display version backplane 0", this.context, msg);
        msg = CommandHelper.sendCommand(this.context, this.agent, "display cpu task top5-info");
        AbsCollectItem.setEcho(this.scriptResponse, "display cpu task top5-info", this.context, msg);
        msg = CommandHelper.sendCommand(this.context, this.agent, "display reset-record");
        AbsCollectItem.setEcho(this.scriptResponse, "display reset-record", this.context, msg);
        msg = CommandHelper.sendCommand(this.context, this.agent, "detect mac hash-conflict time 20");
        AbsCollectItem.setEcho(this.scriptResponse, "detect mac hash-conflict time 20", this.context, msg);
        msg = CommandHelper.sendCommand(this.context, this.agent, "display mac hash-conflict status");
        AbsCollectItem.setEcho(this.scriptResponse, "display mac hash-conflict status", this.context, msg);
        // Sent last, after the status read, to reverse the detect command issued above.
        msg = CommandHelper.sendCommand(this.context, this.agent, "undo detect mac hash-conflict");
        AbsCollectItem.setEcho(this.scriptResponse, "undo detect mac hash-conflict", this.context, msg);
    }

    /**
     * Needs su mode: if enterSuMode reports failure, nothing else is sent. Ports are read once for
     * all slots, then each PON slot is handled inside its own transparent-mode session.
     */
    public void collectSuInfo(List<String> gponBoard, List<String> eponBoard, List<List<String>> boardLst)
            throws SendFailException, StopCollectExceptiopn {
        if (!CommandHelper.enterSuMode(this.scriptResponse, this.context, this.agent)) {
            return;
        }
        Map<String, List<String>> portDict = getPortId(boardLst);
        for (List<String> slotAndName : boardLst) {
            String slot = slotAndName.get(0);
            String brdName = slotAndName.get(1);
            if (gponBoard.contains(brdName) || eponBoard.contains(brdName)) {
                // A slot where transparent mode cannot be switched on is skipped, and the next
                // slot is tried.
                boolean transBool = CommandHelper.transparentOn(this.scriptResponse, this.context, this.agent, slot);
                if (!transBool) {
                    continue;
                }
                // When this check fails, the loop moves to the next slot before both
                // collectTransparentInfo and transparentOff.
                boolean invalidMsgBool = CommandHelper.transInvalidMsgCheck(this.scriptResponse, this.context, this.agent);
                if (!invalidMsgBool) {
                    continue;
                }

                // May be null if port parsing found nothing for this slot; collectTransparentInfo
                // receives it as is.
                List<String> portLst = portDict.get(slot);
                collectTransparentInfo(gponBoard, brdName, portLst);
                // Closes the transparent session opened for this slot before the next slot opens
                // its own.
                CommandHelper.transparentOff(this.scriptResponse, this.context, this.agent);
            }
        }
    }

    /**
     * Maps the board name in slotAndName (index 1) to a type string, checking the Constants lists
     * first and the caller's PON lists last; the first match wins, so a name in both SCU_56T and
     * gponBoard yields "scu".
     */
    public String getSlotType(List<String> gponBoard, List<String> eponBoard, List<String> slotAndName) {
        String type;
        String brdName = slotAndName.get(1);
        if (Constants.SCU_56T.contains(brdName)) {
            type = "scu";
        } else if (Constants.MCU_56T.contains(brdName)) {
            type = "mcu";
        } else if (Constants.GIU_56T.contains(brdName)) {
            type = "giu";
        } else if (Constants.ETH_56T.contains(brdName) || Constants.ETH_5800.contains(brdName)) {
            type = "eth";
        } else if (Constants.MPU_5800.contains(brdName)) {
            type = "mpu";
        } else if (gponBoard.contains(brdName)) {
            type = "gpon";
        } else {
            if (eponBoard.contains(brdName)) {
                type = "epon";
            } else {
                // Names found in no list return null rather than a type, so callers must check
                // before using the result.
                return null;
            }
        }
        return type;
    }

    /**
     * Single mirror query for the slot, with no parsing of the output.
     */
    public void collectMirror(String slot) throws SendFailException, StopCollectExceptiopn {
        String msg;
        msg = CommandHelper.sendCommand(this.context, this.agent, String.format(Locale.ENGLISH, "display mirror 0/%s", slot));
        AbsCollectItem.setEcho(this.scriptResponse, String.format(Locale.ENGLISH, "display mirror 0/%s", slot),
                this.context, msg);
    }

    /**
     * Single isolation query for the board in the slot, with no parsing of the output.
     */
    public void collectIsolate(String slot) throws SendFailException, StopCollectExceptiopn {
        String msg;
        msg = CommandHelper.sendCommand(this.context, this.agent,
                String.format(Locale.ENGLISH, "display isolate board 0/%s", slot));
        AbsCollectItem.setEcho(this.scriptResponse, String.format(Locale.ENGLISH, "display isolate board 0/%s", slot),
                this.context, msg);
    }

    /**
     * Single inner-port statistics query for the slot, using the INNER template.
     */
    public void collectInner(String slot) throws SendFailException, StopCollectExceptiopn {
        String msg;
        msg = CommandHelper.sendCommand(this.context, this.agent, String.format(Locale.ENGLISH, INNER, slot));
        AbsCollectItem.setEcho(this.scriptResponse, String.format(Locale.ENGLISH, INNER, slot),
                this.context, msg);
    }
}
