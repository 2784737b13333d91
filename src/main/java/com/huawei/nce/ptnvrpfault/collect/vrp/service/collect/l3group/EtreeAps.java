/*
 * Collects E-tree APS diagnostics from a device by sending display commands in the diagnose view,
 * in four variants chosen by device family and software version. The two 905 variants query only
 * slot 2, and only when that slot is among the boards selected in the context. The two
 * other-device variants query every registered board slot that is also selected, found by parsing
 * the device board table through getEtreeApsSlotList. Versions at or above the threshold use the
 * fei command family and older ones use feicommon. Each variant ends by building a success
 * response from the context, whatever the commands return.
 */
package com.huawei.nce.ptnvrpfault.collect.vrp.service.collect.l3group;

import com.huawei.nce.ptnvrpfault.collect.vrp.bean.CmdVo;
import com.huawei.nce.ptnvrpfault.collect.vrp.bean.table.DeviceInfo;
import com.huawei.nce.ptnvrpfault.collect.vrp.common.util.CmdUtil;
import com.huawei.nce.ptnvrpfault.collect.vrp.common.util.table.DeviceTableUtil;
import com.huawei.nce.ptnvrpfault.collect.vrp.service.BaseCollectSrv;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.IContext;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.ScriptResponse;

import java.text.MessageFormat;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * etree aps
 *
 */
public class EtreeAps {
    /**
     * Template whose {0} is the slot number; the pipe filter keeps only output lines containing
     * ETREE_APS_STATUS. It is used on versions below the threshold, together with the feicommon
     * cst 1272 command.
     */
    private static final String CMD_DIS_FEICOM_SLOT_CST_INC_ETREE_APS = "display feicommon slot {0} frame cst-pool all "
        + "| include ETREE_APS_STATUS";

    private static final String CMD_DIS_FEICOM_SLOT_CST_1272 = "display feicommon slot {0} frame cst 1272 all";

    /**
     * fei counterpart of the feicommon cst-pool command, used on versions at or above the
     * threshold; {0} again takes the slot.
     */
    private static final String CMD_DIS_FEI_SLOT_CST_INC_ETREE_APS = "display fei slot {0} frame cst-pool all "
        + "| include ETREE_APS_STATUS";

    private static final String CMD_DIS_FEI_SLOT_CST_1272 = "display fei slot {0} frame cst 1272 all";

    /**
     * Has no slot placeholder, so each collect method sends it at most once rather than once per
     * slot.
     */
    private static final String CMD_DIS_MPLS_L2VPN_ETREE_APS_V = "display mpls l2vpn e-tree-aps verbose";

    /**
     * Sends the board table command and keeps rows with a one- or two-digit slot followed by
     * Registered, then takes each row's slot and drops slots the context's board selection
     * rejects. Example: if slots 1, 3 and 5 are registered and only 1 and 5 are selected, the
     * result is [1, 5]. A table with no matching rows gives an empty list.
     */
    private List<String> getEtreeApsSlotList(IContext context, INeAgent agent) {
        String result = CmdUtil.sendCmdOnVrp(context, agent, DeviceTableUtil.CMD_DIS_DEV_LC_MMB);
        List<String> slotList = DeviceTableUtil.analyzeDeviceTable("\\d{1,2}.+Registered.+", result).stream()
            .map(DeviceInfo::getSlot).collect(Collectors.toList());

        Set<String> selectedBoardSet = DeviceTableUtil.getDeviceSlotSet(context);
        return slotList.stream()
            .filter(slot -> DeviceTableUtil.isSelectedBoard(slot, selectedBoardSet))
            .collect(Collectors.toList());
    }

    /**
     * collect 905 devices, version R021C00SPC100 or later
     *
     * @param context ScriptContext
     * @param agent NeAgent
     * @param cmdVoList CmdVoList
     * @return ScriptResponse
     */
    public ScriptResponse collectEtreeAps905HighEqualR021C00SPC100(IContext context, INeAgent agent,
        List<CmdVo> cmdVoList) {
        // 进入诊断视图
        CmdUtil.enterDiagnoseView(context, agent);

        // Slot 2 is checked only against the selection and never against the board table, so it is
        // queried if selected whether or not it is registered.
        Set<String> selectedBoardSet = DeviceTableUtil.getDeviceSlotSet(context);

        // 2号槽位
        if (DeviceTableUtil.isSelectedBoard("2", selectedBoardSet)) {
            CmdUtil.sendCmdOnVrp(context, agent, MessageFormat.format(CMD_DIS_FEI_SLOT_CST_INC_ETREE_APS, "2"));
            CmdUtil.sendCmdOnVrp(context, agent, MessageFormat.format(CMD_DIS_FEI_SLOT_CST_1272,  "2"));
            // Sits inside the slot check, so when slot 2 is not selected even this
            // slot-independent command is skipped and only the success response is built.
            CmdUtil.sendCmdOnVrp(context, agent, CMD_DIS_MPLS_L2VPN_ETREE_APS_V);
        }

        return BaseCollectSrv.buildSuccessResponse(context);
    }

