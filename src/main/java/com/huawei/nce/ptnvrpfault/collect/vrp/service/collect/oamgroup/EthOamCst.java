/*
 * Dumps Y.1731 CST frames for device slots. For each slot, each of four CST names is looked up in
 * the cst-pool listing to get its numeric id, and that frame is then dumped. The fei and feicommon
 * helpers follow the same steps with different command families. The 905 entry points use only
 * slot "2". The others take their slots from the MMB device listing, filtered by the selected
 * boards. Every entry point enters the diagnose view first.
 */
package com.huawei.nce.ptnvrpfault.collect.vrp.service.collect.oamgroup;

import com.huawei.nce.ptnvrpfault.collect.vrp.bean.CmdVo;
import com.huawei.nce.ptnvrpfault.collect.vrp.bean.table.DeviceInfo;
import com.huawei.nce.ptnvrpfault.collect.vrp.bean.table.FeiBaseInfo;
import com.huawei.nce.ptnvrpfault.collect.vrp.common.util.CmdUtil;
import com.huawei.nce.ptnvrpfault.collect.vrp.common.util.table.DeviceTableUtil;
import com.huawei.nce.ptnvrpfault.collect.vrp.common.util.table.FeicommonTableUtil;
import com.huawei.nce.ptnvrpfault.collect.vrp.service.BaseCollectSrv;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.IContext;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.ScriptResponse;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

public class EthOamCst {
    private static final String CMD_DIS_FEICOM_SLOT_CST_ALL = "display feicommon slot {0} frame cst {1} all";
    private static final String CMD_DIS_FEI_SLOT_CST_ALL = "display fei slot {0} frame cst {1} all";
    private static final String CMD_DIS_FEICOM_SLOT_CST_INC_CSTID =
            "display feicommon slot {0} frame cst-pool all | include {1}";
    private static final String CMD_DIS_FEI_SLOT_CST_INC_CSTID =
            "display fei slot {0} frame cst-pool all | include {1}";

    private List<String> getEthOamCstSlotList(IContext context, INeAgent neAgent) {
        String result = CmdUtil.sendCmdOnVrp(context, neAgent, DeviceTableUtil.CMD_DIS_DEV_MMB);
        // Stricter than the BfdCst filter: "Present" and "Registered" must appear next to each
        // other, separated only by whitespace.
        List<String> slotList = DeviceTableUtil.analyzeDeviceTable(
                "\\d{1,2}.+Present\\s+Registered.+", result).stream().map(DeviceInfo::getSlot).collect(
                Collectors.toList());
        Set<String> selectedBoardSet = DeviceTableUtil.getDeviceSlotSet(context);
        // Only slots that are in the context's selected-board set remain. An empty list makes the
        // helpers send nothing.
        return slotList.stream().filter(slot -> DeviceTableUtil.isSelectedBoard(slot, selectedBoardSet)).collect(
                Collectors.toList());
    }

    private void sendFeicommonCstCmd(IContext context, INeAgent neAgent, List<String> slotList) {
        // These names are looked up by text filter, not used as ids directly.
        String[] cstList = new String[] {
            "CST_Y1731_SMT_CTRL", "CST_Y1731_SMT_BRF_RSLT", "CST_Y1731_SMT_DETL_RSLT", "Y1731_SMT_MAP_MEP"};
        slotList.forEach(slot -> Arrays.stream(cstList).forEach(cst -> {
            String cmdResult = CmdUtil.sendCmdOnVrp(context, neAgent,
                    MessageFormat.format(CMD_DIS_FEICOM_SLOT_CST_INC_CSTID, slot, cst));
            // Rows that start with whitespace and then a number are parsed for their CST id. The
            // include filter matches by substring, so several rows may come back.
            List<String> cstIdList = FeicommonTableUtil.analyzeFeicTable("^\\s+\\d+\\s+.*",
                            cmdResult).stream().map(FeiBaseInfo::getCstId).collect(Collectors.toList());
            // Only the first matching row's id is dumped. If no row matches, the name is skipped
            // for this slot and the loop goes on.
            if (!cstIdList.isEmpty()) {
                CmdUtil.sendCmdOnVrp(context, neAgent,
                        MessageFormat.format(CMD_DIS_FEICOM_SLOT_CST_ALL, slot, cstIdList.get(0)));
            }

        }));
    }

    /**
     * Same lookup-then-dump sequence as sendFeicommonCstCmd, using the fei command family.
     */
    private void sendFeiCstCmd(IContext context, INeAgent neAgent, List<String> slotList) {
        String[] cstIdList = new String[] {
            "CST_Y1731_SMT_CTRL", "CST_Y1731_SMT_BRF_RSLT", "CST_Y1731_SMT_DETL_RSLT", "Y1731_SMT_MAP_MEP"};
        slotList.forEach(slot -> Arrays.stream(cstIdList).forEach(cst -> {
            String cmdResult = CmdUtil.sendCmdOnVrp(context, neAgent,
                    MessageFormat.format(CMD_DIS_FEI_SLOT_CST_INC_CSTID, slot, cst));
            List<String> feiCstIdList = FeicommonTableUtil.analyzeFeicTable("^\\s+\\d+\\s+.*",
                            cmdResult).stream().map(FeiBaseInfo::getCstId).collect(Collectors.toList());
            if (!feiCstIdList.isEmpty()) {
                CmdUtil.sendCmdOnVrp(context, neAgent,
                        MessageFormat.format(CMD_DIS_FEI_SLOT_CST_ALL, slot, feiCstIdList.get(0)));
            }
        }));
    }

    public ScriptResponse collectEthOamCst905HighEqualR021C00SPC100(IContext context, INeAgent neAgent, List<CmdVo> cmdList) {
        CmdUtil.enterDiagnoseView(context, neAgent);
        // Uses the fixed slot "2" with no device listing, so board selection is not applied.
        sendFeiCstCmd(context, neAgent, Collections.singletonList("2"));
        return BaseCollectSrv.buildSuccessResponse(context);
    }

    public ScriptResponse collectEthOamCst905LowR021C00SPC100(IContext context, INeAgent neAgent, List<CmdVo> cmdList) {
        CmdUtil.enterDiagnoseView(context, neAgent);
        // Same fixed slot "2" as above, through the feicommon commands.
        sendFeicommonCstCmd(context, neAgent, Collections.singletonList("2"));
        return BaseCollectSrv.buildSuccessResponse(context);
    }

    public ScriptResponse collectEthOamCstOtherHighEqualR021C00SPC100(IContext context, INeAgent neAgent,
            List<CmdVo> cmdList) {
        CmdUtil.enterDiagnoseView(context, neAgent);
        // Slots come from the MMB listing filtered by selection, then are read through fei.
        List<String> slotList = getEthOamCstSlotList(context, neAgent);
        sendFeiCstCmd(context, neAgent, slotList);
        return BaseCollectSrv.buildSuccessResponse(context);
    }

    public ScriptResponse collectEthOamCstOtherLowR021C00SPC100(IContext context, INeAgent neAgent,
            List<CmdVo> cmdList) {
        CmdUtil.enterDiagnoseView(context, neAgent);
        // Same slot discovery as the higher-version method, read through feicommon.
        List<String> slotList = getEthOamCstSlotList(context, neAgent);
        sendFeicommonCstCmd(context, neAgent, slotList);
        return BaseCollectSrv.buildSuccessResponse(context);
    }
}
