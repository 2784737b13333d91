/*
 * Collects MPLS ring slicing baseline data from a device. After entering the diagnose view, it
 * lists the MPLS rings. For each ring id it enters that ring with the formatted mpls ring command
 * and runs display this. It then re-enters the diagnose view before dumping the running
 * ringNetSlice configuration table. Every command goes through CmdUtil.sendCmdOnVrp on the same
 * context and agent, so the call order decides which view each command runs in.
 */
package com.huawei.nce.ptnvrpfault.collect.vrp.service.collect.protectiongroup;

import com.alibaba.fastjson.JSONObject;
import com.huawei.nce.ptnvrpfault.collect.vrp.bean.CmdVo;
import com.huawei.nce.ptnvrpfault.collect.vrp.common.util.CmdUtil;
import com.huawei.nce.ptnvrpfault.collect.vrp.common.util.TableAnalyze;
import com.huawei.nce.ptnvrpfault.collect.vrp.service.BaseCollectSrv;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.IContext;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.ScriptResponse;

import java.text.MessageFormat;
import java.util.List;

public class RingNetSlice {
    // display mpls ring
    private static final String CMD_DIS_MPLS_RING = "display mpls ring";

    // mpls ring {0}
    private static final String CMD_MPLS_RING_ID = "mpls ring {0}";

    // display this
    private static final String CMD_DIS_THIS = "display this";

    // display configuration data running table-data ringNetSlice
    private static final String CMD_DIS_CFG_RUN_TAB_RINGNET_SLICE =
        "display configuration data running table-data ringNetSlice";

    /**
     * 采集ringNetslice基线信息
     */
    public ScriptResponse collectNetSliceBase(IContext iContext, INeAgent iNeAgent, List<CmdVo> cmdVoList) {
        // 进入诊断视图
        CmdUtil.enterDiagnoseView(iContext, iNeAgent);

        // Only output rows matching the Ring ID pattern are kept, each split on a colon with
        // whitespace around it; when no row matches, the loop below sends nothing.
        List<JSONObject> analyze = TableAnalyze.analyzeLatitudinalTable("\\s+:\\s+", "Ring\\sID\\s+:\\s+\\d+.*",
            CmdUtil.sendCmdOnVrp(iContext, iNeAgent, CMD_DIS_MPLS_RING));
        analyze.forEach(ringIdInfo -> {
            // The ring id is the first value of the parsed row, in the JSONObject's iteration
            // order, and is inserted as text into the mpls ring command.
            String ringId = ringIdInfo.values().toArray()[0].toString();
            // mpls ring {0}
            CmdUtil.sendCmdOnVrp(iContext, iNeAgent, MessageFormat.format(CMD_MPLS_RING_ID, ringId));
            // display this
            CmdUtil.sendCmdOnVrp(iContext, iNeAgent, CMD_DIS_THIS);
        });

        // 进入诊断视图
        CmdUtil.enterDiagnoseView(iContext, iNeAgent);

        // 采集display configuration data running table-data ringNetSlice
        CmdUtil.sendCmdOnVrp(iContext, iNeAgent, CMD_DIS_CFG_RUN_TAB_RINGNET_SLICE);

        return BaseCollectSrv.buildSuccessResponse(iContext);
    }
}
