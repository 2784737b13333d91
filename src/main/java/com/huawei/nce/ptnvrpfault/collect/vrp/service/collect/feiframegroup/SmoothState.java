/*
 * Collects smooth-state diagnostic output by sending fixed display commands to the device. Both
 * methods run the same sequence: enter the diagnose view, query the device table, send the global
 * smooth-state brief, send two per-slot commands for each device from
 * DeviceTableUtil.getRegisteredDeviceInfoList, and finally send the FESI frame statistics. They
 * differ only in the device query passed to that lookup, CMD_DIS_DEV_MMB_LC versus
 * CMD_DIS_DEV_MMB. Each returns BaseCollectSrv.buildSuccessResponse(context).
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

public class SmoothState {
    /**
     * Has no placeholder and is sent once, after all per-slot commands.
     */
    private static final String CMD_DIS_FEI_FRA_INC_FESI =
            "display feisw frame message statistics | include FESI";

    private static final String CMD_DIS_FES_SMOOTH_BRI =
            "display fes smooth-state brief";

    /**
     * {0} is the slot of each listed device, e.g. slot "9" gives "display fes smooth-state slot 9
     * lcfes brief".
     */
    private static final String CMD_DIS_FES_SMOOTH_STA_LCF_BRI =
            "display fes smooth-state slot {0} lcfes brief";

    /**
     * Uses the same {0} slot as the smooth-state command and keeps only output lines containing
     * FEII.
     */
    private static final String CMD_DIS_FEI_SLOT_INC_FEII =
            "display feicommon slot {0} frame message statistics | include FEII";

    /**
     *  7900的SmoothState故障树收集脚本
     *
     * @param context 上下文
     * @param agent 命令行
     * @param cmds 参数
     * @return 收集结果
     */
    public ScriptResponse collectSmooth7900(IContext context, INeAgent agent, List<CmdVo> cmds) {
        // 进入诊断视图
        CmdUtil.enterDiagnoseView(context, agent);
        // 发送设备表查询命令
        CmdUtil.sendCmdOnVrp(context, agent, DeviceTableUtil.CMD_DIS_DEV);
        // 发送"display fes smooth-state brief"命令
        CmdUtil.sendCmdOnVrp(context, agent, CMD_DIS_FES_SMOOTH_BRI);
        // 发送"display fes smooth-state slot <slot> lcfes brief"命令
        List<DeviceInfo> deviceInfoList = DeviceTableUtil.getRegisteredDeviceInfoList(context, agent, DeviceTableUtil.CMD_DIS_DEV_MMB_LC);
        // Each slot gets its lcfes brief and FEII statistics in that order before the next slot.
        // An empty list sends no per-slot command, but the FESI command below is still sent.
        deviceInfoList.forEach(di -> {
            CmdUtil.sendCmdOnVrp(context, agent, MessageFormat.format(CMD_DIS_FES_SMOOTH_STA_LCF_BRI, di.getSlot()));
            CmdUtil.sendCmdOnVrp(context, agent, MessageFormat.format(CMD_DIS_FEI_SLOT_INC_FEII, di.getSlot()));
        });
        // 发送"display feisw frame message statistics | include FESI"命令
        CmdUtil.sendCmdOnVrp(context, agent, CMD_DIS_FEI_FRA_INC_FESI);

        // Success is returned whatever the command output was.
        return BaseCollectSrv.buildSuccessResponse(context);
    }

    /**
     * 其他设备的SmoothState故障树收集脚本
     *
     * @param context 上下文
     * @param agent 命令行
     * @param cmds 参数
     * @return 收集结果
     */
    public ScriptResponse collectSmoothOther(IContext context, INeAgent agent, List<CmdVo> cmds) {
        // 进入诊断视图
        CmdUtil.enterDiagnoseView(context, agent);
        // 发送设备表查询命令
        CmdUtil.sendCmdOnVrp(context, agent, DeviceTableUtil.CMD_DIS_DEV);
        // 发送"display fes smooth-state brief"命令
        CmdUtil.sendCmdOnVrp(context, agent, CMD_DIS_FES_SMOOTH_BRI);
        // 发送"display fes smooth-state slot <slot> lcfes brief"命令
        List<DeviceInfo> deviceInfoList = DeviceTableUtil.getRegisteredDeviceInfoList(context, agent, DeviceTableUtil.CMD_DIS_DEV_MMB);
        // The device list here comes from CMD_DIS_DEV_MMB instead of CMD_DIS_DEV_MMB_LC, so the
        // per-slot commands cover the devices that query returns.
        deviceInfoList.forEach(di -> {
            CmdUtil.sendCmdOnVrp(context, agent, MessageFormat.format(CMD_DIS_FES_SMOOTH_STA_LCF_BRI, di.getSlot()));
            CmdUtil.sendCmdOnVrp(context, agent, MessageFormat.format(CMD_DIS_FEI_SLOT_INC_FEII, di.getSlot()));
        });
        // 发送"display feisw frame message statistics | include FESI"命令
        CmdUtil.sendCmdOnVrp(context, agent, CMD_DIS_FEI_FRA_INC_FESI);

        // As in collectSmooth7900, the response does not depend on the command output.
        return BaseCollectSrv.buildSuccessResponse(context);
    }
}
