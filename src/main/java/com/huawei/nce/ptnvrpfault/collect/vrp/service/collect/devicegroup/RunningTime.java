/*
 * Sends the totally-running time command for selected boards found in the registered device table.
 * Both entries enter the diagnose view, read the configured slot set from the context, send the
 * registered-device command and parse its rows. They differ in the row pattern each uses and in
 * whether a board-type filter is applied.
 */
package com.huawei.nce.ptnvrpfault.collect.vrp.service.collect.devicegroup;

import com.huawei.nce.ptnvrpfault.collect.vrp.bean.CmdVo;
import com.huawei.nce.ptnvrpfault.collect.vrp.common.util.CmdUtil;
import com.huawei.nce.ptnvrpfault.collect.vrp.common.util.table.DeviceTableUtil;
import com.huawei.nce.ptnvrpfault.collect.vrp.service.BaseCollectSrv;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.IContext;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.ScriptResponse;

import java.text.MessageFormat;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * running time 信息
 */
public class RunningTime {

    /**
     * collectRunTimeOther leaves out board types that contain any of these substrings; find()
     * matches anywhere in the type, so a type such as FAN2 is also excluded.
     */
    private static final Pattern PAT_NONLCMMB = Pattern.compile("PIU|FAN|PWR|XCS|PIC");

    private static final String CMD_DIS_TOTAL_RUN_TIME = "display totally-running time {0}";

    public ScriptResponse collectRunTime905DEFG(IContext iContext, INeAgent iNeAgent, List<CmdVo> cmdVoList) {
        CmdUtil.enterDiagnoseView(iContext, iNeAgent);
        Set<String> deviceSlotSet = DeviceTableUtil.getDeviceSlotSet(iContext);
        String result = CmdUtil.sendCmdOnVrp(iContext, iNeAgent, DeviceTableUtil.CMD_DIS_DEV_INC_REG);
        // Only rows matching the MMB row pattern are taken, and each is kept only if its slot is
        // in the configured set; no type filter applies here.
        DeviceTableUtil.analyzeDeviceTable("\\d{1,2}.+MMB.+", result).stream()
                .filter(deviceInfo -> DeviceTableUtil.isSelectedBoard(deviceInfo.getSlot(), deviceSlotSet))
                .forEach(deviceInfo -> CmdUtil.sendCmdOnVrp(iContext, iNeAgent,
                        MessageFormat.format(CMD_DIS_TOTAL_RUN_TIME, deviceInfo.getSlot())));
        return BaseCollectSrv.buildSuccessResponse(iContext);
    }

    public ScriptResponse collectRunTimeOther(IContext iContext, INeAgent iNeAgent, List<CmdVo> cmdVoList) {
        CmdUtil.enterDiagnoseView(iContext, iNeAgent);
        Set<String> deviceSlotSet = DeviceTableUtil.getDeviceSlotSet(iContext);
        String result = CmdUtil.sendCmdOnVrp(iContext, iNeAgent, DeviceTableUtil.CMD_DIS_DEV_INC_REG);
        // A row must show Present and a configured slot, and its type must contain none of the
        // PAT_NONLCMMB entries.
        DeviceTableUtil.analyzeDeviceTable("\\d{1,2}.+Present.+", result).stream().filter(
                deviceInfo -> DeviceTableUtil.isSelectedBoard(deviceInfo.getSlot(), deviceSlotSet)
                        && !PAT_NONLCMMB.matcher(deviceInfo.getType()).find())
                .forEach(deviceInfo -> CmdUtil.sendCmdOnVrp(iContext, iNeAgent,
                        MessageFormat.format(CMD_DIS_TOTAL_RUN_TIME, deviceInfo.getSlot())));
        return BaseCollectSrv.buildSuccessResponse(iContext);
    }
}
