/*
 * Collects APS protection group specification data by sending display commands, with one routine
 * for 7900 devices and one for other devices. Each routine enters the diagnose view and dumps the
 * device listing. It then reads the tunnel protection and PW APS outputs and, only when those
 * outputs contain certain text, queries fes table 1422 filtered by the matching uiApsType values.
 * Outputs serve only to choose follow-up commands; the response is built from the context.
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

/**
 * 倒换组规格信息采集
 *
 */
public class ApsGroupSpec {

    private static final String CMD_DIS_ASSERT_100_V_INC_APS = "display assert 100 verbose | section include APS";
    private static final String CMD_DIS_FEI_TAB_1820 = "display fes table 1820 verbose";
    private static final String CMD_DIS_MPLS_L2VPN_PWAPS = "display mpls l2vpn pw-aps";

    /**
     * {0} is filled with a uiApsType value given as a string such as "5", so MessageFormat copies
     * it unchanged.
     */
    private static final String CMD_DIS_FEI_UIAPSTYPE = "display fes table 1422 field-filter uiApsType {0} verbose";
    private static final String CMD_DIS_STATIC_FRR_BRIEF = "display static-frr brief";

    private static final String CMD_DIS_MPLS_TE_PRETEC_TUNNEL_ALL = "display mpls te protection tunnel all";

    /**
     * collect aps group specification
     *
     * @param context      plugin context
     * @param agent        device agent
     * @param vendorParams vendor return data
     * @return ScriptResponse
     */
    public ScriptResponse collectApsGroupSpec7900(IContext context, INeAgent agent, List<CmdVo> vendorParams) {
        CmdUtil.enterDiagnoseView(context, agent);
        CmdUtil.sendCmdOnVrp(context, agent, DeviceTableUtil.CMD_DIS_DEV);
        // Both outputs are read before either check, so the PW APS display is sent even when the
        // tunnel check fails.
        String tunnelResult = CmdUtil.sendCmdOnVrp(context, agent, CMD_DIS_MPLS_TE_PRETEC_TUNNEL_ALL);
        String pwApsResult = CmdUtil.sendCmdOnVrp(context, agent, CMD_DIS_MPLS_L2VPN_PWAPS);
        // uiApsType 0 is queried only when the tunnel output contains "in defect"; the check is a
        // plain substring match.
        if (tunnelResult.contains("in defect")) {
            CmdUtil.sendCmdOnVrp(context, agent, MessageFormat.format(CMD_DIS_FEI_UIAPSTYPE, "0"));
        }
        // Types 1 to 4 depend on the PW APS output containing the StaticFrrCfg table header.
        if (pwApsResult.contains("StaticFrrCfg Table:")) {
            CmdUtil.sendCmdOnVrp(context, agent, MessageFormat.format(CMD_DIS_FEI_UIAPSTYPE, "1"));
            CmdUtil.sendCmdOnVrp(context, agent, MessageFormat.format(CMD_DIS_FEI_UIAPSTYPE, "2"));
            CmdUtil.sendCmdOnVrp(context, agent, MessageFormat.format(CMD_DIS_FEI_UIAPSTYPE, "3"));
            CmdUtil.sendCmdOnVrp(context, agent, MessageFormat.format(CMD_DIS_FEI_UIAPSTYPE, "4"));
        }
        // Types 5 and 6 depend on the static FRR summary containing its APS count line.
        String staticFrrResult = CmdUtil.sendCmdOnVrp(context, agent, CMD_DIS_STATIC_FRR_BRIEF);
        if (staticFrrResult.contains("Total APS Number:")) {
            CmdUtil.sendCmdOnVrp(context, agent, MessageFormat.format(CMD_DIS_FEI_UIAPSTYPE, "5"));
            CmdUtil.sendCmdOnVrp(context, agent, MessageFormat.format(CMD_DIS_FEI_UIAPSTYPE, "6"));
        }
        // Type 15, table 1820 and the APS assert section are sent regardless of the checks above.
        CmdUtil.sendCmdOnVrp(context, agent, MessageFormat.format(CMD_DIS_FEI_UIAPSTYPE, "15"));
        CmdUtil.sendCmdOnVrp(context, agent, CMD_DIS_FEI_TAB_1820);
        CmdUtil.sendCmdOnVrp(context, agent, CMD_DIS_ASSERT_100_V_INC_APS);
        return BaseCollectSrv.buildSuccessResponse(context);
    }

    /**
     * collect aps group specification other
     *
     * @param context      plugin context
     * @param agent        device agent
     * @param vendorParams vendor return data
     * @return ScriptResponse
     */
    public ScriptResponse collectApsGroupSpecOther(IContext context, INeAgent agent, List<CmdVo> vendorParams) {
        CmdUtil.enterDiagnoseView(context, agent);
        CmdUtil.sendCmdOnVrp(context, agent, DeviceTableUtil.CMD_DIS_DEV);

        String tunnelResult = CmdUtil.sendCmdOnVrp(context, agent, CMD_DIS_MPLS_TE_PRETEC_TUNNEL_ALL);
        if (tunnelResult.contains("in defect")) {
            CmdUtil.sendCmdOnVrp(context, agent, MessageFormat.format(CMD_DIS_FEI_UIAPSTYPE, "0"));
        }
        String pwApsResult = CmdUtil.sendCmdOnVrp(context, agent, CMD_DIS_MPLS_L2VPN_PWAPS);
        // Unlike the 7900 routine, any "SF" substring in the PW APS output triggers type 1, and
        // types 2 to 6 and 15 are never queried here.
        if (pwApsResult.contains("SF")) {
            CmdUtil.sendCmdOnVrp(context, agent, MessageFormat.format(CMD_DIS_FEI_UIAPSTYPE, "1"));
        }
        CmdUtil.sendCmdOnVrp(context, agent, CMD_DIS_ASSERT_100_V_INC_APS);
        return BaseCollectSrv.buildSuccessResponse(context);
    }
}
