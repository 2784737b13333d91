/*
 * Collects chip voltage readings from a device. Each entry point first switches to the diagnose
 * view, then fetches the registered board list, then sends a voltage display command per board
 * slot. The two entry points differ only in the board-list command they use and in whether a
 * second fe-id is queried.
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
 * 采集芯片电压
 */
public class ChipVoltage {
    /**
     * 在诊断视图下输出fe的电压
     */
    private static final String CMD_DIS_FE_SLOT_FEID0_VOL = "display fe slot {0} fe-id 0 voltage";

    /**
     * Same command for fe-id 1. The {0} placeholder takes the slot string, so slot "3" gives
     * "display fe slot 3 fe-id 1 voltage".
     */
    private static final String CMD_DIS_FE_SLOT_FEID1_VOL = "display fe slot {0} fe-id 1 voltage";

    /**
     * 收集芯片电压，7900需要单独执行部分命令
     *
     * @param context 上下文
     * @param neAgent NE通信代理
     * @return 脚本响应
     */
    public ScriptResponse collectChipVoltage7900(IContext context, INeAgent neAgent, List<CmdVo> cmdVoList) {
        // 进入诊断视图
        CmdUtil.enterDiagnoseView(context, neAgent);

        // 获取已注册单板信息列表
        List<DeviceInfo> deviceInfoList = DeviceTableUtil
            .getRegisteredDeviceInfoList(context, neAgent, DeviceTableUtil.CMD_DIS_DEV_LC_MMB);
        // Boards are handled one after another in list order, and an empty list sends no voltage
        // commands.
        deviceInfoList.forEach((deviceInfo) -> {
            String slot = deviceInfo.getSlot();
            String type = deviceInfo.getType();
            // fe-id 0 is queried on every board, whatever its type.
            CmdUtil.sendCmdOnVrp(context, neAgent, MessageFormat.format(CMD_DIS_FE_SLOT_FEID0_VOL, slot));

            // Only A1EH4 boards get the fe-id 1 query. Comparing from the literal side means a
            // null type just fails the test.
            if ("A1EH4".equals(type)) {
                CmdUtil.sendCmdOnVrp(context, neAgent, MessageFormat.format(CMD_DIS_FE_SLOT_FEID1_VOL, slot));
            }
        });

        return BaseCollectSrv.buildSuccessResponse(context);
    }

    /**
     * 收集芯片电压，非7900设备
     *
     * @param context 上下文
     * @param neAgent NE通信代理
     * @return 脚本响应
     */
    public ScriptResponse collectChipVoltageOther(IContext context, INeAgent neAgent, List<CmdVo> cmdVoList) {
        // 进入诊断视图
        CmdUtil.enterDiagnoseView(context, neAgent);

        // 获取已注册单板信息列表
        List<DeviceInfo> deviceInfoList = DeviceTableUtil
            .getRegisteredDeviceInfoList(context, neAgent, DeviceTableUtil.CMD_DIS_DEV_MMB);
        // This list comes from the plain board-list command, not the LC variant used for 7900.
        deviceInfoList.forEach((deviceInfo) -> {
            String slot = deviceInfo.getSlot();
            // Only fe-id 0 is queried here, for every board type.
            CmdUtil.sendCmdOnVrp(context, neAgent, MessageFormat.format(CMD_DIS_FE_SLOT_FEID0_VOL, slot));
        });

        return BaseCollectSrv.buildSuccessResponse(context);
    }
}
