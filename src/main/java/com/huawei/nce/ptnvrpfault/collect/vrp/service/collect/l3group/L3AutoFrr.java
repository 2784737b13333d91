/*
 * Collects VPN FRR state in the user view. It reads the ip vpn lines of the current configuration,
 * takes the instance name from each matching vpn-instance line, and for each name shorter than the
 * length limit sends a state query and a route-match-info query. An active-alarm query filtered to
 * AUTO_FRR_FULL sections is sent last, after all instances, and a success response is built from
 * the context.
 */
package com.huawei.nce.ptnvrpfault.collect.vrp.service.collect.l3group;

import com.huawei.nce.ptnvrpfault.collect.vrp.bean.CmdVo;
import com.huawei.nce.ptnvrpfault.collect.vrp.common.util.CmdUtil;
import com.huawei.nce.ptnvrpfault.collect.vrp.common.util.TableAnalyze;
import com.huawei.nce.ptnvrpfault.collect.vrp.service.BaseCollectSrv;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.IContext;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.ScriptResponse;

import java.text.MessageFormat;
import java.util.List;
import java.util.regex.Pattern;

/**
 * l3 auto frr
 *
 */
public class L3AutoFrr {

    /**
     * ip instance regex
     */
    private static final Pattern PAT_IP_INSTANCE = Pattern.compile("^ip vpn-instance .*[0-9]+.*");

    /**
     * vpn num index
     */
    private static final int VPN_NUM_INDEX = 2;

    /**
     * vpn 命令长度限制
     */
    private static final int VPN_LENGTH = 32;

    /**
     * 命令：display alarm active verbose | section include AUTO_FRR_FULL
     */
    private static final String CMD_DIS_ALARM_ACT_VER = "display alarm active verbose "
        + "| section include AUTO_FRR_FULL";

    /**
     * 命令：display current-configuration | include ip vpn
     */
    private static final String CMD_DIS_CUR_INC_IP_VPN = "display current-configuration | include ip vpn";

    /**
     * 命令：display vpn-frr {0} {1}
     */
    private static final String CMD_DIS_VPN_FRR = "display vpn-frr {0} {1}";

    /**
     * collect
     *
     * @param context ScriptContext
     * @param agent NeAgent
     * @param cmdVoList CmdVoList
     * @return ScriptResponse
     */
    public ScriptResponse collectL3AutoFrr(IContext context, INeAgent agent, List<CmdVo> cmdVoList) {
        // 进入用户视图
        CmdUtil.enterUserView(context, agent);

        String result = CmdUtil.sendCmdOnVrp(context, agent, CMD_DIS_CUR_INC_IP_VPN);
        // The pattern requires the line to start with ip vpn-instance and contain a digit
        // somewhere after it, so instance lines with no digit are skipped.
        List<String> lineData = TableAnalyze.filterLineData(PAT_IP_INSTANCE, result);
        // Column index 2 of a line such as ip vpn-instance vpn100 is vpn100. Names of 32 or more
        // characters are dropped before any command is sent for them.
        lineData.stream()
                .map(line -> TableAnalyze.getColumnBySplitBlank(line)[VPN_NUM_INDEX])
                .filter(vpn -> vpn.length() < VPN_LENGTH)
                .forEach(vpnNum -> {
                    // vrf
                    CmdUtil.sendCmdOnVrp(context, agent,
                            MessageFormat.format(CMD_DIS_VPN_FRR, "state vpn-instance", vpnNum));
                    // The first argument fills {0} with the subcommand keywords and the name fills
                    // {1}, giving display vpn-frr route-match-info vpn-instance vpn100 for vpn100.
                    CmdUtil.sendCmdOnVrp(context, agent,
                            MessageFormat.format(CMD_DIS_VPN_FRR, "route-match-info vpn-instance", vpnNum));
                });

        // alarm
        CmdUtil.sendCmdOnVrp(context, agent, CMD_DIS_ALARM_ACT_VER);

        // Reached even when no instance qualifies, so the alarm query is always sent before the
        // success response.
        return BaseCollectSrv.buildSuccessResponse(context);
    }
}
