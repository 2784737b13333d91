package com.huawei.nce.ptnvrpfault.collect.vrp.service.collect.qosgroup;

import com.huawei.nce.ptnvrpfault.collect.vrp.bean.CmdVo;
import com.huawei.nce.ptnvrpfault.collect.vrp.common.util.CmdUtil;
import com.huawei.nce.ptnvrpfault.collect.vrp.common.util.table.DeviceTableUtil;
import com.huawei.nce.ptnvrpfault.collect.vrp.service.BaseCollectSrv;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.IContext;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.ScriptResponse;

import java.text.MessageFormat;
import java.util.List;

/**
 * The type Pcep client.
 *
 */
public class PcepClient {
    /**
     * display cpu-defend car protocol pcep-client statistics slot {0}
     * {0}单盘槽位
     */
    private static final String CMD_DIS_CPUDEF_STA_SLOT = "display cpu-defend car protocol pcep-client statistics "
        + "slot {0}";

    /**
     * display cpu-defend car protocol pcep-client statistics
     */
    private static final String CMD_DIS_CPUDEF_STA = "display cpu-defend car protocol pcep-client statistics";

    /**
     * display cpu-defend car statistics
     */
    private static final String DIS_CPU_DEFEND_STATICS = "display cpu-defend car statistics";

    /**
     * display cpu-defend car statistics | include pcep
     */
    private static final String DIS_CPU_DEFEND_INC_PCEP = "display cpu-defend car statistics | include pcep";

    /**
     * 采集Pcep-client信息.适用于7900设备
     *
     * @param iContext  the i context
     * @param iNeAgent  the i ne agent
     * @param cmdVoList the cmd vo list
     * @return script response
     */
    public ScriptResponse collectPcepClient7900(IContext iContext, INeAgent iNeAgent, List<CmdVo> cmdVoList) {
        // 进入诊断视图
        CmdUtil.enterDiagnoseView(iContext, iNeAgent);

        // 获取已注册的槽位号
        List<String> slotList = DeviceTableUtil.getRegisteredSlotList(iContext, iNeAgent,
            DeviceTableUtil.CMD_DIS_DEV_PRESENT_LC_REGISTERED);

        // 获取单盘的pcep-client信息
        slotList.forEach(slot -> {
            // One statistics query per registered slot. If no slot is registered, only the
            // diagnose view is entered.
            CmdUtil.sendCmdOnVrp(iContext, iNeAgent, MessageFormat.format(CMD_DIS_CPUDEF_STA_SLOT, slot));
        });

        return BaseCollectSrv.buildSuccessResponse(iContext);
    }

    /**
     * 采集Pcep-client信息.适用于非980B、非7900的其他版本
     *
     * @param iContext  the i context
     * @param iNeAgent  the i ne agent
     * @param cmdVoList the cmd vo list
     * @return script response
     */
    public ScriptResponse collectPcepClientOther(IContext iContext, INeAgent iNeAgent, List<CmdVo> cmdVoList) {
        // 进入诊断视图
        CmdUtil.enterDiagnoseView(iContext, iNeAgent);

        // No slot argument: a single device-wide query.
        CmdUtil.sendCmdOnVrp(iContext, iNeAgent, CMD_DIS_CPUDEF_STA);

        return BaseCollectSrv.buildSuccessResponse(iContext);
    }

    /**
     * 采集Pcep-client信息.适用于980B设备
     *
     * @param iContext  the i context
     * @param iNeAgent  the i ne agent
     * @param cmdVoList the cmd vo list
     * @return script response
     */
    public ScriptResponse collectPcepClient980B(IContext iContext, INeAgent iNeAgent, List<CmdVo> cmdVoList) {
        // 进入诊断视图
        CmdUtil.enterDiagnoseView(iContext, iNeAgent);

        // display cpu-defend car statistics
        CmdUtil.sendCmdOnVrp(iContext, iNeAgent, DIS_CPU_DEFEND_STATICS);

        // display cpu-defend car statistics | include pcep
        CmdUtil.sendCmdOnVrp(iContext, iNeAgent, DIS_CPU_DEFEND_INC_PCEP);

        // Sends the full statistics and then the pcep-filtered lines, so both outputs are
        // collected.
        return BaseCollectSrv.buildSuccessResponse(iContext);
    }
}
