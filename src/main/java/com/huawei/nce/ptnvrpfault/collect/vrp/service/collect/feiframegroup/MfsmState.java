/*
 * Queries the fedepend state of the fe mfsm for boards on a device, with one entry point per
 * device family. The 79 variant reads the registered line-card table and sends the query for every
 * selected board in Normal state. The Other variant reads the registered-board table and sends the
 * query once, for the last selected main board. Both enter diagnose view first and return the
 * success response without inspecting command output.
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

public class MfsmState {
    private static final String CMD_DIS_FE_SLOT_MFSM_STATE_FEDEPEND = "display fe slot {0} mfsm state fedepend";

    /**
     * MFSM State
     *
     * @param iContext context
     * @param agent    agent
     * @param iCmdDtos iCmdDtos
     * @return ScriptResponse
     */
    public ScriptResponse collectMFSMState79(IContext iContext, INeAgent agent, List<CmdVo> iCmdDtos) {
        // 单板放入diagnose View中
        CmdUtil.enterDiagnoseView(iContext, agent);
        String devLcReg = CmdUtil.sendCmdOnVrp(iContext, agent, DeviceTableUtil.CMD_DIS_DEV_LC_REGISTERED);

        // Only rows beginning with a one- or two-digit number and containing Normal become boards,
        // so line cards in any other state are never queried.
        List<DeviceInfo> deviceInfoList = DeviceTableUtil.analyzeDeviceTable("\\d{1,2}.+Normal.+", devLcReg);
        // 收集指定的单板
        Set<String> selectedSlotSet = DeviceTableUtil.getDeviceSlotSet(iContext);
        List<DeviceInfo> selectedDeviceInfoList = deviceInfoList.stream()
                .filter(deviceInfo -> DeviceTableUtil.isSelectedBoard(deviceInfo.getSlot(), selectedSlotSet))
                .collect(Collectors.toList());

        selectedDeviceInfoList.forEach(
                deviceInfo -> CmdUtil.sendCmdOnVrp(
                        iContext,
                        agent,
                        MessageFormat.format(CMD_DIS_FE_SLOT_MFSM_STATE_FEDEPEND, deviceInfo.getSlot())
                )
        );

        return BaseCollectSrv.buildSuccessResponse(iContext);
    }

    /**
     * Returns success with no state query when no selected MMB row exists. Otherwise it uses the
     * slot of the last selected one; for example, with main boards 9 and 10 both selected it sends
     * "display fe slot 10 mfsm state fedepend".
     */
    public ScriptResponse collectMFSMStateOther(IContext iContext, INeAgent agent, List<CmdVo> iCmdDtos) {
        // 单板放入diagnose View中
        CmdUtil.enterDiagnoseView(iContext, agent);
        Set<String> selectedSlotSet = DeviceTableUtil.getDeviceSlotSet(iContext);

        String ret = CmdUtil.sendCmdOnVrp(iContext, agent, DeviceTableUtil.CMD_DIS_DEV_INC_REG);
        // Selection is applied before the last board is picked, so a later main board that is not
        // selected is never chosen.
        List<DeviceInfo> masterBoardInfoList = DeviceTableUtil.analyzeDeviceTable("\\d{1,2}.+MMB.+", ret)
                .stream()
                .filter(deviceInfo -> DeviceTableUtil.isSelectedBoard(deviceInfo.getSlot(), selectedSlotSet))
                .collect(Collectors.toList());
        if (masterBoardInfoList.isEmpty()) {
            return BaseCollectSrv.buildSuccessResponse(iContext);
        }
        // 有主备之分时，选择最后一块主控板的SLOT ID作为限定
        DeviceInfo diagView = masterBoardInfoList.get(masterBoardInfoList.size() - 1);

        CmdUtil.sendCmdOnVrp(iContext, agent, MessageFormat.format(CMD_DIS_FE_SLOT_MFSM_STATE_FEDEPEND, diagView.getSlot()));

        return BaseCollectSrv.buildSuccessResponse(iContext);
    }
}
