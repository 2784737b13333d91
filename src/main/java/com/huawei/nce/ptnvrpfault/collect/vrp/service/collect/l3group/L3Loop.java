/*
 * Collects loop-detection data: it lists the registered boards, keeps those that are present and
 * selected in the context's slot set, and sends the TTL-expired-loop latest-IP-address query once
 * per kept slot. It always returns a success response built from the context.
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

/**
 * 环路检测
 *
 */
public class L3Loop {
    // 展示出端环路检测信息
    private static final String CMD_DIS_CPU_TTL_LATEST_SLOT =
            "display cpu-defend ttl-expired-loop latest-ip-address slot {0}";

    /**
     * L3环路检测
     *
     * @return 采集结果
     */
    public ScriptResponse collectL3Loop(IContext iContext, INeAgent iNeAgent,
                                        List<CmdVo> cmdVoList) {
        CmdUtil.enterUserView(iContext, iNeAgent);
        // 查询设备的板卡信息
        String result =
                CmdUtil.sendCmdOnVrp(iContext, iNeAgent, DeviceTableUtil.CMD_DIS_DEV_LC_REGISTERED);
        // Keeps only the rows that begin with a one- or two-digit slot and contain "Present", so
        // absent boards are never queried.
        List<DeviceInfo> deviceInfos =
                DeviceTableUtil.analyzeDeviceTable("\\d{1,2}.+Present.+", result);

        // Slot selection taken from the context; isSelectedBoard decides membership for each
        // board.
        Set<String> selectedBoardSet = DeviceTableUtil.getDeviceSlotSet(iContext);

        // 过滤选中的板卡
        deviceInfos.stream()
                .filter(deviceInfo -> DeviceTableUtil.isSelectedBoard(deviceInfo.getSlot(),
                selectedBoardSet))
                .forEach(deviceInfo -> CmdUtil.sendCmdOnVrp(iContext, iNeAgent,
                        MessageFormat.format(CMD_DIS_CPU_TTL_LATEST_SLOT, deviceInfo.getSlot())));
        // Returned whether or not any board matched.
        return BaseCollectSrv.buildSuccessResponse(iContext);
    }

}
