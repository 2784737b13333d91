/*
 * Sends quick-collection display commands over the caller's session. One helper scans the running
 * configuration for VPN instances and static FRR lines, then sends a state query for each FRR
 * entry under the VPN instance declared above it. The other helper sends a given list of commands
 * in order. The state queries and the listed commands go out through CmdUtil.sendCmdOnVrp, and
 * their output is not used here.
 */
package com.huawei.nce.ptnvrpfault.collect.vrp.service.collect.quickgroup;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.ptnvrpfault.collect.vrp.common.util.CmdUtil;
import com.huawei.nce.ptnvrpfault.collect.vrp.common.util.TableAnalyze;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.IContext;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;

import java.text.MessageFormat;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Helpers for the quick collection commands.
 */
final class QuickCollectUtil {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(QuickCollectUtil.class);

    // vpn index.
    private static final int VPN_INDEX = 2;

    // change ms to s.
    private static final double TRANS_SECOND = 1000.0;

    // display current include vpn and frr.
    private static final String CMD_DIS_CURR_INCL_VPN = "display current-configuration | include (ip vpn)|frr";

    // the pattern is display static-frr state vpn-instance <vpn-insta name> frr-instance <frr intances>
    private static final String CMD_DIS_STATIC_FRR_STATE =
            "display static-frr state vpn-instance {0} frr-instance {1}";

    private QuickCollectUtil() {
    }

    /**
     * analyze current info and display static frr state info.
     *
     * @param context complect context.
     * @param session ne agent.
     */
    static void collectVpnFrrInfo(IContext context, INeAgent session) {
        long start = System.currentTimeMillis();
        List<String> splitArpTable = TableAnalyze
                .filterLineData(CmdUtil.sendCmdOnVrp(context, session, CMD_DIS_CURR_INCL_VPN));
        // lastip carries across iterations, so each static-frr line uses the latest preceding VPN
        // instance. FRR lines that appear before any instance send nothing, because lastip is
        // still empty.
        String lastip = "";
        for (String vpnInfo : splitArpTable) {
            String staticFrr = "";
            // Because of the negative lookahead, an instance whose name begins with "vpn" is not
            // taken as a header. Such a line falls to the else branch and is skipped, since it has
            // no "static-frr".
            if (Pattern.compile("ip vpn-instance\\s+(?!vpn)").matcher(vpnInfo).find()) {
                lastip = TableAnalyze.getColumnBySplitBlank(vpnInfo)[VPN_INDEX];
            } else {
                String interInfo = vpnInfo.trim();
                Matcher matcher = Pattern.compile("static-frr\\s+").matcher(interInfo);
                // Lines without "static-frr" followed by whitespace are skipped, and so are IPv6
                // lines.
                if (!matcher.find() || interInfo.contains("ipv6")) {
                    continue;
                } else {
                    // Removes the keywords; whatever text remains, including spaces left where the
                    // keywords were, becomes the frr-instance argument.
                    interInfo = interInfo.replace("static-frr", "");
                    interInfo = interInfo.contains("master-if") ? interInfo.replace("master-if", "") : interInfo;
                    interInfo = interInfo.contains("backup-if") ? interInfo.replace("backup-if", "") : interInfo;
                    staticFrr = interInfo ;
                }
            }
            // Header lines leave staticFrr empty, so only FRR lines under a known instance send a
            // query.
            if (!staticFrr.isEmpty() && !lastip.isEmpty()) {
                CmdUtil.sendCmdOnVrp(context, session,
                        MessageFormat.format(CMD_DIS_STATIC_FRR_STATE, lastip, staticFrr));
            }
        }
        // Elapsed time is reported in seconds, e.g. 1234 ms becomes "1.234".
        String time = String.valueOf((System.currentTimeMillis() - start) / TRANS_SECOND);
        LOGGER.warn("query vpn frr info cost time: {}", time);
    }

    /**
     * 下发命令到设备获取信息
     *
     * @param context complect context.
     * @param session ne agent.
     * @param cmdList 命令列表。
     */
    static void sendCmdList(IContext context, INeAgent session, List<String> cmdList) {
        // Commands are sent one by one in list order, and each response is discarded; an empty
        // list sends nothing.
        cmdList.forEach(cmd -> CmdUtil.sendCmdOnVrp(context, session, cmd));
    }
}
