/*
 * Collects fault-diagnosis output from a VRP device for static L2VC and VPLS pseudowires and for
 * MPLS TE tunnels, using a fixed sequence of CLI commands. collectL3Mpls switches to user view and
 * reads the device board table. For static L2VCs, and then for VPLS forwarding entries, it first
 * sends a filtered command that returns only the summary line and parses the down count from it.
 * It sends the verbose listing when no summary line is found, or when that count is at most
 * VSI_PW_NUM_MAX. The TE tunnel statistics and tunnel list are sent on every run, and the method
 * returns a success response in all cases.
 */
package com.huawei.nce.ptnvrpfault.collect.vrp.service.collect.l3group;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.ptnvrpfault.collect.vrp.bean.CmdVo;
import com.huawei.nce.ptnvrpfault.collect.vrp.common.util.CmdUtil;
import com.huawei.nce.ptnvrpfault.collect.vrp.common.util.TableAnalyze;
import com.huawei.nce.ptnvrpfault.collect.vrp.common.util.table.DeviceTableUtil;
import com.huawei.nce.ptnvrpfault.collect.vrp.service.BaseCollectSrv;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.IContext;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.ScriptResponse;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * l3mpls 检查 0x09 l3mpls pw导致vpls业务的流量中断
 *
 */
public class L3Mpls {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(L3Mpls.class);

    /**
     * VSI PW 数量最大值
     */
    private static final int VSI_PW_NUM_MAX = 100;

    /**
     * 统计信息
     */
    private static final String PAT_TOTALSVC = "Total\\ssvc\\sconnections.+up,\\s+(\\d+).*";
    /**
     * Same shape as PAT_TOTALSVC, used for the VPLS summary. The greedy .+ runs to the last "up,"
     * so the captured group is the number right after it. For a line of the form "Total Number: 5,
     * 3 up, 2 down" it captures 2, which the code treats as the down count.
     */
    private static final String PAT_TOTALNUM = "Total\\sNumber\\s.+up,\\s+(\\d+).*";

    /**
     * 命令
     */
    private static final String CMD_DIS_MPLS_STATE_DOWN = "display mpls static-l2vc state down | include Total "
        + "svc connections";
    /**
     * Verbose listing of down static L2VCs. It is sent only from the two branches below, and never
     * when a parsed summary count exceeds the limit.
     */
    private static final String CMD_DIS_MPLS_STATIC_STATE_DOWN = "display mpls static-l2vc state down";
    private static final String CMD_DIS_VPLS_FORW_STA_DOWN_INC_TAL_NUM
        = "display vpls forwarding-info state down | include Total Number";
    /**
     * Verbose listing of down VPLS forwarding entries, gated the same way as the static L2VC
     * listing.
     */
    private static final String CMD_DIS_VPLS_STATE_DOWN = "display vpls forwarding-info state down verbose";
    private static final String CMD_DIS_MPLS_TE_TUN_STA = "display mpls te tunnel statistics";
    private static final String CMD_DIS_MPLS_TE_TUN = "display mpls te tunnel";

    /**
     * l3 mpls 采集分析任务实现
     *
     * @param context    上下文
     * @param neAgent    neAgent
     * @param cmdVoList  命令列表
     * @return ScriptResponse
     */
    public ScriptResponse collectL3Mpls(IContext context, INeAgent neAgent, List<CmdVo> cmdVoList) {
        // All later commands are sent in this view, because nothing in the method switches view
        // again.
        CmdUtil.enterUserView(context, neAgent);

        // 获取设备槽道卡信息
        CmdUtil.sendCmdOnVrp(context, neAgent, DeviceTableUtil.CMD_DIS_DEV);

        // 查询down状态的静态L2VC统计，未找到统计行时直接采集详细信息
        String result = CmdUtil.sendCmdOnVrp(context, neAgent, CMD_DIS_MPLS_STATE_DOWN);
        // An empty list means the summary line is absent, for example when the device printed
        // nothing. In that case the detail command is sent unconditionally instead of being
        // skipped.
        List<String> lineData = TableAnalyze.filterLineData(PAT_TOTALSVC, result);
        if (lineData.isEmpty()) {
            CmdUtil.sendCmdOnVrp(context, neAgent, CMD_DIS_MPLS_STATIC_STATE_DOWN);
        } else {
            // down数量超过上限时不采集详细信息
            Pattern pattern = Pattern.compile(PAT_TOTALSVC);
            // The pattern is applied again to the first summary line only to pull out the count.
            // If it does not match here, neither the detail command nor the error log is issued.
            Matcher matcher = pattern.matcher(lineData.get(0));
            if (matcher.find()) {
                int vplspWDownNum = Integer.parseInt(matcher.group(1));
                // The limit is inclusive. A count of 100 still gets the verbose listing, while 101
                // gets only an error log, so the output stays bounded when many circuits are down.
                if (vplspWDownNum > VSI_PW_NUM_MAX) {
                    LOGGER.error("L3:Get mpls Info:Donw Static L2VC PW:{} > {}, {}", vplspWDownNum, VSI_PW_NUM_MAX,
                        "Please connect HW engineer,and check it out manully!");
                } else {
                    CmdUtil.sendCmdOnVrp(context, neAgent, CMD_DIS_MPLS_STATIC_STATE_DOWN);
                }
            }
        }
        // 查询down状态的VSI PW统计，未找到统计行时直接采集详细信息
        result = CmdUtil.sendCmdOnVrp(context, neAgent, CMD_DIS_VPLS_FORW_STA_DOWN_INC_TAL_NUM);
        // The same decision is made for VPLS. lineData is reused, and the VSI pseudowire count is
        // compared against the same limit as the static L2VC count.
        lineData = TableAnalyze.filterLineData(PAT_TOTALNUM, result);
        if (lineData.isEmpty()) {
            CmdUtil.sendCmdOnVrp(context, neAgent, CMD_DIS_VPLS_STATE_DOWN);
        } else {
            Pattern pattern = Pattern.compile(PAT_TOTALNUM);
            Matcher matcher = pattern.matcher(lineData.get(0));
            if (matcher.find()) {
                int pWDownNum = Integer.parseInt(matcher.group(1));
                if (pWDownNum > VSI_PW_NUM_MAX) {
                    LOGGER.error("L3:Get mpls Info:Donw VSI PW Num:{} > {}, {}", pWDownNum, VSI_PW_NUM_MAX,
                        "Please connect HW engineer,and check it out manully!");
                } else {
                    CmdUtil.sendCmdOnVrp(context, neAgent, CMD_DIS_VPLS_STATE_DOWN);
                }
            }
        }
        // 采集mpls te tunnel相关信息
        CmdUtil.sendCmdOnVrp(context, neAgent, CMD_DIS_MPLS_TE_TUN_STA);
        CmdUtil.sendCmdOnVrp(context, neAgent, CMD_DIS_MPLS_TE_TUN);

        // Returned whichever detail commands were skipped. A count over the limit shows up only in
        // the log.
        return BaseCollectSrv.buildSuccessResponse(context);
    }
}
