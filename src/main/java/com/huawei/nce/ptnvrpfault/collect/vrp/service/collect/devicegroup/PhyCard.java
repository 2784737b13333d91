/*
 * Collects forwarding-engine state for each registered board. Both entries run collectPhyCardBase
 * and differ only in which device-table command lists the boards.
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
import java.util.List;

/**
 * phycard
 */
public class PhyCard {
    private static final String CMD_DIS_FE_SLOT_MFSM_STATE_FEDEPEND = "display fe slot {0} mfsm state fedepend";

    private static final String CMD_DIS_VERSION = "display version";

    public ScriptResponse collectPhyCard7900(IContext iContext, INeAgent iNeAgent, List<CmdVo> cmdVoList) {
        return collectPhyCardBase(iContext, iNeAgent, DeviceTableUtil.CMD_DIS_DEV_LC);
    }

    public ScriptResponse collectPhyCardOther(IContext iContext, INeAgent iNeAgent, List<CmdVo> cmdVoList) {
        return collectPhyCardBase(iContext, iNeAgent, DeviceTableUtil.CMD_DIS_DEV_INC_MAS);
    }

    private ScriptResponse collectPhyCardBase(IContext iContext, INeAgent iNeAgent, String disDevCmd) {
        // Order of steps: display version is sent in the system view, and only then does the code
        // switch to the diagnose view, where the board table and the per-slot fe commands are
        // sent.
        CmdUtil.enterSystemView(iContext, iNeAgent);

        CmdUtil.sendCmdOnVrp(iContext, iNeAgent, CMD_DIS_VERSION);
        CmdUtil.enterDiagnoseViewFromSystem(iContext, iNeAgent);

        // One fedepend command is sent for each returned board, in list order, with the board's
        // slot string inserted into the command.
        List<DeviceInfo> deviceInfos = DeviceTableUtil.getRegisteredDeviceInfoList(iContext, iNeAgent, disDevCmd);
        deviceInfos.forEach(deviceInfo -> CmdUtil.sendCmdOnVrp(iContext, iNeAgent,
                MessageFormat.format(CMD_DIS_FE_SLOT_MFSM_STATE_FEDEPEND, deviceInfo.getSlot())));
        return BaseCollectSrv.buildSuccessResponse(iContext);
    }
}
