/*
 * Dumps a fixed set of fifteen CST frame entries and the BFD troubleshooting display for each
 * selected board slot, from the diagnose view. The three entry points differ in which device
 * listing supplies the slots and whether the CST entries come from the fei or the feicommon
 * command. getBfdCstSlotList parses that listing and keeps only the slots that are also in the
 * context's selected-board set.
 */
package com.huawei.nce.ptnvrpfault.collect.vrp.service.collect.oamgroup;

import com.huawei.nce.ptnvrpfault.collect.vrp.bean.CmdVo;
import com.huawei.nce.ptnvrpfault.collect.vrp.bean.table.DeviceInfo;
import com.huawei.nce.ptnvrpfault.collect.vrp.common.util.CmdUtil;
import com.huawei.nce.ptnvrpfault.collect.vrp.common.util.table.DeviceTableUtil;
import com.huawei.nce.ptnvrpfault.collect.vrp.service.BaseCollectSrv;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.IContext;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.ScriptResponse;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

public class BfdCst {
    private static final String CMD_DIS_FEICOM_SLOT_TROUB_BFD = "display feicommon slot {0} troub bfd";
    private static final String CMD_DIS_FEICOM_SLOT_CST = "display feicommon slot {0} frame cst {1} all";
    private static final String CMD_DIS_FEI_SLOT_CST = "display fei slot {0} frame cst {1} all";

    public ScriptResponse collectBfdCst7900HighEqualR021C00SPC100(IContext context, INeAgent neAgent, List<CmdVo> cmdList) {
        // The device listing and every command after it are sent from the diagnose view.
        CmdUtil.enterDiagnoseView(context, neAgent);
        List<String> slotList = getBfdCstSlotList(context, neAgent, DeviceTableUtil.CMD_DIS_DEV_LC_REGISTERED);
        slotList.forEach(slot -> {
            // The same fifteen CST ids are read on every slot, through fei here.
            Arrays.asList("228", "299", "300", "301", "302", "303", "388", "595", "596",
                    "597", "598", "600", "601", "602", "879").forEach(cst -> CmdUtil.sendCmdOnVrp(context, neAgent,
                    MessageFormat.format(CMD_DIS_FEI_SLOT_CST, slot, cst)));
            // The troubleshooting display always uses the feicommon form, even in this fei
            // variant.
            CmdUtil.sendCmdOnVrp(context, neAgent, MessageFormat.format(CMD_DIS_FEICOM_SLOT_TROUB_BFD,
                    slot));
        });
        return BaseCollectSrv.buildSuccessResponse(context);
    }

    /**
     * Same loop as the higher-version method, but the CST entries are read with the feicommon
     * command.
     */
    public ScriptResponse collectBfdCst7900LowR021C00SPC100(IContext context, INeAgent neAgent, List<CmdVo> cmdList) {
        CmdUtil.enterDiagnoseView(context, neAgent);
        List<String> slotList = getBfdCstSlotList(context, neAgent, DeviceTableUtil.CMD_DIS_DEV_LC_REGISTERED);
        slotList.forEach(slot -> {
            Arrays.asList("228", "299", "300", "301", "302", "303", "388", "595", "596",
                    "597", "598", "600", "601", "602", "879").forEach(cst -> CmdUtil.sendCmdOnVrp(context, neAgent,
                    MessageFormat.format(CMD_DIS_FEICOM_SLOT_CST, slot, cst)));
            CmdUtil.sendCmdOnVrp(context, neAgent, MessageFormat.format(CMD_DIS_FEICOM_SLOT_TROUB_BFD,
                    slot));
        });
        return BaseCollectSrv.buildSuccessResponse(context);
    }

    public ScriptResponse collectBfdCst970990(IContext context, INeAgent neAgent, List<CmdVo> cmdList) {
        CmdUtil.enterDiagnoseView(context, neAgent);
        // Slots come from a different device listing than in the 7900 methods; the CST entries are
        // read with feicommon.
        List<String> slotList = getBfdCstSlotList(context, neAgent, DeviceTableUtil.CMD_DIS_DEV_INC_MAS);
        slotList.forEach(slot -> {
            Arrays.asList("228", "299", "300", "301", "302", "303", "388", "595", "596",
                    "597", "598", "600", "601", "602", "879").forEach(cst -> CmdUtil.sendCmdOnVrp(context, neAgent,
                    MessageFormat.format(CMD_DIS_FEICOM_SLOT_CST, slot, cst)));
            CmdUtil.sendCmdOnVrp(context, neAgent, MessageFormat.format(CMD_DIS_FEICOM_SLOT_TROUB_BFD,
                    slot));
        });
        return BaseCollectSrv.buildSuccessResponse(context);
    }

    private List<String> getBfdCstSlotList(IContext context, INeAgent neAgent, String cmdDev) {
        String result = CmdUtil.sendCmdOnVrp(context, neAgent, cmdDev);
        // Keeps rows that start with one or two digits and contain "Present", and takes their slot
        // column.
        List<String> slotList = DeviceTableUtil.analyzeDeviceTable(
                "\\d{1,2}.+Present.+", result).stream().map(DeviceInfo::getSlot).collect(Collectors.toList());
        Set<String> selectedBoardSet = DeviceTableUtil.getDeviceSlotSet(context);
        // Drops slots that are not in the selected-board set from the context. An empty result
        // means no commands are sent.
        return slotList.stream().filter(slot -> DeviceTableUtil.isSelectedBoard(slot, selectedBoardSet)).collect(
                Collectors.toList());
    }
}