    /**
     * collect 905 devices, version earlier than R021C00SPC100
     *
     * @param context ScriptContext
     * @param agent NeAgent
     * @param cmdVoList CmdVoList
     * @return ScriptResponse
     */
    public ScriptResponse collectEtreeAps905LowR021C00SPC100(IContext context, INeAgent agent,
        List<CmdVo> cmdVoList) {
        // 进入诊断视图
        CmdUtil.enterDiagnoseView(context, agent);

        Set<String> selectedBoardSet = DeviceTableUtil.getDeviceSlotSet(context);

        // 2号槽位
        if (DeviceTableUtil.isSelectedBoard("2", selectedBoardSet)) {
            // Same three-command sequence as the newer 905 variant, but using the feicommon
            // commands.
            CmdUtil.sendCmdOnVrp(context, agent, MessageFormat.format(CMD_DIS_FEICOM_SLOT_CST_INC_ETREE_APS, "2"));
            CmdUtil.sendCmdOnVrp(context, agent, MessageFormat.format(CMD_DIS_FEICOM_SLOT_CST_1272,  "2"));
            CmdUtil.sendCmdOnVrp(context, agent, CMD_DIS_MPLS_L2VPN_ETREE_APS_V);
        }

        return BaseCollectSrv.buildSuccessResponse(context);
    }

    /**
     * collect other devices, version R021C00SPC100 or later
     *
     * @param context ScriptContext
     * @param agent NeAgent
     * @param cmdVoList CmdVoList
     * @return ScriptResponse
     */
    public ScriptResponse collectEtreeApsOtherHighEqualR021C00SPC100(IContext context, INeAgent agent,
        List<CmdVo> cmdVoList) {
        // 进入诊断视图
        CmdUtil.enterDiagnoseView(context, agent);

        // Slots come from the registered board table filtered by selection, unlike the fixed slot
        // 2 of the 905 variants.
        List<String> slotList = getEtreeApsSlotList(context, agent);

        // Sends two commands per slot, in the order the slots appear in the board table.
        slotList.forEach(slot -> {
            CmdUtil.sendCmdOnVrp(context, agent, MessageFormat.format(CMD_DIS_FEI_SLOT_CST_INC_ETREE_APS, slot));
            CmdUtil.sendCmdOnVrp(context, agent, MessageFormat.format(CMD_DIS_FEI_SLOT_CST_1272, slot));
        });

        // Sent once after the loop regardless of the slot list, so it still runs when no slot
        // qualifies.
        CmdUtil.sendCmdOnVrp(context, agent, CMD_DIS_MPLS_L2VPN_ETREE_APS_V);
        return BaseCollectSrv.buildSuccessResponse(context);
    }

    /**
     * collect other devices, version earlier than R021C00SPC100
     *
     * @param context ScriptContext
     * @param agent NeAgent
     * @param cmdVoList CmdVoList
     * @return ScriptResponse
     */
    public ScriptResponse collectEtreeApsOtherLowR021C00SPC100(IContext context, INeAgent agent,
        List<CmdVo> cmdVoList) {
        // 进入诊断视图
        CmdUtil.enterDiagnoseView(context, agent);

        List<String> slotList = getEtreeApsSlotList(context, agent);

        slotList.forEach(slot -> {
            // feicommon form of the per-slot query, for versions below the threshold.
            CmdUtil.sendCmdOnVrp(context, agent,
                    MessageFormat.format(CMD_DIS_FEICOM_SLOT_CST_INC_ETREE_APS, slot));
            CmdUtil.sendCmdOnVrp(context, agent, MessageFormat.format(CMD_DIS_FEICOM_SLOT_CST_1272, slot));
        });

        // As in the newer variant, sent once even when the slot list is empty.
        CmdUtil.sendCmdOnVrp(context, agent, CMD_DIS_MPLS_L2VPN_ETREE_APS_V);
        return BaseCollectSrv.buildSuccessResponse(context);
    }
}
