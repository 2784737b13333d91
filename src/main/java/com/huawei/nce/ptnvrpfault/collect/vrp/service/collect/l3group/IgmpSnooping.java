/*
 * Collects IGMP snooping diagnostics per VSI in the user view. It lists the IGMP snooping
 * information and extracts the VSI number from each header line. For each VSI it sends the
 * port-info and router-port queries, then reads the VSI's verbose details to find its interfaces
 * and sends one statistics query per interface. When no header line is found, it logs an error and
 * still returns a success response.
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
 * igmp snooping
 *
 */
public class IgmpSnooping {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(IgmpSnooping.class);

    /**
     * igmp snooping id regex
     */
    private static final String PAT_IGMP_VSIID = "IGMP Snooping Information for VSI ([0-9]+)";

    /**
     * interface name index
     */
    private static final int INTERFACENAME_INDEX = 3;

    /**
     * 命令：display igmp-snooping vsi
     */
    private static final String CMD_DIS_IGMP_SNOOPING_VSI = "display igmp-snooping vsi";

    /**
     * 命令：display igmp-snooping port-info vsi {0}
     */
    private static final String CMD_DIS_IGMP_SNOOPING_PORT_VSI = "display igmp-snooping port-info vsi {0}";

    /**
     * 命令：display igmp-snooping router-port vsi {0}
     */
    private static final String CMD_DIS_IGMP_SNOOPING_ROUTER_VSI = "display igmp-snooping router-port vsi {0}";

    /**
     * 命令：display igmp-snooping statis vsi {0} {1}
     */
    private static final String CMD_DIS_IGMP_STAT_VSI_INTER = "display igmp-snooping statis vsi {0} {1}";

    /**
     * 命令：display vsi name {0} verbose
     */
    private static final String CMD_DIS_VSI_NAME_V = "display vsi name {0} verbose";

    /**
     * collect
     *
     * @param context ScriptContext
     * @param agent NeAgent
     * @param cmdVoList CmdVoList
     * @return ScriptResponse
     */
    public ScriptResponse collectIgmpSnooping(IContext context, INeAgent agent, List<CmdVo> cmdVoList) {
        // 进入用户视图
        CmdUtil.enterUserView(context, agent);

        String result = CmdUtil.sendCmdOnVrp(context, agent, CMD_DIS_IGMP_SNOOPING_VSI);
        // Keeps lines containing the header text followed by a number, such as the header for VSI
        // 100.
        List<String> lineData = TableAnalyze.filterLineData(PAT_IGMP_VSIID, result);
        // An empty match ends collection early, but with a success response, so a device without
        // IGMP snooping VSIs still yields a successful result.
        if (lineData.isEmpty()) {
            LOGGER.error("Can not find IGMP Snooping Information for VSI");
            return BaseCollectSrv.buildSuccessResponse(context);
        }

        // Compiled once outside the loop; group 1 captures the digits after VSI.
        Pattern pattern = Pattern.compile(PAT_IGMP_VSIID);
        lineData.forEach(line -> {
            Matcher matcher = pattern.matcher(line);
            // The same pattern already selected these lines, so find is expected to succeed; the
            // check keeps group 1 from being read without a match.
            if (matcher.find()) {
                // Example: a line reading IGMP Snooping Information for VSI 100 yields 100.
                String vsi = matcher.group(1);
                CmdUtil.sendCmdOnVrp(context, agent, MessageFormat.format(CMD_DIS_IGMP_SNOOPING_PORT_VSI, vsi));
                CmdUtil.sendCmdOnVrp(context, agent, MessageFormat.format(CMD_DIS_IGMP_SNOOPING_ROUTER_VSI, vsi));
                // The VSI number is used as the VSI name in the verbose query, and this is the
                // only output inside the loop that gets parsed.
                String cmdResult = CmdUtil.sendCmdOnVrp(context, agent, MessageFormat.format(CMD_DIS_VSI_NAME_V, vsi));
                // Keeps lines mentioning Interface Name, one line per attached interface.
                List<String> lineList = TableAnalyze.filterLineData(".*Interface\\sName.*", cmdResult);
                lineList.forEach(vsiInfo -> {
                    String[] split = TableAnalyze.getColumnBySplitBlank(vsiInfo);
                    // Takes the fourth blank-separated column. If a line splits into Interface,
                    // Name, a colon and the interface, index 3 is the interface. A line with fewer
                    // than four columns throws ArrayIndexOutOfBoundsException.
                    String interfaceName = split[INTERFACENAME_INDEX];
                    // {0} is the VSI number and {1} the interface name taken from that VSI's
                    // verbose output.
                    CmdUtil.sendCmdOnVrp(context, agent, MessageFormat.format(CMD_DIS_IGMP_STAT_VSI_INTER, vsi, interfaceName));
                });
            }
        });

        return BaseCollectSrv.buildSuccessResponse(context);
    }
}
