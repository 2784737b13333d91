/*
 * Collects BFD session state and forwarding-engine BFD tables from a device by sending display
 * commands through CmdUtil. Both public methods list the local session discriminators, then for
 * each one send the verbose and statistics displays and read a slot number from the session's FSM
 * line. When a slot is found, execCtrlCntDbgIngCmd switches to the diagnose view and dumps
 * per-session fe tables. execPhyCmd then follows the PhyIndex values in the control-info table to
 * dump more tables. Only the outputs used for discriminators, slots and PhyIndex values are
 * parsed; each method returns the success response built from the context.
 */
package com.huawei.nce.ptnvrpfault.collect.vrp.service.collect.oamgroup;

import com.huawei.nce.ptnvrpfault.collect.vrp.bean.CmdVo;
import com.huawei.nce.ptnvrpfault.collect.vrp.bean.table.DeviceInfo;
import com.huawei.nce.ptnvrpfault.collect.vrp.common.util.CmdUtil;
import com.huawei.nce.ptnvrpfault.collect.vrp.common.util.TableAnalyze;
import com.huawei.nce.ptnvrpfault.collect.vrp.common.util.table.DeviceTableUtil;
import com.huawei.nce.ptnvrpfault.collect.vrp.service.BaseCollectSrv;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.IContext;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.ScriptResponse;

