/*
 * Collects ICB and MCSP diagnostic output from MMB boards. Both methods enter the diagnose view,
 * read the registered device list, and keep the rows matching "\\d{1,2}.+MMB.+" through
 * DeviceTableUtil. The ICB info 1 and info 2 queries are then sent for one or more of those slots.
 * collectIcb79 sends the MCSP commands first and queries only the last matched MMB slot.
 * collectIcb79E queries every matched MMB slot that the user selected, then sends the MCSP
 * commands.
 */
package com.huawei.nce.ptnvrpfault.collect.vrp.service.collect.protectiongroup;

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
 * icb的采集脚本
 */
public class Icb {
    /**
     * display icbfei slot {0}(卡槽位号) icbinfo 1
     */
    private static final String CMD_DIS_ICBFEI_SLOT_ICBINFO1 = "display icbfei slot {0} icbinfo 1";

    /**
     * display icbfei slot {0}(卡槽位号) icbinfo 2
     */
    private static final String CMD_DIS_ICBFEI_SLOT_ICBINFO2 = "display icbfei slot {0} icbinfo 2";

    /**
     * 系统状态统计信息显示
     */
    private static final String CMD_DIS_MCSP_STAT = "display mcsp statistics";

    /**
     * 系统会话表信息显示
     */
    private static final String CMD_DIS_MCSP_SESSION = "display mcsp session";

    /**
     * 采集7900版本的ICB
     *
     * @param context 脚本
     * @param agent 网元
     * @param resultList 参数信息
     */
    public ScriptResponse collectIcb79(IContext context, INeAgent agent, List<CmdVo> resultList) {
        CmdUtil.enterDiagnoseView(context, agent);
        CmdUtil.sendCmdOnVrp(context, agent, CMD_DIS_MCSP_SESSION);
        CmdUtil.sendCmdOnVrp(context, agent, CMD_DIS_MCSP_STAT);
        String result = CmdUtil.sendCmdOnVrp(context, agent, DeviceTableUtil.CMD_DIS_DEV_INC_REG);
        // The pattern keeps rows with one or two digits followed later on the line by "MMB", so a
        // row starting with slot "9" and naming an MMB board matches.
        List<DeviceInfo> deviceInfos = DeviceTableUtil.analyzeDeviceTable("\\d{1,2}.+MMB.+", result);
        // With no MMB row, the method returns before any ICB query; the MCSP session and
        // statistics output has already been sent by then.
        if (deviceInfos.isEmpty()) {
            return BaseCollectSrv.buildSuccessResponse(context);
        }
        // 在最后一块MMB板上查询ICB表项
        CmdUtil.sendCmdOnVrp(context, agent, MessageFormat.format(CMD_DIS_ICBFEI_SLOT_ICBINFO1, deviceInfos.get(deviceInfos.size() - 1).getSlot()));
        CmdUtil.sendCmdOnVrp(context, agent, MessageFormat.format(CMD_DIS_ICBFEI_SLOT_ICBINFO2, deviceInfos.get(deviceInfos.size() - 1).getSlot()));
        return BaseCollectSrv.buildSuccessResponse(context);
    }

    /**
     * 采集7900E版本的ICB
     *
     * @param context 脚本
     * @param agent 网元
     * @param resultList 参数信息
     */
    public ScriptResponse collectIcb79E(IContext context, INeAgent agent, List<CmdVo> resultList) {
        CmdUtil.enterDiagnoseView(context, agent);
        String result = CmdUtil.sendCmdOnVrp(context, agent, DeviceTableUtil.CMD_DIS_DEV_INC_REG);
        // 获取用户选择的单板槽位号
        Set<String> selectedBoardSet = DeviceTableUtil.getDeviceSlotSet(context);
        // Only MMB rows whose slot is in the user's selection get ICB queries; if none match, the
        // MCSP commands below are still sent.
        DeviceTableUtil.analyzeDeviceTable("\\d{1,2}.+MMB.+", result).stream()
                .filter(deviceInfo -> DeviceTableUtil.isSelectedBoard(deviceInfo.getSlot(), selectedBoardSet))
                .forEach(deviceInfo -> {
                    CmdUtil.sendCmdOnVrp(context, agent, MessageFormat.format(CMD_DIS_ICBFEI_SLOT_ICBINFO1, deviceInfo.getSlot()));
                    CmdUtil.sendCmdOnVrp(context, agent, MessageFormat.format(CMD_DIS_ICBFEI_SLOT_ICBINFO2, deviceInfo.getSlot()));
                });
        // Here the MCSP commands come after the ICB queries, the reverse of collectIcb79.
        CmdUtil.sendCmdOnVrp(context, agent, CMD_DIS_MCSP_SESSION);
        CmdUtil.sendCmdOnVrp(context, agent, CMD_DIS_MCSP_STAT);
        return BaseCollectSrv.buildSuccessResponse(context);
    }
}
