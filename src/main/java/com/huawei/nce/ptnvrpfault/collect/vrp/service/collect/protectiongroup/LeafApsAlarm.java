/*
 * Queries active LEAFAPS-related alarms and the frame cst 1102 table of each board on a VRP
 * device, with one entry point per software version range. Both entry points enter the diagnose
 * view, send one filtered alarm query per name in the alarm list, then query each registered MMB
 * slot. They differ only in the command keyword, feicommon or fei.
 */
package com.huawei.nce.ptnvrpfault.collect.vrp.service.collect.protectiongroup;

import com.huawei.nce.ptnvrpfault.collect.vrp.bean.CmdVo;
import com.huawei.nce.ptnvrpfault.collect.vrp.common.util.CmdUtil;
import com.huawei.nce.ptnvrpfault.collect.vrp.common.util.table.DeviceTableUtil;
import com.huawei.nce.ptnvrpfault.collect.vrp.service.BaseCollectSrv;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.IContext;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.ScriptResponse;

import java.text.MessageFormat;
import java.util.List;
import java.util.stream.Stream;

/**
 * LEAFAPS告警采集和mmb单板采集
 */
public class LeafApsAlarm {
    /// LeafAPS告警采集和mmb单板采集（低于R21C00SPC100版本）执行命令
    private static final String CMD_DIS_ALARM_ACTIVE_INC_ALARMNAME
        = "display alarm active verbose | section include {0}";
    private static final String CMD_DIS_FEICOMMON_SLOT_CST_1102 = "display feicommon slot {0} frame cst 1102 all";

    /// LeafAPS告警采集和mmb单板采集（R21C00SPC100及以上版本）执行命令
    private static final String CMD_DIS_FEI_SLOT_CST_1102 = "display fei slot {0} frame cst 1102 all";

    // 批量查询leaf自动保护组告警
    private static final String[] ALARM_ITEM = {"LEAFAPS_DEGRADED", "LEAFAPS_OUTAGE", "LEAFAPSID_MISMATCH",
                                                "LEAF_ICBID_MISMATCH", "LEAFAPS_ICB_DOWN", "LEAFAPS_ICB_RDI"};

    /**
     * LeafAPS告警采集和mmb单板采集（低于R21C00SPC100版本）
     *
     * @param ctx 上下文
     * @param agent 设备通道
     * @param params 采集其他参数
     * @return 采集响应
     */
    public ScriptResponse collectLeafApsAlarmLowR21C00SPC100(IContext ctx, INeAgent agent, List<CmdVo> params) {
        CmdUtil.enterDiagnoseView(ctx, agent);
        // Sends six commands, one per alarm name in array order, and each uses section include to
        // filter the output by that name.
        Stream.of(ALARM_ITEM).forEach(checkItem ->
            CmdUtil.sendCmdOnVrp(ctx, agent, MessageFormat.format(CMD_DIS_ALARM_ACTIVE_INC_ALARMNAME, checkItem)));

        // The slot list comes from the registered-MMB device query; an empty list skips the
        // per-slot step, but the alarm queries have already run.
        List<String> deviceSlots = DeviceTableUtil.getRegisteredSlotList(ctx, agent,
                DeviceTableUtil.CMD_DIS_DEV_MMB_REGISTERED);
        deviceSlots.forEach(slot -> {
            // Example: slot 9 gives "display feicommon slot 9 frame cst 1102 all".
            CmdUtil.sendCmdOnVrp(ctx, agent, MessageFormat.format(CMD_DIS_FEICOMMON_SLOT_CST_1102, slot));
        });

        return BaseCollectSrv.buildSuccessResponse(ctx);
    }

    /**
     * LeafAPS告警采集和mmb单板采集（R21C00SPC100及以上版本）
     *
     * @param ctx 上下文
     * @param agent 设备通道
     * @param params 采集其他参数
     * @return 采集响应
     */
    public ScriptResponse collectLeafApsAlarmHighEqualR21C00SPC100(IContext ctx, INeAgent agent, List<CmdVo> params) {
        CmdUtil.enterDiagnoseView(ctx, agent);
        // Sends the same alarm queries as the lower-version path.
        Stream.of(ALARM_ITEM).forEach(checkItem ->
            CmdUtil.sendCmdOnVrp(ctx, agent, MessageFormat.format(CMD_DIS_ALARM_ACTIVE_INC_ALARMNAME, checkItem)));

        List<String> deviceSlots = DeviceTableUtil.getRegisteredSlotList(ctx, agent, 
                DeviceTableUtil.CMD_DIS_DEV_MMB_REGISTERED);
        deviceSlots.forEach(slot -> {
                // Example: slot 9 gives "display fei slot 9 frame cst 1102 all", and slot strings
                // are inserted unchanged.
                CmdUtil.sendCmdOnVrp(ctx, agent, MessageFormat.format(CMD_DIS_FEI_SLOT_CST_1102, slot));
            });

        // The return values of sendCmdOnVrp are discarded, and the response is built from the
        // context alone.
        return BaseCollectSrv.buildSuccessResponse(ctx);
    }
}
