/*
 * Sends display commands that read device register exception statistics, with one public method
 * per board family. Every method first calls CmdUtil.enterDiagnoseView and then sends each command
 * through CmdUtil.sendCmdOnVrp. The MMB and 7900 methods loop over the registered boards returned
 * by DeviceTableUtil, while the 905 DEFG method targets one fixed slot. No method reads the
 * command output, and each ends with a success response built from the same context.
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
import java.util.Arrays;
import java.util.List;

/**
 * 异常统计
 *
 */
public class ExceptionStatistics {
    /**
     * MessageFormat fills both placeholders with String values, so they are inserted as they are:
     * slot "3" with fe-id "1" gives "display fe slot 3 fe-id 1 device register exception
     * statistics all".
     */
    private static final String CMD_DIS_FE_SLOT_FEID_STS_ALL
            = "display fe slot {0} fe-id {1} device register exception statistics all";
    private static final String CMD_DIS_FE_SLOT_EXCEP_STA
            = "display fe slot 2 fe-id 0 device register exception statistics {0}";

    /**
     * 异常统计(MMB)
     */
    public ScriptResponse collectExceptionOther(IContext iContext, INeAgent iNeAgent, List<CmdVo> cmdVoList) {
        CmdUtil.enterDiagnoseView(iContext, iNeAgent);

        List<DeviceInfo> deviceInfos = DeviceTableUtil.getRegisteredDeviceInfoList(iContext, iNeAgent,
            DeviceTableUtil.CMD_DIS_DEV_MMB);

        // An empty board list sends no commands but still leads to a success response.
        deviceInfos.forEach(deviceInfo -> {
            String slot = deviceInfo.getSlot();
            CmdUtil.sendCmdOnVrp(iContext, iNeAgent,
                    MessageFormat.format(CMD_DIS_FE_SLOT_FEID_STS_ALL, slot, "0"));
            CmdUtil.sendCmdOnVrp(iContext, iNeAgent,
                    MessageFormat.format(CMD_DIS_FE_SLOT_FEID_STS_ALL, slot, "1"));
        });
        return BaseCollectSrv.buildSuccessResponse(iContext);
    }

    /**
     * 异常统计(905 DEFG)
     */
    public ScriptResponse collectException905DEFG(IContext iContext, INeAgent iNeAgent, List<CmdVo> cmdVoList) {
        CmdUtil.enterDiagnoseView(iContext, iNeAgent);

        // Each of these 13 names yields one command, sent in array order; "pa", for example,
        // becomes "display fe slot 2 fe-id 0 device register exception statistics pa".
        String[] cmds = {"emc", "icss", "imem", "iqm", "lcam", "lmem", "oe", "pa", "pba",
                "pe", "pie", "rba", "rcam"};

        Arrays.stream(cmds).forEach(cmd ->
                CmdUtil.sendCmdOnVrp(iContext, iNeAgent,
                        MessageFormat.format(CMD_DIS_FE_SLOT_EXCEP_STA, cmd)));
        return BaseCollectSrv.buildSuccessResponse(iContext);
    }

    /**
     * 异常统计(7900)
     */
    public ScriptResponse collectException7900(IContext iContext, INeAgent iNeAgent, List<CmdVo> cmdVoList) {
        CmdUtil.enterDiagnoseView(iContext, iNeAgent);

        List<DeviceInfo> deviceInfos = DeviceTableUtil.getRegisteredDeviceInfoList(iContext, iNeAgent,
                DeviceTableUtil.CMD_DIS_DEV_LC_MMB);

        deviceInfos.forEach(deviceInfo -> {
            String slot = deviceInfo.getSlot();
            String type = deviceInfo.getType();
            CmdUtil.sendCmdOnVrp(iContext, iNeAgent, MessageFormat.format(CMD_DIS_FE_SLOT_FEID_STS_ALL, slot, "0"));
            // Unlike the MMB variant, this method queries fe-id 1 only when the board type equals
            // "A1EH4" exactly, so every other board gets a single fe-id 0 command.
            if ("A1EH4".equals(type)) {
                CmdUtil.sendCmdOnVrp(iContext, iNeAgent, MessageFormat.format(CMD_DIS_FE_SLOT_FEID_STS_ALL, slot, "1"));
            }
        });
        return BaseCollectSrv.buildSuccessResponse(iContext);
    }

}
