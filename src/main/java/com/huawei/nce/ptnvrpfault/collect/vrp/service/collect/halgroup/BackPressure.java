/*
 * Reads the backpressure (congestion) registers of the forwarding engines on each registered
 * board; the three methods differ only in which board list they query and which engine ids they
 * read. Each enters the diagnose view, fetches the registered boards with a list command, and
 * sends one register query per board and engine. The 905_DEFG variant reads engine 0 only; the
 * 7900 variant adds engine 1 for A1EH4 boards; the other variant reads engines 0 and 1 on every
 * board.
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
 * BackPressure
 *
 */
public class BackPressure {

    /**
     * {0} is the board slot and {1} the engine id, passed as the strings "0" or "1".
     */
    private static final String CMD_DIS_FE_SLOT_DEV_REG_BAC = "display fe slot {0} fe-id {1} device register backpressure";

    /**
     * 查看输入输出拥塞寄存器 905_DEFG
     *
     * @param iContext 上下文
     * @param iNeAgent 网元代理
     * @param cmdVoList 命令列表
     * @return 采集响应
     */
    public ScriptResponse collectBackPressure905DEFG(IContext iContext, INeAgent iNeAgent, List<CmdVo> cmdVoList) {
        // 进入诊断视图
        CmdUtil.enterDiagnoseView(iContext, iNeAgent);
        // 返回查询到的注册槽位信息
        List<DeviceInfo> deviceInfos = DeviceTableUtil.getRegisteredDeviceInfoList(iContext, iNeAgent,
                DeviceTableUtil.CMD_DIS_DEV_MMB);
        // One engine-0 query per board from the MMB list; an empty list sends nothing and still
        // succeeds.
        deviceInfos.forEach(deviceInfo -> CmdUtil.sendCmdOnVrp(iContext, iNeAgent,
                MessageFormat.format(CMD_DIS_FE_SLOT_DEV_REG_BAC, deviceInfo.getSlot(), "0")));
        return BaseCollectSrv.buildSuccessResponse(iContext);
    }

    /**
     * 7900中转点检查失败采集 查看输入输出拥塞寄存器
     *
     * @param iContext          上下文
     * @param iNeAgent          网元代理
     * @param cmdVoList         命令列表
     * @return 采集响应
     */
    public ScriptResponse collectBackPressure7900(IContext iContext, INeAgent iNeAgent, List<CmdVo> cmdVoList) {
        // 进入诊断视图
        CmdUtil.enterDiagnoseView(iContext, iNeAgent);
        // 返回查询到的注册槽位信息
        List<DeviceInfo> deviceInfos = DeviceTableUtil.getRegisteredDeviceInfoList(iContext, iNeAgent,
                DeviceTableUtil.CMD_DIS_DEV_LC_MMB);
        // Uses the line-card list (CMD_DIS_DEV_LC_MMB), so board types are known for the engine
        // check below.
        deviceInfos.forEach(deviceInfo -> {
            // 采集等效槽位命令
            CmdUtil.sendCmdOnVrp(iContext, iNeAgent,
                    MessageFormat.format(CMD_DIS_FE_SLOT_DEV_REG_BAC, deviceInfo.getSlot(), "0"));
            // Only A1EH4 boards get the second engine query; every other type is read on engine 0
            // alone.
            if ("A1EH4".equals(deviceInfo.getType())) {
                CmdUtil.sendCmdOnVrp(iContext, iNeAgent,
                        MessageFormat.format(CMD_DIS_FE_SLOT_DEV_REG_BAC, deviceInfo.getSlot(), "1"));
            }
        });
        return BaseCollectSrv.buildSuccessResponse(iContext);

    }

    /**
     * 其他采集 查看输入输出拥塞寄存器
     *
     * @param iContext  上下文
     * @param iNeAgent  网元代理
     * @param cmdVoList 命令列表
     * @return 采集响应
     */
    public ScriptResponse collectBackPressureOther(IContext iContext, INeAgent iNeAgent, List<CmdVo> cmdVoList) {
        // 进入诊断视图
        CmdUtil.enterDiagnoseView(iContext, iNeAgent);
        // 返回查询到的注册槽位信息
        List<DeviceInfo> deviceInfos = DeviceTableUtil.getRegisteredDeviceInfoList(iContext, iNeAgent,
                DeviceTableUtil.CMD_DIS_DEV_MMB);
        // Both engines are read on every board, with no check of board type.
        deviceInfos.forEach(deviceInfo -> {
            CmdUtil.sendCmdOnVrp(iContext, iNeAgent,
                    MessageFormat.format(CMD_DIS_FE_SLOT_DEV_REG_BAC, deviceInfo.getSlot(), "0"));
            CmdUtil.sendCmdOnVrp(iContext, iNeAgent,
                    MessageFormat.format(CMD_DIS_FE_SLOT_DEV_REG_BAC, deviceInfo.getSlot(), "1"));
        });
        return BaseCollectSrv.buildSuccessResponse(iContext);
    }
}
