/*
 * Collects forwarding-engine device register statistics in diagnose view, with one public entry
 * per device family. Each entry enters the diagnose view, sends the same templated display command
 * with a slot and fe-id filled in, and returns a success response built from the context. The 905X
 * entry queries only slot 2, fe-id 0. The other two entries first read a device table and loop
 * over its rows. They differ in which table command they use, and in whether fe-id 1 is queried
 * for every row or only for A1EH4 boards.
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
 * 业务指令采集，Path Fe Device Register
 *
 */
public class PathStatistics {
    /**
     * "FE device register statistic" (L0)
     */
    private static final String CMD_DIS_FE_SLOT_REG_STA_ALL =
        "display fe slot {0} fe-id {1} device register statistics all";

    /**
     * 905X
     * 执行 1 条
     */
    public ScriptResponse collectPathStcs905X(IContext context, INeAgent agent, List<CmdVo> parasObj) {
        // 切诊断视图
        CmdUtil.enterDiagnoseView(context, agent);

        // Fe0
        CmdUtil.sendCmdOnVrp(
            context,
            agent,
            MessageFormat.format(CMD_DIS_FE_SLOT_REG_STA_ALL, "2", "0")
        );

        // The command's return value is discarded, so the response comes from the context alone.
        return BaseCollectSrv.buildSuccessResponse(context);
    }

    /**
     * 7900
     */
    public ScriptResponse collectPathStcs7900(IContext context, INeAgent agent, List<CmdVo> parasObj) {
        // 切诊断视图
        CmdUtil.enterDiagnoseView(context, agent);

        // 获取单次收集的结果
        String tempInfo = CmdUtil.sendCmdOnVrp(context, agent, DeviceTableUtil.CMD_DIS_DEV_LC_MMB);
        // Each parsed row supplies a slot and a board type. If the table parses to no rows, the
        // loop sends nothing and only the table command has been issued.
        List<DeviceInfo> filterResult = DeviceTableUtil.analyzeDeviceTable(tempInfo);
        boolean flagFe = false;

        for (DeviceInfo item : filterResult) {
            // slot ID
            String slot = item.getSlot();

            // Fe0
            CmdUtil.sendCmdOnVrp(
                context,
                agent,
                MessageFormat.format(CMD_DIS_FE_SLOT_REG_STA_ALL, slot, "0")
            );

            // This flag is reassigned on every row, so the fe-id 1 query depends only on the
            // current board. An exact, case-sensitive match on A1EH4 adds a second command for
            // that slot; any other type gets fe-id 0 only.
            flagFe = "A1EH4".equals(item.getType());
            if (flagFe) {
                // Fe1
                CmdUtil.sendCmdOnVrp(
                    context,
                    agent,
                    MessageFormat.format(CMD_DIS_FE_SLOT_REG_STA_ALL, slot, "1")
                );
            }
        }

        return BaseCollectSrv.buildSuccessResponse(context);
    }

    /**
     * 其他型号
     */
    public ScriptResponse collectPathStcsOther(IContext context, INeAgent agent, List<CmdVo> parasObj) {
        // 切诊断视图
        CmdUtil.enterDiagnoseView(context, agent);

        // 获取单次收集的结果
        String tempInfo = CmdUtil.sendCmdOnVrp(context, agent, DeviceTableUtil.CMD_DIS_DEV_MMB);
        // Unlike the 7900 path, rows come from the CMD_DIS_DEV_MMB table and every slot gets both
        // fe-id 0 and fe-id 1 queries without a type check. N rows therefore yield 2N commands
        // after the table query.
        List<DeviceInfo> filterResult = DeviceTableUtil.analyzeDeviceTable(tempInfo);

        for (DeviceInfo item : filterResult) {
            // slot ID
            String slot = item.getSlot();

            // Fe0
            CmdUtil.sendCmdOnVrp(
                context,
                agent,
                MessageFormat.format(CMD_DIS_FE_SLOT_REG_STA_ALL, slot, "0")
            );

            // Fe1
            CmdUtil.sendCmdOnVrp(
                context,
                agent,
                MessageFormat.format(CMD_DIS_FE_SLOT_REG_STA_ALL, slot, "1")
            );
        }

        return BaseCollectSrv.buildSuccessResponse(context);
    }

}