import java.text.MessageFormat;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public class BfdChip {
    // Captures the slot number from the FSM line of the verbose session output
    private static final Pattern PAT_BFD = Pattern.compile(".+FSM.+:\\s+(\\d+).+:");

    private static final String CMD_DIS_BFD_SESS_ALL = "display bfd session all";
    private static final String CMD_DIS_BFD_SESS_ID_V = "display bfd session discriminator {0} verbose";
    private static final String CMD_DIS_BFD_STAT_SESS_ID = "display bfd statistics session discriminator {0}";
    private static final String CMD_DIS_BFD_SESS_ID_V_INC_PSM =
            "display bfd session discriminator {0} verbose | include FSM";
    private static final String CMD_DIS_FE_SLOT_TAB_BFD_CTRL =
            "display fe slot {0} fe-id 0 table bfd-ctrlinfo {1}";
    private static final String CMD_DIS_FE_SLOT_TAB_BFD_CNT = "display fe slot {0} fe-id 0 table bfd-count {1}";
    private static final String CMD_DIS_FE_SLOT_TAB_BFD_DBG = "display fe slot {0} fe-id 0 table bfd-dbginfo {1}";
    private static final String CMD_DIS_FE_SLOT_TAB_BFD_ING =
            "display fe slot {0} fe-id 0 table bfd-ingress-rece {1} 0";
    private static final String CMD_DIS_FE_SLOT_TAB_BFDGLO = "display fe slot {0} fe-id 0 table bfd-global {1}";
    private static final String CMD_DIS_FE_SLOT_TAB_BFD_CTRL_INC_PHY =
            "display fe slot {0} fe-id 0 table bfd-ctrlinfo {1} | include PhyIndex";
    private static final String CMD_DIS_FE_SLOT_TAB_BFD_ENG_RECE =
            "display fe slot {0} fe-id 0 table bfd-engress-rece {1}";
    private static final String CMD_DIS_FE_SLOT_TAB_BFD_ING_SEND =
            "display fe slot {0} fe-id 0 table bfd-ingress-send {1}";
    private static final String CMD_DIS_FE_SLOT_TAB_BFD_PKT = "display fe slot {0} fe-id 0 table bfd-pkt {1}";
    private static final String CMD_DIS_FE_SLOT_TAB_BFD_SW = "display fe slot {0} fe-id 0 table bfd-switch {1}";

    private List<String> getLocalList(IContext context, INeAgent neAgent) {
        // Splits the session table on runs of two or more spaces, using the "Local Remote" header
        // and rows that start with two numbers. Each row's Local column becomes a discriminator.
        // If no rows match, the list is empty and the callers send no per-session commands.
        return TableAnalyze.analyzeLongitudinalTable("\\s{2,}", "Local\\s+Remote.+", "^\\d+\\s+\\d+.*",
                CmdUtil.sendCmdOnVrp(context, neAgent, CMD_DIS_BFD_SESS_ALL)).stream().map(jsonObj ->
                jsonObj.getString("Local")).collect(Collectors.toList());
    }

    /**
     * The caller must already be in the system view, because the first step enters the diagnose
     * view from there. The four fe tables below are read only after that switch.
     */
    private void execCtrlCntDbgIngCmd(IContext context, INeAgent neAgent, String bfdId, String fsmSlot) {
        CmdUtil.enterDiagnoseViewFromSystem(context, neAgent);
        CmdUtil.sendCmdOnVrp(context, neAgent,
                MessageFormat.format(CMD_DIS_FE_SLOT_TAB_BFD_CTRL, fsmSlot, bfdId));
        CmdUtil.sendCmdOnVrp(context, neAgent,
                MessageFormat.format(CMD_DIS_FE_SLOT_TAB_BFD_CNT, fsmSlot, bfdId));
        CmdUtil.sendCmdOnVrp(context, neAgent,
                MessageFormat.format(CMD_DIS_FE_SLOT_TAB_BFD_DBG, fsmSlot, bfdId));
        CmdUtil.sendCmdOnVrp(context, neAgent,
                MessageFormat.format(CMD_DIS_FE_SLOT_TAB_BFD_ING, fsmSlot, bfdId));
    }

    private void execPhyCmd(IContext context, INeAgent neAgent, String bfdId, String fsmSlot) {
        String cmdResult = CmdUtil.sendCmdOnVrp(context, neAgent,
                MessageFormat.format(CMD_DIS_FE_SLOT_TAB_BFD_CTRL_INC_PHY, fsmSlot, bfdId));
        // Parses "name : value" lines from the PhyIndex-filtered control info, giving one object
        // per matching line.
        TableAnalyze.analyzeLatitudinalTable("\\s+:\\s+", ".* PhyIndex.*\\s+:\\s+.*", cmdResult).forEach(jsonObj -> {
            // Takes the first value of each parsed object. A non-String value is treated as "0".
            Object obj = jsonObj.values().toArray()[0];
            String fsmId = obj instanceof String ? (String) obj : "0";
            // An index of "0" sends nothing. For example, "PhyIndex : 12" sends the egress-rece,
            // ingress-send, pkt and switch tables for index 12 on the same slot.
            if (!"0".equals(fsmId)) {
                CmdUtil.sendCmdOnVrp(context, neAgent,
                        MessageFormat.format(CMD_DIS_FE_SLOT_TAB_BFD_ENG_RECE, fsmSlot, fsmId));
                CmdUtil.sendCmdOnVrp(context, neAgent,
                        MessageFormat.format(CMD_DIS_FE_SLOT_TAB_BFD_ING_SEND, fsmSlot, fsmId));
                CmdUtil.sendCmdOnVrp(context, neAgent,
                        MessageFormat.format(CMD_DIS_FE_SLOT_TAB_BFD_PKT, fsmSlot, fsmId));
                CmdUtil.sendCmdOnVrp(context, neAgent,
                        MessageFormat.format(CMD_DIS_FE_SLOT_TAB_BFD_SW, fsmSlot, fsmId));
            }
        });
    }

    public ScriptResponse collectBfdChip7900(IContext context, INeAgent neAgent, List<CmdVo> cmdList) {
        CmdUtil.enterSystemView(context, neAgent);
        // Slots of the registered line cards, used below to filter the FSM slot.
        List<String> slotList = DeviceTableUtil.analyzeDeviceTable(
                CmdUtil.sendCmdOnVrp(context, neAgent, DeviceTableUtil.CMD_DIS_DEV_LC_REGISTERED)).stream().map(
                DeviceInfo::getSlot).collect(Collectors.toList());
        List<String> localList = getLocalList(context, neAgent);
        localList.forEach(bfdId -> {
            CmdUtil.sendCmdOnVrp(context, neAgent, MessageFormat.format(CMD_DIS_BFD_SESS_ID_V, bfdId));
            CmdUtil.sendCmdOnVrp(context, neAgent, MessageFormat.format(CMD_DIS_BFD_STAT_SESS_ID, bfdId));
            String result = CmdUtil.sendCmdOnVrp(context, neAgent,
                    MessageFormat.format(CMD_DIS_BFD_SESS_ID_V_INC_PSM, bfdId));
            Matcher matcher = PAT_BFD.matcher(result);
            // If no FSM line matches, this session gets only the verbose and statistics outputs.
            if (matcher.find()) {
                String fsmSlot = matcher.group(1);
                // Fe tables are read only for slots in the registered list. For example, an FSM
                // slot of "3" against slots ["1","2"] sends nothing more.
                if (slotList.contains(fsmSlot)) {
                    execCtrlCntDbgIngCmd(context, neAgent, bfdId, fsmSlot);
                    execPhyCmd(context, neAgent, bfdId, fsmSlot);
                }
            }
        });
        return BaseCollectSrv.buildSuccessResponse(context);
    }

    /**
     * Unlike the 7900 method, the FSM slot is used without checking it against a device listing.
     * The bfd-global table is added between the control group and the PhyIndex tables.
     */
    public ScriptResponse collectBfdChip970990(IContext context, INeAgent neAgent, List<CmdVo> cmdList) {
        CmdUtil.enterSystemView(context, neAgent);
        List<String> localList = getLocalList(context, neAgent);
        localList.forEach(bfdId -> {
            CmdUtil.sendCmdOnVrp(context, neAgent, MessageFormat.format(CMD_DIS_BFD_SESS_ID_V, bfdId));
            CmdUtil.sendCmdOnVrp(context, neAgent, MessageFormat.format(CMD_DIS_BFD_STAT_SESS_ID, bfdId));
            String result = CmdUtil.sendCmdOnVrp(context, neAgent,
                    MessageFormat.format(CMD_DIS_BFD_SESS_ID_V_INC_PSM, bfdId));
            Matcher matcher = PAT_BFD.matcher(result);
            if (matcher.find()) {
                String fsmSlot = matcher.group(1);
                execCtrlCntDbgIngCmd(context, neAgent, bfdId, fsmSlot);
                CmdUtil.sendCmdOnVrp(context, neAgent,
                        MessageFormat.format(CMD_DIS_FE_SLOT_TAB_BFDGLO, fsmSlot, bfdId));
                execPhyCmd(context, neAgent, bfdId, fsmSlot);
            }
        });
        return BaseCollectSrv.buildSuccessResponse(context);
    }
}
