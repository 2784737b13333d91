/*
 * Reads fabric error counters from a device, in variants that differ only in issuing the fe or the
 * fei form of the error-count command. The two Other methods send a single command for the last
 * selected main board found through getMmbSlotList. The two 79 methods read the registered
 * line-card table and send one command per selected board in Normal state. Every method enters
 * diagnose view first and returns the success response without checking command output.
 */
package com.huawei.nce.ptnvrpfault.collect.vrp.service.collect.feiframegroup;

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
 * FrmBlackBox
 *
 */
public class FrmBlackBox {


    private static final String CMD_DIS_FE_SLOT_ERR_COUNT = "display fe slot {0} error count";

    private static final String CMD_DIS_FEI_SLOT_ERR_COUNT = "display fei slot {0} error count";


    /**
     * Sends the registered-board command and keeps only rows matching a one- or two-digit number
     * followed later by MMB. It then drops slots not selected in the context and returns the
     * remaining slots in table order, so the list is empty when no selected main board is found.
     */
    private List<String> getMmbSlotList(IContext context, INeAgent agent) {
        String ret = CmdUtil.sendCmdOnVrp(context, agent, DeviceTableUtil.CMD_DIS_DEV_INC_REG);
        Set<String> selectedSlotSet = DeviceTableUtil.getDeviceSlotSet(context);
        return DeviceTableUtil.analyzeDeviceTable("\\d{1,2}.+MMB.+", ret)
                .stream()
                .filter(deviceInfo -> DeviceTableUtil.isSelectedBoard(deviceInfo.getSlot(), selectedSlotSet))
                .map(DeviceInfo::getSlot)
                .collect(Collectors.toList());
    }


    /**
     * FrmBlackBox
     * R021C00SPC100 - High
     *
     * @param context  context
     * @param agent    agent
     * @param cmdVoSet cmd
     * @return ScriptResponse
     */
    public ScriptResponse collectFrmBlackBoxOtherHighEqualR021C00SPC100(
            final IContext context,
            final INeAgent agent,
            List<CmdVo> cmdVoSet
    ) {
        CmdUtil.enterDiagnoseView(context, agent);

        List<String> mmbSlotList = getMmbSlotList(context, agent);
        // No selected main board means nothing to query, so success is returned before any
        // error-count command is sent.
        if (mmbSlotList.isEmpty()) {
            return BaseCollectSrv.buildSuccessResponse(context);
        }

        // The last selected main board is used; with selected MMBs in slots 9 and 10 the command
        // sent is "display fei slot 10 error count".
        String mmterSlot = mmbSlotList.get(mmbSlotList.size() - 1);
        CmdUtil.sendCmdOnVrp(context, agent, MessageFormat.format(CMD_DIS_FEI_SLOT_ERR_COUNT, mmterSlot));

        return BaseCollectSrv.buildSuccessResponse(context);
    }

    /**
     * FrmBlackBox
     * R021C00SPC100 - Low
     *
     * @param context  context
     * @param agent    agent
     * @param cmdVoSet cmd
     * @return ScriptResponse
     */
    public ScriptResponse collectFrmBlackBoxOtherLowR021C00SPC100(
            final IContext context,
            final INeAgent agent,
            List<CmdVo> cmdVoSet
    ) {
        CmdUtil.enterDiagnoseView(context, agent);

        List<String> mmbSlotList = getMmbSlotList(context, agent);
        if (mmbSlotList.isEmpty()) {
            return BaseCollectSrv.buildSuccessResponse(context);
        }

        // Same choice as the fei variant, but the fe form is sent, for example "display fe slot 10
        // error count" for main boards 9 and 10.
        String mmterSlot = mmbSlotList.get(mmbSlotList.size() - 1);
        CmdUtil.sendCmdOnVrp(context, agent, MessageFormat.format(CMD_DIS_FE_SLOT_ERR_COUNT, mmterSlot));

        return BaseCollectSrv.buildSuccessResponse(context);
    }


    /**
     * FrmBlackBox 7900 High
     * R021C00SPC100 - High Equal
     *
     * @param context  context
     * @param agent    agent
     * @param cmdVoSet cmd
     * @return ScriptResponse
     */
    public ScriptResponse collectFrmBlackBox79HighEqualR021C00SPC100(
            final IContext context,
            final INeAgent agent,
            List<CmdVo> cmdVoSet
    ) {
        CmdUtil.enterDiagnoseView(context, agent);
        String ret = CmdUtil.sendCmdOnVrp(context, agent, DeviceTableUtil.CMD_DIS_DEV_LC_REGISTERED);
        // Rows are kept when they start with a one- or two-digit number and contain Normal further
        // on, so boards in other states are skipped.
        List<DeviceInfo> deviceInfoList = DeviceTableUtil.analyzeDeviceTable("\\d{1,2}.+Normal.+", ret);
        Set<String> selectedSlotSet = DeviceTableUtil.getDeviceSlotSet(context);
        // Each selected Normal board gets its own fei error-count command, sent in table order.
        deviceInfoList.stream()
                .filter(deviceInfo -> DeviceTableUtil.isSelectedBoard(deviceInfo.getSlot(), selectedSlotSet))
                .forEach(
                        deviceInfo ->
                                CmdUtil.sendCmdOnVrp(context, agent, MessageFormat.format(CMD_DIS_FEI_SLOT_ERR_COUNT, deviceInfo.getSlot()))
                );

        return BaseCollectSrv.buildSuccessResponse(context);
    }


    /**
     * 79 Low R021C00SPC100 - Low
     *
     * @param context  context
     * @param agent    agent
     * @param cmdVoSet cmd
     * @return ScriptResponse
     */
    public ScriptResponse collectFrmBlackBox79LowR021C00SPC100(
            final IContext context,
            final INeAgent agent,
            List<CmdVo> cmdVoSet
    ) {
        CmdUtil.enterDiagnoseView(context, agent);

        String ret = CmdUtil.sendCmdOnVrp(context, agent, DeviceTableUtil.CMD_DIS_DEV_LC_REGISTERED);
        List<DeviceInfo> deviceInfoList = DeviceTableUtil.analyzeDeviceTable("\\d{1,2}.+Normal.+", ret);
        Set<String> selectedSlotSet = DeviceTableUtil.getDeviceSlotSet(context);
        // Same per-board loop as the high variant, sending the fe form for each selected Normal
        // board.
        deviceInfoList.stream()
                .filter(deviceInfo -> DeviceTableUtil.isSelectedBoard(deviceInfo.getSlot(), selectedSlotSet))
                .forEach(
                        deviceInfo ->
                                CmdUtil.sendCmdOnVrp(context, agent, MessageFormat.format(CMD_DIS_FE_SLOT_ERR_COUNT, deviceInfo.getSlot()))
                );

        return BaseCollectSrv.buildSuccessResponse(context);
    }
}
