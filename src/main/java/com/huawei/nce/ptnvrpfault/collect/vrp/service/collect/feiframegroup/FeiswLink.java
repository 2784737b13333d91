/*
 * Dumps fabric link configuration for line cards and XCS boards, addressed through the slot of a
 * main board. After entering diagnose view it parses the registered-board table once and picks the
 * last row whose role is MMB. That slot becomes the first argument of every dump command. Line
 * cards then get an lpu link-config dump and boards whose type contains XCS get an sfu dump, each
 * limited to the slots selected in the context.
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
 * Feisw Link
 */
public class FeiswLink {
    private static final String CMD_DIS_FEISW_LPU_LINK_CFG = "display feisw slot {0} dump lpu {1} link-config";
    private static final String CMD_DIS_FEISW_SFU_LINK_CFG = "display feisw slot {0} dump sfu {1} link-config";


    /**
     * Feisw Link
     */
    public ScriptResponse collectFeiswLink(IContext context, INeAgent agent, List<CmdVo> cmdSet) {
        CmdUtil.enterDiagnoseView(context, agent);

        // query registered boards
        String ret = CmdUtil.sendCmdOnVrp(context, agent, DeviceTableUtil.CMD_DIS_DEV_INC_REG);
        List<DeviceInfo> deviceInfoList = DeviceTableUtil.analyzeDeviceTable(ret);

        // keep main boards only
        List<DeviceInfo> mmbDeviceInfoList = deviceInfoList
                .stream().filter(deviceInfo -> "MMB".equals(deviceInfo.getRole())).collect(Collectors.toList());
        // With no MMB row there is no slot to address the dumps through, so it returns success
        // without sending any link-config command.
        if (mmbDeviceInfoList.isEmpty()) {
            return BaseCollectSrv.buildSuccessResponse(context);
        }

        // use the slot of the last main board
        String mmbSlot = mmbDeviceInfoList.get(mmbDeviceInfoList.size() - 1).getSlot();
        // Only the board lists are narrowed by the selected slots; the main-board slot is taken
        // from every registered MMB, whether selected or not.
        Set<String> selectedSlotSet = DeviceTableUtil.getDeviceSlotSet(context);
        deviceInfoList.stream()
                .filter(
                        deviceInfo -> "LC".equals(deviceInfo.getRole())
                                && DeviceTableUtil.isSelectedBoard(deviceInfo.getSlot(), selectedSlotSet)
                )
                .forEach(deviceInfo ->
                        CmdUtil.sendCmdOnVrp(
                                context, agent, MessageFormat.format(CMD_DIS_FEISW_LPU_LINK_CFG, mmbSlot, deviceInfo.getSlot())
                        )
                );

        // Runs after all line-card dumps; for example, MMB slots 9 and 10 with an XCS board in
        // slot 11 send "display feisw slot 10 dump sfu 11 link-config".
        deviceInfoList.stream()
                .filter(
                        deviceInfo -> deviceInfo.getType().contains("XCS")
                                && DeviceTableUtil.isSelectedBoard(deviceInfo.getSlot(), selectedSlotSet)
                )
                .forEach(deviceInfo ->
                        CmdUtil.sendCmdOnVrp(
                                context, agent, MessageFormat.format(CMD_DIS_FEISW_SFU_LINK_CFG, mmbSlot, deviceInfo.getSlot())
                        )
                );
        return BaseCollectSrv.buildSuccessResponse(context);
    }
}
