/*
 * Collects CPU-bound (to-cp) and discard statistics counters from the forwarding engines of
 * registered boards. sendFeidCmd sends the engine-0 set: the two clear-suffixed commands for
 * discard and to-cp, then the two plain displays. The 7900 variant adds an engine-1 to-cp and
 * discard set for A1EH4 boards; the other variant adds engine-1 discard commands for every board.
 * The 905_DEFG variant looks up no boards and reads engine 0 of slot "2" only.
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
 * CauseorTocup
 *
 */
public class CauseorTocup {

    /**
     * Each counter exists as a plain display and a "clear" form for engines 0 and 1; {0} is the
     * board slot.
     */
    private static final String CMD_DIS_FE_SLOT_FEID1_STA_DIS_CLE = "display fe slot {0} fe-id 1 statistics discard clear";

    private static final String CMD_DIS_FE_SLOT_FEID0_STA_DIS_CLE = "display fe slot {0} fe-id 0 statistics discard clear";

    private static final String CMD_DIS_FE_SLOT_FEID0_STA_TOCP_CLE = "display fe slot {0} fe-id 0 statistics to-cp clear";

    private static final String CMD_DIS_FE_SLOT_FEID1_STA_TOCP_CLE = "display fe slot {0} fe-id 1 statistics to-cp clear";

    private static final String CMD_DIS_FE_SLOT_FEID0_STA_DIS = "display fe slot {0} fe-id 0 statistics discard";

    private static final String CMD_DIS_FE_SLOT_FEID1_STA_DIS = "display fe slot {0} fe-id 1 statistics discard";

    private static final String CMD_DIS_FE_SLOT_FEID0_STA_TOCP = "display fe slot {0} fe-id 0 statistics to-cp";

    private static final String CMD_DIS_FE_SLOT_FEID1_STA_TOCP = "display fe slot {0} fe-id 1 statistics to-cp";

    /**
     * 7900-所有中转设备检查失败采集
     *
     * @param iContext  上下文
     * @param iNeAgent  网元代理
     * @param cmdVoList 命令列表
     * @return 采集响应
     */
    public ScriptResponse collectCause7900(IContext iContext, INeAgent iNeAgent, List<CmdVo> cmdVoList) {
        // 进入诊断视图
        CmdUtil.enterDiagnoseView(iContext, iNeAgent);
        // 返回查询到的注册槽位信息
        List<DeviceInfo> deviceInfos = DeviceTableUtil.getRegisteredDeviceInfoList(iContext, iNeAgent,
                DeviceTableUtil.CMD_DIS_DEV_LC_MMB);
        // Boards come from the line-card list, so the type check below can tell which boards have
        // a second engine.
        deviceInfos.forEach(deviceInfo -> {
            String slot = deviceInfo.getSlot();
            // 查看CPU的丢包计数器
            sendFeidCmd(iContext, iNeAgent, slot);
            // A1EH4 boards also get engine-1 to-cp and discard commands, each clear form sent just
            // before its plain display.
            if ("A1EH4".equals(deviceInfo.getType())) {
                CmdUtil.sendCmdOnVrp(iContext, iNeAgent, MessageFormat.format(CMD_DIS_FE_SLOT_FEID1_STA_TOCP_CLE, slot));
                CmdUtil.sendCmdOnVrp(iContext, iNeAgent, MessageFormat.format(CMD_DIS_FE_SLOT_FEID1_STA_TOCP, slot));
                CmdUtil.sendCmdOnVrp(iContext, iNeAgent, MessageFormat.format(CMD_DIS_FE_SLOT_FEID1_STA_DIS_CLE, slot));
                CmdUtil.sendCmdOnVrp(iContext, iNeAgent, MessageFormat.format(CMD_DIS_FE_SLOT_FEID1_STA_DIS, slot));
            }
        });
        return BaseCollectSrv.buildSuccessResponse(iContext);
    }

    /**
     * 905_DEFG检查失败，查看CPU的丢包计数器
     *
     * @param iContext  上下文
     * @param iNeAgent  网元代理
     * @param cmdVoList 命令列表
     * @return 采集响应
     */
    public ScriptResponse collectCause905DEFG(IContext iContext, INeAgent iNeAgent, List<CmdVo> cmdVoList) {
        // 进入诊断视图
        CmdUtil.enterDiagnoseView(iContext, iNeAgent);
        // 查看CPU的丢包计数器
        sendFeidCmd(iContext, iNeAgent, "2");
        return BaseCollectSrv.buildSuccessResponse(iContext);
    }

    /**
     * 其他采集 查看CPU的丢包计数器
     *
     * @param iContext  上下文
     * @param iNeAgent  网元代理
     * @param cmdVoList 命令列表
     * @return 采集响应
     */
    public ScriptResponse collectCauseOther(IContext iContext, INeAgent iNeAgent, List<CmdVo> cmdVoList) {
        // 进入诊断视图
        CmdUtil.enterDiagnoseView(iContext, iNeAgent);
        // 返回查询到的注册槽位信息
        List<DeviceInfo> deviceInfos = DeviceTableUtil.getRegisteredDeviceInfoList(iContext, iNeAgent,
                DeviceTableUtil.CMD_DIS_DEV_MMB);
        // Every board from the MMB list gets the engine-0 set plus engine-1 discard, but no
        // engine-1 to-cp commands.
        deviceInfos.forEach(deviceInfo -> {
            String slot = deviceInfo.getSlot();
            // 查看CPU的丢包计数器
            sendFeidCmd(iContext, iNeAgent, slot);
            CmdUtil.sendCmdOnVrp(iContext, iNeAgent, MessageFormat.format(CMD_DIS_FE_SLOT_FEID1_STA_DIS_CLE, slot));
            CmdUtil.sendCmdOnVrp(iContext, iNeAgent, MessageFormat.format(CMD_DIS_FE_SLOT_FEID1_STA_DIS, slot));
        });
        return BaseCollectSrv.buildSuccessResponse(iContext);
    }

    /**
     * Sends the engine-0 commands for one slot in a fixed order: both clear forms (discard, then
     * to-cp), then both plain displays in the same order.
     */
    private void sendFeidCmd(IContext iContext, INeAgent iNeAgent, String slot) {
        CmdUtil.sendCmdOnVrp(iContext, iNeAgent, MessageFormat.format(CMD_DIS_FE_SLOT_FEID0_STA_DIS_CLE, slot));
        CmdUtil.sendCmdOnVrp(iContext, iNeAgent, MessageFormat.format(CMD_DIS_FE_SLOT_FEID0_STA_TOCP_CLE, slot));
        CmdUtil.sendCmdOnVrp(iContext, iNeAgent, MessageFormat.format(CMD_DIS_FE_SLOT_FEID0_STA_DIS, slot));
        CmdUtil.sendCmdOnVrp(iContext, iNeAgent, MessageFormat.format(CMD_DIS_FE_SLOT_FEID0_STA_TOCP, slot));
    }
}
