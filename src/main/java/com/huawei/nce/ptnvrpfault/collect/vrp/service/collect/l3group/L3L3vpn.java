/*
 * Collects L3VPN data: it first counts the VPN instances and ends early with a success response
 * when the count line is missing or reads zero. It then lists the instances and, for each row
 * after the "RD Address-family" header, enters that instance's view, shows its configuration and
 * shows its routing table. The count read at the start caps how many rows are processed.
 */
package com.huawei.nce.ptnvrpfault.collect.vrp.service.collect.l3group;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.ptnvrpfault.collect.vrp.bean.CmdVo;
import com.huawei.nce.ptnvrpfault.collect.vrp.common.util.CmdUtil;
import com.huawei.nce.ptnvrpfault.collect.vrp.common.util.TableAnalyze;
import com.huawei.nce.ptnvrpfault.collect.vrp.service.BaseCollectSrv;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.IContext;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.ScriptResponse;

import java.text.MessageFormat;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * l3vpn
 *
 */
public class L3L3vpn {

    //日志工具
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(L3L3vpn.class);

    // Address family识别
    private static final Pattern PAT_ADDRESS_FAMILY = Pattern.compile("RD\\s+Address-family");


    // Total lines-设备总表预取
    private static final Pattern PAT_TOTALLINES = Pattern.compile("Total lines:\\s+([0-9]+)");

    /**
     * 预取vpninstance的个数
     */
    private static final String CMD_DIS_IP_VPNINS_COUNT = "display ip vpn-instance | count";

    // 展示vpn-instance信息
    private static final String CMD_DIS_IP_VPNINS = "display ip vpn-instance";


    /**
     * Enters the instance's configuration view, so the "display this" sent right after shows that
     * instance; swapping the two would display a different view.
     */
    private static final String CMD_IP_VPNINS = "ip vpn-instance {0}";

    private static final String CMD_DIS_THIS = "display this";

    // 查看vpn-instance下路由表和信息
    private static final String CMD_DIS_IP_ROUT_TABLE_VPN_INST =
            "display ip routing-table vpn-instance {0}";


    /**
     * L3VPN
     *
     * @return 采集结果
     */
    public ScriptResponse collectL3L3Vpn(IContext iContext, INeAgent iNeAgent,
                                         List<CmdVo> cmdVoList) {
        // System view is entered first because the loop later sends "ip vpn-instance", which is a
        // configuration command.
        CmdUtil.enterSystemView(iContext, iNeAgent);

        int vpnCount = 0;
        String result = CmdUtil.sendCmdOnVrp(iContext, iNeAgent, CMD_DIS_IP_VPNINS_COUNT);
        List<String> lineData = TableAnalyze.filterLineData(PAT_TOTALLINES, result);

        if (lineData.isEmpty()) {
            LOGGER.error("Can not find Total lines");
            return BaseCollectSrv.buildSuccessResponse(iContext);
        } else {
            Matcher matcher = PAT_TOTALLINES.matcher(lineData.get(0));
            // A count line that fails to match here is treated as 0 and also ends collection
            // early.
            vpnCount = matcher.find() ? Integer.parseInt(matcher.group(1)) : 0;
            if (vpnCount == 0) {
                LOGGER.info("L3:Get L3vpn Info: Not Configed L3VPN Instance");
                return BaseCollectSrv.buildSuccessResponse(iContext);
            }
        }

        // display ip vpn-instance
        result = CmdUtil.sendCmdOnVrp(iContext, iNeAgent, CMD_DIS_IP_VPNINS);
        lineData = TableAnalyze.filterLineData(result);
        // Stays false until the header line is seen, so banner lines above the header are never
        // taken as instance names.
        boolean isTableHeader = false;
        for (String line : lineData) {
            Matcher matcher = PAT_ADDRESS_FAMILY.matcher(line);
            // 表头之后的行为vpn-instance
            if (matcher.find()) {
                isTableHeader = true;
                continue;
            }
            // vpnCount acts as a budget: with a count of 2 and three rows after the header, only
            // the first two rows are queried.
            if (isTableHeader && (vpnCount > 0)) {
                // The instance name is the first blank-separated column of the row.
                String vpnNamePara = TableAnalyze.getColumnBySplitBlank(line)[0];
                CmdUtil.sendCmdOnVrp(iContext, iNeAgent,
                        MessageFormat.format(CMD_IP_VPNINS, vpnNamePara));
                CmdUtil.sendCmdOnVrp(iContext, iNeAgent, CMD_DIS_THIS);
                CmdUtil.sendCmdOnVrp(iContext, iNeAgent,
                        MessageFormat.format(CMD_DIS_IP_ROUT_TABLE_VPN_INST, vpnNamePara));
                // Spends one unit of the budget for each instance queried.
                vpnCount--;
            }
        }
        return BaseCollectSrv.buildSuccessResponse(iContext);
    }

}
