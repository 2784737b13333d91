/*
 * Collects current memory usage by sending "display memory-usage" commands from the diagnose view.
 * The 7900 variant queries every slot listed by a separate device-table command without type
 * filtering. The 7900E variant queries only boards whose type contains none of the non-CPU
 * markers. The other variant requests all boards in one command. Every path ends with a success
 * response built from the context.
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

import org.springframework.util.CollectionUtils;

/**
 * Description: 当前内存占用率
 */

public class CurMemUsage {

    //7900E无CPU的板卡类型
    private static final String[] NON_CPU_79E = {"FAN", "PIU", "EFI", "PSU", "VXCS"};
    //根据槽位查询对应板卡内存占用率
    private static final String CMD_DIS_MEM_USAGE = "display memory-usage slot {0}";
    // 查询所有板卡内存占用率
    private static final String CMD_DIS_MEM_USAGE_ALL = "display memory-usage all";

    /**
     * 盒式7900
     *
     * @param iContext   IContext
     * @param iNeAgent   INeAgent
     * @param cmdVoList  {@link List<CmdVo>}
     * @return response {@link ScriptResponse}
     */
    public ScriptResponse collectCurMem7900(IContext iContext, INeAgent iNeAgent, List<CmdVo> cmdVoList) {
        CmdUtil.enterDiagnoseView(iContext, iNeAgent);
        // This uses the LC/MMB table command, not the registration table used by the 7900E, and
        // takes every returned row as-is.
        List<DeviceInfo> deviceInfoList = DeviceTableUtil.getRegisteredDeviceInfoList(iContext,
            iNeAgent, DeviceTableUtil.CMD_DIS_DEV_LC_MMB);
        // Spring's isEmpty is true for both null and empty lists, so a missing table result sends
        // no per-slot commands.
        if (CollectionUtils.isEmpty(deviceInfoList)) {
            return BaseCollectSrv.buildSuccessResponse(iContext);
        }
        deviceInfoList.forEach(deviceInfo -> CmdUtil.sendCmdOnVrp(iContext, iNeAgent,
            MessageFormat.format(CMD_DIS_MEM_USAGE, deviceInfo.getSlot())));
        return BaseCollectSrv.buildSuccessResponse(iContext);
    }

    /**
     * 盒式7900E
     *
     * @param iContext   IContext
     * @param iNeAgent   INeAgent
     * @param cmdVoList  {@link List<CmdVo>}
     * @return response {@link ScriptResponse}
     */
    public ScriptResponse collectCurMem7900E(IContext iContext, INeAgent iNeAgent, List<CmdVo> cmdVoList) {
        CmdUtil.enterDiagnoseView(iContext, iNeAgent);
        List<DeviceInfo> deviceInfoList = DeviceTableUtil.getRegisteredDeviceInfoList(iContext, iNeAgent,
            DeviceTableUtil.CMD_DIS_DEV_INC_REG);
        // The filter uses the 7900E marker list, so XCS boards are queried but VXCS boards are
        // not.
        deviceInfoList.stream().filter(deviceInfo -> isCpuBoardType(deviceInfo.getType()))
            .forEach(deviceInfo -> CmdUtil.sendCmdOnVrp(iContext, iNeAgent,
                MessageFormat.format(CMD_DIS_MEM_USAGE, deviceInfo.getSlot())));
        return BaseCollectSrv.buildSuccessResponse(iContext);
    }

    /**
     * 其他
     *
     * @param iContext   IContext
     * @param iNeAgent   INeAgent
     * @param cmdVoList  {@link List<CmdVo>}
     * @return response {@link ScriptResponse}
     */
    public ScriptResponse collectCurMemOther(IContext iContext, INeAgent iNeAgent, List<CmdVo> cmdVoList) {
        CmdUtil.enterDiagnoseView(iContext, iNeAgent);
        CmdUtil.sendCmdOnVrp(iContext, iNeAgent, CMD_DIS_MEM_USAGE_ALL);
        return BaseCollectSrv.buildSuccessResponse(iContext);
    }

    /**
     * 判断是否是Cpu的Board类型;
     */
    private boolean isCpuBoardType(String type) {
        // Substring test: a type containing any listed marker, for example "PSU" inside a longer
        // name, is treated as having no CPU.
        return Arrays.stream(NON_CPU_79E).noneMatch(type::contains);
    }

}
