/*
 * Collects current CPU usage by sending "display cpu-usage" commands from the diagnose view. Each
 * public method first switches to the diagnose view. The 7900 and 7900E variants read the
 * registered device table and query each board whose type contains none of that variant's non-CPU
 * markers. The other variant asks for all boards at once. A success response built from the
 * context is always returned.
 */
package com.huawei.nce.ptnvrpfault.collect.vrp.service.collect.devicegroup;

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

/**
 * Description: 当前CPU占用率
 */

public class CurCpuUsage {

    //7900无CPU的板卡类型;
    private static final String[] NON_CPU_79 = {"FAN", "PIU", "EFI", "PSU", "XCS"};
    //7900E无CPU的板卡类型;
    private static final String[] NON_CPU_79E = {"FAN", "PIU", "EFI", "PSU", "VXCS"};
    //  根据槽位查询对应板卡CPU占用率
    private static final String CMD_DIS_CPU_USAGE = "display cpu-usage slot {0}";
    //    查询所有板卡CPU占用率
    private static final String CMD_DIS_CPU_USAGE_ALL = "display cpu-usage all";


    /**
     * 盒式7900
     *
     * @param iContext   IContext
     * @param iNeAgent   INeAgent
     * @param cmdVoList {@link List<CmdVo>}
     * @return response {@link ScriptResponse}
     */
    public ScriptResponse collectCurCpu7900(IContext iContext, INeAgent iNeAgent, List<CmdVo> cmdVoList) {
        CmdUtil.enterDiagnoseView(iContext, iNeAgent);
        // The parsed list of registered boards comes from the device table, and each CPU board
        // gets one per-slot query.
        List<DeviceInfo> deviceInfoList = DeviceTableUtil.getRegisteredDeviceInfoList(iContext, iNeAgent, DeviceTableUtil.CMD_DIS_DEV_INC_REG);
        deviceInfoList.stream().filter(deviceInfo -> isCpuBoardType(NON_CPU_79, deviceInfo.getType()))
                .forEach(deviceInfo -> CmdUtil.sendCmdOnVrp(iContext, iNeAgent, MessageFormat.format(CMD_DIS_CPU_USAGE, deviceInfo.getSlot())));
        return BaseCollectSrv.buildSuccessResponse(iContext);
    }

    /**
     * 盒式7900E
     *
     * @param iContext   IContext
     * @param iNeAgent   INeAgent
     * @param cmdVoList {@link List<CmdVo>}
     * @return response {@link ScriptResponse}
     */
    public ScriptResponse collectCurCpu7900E(IContext iContext, INeAgent iNeAgent, List<CmdVo> cmdVoList) {
        CmdUtil.enterDiagnoseView(iContext, iNeAgent);
        List<DeviceInfo> deviceInfoList = DeviceTableUtil.getRegisteredDeviceInfoList(iContext, iNeAgent, DeviceTableUtil.CMD_DIS_DEV_INC_REG);
        deviceInfoList.stream().filter(deviceInfo -> isCpuBoardType(NON_CPU_79E, deviceInfo.getType()))
                .forEach(deviceInfo -> CmdUtil.sendCmdOnVrp(iContext, iNeAgent, MessageFormat.format(CMD_DIS_CPU_USAGE, deviceInfo.getSlot())));
        return BaseCollectSrv.buildSuccessResponse(iContext);
    }

    /**
     * 其他
     *
     * @param iContext   IContext
     * @param iNeAgent   INeAgent
     * @param cmdVoList {@link List<CmdVo>}
     * @return response {@link ScriptResponse}
     */
    public ScriptResponse collectCurCpuOther(IContext iContext, INeAgent iNeAgent, List<CmdVo> cmdVoList) {
        CmdUtil.enterDiagnoseView(iContext, iNeAgent);
        // No slot filtering is done here; a single command covers all boards.
        CmdUtil.sendCmdOnVrp(iContext, iNeAgent, CMD_DIS_CPU_USAGE_ALL);
        return BaseCollectSrv.buildSuccessResponse(iContext);
    }

    /**
     * 判断是否是Cpu的Board类型;
     */
    private boolean isCpuBoardType(String[] nonCpuArray, String type) {
        // Plain substring test. For example, type "VXCS" against the 7900 list contains "XCS" and
        // is rejected, while type "XCS" against the 7900E list matches nothing and is accepted.
        return Arrays.stream(nonCpuArray).noneMatch(type::contains);
    }
}
