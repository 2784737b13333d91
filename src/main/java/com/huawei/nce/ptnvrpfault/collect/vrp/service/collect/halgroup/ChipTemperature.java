/*
 * Reads the forwarding-engine temperature on each registered board. collectChipTemp7900 uses the
 * line-card board list and adds an engine-1 reading for A1EH4 boards. collectChipTempOther uses
 * the MMB list and reads engine 0 only. Both enter the diagnose view first and return the success
 * response whatever the readings were.
 */
package com.huawei.nce.ptnvrpfault.collect.vrp.service.collect.halgroup;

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

/**
 *
 * ChipTemperature
 *
 */
public class ChipTemperature {

    /**
     * {0} is the board slot; the two templates differ only in the engine id, 0 or 1.
     */
    private static final String CMD_DIS_FE_SLOT_FEID0_TEMP = "display fe slot {0} fe-id 0 temperature";

    private static final String CMD_DIS_FE_SLOT_FEID1_TEMP = "display fe slot {0} fe-id 1 temperature";

    /**
     * 7900-中转点检查失败采集 查看temperature
     *
     * @param iContext 上下文
     * @param iNeAgent 网元代理
     * @param cmdVoList 命令列表
     * @return 采集响应
     */
    public ScriptResponse collectChipTemp7900(IContext iContext, INeAgent iNeAgent, List<CmdVo> cmdVoList) {
        // 进入诊断视图
        CmdUtil.enterDiagnoseView(iContext, iNeAgent);
        // 返回查询到的注册槽位信息
        List<DeviceInfo> deviceInfos = DeviceTableUtil.getRegisteredDeviceInfoList(iContext, iNeAgent,
                DeviceTableUtil.CMD_DIS_DEV_LC_MMB);
        // Slot and type come from the same device table row, so the engine-1 check matches the
        // board just read.
        deviceInfos.forEach(deviceInfo -> {
            String slot = deviceInfo.getSlot();
            String type = deviceInfo.getType();
            // 查看temperature
            CmdUtil.sendCmdOnVrp(iContext, iNeAgent, MessageFormat.format(CMD_DIS_FE_SLOT_FEID0_TEMP, slot));
            // Only A1EH4 boards get the engine-1 reading; every other type gets engine 0 alone.
            if ("A1EH4".equals(type)) {
                CmdUtil.sendCmdOnVrp(iContext, iNeAgent, MessageFormat.format(CMD_DIS_FE_SLOT_FEID1_TEMP, slot));
            }
        });
        return BaseCollectSrv.buildSuccessResponse(iContext);
    }

    /**
     * 检查失败采集，查看temperature
     *
     * @param iContext  上下文
     * @param iNeAgent  网元代理
     * @param cmdVoList 命令列表
     * @return 采集响应
     */
    public ScriptResponse collectChipTempOther(IContext iContext, INeAgent iNeAgent, List<CmdVo> cmdVoList) {
        // 进入诊断视图
        CmdUtil.enterDiagnoseView(iContext, iNeAgent);
        // 返回查询到的注册槽位信息
        List<DeviceInfo> deviceInfos = DeviceTableUtil.getRegisteredDeviceInfoList(iContext, iNeAgent,
                DeviceTableUtil.CMD_DIS_DEV_MMB);
        // One engine-0 reading per board; an empty board list sends no temperature query but still
        // returns success.
        deviceInfos.forEach(deviceInfo -> {
            String slot = deviceInfo.getSlot();
            // 查看temperature
            CmdUtil.sendCmdOnVrp(iContext, iNeAgent, MessageFormat.format(CMD_DIS_FE_SLOT_FEID0_TEMP, slot));
        });
        return BaseCollectSrv.buildSuccessResponse(iContext);
    }
}
