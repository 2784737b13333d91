/*
 * Collects fault-diagnosis replies from a cable-capable device, driven by a VLAN id and a
 * cable-modem id read from the AN_D_CCAP_FAULT_CHECK parameter. execute sends `display frame info`
 * and stops at once when the reply has no `CABLE`. Otherwise it parses each CABLE row into frame,
 * slot, port and ONT numbers (frameLst), and that list is shared by the per-frame, per-ONT and
 * per-cable-interface steps. After the general version, board and time queries, the steps run in a
 * fixed order: configuration, GPON interface, cable interface, then diagnose. Several steps enter
 * an interface view and rely on a later `quit`, so reordering calls changes which view a command
 * runs in.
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
import com.huawei.nce.inspectan.util.Utils;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.EnumScriptErrorCode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class DCcapFaultCheck extends AbsCollectItem {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(DCcapFaultCheck.class);

    /**
     * This template takes the port first and then the ONT number.
     */
    private static final String LINE = "display statistics ont-line-quality %s %s";

    private static final String SIGNAL = "display cable signal quality";

    private static final String CABLE = "display cable statistics cable";

    private static final String MODEM = "display cable modem summary";

    private static final String CHANNEL = "display cable channel utilization";

    /**
     * This template takes the cable-modem id.
     */
    private static final String STA = "display cable statistics %s";

    @Override
    public void execute() throws SendFailException, StopCollectExceptiopn {
        logInfo(LOGGER, "DCcapFaultCheck start collect...", context);
        AnScriptContext anScriptContext = Utils.transformIContext(context);
        Map<String, String> param = anScriptContext.getParamMap();
        // The single parameter is a string that Utils.getStringToMap splits into keys. If VLANID
        // or CMID is absent, the value is null and String.format writes it as the text `null` in
        // the commands that use it.
        String singleParam = param.get("AN_D_CCAP_FAULT_CHECK");
        Map<String, String> paramMap = Utils.getStringToMap(singleParam);
        String vlanId = paramMap.get("VLANID");
        String cmId = paramMap.get("CMID");
        LOGGER.info("[DCcapFaultCheck],param is: {}", param);
        LOGGER.info("[DCcapFaultCheck],vlanId is: {}, cmId is: {}", vlanId, cmId);

        try {
            CommandHelper.beSureConfigMode(scriptResponse, context, agent);
            String frameMsg = CommandHelper.sendCommand(context, agent, "display frame info");
            setEcho("display frame info", frameMsg);
            // When the frame listing has no CABLE entry, the method returns before any other
            // command, including the final `config`.
            if (!frameMsg.contains("CABLE")) {
                return;
            }
            // The capture groups are frame id, slot, port and ONT. A row like `7 CABLE a b c 0/3/1
            // 12` yields [7, 3, 1, 12]; the number before the first slash is not captured. Spaces
            // around the slashes are allowed.
            String regex = "(?i)(\\d+)\\s+CABLE\\s+\\S+\\s+\\S+\\s+\\S+\\s+\\d+\\s{0,}/\\s{0,}(\\d+)"
                    + "\\s{0,}/\\s{0,}(\\d+)\\s+(\\d+)";
            // Every inner list is read by position 0 to 3 in this class, so the pattern's four
            // groups must stay in that order. An empty result makes every later per-row loop send
            // nothing.
            List<List<String>> frameLst = Utils.findAllGroupsList(frameMsg, regex);

            // The frame id is taken from every row, so a frame listed in several rows is queried
            // once per row.
            for (List<String> frameAndOnt : frameLst) {
                String frameId = frameAndOnt.get(0);
                String msg = CommandHelper.sendCommand(context, agent,
                        String.format(Locale.ENGLISH, "display frame info %s", frameId));
                setEcho(String.format(Locale.ENGLISH, "display frame info %s", frameId), msg);
            }

            String verMsg = CommandHelper.sendCommand(context, agent, "display version");
            setEcho("display version", verMsg);
            String msg = CommandHelper.sendCommand(context, agent, "display patch all");
            setEcho("display patch all", msg);
            String boardMsg = CommandHelper.sendCommand(context, agent, "display board 0");
            setEcho("display board 0", boardMsg);
            msg = CommandHelper.sendCommand(context, agent, "display time");
            setEcho("display time", msg);

            // The configuration queries run before any interface is entered, so they execute in
            // the current view with the VLAN and cable-modem ids.
            colllectConfigInfo(vlanId, cmId);
            collectInterfaceInfo(frameLst);
            collectCmInfo(frameLst, cmId);
            collectDiagnoseInfo(cmId);
            msg = CommandHelper.sendCommand(context, agent, "config");
            setEcho("config", msg);
            logInfo(LOGGER, "DCcapFaultCheck end collect...", context);
        } catch (IngestConnectionException e) {
            LOGGER.error("send ssh exception: {}", e.getMessage());
            scriptResponse.setErrorCode(EnumScriptErrorCode.SEND_COMMAND_FAIL);
            scriptResponse.setErrorMsg(e.getMessage());
        }
    }

    /**
     * Builds `slot/port/ont` keys from the rows and removes duplicates in first-seen order. Rows
     * giving 3/1/12 twice and 4/0/2 once check only 3/1/12 and then 4/0/2. A single `quit` follows
     * the whole loop rather than one per ONT.
     */
    private void collectInterfaceInfo(List<List<String>> frameLst) throws SendFailException, StopCollectExceptiopn {
        List<String> ontlst = new ArrayList<>();
        for (List<String> frameAndOnt : frameLst) {
            String slot = frameAndOnt.get(1);
            String port = frameAndOnt.get(2);
            String ont = frameAndOnt.get(3);
            ontlst.add(String.format(Locale.ENGLISH, "%s/%s/%s", slot, port, ont));
        }
        List<String> ontLst = new ArrayList<>();
        for (String ontid : ontlst) {
            if (!ontLst.contains(ontid)) {
                ontLst.add(ontid);
            }
        }
        for (String ontId : ontLst) {
            excuteOntCheck(ontId);
        }
        String msg = CommandHelper.sendCommand(context, agent, "quit");
        setEcho("quit", msg);
    }

    private void excuteOntCheck(String ontId) throws SendFailException, StopCollectExceptiopn {
        // The key built by collectInterfaceInfo is split back into its three numbers. For
        // `3/1/12`, slot is 3, port is 1 and ONT is 12.
        List<String> slotAndPortAndOnt = Utils.findAllGroups(ontId, "(\\d+)/(\\d+)/(\\d+)");
        String slot = slotAndPortAndOnt.get(0);
        String interfaceMsg = CommandHelper.sendCommand(context, agent,
                String.format(Locale.ENGLISH, "interface gpon 0/%s", slot));
        setEcho(String.format(Locale.ENGLISH, "interface gpon 0/%s", slot), interfaceMsg);
        // The GPON interface reply must echo `0/<slot>`; otherwise no ONT queries are sent for
        // this key and the method returns. The later commands use only the port and ONT, so they
        // depend on having entered this slot's interface.
        if (!interfaceMsg.contains(String.format(Locale.ENGLISH, "0/%s", slot))) {
            return;
        }
        String port = slotAndPortAndOnt.get(1);
        String ont = slotAndPortAndOnt.get(2);
        String msg = CommandHelper.sendCommand(context, agent,
                String.format(Locale.ENGLISH, "display ont optical-info %s all", port));
        setEcho(String.format(Locale.ENGLISH, "display ont optical-info %s all", port), msg);
        // The line-quality query is sent here and again at the end of the sequence, so its reply
        // is captured before and after the info, version and capability queries.
        msg = CommandHelper.sendCommand(context, agent, String.format(Locale.ENGLISH, LINE, port, ont));
        setEcho(String.format(Locale.ENGLISH, LINE, port, ont), msg);
        msg = CommandHelper.sendCommand(context, agent, String.format(Locale.ENGLISH,
                "display ont info %s %s", port, ont));
        setEcho(String.format(Locale.ENGLISH, "display ont info %s %s", port, ont), msg);
        msg = CommandHelper.sendCommand(context, agent, String.format(Locale.ENGLISH,
                "display ont version %s %s", port, ont));
        setEcho(String.format(Locale.ENGLISH, "display ont version %s %s", port, ont), msg);
        msg = CommandHelper.sendCommand(context, agent, String.format(Locale.ENGLISH,
                "display ont capability %s %s", port, ont));
        setEcho(String.format(Locale.ENGLISH, "display ont capability %s %s", port, ont), msg);
        msg = CommandHelper.sendCommand(context, agent, String.format(Locale.ENGLISH, LINE, port, ont));
        setEcho(String.format(Locale.ENGLISH, LINE, port, ont), msg);
    }

    /**
     * Processes every frame row (not deduplicated) by entering `interface cable <frame>/1/0`. A
     * frame with id 7 gives `interface cable 7/1/0`. The frame is skipped when the reply lacks the
     * `config-if-cable-` prompt text.
     */
    private void collectCmInfo(List<List<String>> frameLst, String cmId) throws SendFailException, StopCollectExceptiopn {
        for (List<String> frameAndOnt : frameLst) {
            String frameId = frameAndOnt.get(0);
            String interfaceMsg = CommandHelper.sendCommand(context, agent,
                    String.format(Locale.ENGLISH, "interface cable %s/1/0", frameId));
            setEcho(String.format(Locale.ENGLISH, "interface cable %s/1/0", frameId), interfaceMsg);
            if (!interfaceMsg.contains("config-if-cable-")) {
                continue;
            }
            // excuteCmInfoFir must run before excuteCmInfoSec, because only the second one ends
            // with the `quit` that leaves the cable interface before the optical interfaces are
            // entered below.
            excuteCmInfoFir(cmId);
            excuteCmInfoSec(cmId);
            List<String> tpyeLst = Arrays.asList("receiver", "transmitter");
            for (String type : tpyeLst) {
                interfaceMsg = CommandHelper.sendCommand(context, agent,
                        String.format(Locale.ENGLISH, "interface optical-%s %s", type, frameId));
                setEcho(String.format(Locale.ENGLISH, "interface optical-%s %s", type, frameId), interfaceMsg);
                // Each optical interface is queried only when its reply contains
                // `config-optical-receiver` or `config-optical-transmitter`. The `quit` is sent
                // only in that case, so a failed entry sends no `quit`.
                if (!interfaceMsg.contains(String.format(Locale.ENGLISH, "config-optical-%s", type))) {
                    continue;
                }
                String msg = CommandHelper.sendCommand(context, agent,
                        String.format(Locale.ENGLISH, "display optical-%s run info", type));
                setEcho(String.format(Locale.ENGLISH, "display optical-%s run info", type), msg);
                msg = CommandHelper.sendCommand(context, agent,
                        String.format(Locale.ENGLISH, "display optical-%s system parameter", type));
                setEcho(String.format(Locale.ENGLISH, "display optical-%s system parameter", type), msg);
                msg = CommandHelper.sendCommand(context, agent, "quit");
                setEcho("quit", msg);
            }
        }
    }

    /**
     * Runs inside the cable interface view entered by collectCmInfo and sends no `quit` itself.
     * SIGNAL and CABLE are sent three times and CHANNEL twice in this sequence, so their replies
     * appear at several points between the other queries. The final statistics query uses the
     * cable-modem id.
     */
    private void excuteCmInfoFir(String cmId) throws SendFailException, StopCollectExceptiopn {
        String msg = CommandHelper.sendCommand(context, agent, SIGNAL);
        setEcho(SIGNAL, msg);
        msg = CommandHelper.sendCommand(context, agent, CABLE);
        setEcho(CABLE, msg);
        msg = CommandHelper.sendCommand(context, agent, "display cable upstream all status");
        setEcho("display cable upstream all status", msg);
        msg = CommandHelper.sendCommand(context, agent, "display cable downstream all status");
        setEcho("display cable downstream all status", msg);
        msg = CommandHelper.sendCommand(context, agent,
                "display cable statistics performance current-15minutes");
        setEcho("display cable statistics performance current-15minutes", msg);
        msg = CommandHelper.sendCommand(context, agent,
                "display cable statistics performance current-24hours");
        setEcho("display cable statistics performance current-24hours", msg);
        msg = CommandHelper.sendCommand(context, agent,
                "display cable modem statistics performance all current-15minutes");
        setEcho("display cable modem statistics performance all current-15minutes", msg);
        msg = CommandHelper.sendCommand(context, agent,
                "display cable modem statistics performance all current-24hours");
        setEcho("display cable modem statistics performance all current-24hours", msg);
        msg = CommandHelper.sendCommand(context, agent, SIGNAL);
        setEcho(SIGNAL, msg);
        msg = CommandHelper.sendCommand(context, agent, CABLE);
        setEcho(CABLE, msg);
        msg = CommandHelper.sendCommand(context, agent, MODEM);
        setEcho(MODEM, msg);
        msg = CommandHelper.sendCommand(context, agent, "display cable modem all");
        setEcho("display cable modem all", msg);
        msg = CommandHelper.sendCommand(context, agent, "display cable modem phy");
        setEcho("display cable modem phy", msg);
        msg = CommandHelper.sendCommand(context, agent, "display cable modem cpe statistics");
        setEcho("display cable modem cpe statistics", msg);
        msg = CommandHelper.sendCommand(context, agent, "display cable modem docsis-version summary");
        setEcho("display cable modem docsis-version summary", msg);
        msg = CommandHelper.sendCommand(context, agent, "display cable modem connectivity 1");
        setEcho("display cable modem connectivity 1", msg);
        msg = CommandHelper.sendCommand(context, agent, CHANNEL);
        setEcho(CHANNEL, msg);
        msg = CommandHelper.sendCommand(context, agent, SIGNAL);
        setEcho(SIGNAL, msg);
        msg = CommandHelper.sendCommand(context, agent, CABLE);
        setEcho(CABLE, msg);
        msg = CommandHelper.sendCommand(context, agent, CHANNEL);
        setEcho(CHANNEL, msg);
        msg = CommandHelper.sendCommand(context, agent, String.format(Locale.ENGLISH, STA, cmId));
        setEcho(String.format(Locale.ENGLISH, STA, cmId), msg);
    }

    /**
     * This sends the current and historic performance queries for the given cable-modem id plus
     * its departure reason. The id-based statistics query is sent twice, and the method ends with
     * the `quit` that collectCmInfo relies on.
     */
    private void excuteCmInfoSec(String cmId) throws SendFailException, StopCollectExceptiopn {
        String msg = CommandHelper.sendCommand(context, agent,
                String.format(Locale.ENGLISH, "display cable modem statistics performance %s current-15minutes", cmId));
        setEcho(String.format(Locale.ENGLISH, "display cable modem statistics performance %s current-15minutes", cmId), msg);
        msg = CommandHelper.sendCommand(context, agent,
                String.format(Locale.ENGLISH, "display cable modem statistics performance %s current-24hours", cmId));
        setEcho(String.format(Locale.ENGLISH, "display cable modem statistics performance %s current-24hours", cmId), msg);
        msg = CommandHelper.sendCommand(context, agent,
                String.format(Locale.ENGLISH, "display cable modem statistics performance %s historic-15minutes 1", cmId));
        setEcho(String.format(Locale.ENGLISH, "display cable modem statistics performance %s historic-15minutes 1", cmId), msg);
        msg = CommandHelper.sendCommand(context, agent,
                String.format(Locale.ENGLISH, "display cable modem statistics performance %s historic-24hours 1", cmId));
        setEcho(String.format(Locale.ENGLISH, "display cable modem statistics performance %s historic-24hours 1", cmId), msg);
        msg = CommandHelper.sendCommand(context, agent, String.format(Locale.ENGLISH, STA, cmId));
        setEcho(String.format(Locale.ENGLISH, STA, cmId), msg);
        msg = CommandHelper.sendCommand(context, agent,
                String.format(Locale.ENGLISH, "display cable modem statistics performance %s all-channel current-15minutes", cmId));
        setEcho(String.format(Locale.ENGLISH, "display cable modem statistics performance %s all-channel current-15minutes", cmId), msg);
        msg = CommandHelper.sendCommand(context, agent,
                String.format(Locale.ENGLISH, "display cable modem statistics performance %s all-channel current-24hours", cmId));
        setEcho(String.format(Locale.ENGLISH, "display cable modem statistics performance %s all-channel current-24hours", cmId), msg);
        msg = CommandHelper.sendCommand(context, agent,
                String.format(Locale.ENGLISH, "display cable modem departure-reason %s", cmId));
        setEcho(String.format(Locale.ENGLISH, "display cable modem departure-reason %s", cmId), msg);
        msg = CommandHelper.sendCommand(context, agent, String.format(Locale.ENGLISH, STA, cmId));
        setEcho(String.format(Locale.ENGLISH, STA, cmId), msg);
        msg = CommandHelper.sendCommand(context, agent, "quit");
        setEcho("quit", msg);
    }

    /**
     * Runs in the view left by the general queries, before any interface is entered. The VLAN id
     * feeds `display vlan` and the cable-modem id feeds the service-port and service-flow queries.
     */
    private void colllectConfigInfo(String vlanId, String cmId) throws SendFailException, StopCollectExceptiopn {
        String msg = CommandHelper.sendCommand(context, agent, "display version backplane 0");
        setEcho("display version backplane 0", msg);
        msg = CommandHelper.sendCommand(context, agent, MODEM);
        setEcho(MODEM, msg);

        msg = CommandHelper.sendCommand(context, agent, "display alarm history all list");
        setEcho("display alarm history all list", msg);
        msg = CommandHelper.sendAsyncCommandSB(context, agent, "display current-configuration", "-i 3 -c 150");
        setEcho("display current-configuration", msg);
        msg = CommandHelper.sendCommand(context, agent, "display io-packetfile information");
        setEcho("display io-packetfile information", msg);
        msg = CommandHelper.sendAsyncCommandSB(context, agent, "display log all", "-i 3 -c 150");
        setEcho("display log all", msg);
        msg = CommandHelper.sendAsyncCommandSB(context, agent, "display log failure", "-i 3 -c 150");
        setEcho("display log failure", msg);
        msg = CommandHelper.sendCommand(context, agent, "display cable l2vpn dot1q all");
        setEcho("display cable l2vpn dot1q all", msg);
        msg = CommandHelper.sendCommand(context, agent, "display cable l2vpn dot1ad all");
        setEcho("display cable l2vpn dot1ad all", msg);
        msg = CommandHelper.sendCommand(context, agent, String.format(Locale.ENGLISH, "display vlan %s", vlanId));
        setEcho(String.format(Locale.ENGLISH, "display vlan %s", vlanId), msg);
        msg = CommandHelper.sendCommand(context, agent, String.format(Locale.ENGLISH, "display service-port cm %s", cmId));
        setEcho(String.format(Locale.ENGLISH, "display service-port cm %s", cmId), msg);
        msg = CommandHelper.sendCommand(context, agent, String.format(Locale.ENGLISH, "display cable service-flow qos cm %s", cmId));
        setEcho(String.format(Locale.ENGLISH, "display cable service-flow qos cm %s", cmId), msg);
    }

    /**
     * This sends `diagnose` and then queries in that mode, and it sends no `quit`. execute follows
     * it with `config`. The elabel board query uses different async options from the other long
     * queries in this class.
     */
    private void collectDiagnoseInfo(String cmId) throws SendFailException, StopCollectExceptiopn {
        String msg = CommandHelper.sendCommand(context, agent, "diagnose");
        setEcho("diagnose", msg);
        msg = CommandHelper.sendAsyncCommandSB(context, agent, "display elabel 0", "-i 70 -c 140");
        setEcho("display elabel 0", msg);
        msg = CommandHelper.sendAsyncCommandSB(context, agent, "display lastwords all", "-i 3 -c 150");
        setEcho("display lastwords all", msg);
        msg = CommandHelper.sendCommand(context, agent,
                String.format(Locale.ENGLISH, "display elabel optical-node %s", cmId));
        setEcho(String.format(Locale.ENGLISH, "display elabel optical-node %s", cmId), msg);
    }
}
