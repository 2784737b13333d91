package com.huawei.nce.ptnvrpfault.collect.vrp.service.collect.feiframegroup;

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
 * starting board information
 *
 */
public class MainBoardStartup {
    private static final String CMD_DIS_FE_SLOT_FED = "display fe slot {0} mfsm state fedepend";

    /**
     * starting board information
     *
     * @param iContext context
     * @param agent    agent
     * @param iCmdDtos iCmdDtos
     * @return ScriptResponse
     */
    public ScriptResponse collectMainBoardStartUp(IContext iContext, INeAgent agent, List<CmdVo> iCmdDtos) {
        // Slots are read from the CMD_DIS_DEV_MMB table.
        return collectMainBoardStartUpbase(iContext, agent, DeviceTableUtil.CMD_DIS_DEV_MMB);
    }

    /**
     * starting board information
     *
     * @param iContext context
     * @param agent    agent
     * @param iCmdDtos iCmdDtos
     * @return ScriptResponse
     */
    public ScriptResponse collectMainBoardStartUp79(IContext iContext, INeAgent agent, List<CmdVo> iCmdDtos) {
        // The 79 variant reads slots from CMD_DIS_DEV_MMB_LC instead; the rest of the collection
        // is shared.
        return collectMainBoardStartUpbase(iContext, agent, DeviceTableUtil.CMD_DIS_DEV_MMB_LC);
    }


    /**
     * collect
     *
     * @param iContext  iContext
     * @param agent     agent
     * @param dtablName 详细命令
     * @return ScriptResponse
     */
    private ScriptResponse collectMainBoardStartUpbase(IContext iContext, INeAgent agent, String dtablName) {
        // prepare: enter diagnose view
        CmdUtil.enterDiagnoseView(iContext, agent);
        // The output of this device display is not parsed here; the slots to query come from the
        // dtablName lookup below.
        CmdUtil.sendCmdOnVrp(iContext, agent, DeviceTableUtil.CMD_DIS_DEV);

        // look up registered slots
        List<String> slotNumList = DeviceTableUtil.getRegisteredSlotList(iContext, agent, dtablName);
        // second step: query each slot
        slotNumList.forEach(
                slotNum ->
                        CmdUtil.sendCmdOnVrp(iContext, agent, MessageFormat.format(CMD_DIS_FE_SLOT_FED, slotNum))
        );

        // No board selection filter applies here, so every registered slot is queried. An empty
        // slot list still returns success.
        return BaseCollectSrv.buildSuccessResponse(iContext);
    }
}
