/*
 * Sends display commands that read fe register interrupt data for three board families, and each
 * method calls CmdUtil.enterDiagnoseView before it sends any command. The MMB and 7900 methods get
 * their boards from DeviceTableUtil, each with a different table command, while the 905 method
 * addresses one fixed slot. The MMB and 905 methods ask for interrupt counters, and the 7900
 * method asks for the full interrupt listing. Command output is never inspected, and every path
 * ends with a success response built from the context.
 */
package com.huawei.nce.ptnvrpfault.collect.vrp.service.collect.halgroup;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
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
 * 中断入口
 *
 */
public class Interruption {
    /**
     * Only collectInterruption7900 uses this logger, to record that it found no registered board.
     */
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(Interruption.class);
    // 所有业务板slot fe-id 寄存器中断信息
    private static final String CMD_DIS_FE_SLOT_FEID0_REG_INT
            = "display fe slot {0} fe-id 0 device register interrupt all";
    private static final String CMD_DIS_FE_SLOT_FEID1_REG_INT
            = "display fe slot {0} fe-id 1 device register interrupt all";
    // 所有业务板slot fe-id 寄存器中断统计信息
    private static final String CMD_DIS_FE_SLOT_FEID0_REG_CNT
            = "display fe slot {0} fe-id 0 device register interrupt counter";
    private static final String CMD_DIS_FE_SLOT_FEID1_REG_CNT
            = "display fe slot {0} fe-id 1 device register interrupt counter";

    /**
     * 中断(MMB)
     *
     */
    public ScriptResponse collectInterruptionOther(IContext iContext, INeAgent iNeAgent, List<CmdVo> cmdVoList) {
        CmdUtil.enterDiagnoseView(iContext, iNeAgent);

        List<DeviceInfo> deviceInfos = DeviceTableUtil.getRegisteredDeviceInfoList(iContext, iNeAgent,
                DeviceTableUtil.CMD_DIS_DEV_MMB);

        // Both counter commands go out for every registered board, fe-id 0 first and then fe-id 1.
        // No board type check is made here, and an empty list sends nothing.
        deviceInfos.forEach(deviceInfo -> {
            CmdUtil.sendCmdOnVrp(iContext, iNeAgent,
                    MessageFormat.format(CMD_DIS_FE_SLOT_FEID0_REG_CNT, deviceInfo.getSlot()));
            CmdUtil.sendCmdOnVrp(iContext, iNeAgent,
                    MessageFormat.format(CMD_DIS_FE_SLOT_FEID1_REG_CNT, deviceInfo.getSlot()));
        });
        return BaseCollectSrv.buildSuccessResponse(iContext);
    }

    /**
     * 中断(905)
     *
     */
    public ScriptResponse collectInterruption905(IContext iContext, INeAgent iNeAgent, List<CmdVo> cmdVoList) {
        CmdUtil.enterDiagnoseView(iContext, iNeAgent);
        // 905 只用到了 device id 0
        String cmd0 = MessageFormat.format(CMD_DIS_FE_SLOT_FEID0_REG_CNT, "2");
        CmdUtil.sendCmdOnVrp(iContext, iNeAgent, cmd0);
        return BaseCollectSrv.buildSuccessResponse(iContext);
    }

    /**
     * 中断(7900)
     *
     */
    public ScriptResponse collectInterruption7900(IContext iContext, INeAgent iNeAgent, List<CmdVo> cmdVoList) {
        CmdUtil.enterDiagnoseView(iContext, iNeAgent);

        List<DeviceInfo> deviceInfos = DeviceTableUtil.getRegisteredDeviceInfoList(iContext, iNeAgent,
                DeviceTableUtil.CMD_DIS_DEV_LC_MMB);
        // The early return only adds a log line, because with an empty list the forEach would send
        // nothing and the method would return the same success response.
        if (deviceInfos.isEmpty()) {
            LOGGER.info("Not found registered device");
            return BaseCollectSrv.buildSuccessResponse(iContext);
        }

        deviceInfos.forEach(deviceInfo -> {
            String slot = deviceInfo.getSlot();
            String type = deviceInfo.getType();
            CmdUtil.sendCmdOnVrp(iContext, iNeAgent,
                    MessageFormat.format(CMD_DIS_FE_SLOT_FEID0_REG_INT, slot));
            // The match is exact and case-sensitive, so only a board whose type is "A1EH4" also
            // gets the fe-id 1 interrupt listing.
            if ("A1EH4".equals(type)) {
                CmdUtil.sendCmdOnVrp(iContext, iNeAgent,
                        MessageFormat.format(CMD_DIS_FE_SLOT_FEID1_REG_INT, slot));
            }
        });
        return BaseCollectSrv.buildSuccessResponse(iContext);
    }
}
