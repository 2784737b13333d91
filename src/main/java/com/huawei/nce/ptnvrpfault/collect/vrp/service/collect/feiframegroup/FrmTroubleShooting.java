/*
 * Collects fei trouble-shooting output for the line cards and main boards selected in the context.
 * It enters diagnose view and parses the registered-board table with a pattern that keeps rows
 * mentioning LC or MMB. For each selected slot it sends the frame-error query and then the
 * tblm-program-interface query, and finally returns the success response.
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
import java.util.Set;

/**
 * display feicommon troubleShooting Info
 */
public class FrmTroubleShooting {

    private static final String CMD_DIS_FEI_SLOT_TROU_FRAME
            = "display feicommon slot {0} trouble-shooting frame-error";

    private static final String CMD_DIS_FEI_SLOT_TROU_TBLM
            = "display feicommon slot {0} trouble-shooting tblm-program-interface";

    /**
     * display feicommon troubleShooting Info
     *
     * @param iContext context
     * @param agent    agent
     * @param iCmdDtos iCmdDtos
     * @return ScriptResponse
     */
    public ScriptResponse collectFrmTrouble(
            IContext iContext,
            INeAgent agent,
            List<CmdVo> iCmdDtos
    ) {
        // prepare: enter diagnose view
        CmdUtil.enterDiagnoseView(iContext, agent);

        // second step: look up registered line cards and main boards
        String ret = CmdUtil.sendCmdOnVrp(iContext, agent, DeviceTableUtil.CMD_DIS_DEV_INC_REG);
        // The alternation accepts both board kinds in one pass, so line cards and main boards are
        // visited in the table's own order rather than grouped by role.
        List<DeviceInfo> deviceInfoList = DeviceTableUtil.analyzeDeviceTable("\\d{1,2}.+(LC|MMB).+", ret);
        Set<String> selectedBoardSet = DeviceTableUtil.getDeviceSlotSet(iContext);

        deviceInfoList.forEach(
                deviceInfo -> {
                    String slot = deviceInfo.getSlot();
                    // Unselected slots are skipped; for slot 3 the pair sent is "display feicommon
                    // slot 3 trouble-shooting frame-error" followed by the tblm-program-interface
                    // query for the same slot.
                    if (DeviceTableUtil.isSelectedBoard(slot, selectedBoardSet)) {
                        CmdUtil.sendCmdOnVrp(iContext, agent, MessageFormat.format(CMD_DIS_FEI_SLOT_TROU_FRAME, slot));
                        CmdUtil.sendCmdOnVrp(iContext, agent, MessageFormat.format(CMD_DIS_FEI_SLOT_TROU_TBLM, slot));
                    }
                }
        );

        return BaseCollectSrv.buildSuccessResponse(iContext);
    }
}
