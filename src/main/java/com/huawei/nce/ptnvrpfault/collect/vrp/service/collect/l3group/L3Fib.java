/*
 * Collects FIB (forwarding table) output from a VRP device, one slot at a time, and always returns
 * a success response built from the context, even when parsing fails part way. collectL3FibOther
 * and collectL3Fib7900LowR12 list the boards and send a plain and a verbose "display fib slot" for
 * each one. The two high-end entry points differ only in the board-type pattern they pass to
 * collectL3Fib7900HighEqualR12Base. That method reads the IPv4 and IPv6 prefix totals and the VPN
 * instance names for each address family, then filters the boards. For each board it calls
 * sendIpv4Cmd and then sendIpv6Cmd, which leave out the verbose commands once a prefix total
 * reaches VPN_INS_TOTAL_THRESHOLD.
 */
package com.huawei.nce.ptnvrpfault.collect.vrp.service.collect.l3group;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.ptnvrpfault.collect.vrp.bean.CmdVo;
import com.huawei.nce.ptnvrpfault.collect.vrp.bean.table.DeviceInfo;
import com.huawei.nce.ptnvrpfault.collect.vrp.common.util.CmdUtil;
import com.huawei.nce.ptnvrpfault.collect.vrp.common.util.TableAnalyze;
import com.huawei.nce.ptnvrpfault.collect.vrp.common.util.table.DeviceTableUtil;
import com.huawei.nce.ptnvrpfault.collect.vrp.service.BaseCollectSrv;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.IContext;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.ScriptResponse;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * fib查询
 *
 */
public class L3Fib {
    //日志工具
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(L3Fib.class);


    // 前缀总数阈值
    private static final int VPN_INS_TOTAL_THRESHOLD = 10000;


    // Total lines-设备总表预取
    private static final Pattern PAT_TOTALLINES = Pattern.compile("Total lines:\\s+([0-9]+)");

    /**
     * Matches a number followed by blanks and "IPv4" anywhere in a line; getVpnInstanceList uses
     * it to keep the vpn-instance rows that carry this address family.
     */
    private static final Pattern PAT_IPV4_NUM = Pattern.compile("\\d+\\s+IPv4");

    private static final Pattern PAT_IPV6_NUM = Pattern.compile("\\d+\\s+IPv6");

    /**
     * Captures the first non-blank token after "Summary Prefixes :"; the caller passes it to
     * Integer.parseInt, so a token that is not a plain integer throws NumberFormatException.
     */
    private static final Pattern PAT_SUMMARY_NUM = Pattern.compile("Summary\\s+Prefixes\\s+:\\s+(\\S+)");


    // 79支持的板型
    private static final Pattern PAT_FIB_79_BOARD =
            Pattern.compile("A1FHD2|A2FHD1|A1FH4|A2FH2|A1FV8|A1FV4|A1EY16|A1EY8|A2EY8|A2FH4|"
                    + "A3FH2|A2FH1|A2FV4|A1EX24S|A2EX8S|A2FHD2|A5FHD1|A1EX16S|A1EX8|A2EY16|A2FV8|"
                    + "A3FHD2|A3FHD1|A2EX16S|D1FH8|D3FHD4|A5FH4|A5FV8|A6FHD1");
    //79E支持的板型
    private static final Pattern PAT_FIB_79E_BOARD =
            Pattern.compile("A1FHD2|A2FHD1|A1FH4|A2FH2|A1FV8|A1FV4|A1EY16|A1EY8|A2EY8|A2FH4|"
                    + "A3FH2|A2FH1|A2FV4|A1EX24S|A2EX8S|A2FHD2|A5FHD1|A1EX16S|A1EX8|A2EY16|A2FV8|"
                    + "A3FHD2|A3FHD1|A2EX16S|A6EX16S|A6FV4|A6FH2|D1FH8|D3FHD4|A5FH4|A5FV8|A6FHD1");


    /**
     * 展示IPv6的前缀数
     */
    private static final String CMD_DIS_IPV6_ROUT_TABLE_ALL_ROUTES_STA =
            "display ipv6 routing-table all-routes statistics";
    /**
     * 展示IPv4的前缀数
     */
    private static final String CMD_DIS_IP_ROUT_TABLE_ALL_ROUTES_STA =
            "display ip routing-table all-routes statistics";

    // 查询的命令：display {0} fib slot {1} vpn-instance {2}
    private static final String CMD_DIS_FIB_SLOT_VPNINS = "display {0} fib slot {1} vpn-instance {2}";


    // 表项小于10000，查询的命令：display {0} fib slot {1} vpn-instance {2} verbose
    private static final String CMD_DIS_FIB_SLOT_VPNINS_VER = "display {0} fib slot {1} vpn-instance {2} verbose";


    /**
     * The IPv4 forms have no address-family keyword, so they take only the slot as {0} and the vpn
     * name as {1}.
     */
    private static final String CMD_DIS_FIB_SLOT_VPNINS_IPV4 = "display fib slot {0} vpn-instance {1}";

    private static final String CMD_DIS_FIB_SLOT_VPNINS_VER_IPV4 = "display fib slot {0} vpn-instance {1} verbose";


    /**
     * In collectL3Fib7900LowR12 the output of this command is not read, while
     * collectL3Fib7900HighEqualR12Base parses it into the IPv4 and IPv6 instance lists.
     */
    private static final String CMD_DIS_IP_VPNINS = "display ip vpn-instance";

    // 查询的命令：display {0} fib slot {1}
    private static final String CMD_DIS_FIB_SLOT = "display {0} fib slot {1}";

    private static final String CMD_DIS_FIB_SLOT_VER = "display {0} fib slot {1} verbose";


    /**
     * Used by collectL3FibOther, by collectL3Fib7900LowR12 and by the IPv4 slot-wide step while
     * the prefix total is below the threshold.
     */
    private static final String CMD_DIS_SLOT = "display fib slot {0}";

    private static final String CMD_DIS_SLOT_VER = "display fib slot {0} verbose";


    /**
     * Filled in as {0} of the family-generic templates, so those commands read "display ipv6 fib
     * slot ...".
     */
    private static final String IPV6 = "ipv6";

    /**
     * FIB其他版本
     *
     * @return 采集结果
     */
    public ScriptResponse collectL3FibOther(IContext iContext, INeAgent iNeAgent,
                                            List<CmdVo> cmdVoList) {
        // Every display command below is sent from user view.
        CmdUtil.enterUserView(iContext, iNeAgent);
        // 查询设备的板卡数量
        String result =
                CmdUtil.sendCmdOnVrp(iContext, iNeAgent, DeviceTableUtil.CMD_DIS_DEV_INC_PRE_COUNT);
        // An empty list means the count output had no "Total lines:" line; the method then ends
        // with a success response and sends no FIB command.
        List<String> lineData = TableAnalyze.filterLineData(PAT_TOTALLINES, result);
        if (lineData.isEmpty()) {
            LOGGER.error("Can not find Total lines");
            return BaseCollectSrv.buildSuccessResponse(iContext);
        }
        // The number captured here is only checked for presence and does not limit the board loop
        // below.
        Matcher matcher = PAT_TOTALLINES.matcher(lineData.get(0));
        if (!matcher.find()) {
            LOGGER.error("Can not find Total lines");
            return BaseCollectSrv.buildSuccessResponse(iContext);
        }


        // 查询设备的板卡信息
        result = CmdUtil.sendCmdOnVrp(iContext, iNeAgent,
                DeviceTableUtil.CMD_DIS_DEV_INC_PRE_INC_REG_INC_MMB);
        // Keeps only the table rows that begin with a one- or two-digit slot and contain
        // "Present", and yields one DeviceInfo per row.
        List<DeviceInfo> deviceInfos =
                DeviceTableUtil.analyzeDeviceTable("\\d{1,2}.+Present.+", result);
        deviceInfos.forEach(deviceInfo -> {
            // The timeout variant of the send call is used for both the plain and the verbose
            // command of each slot.
            CmdUtil.sendCmdOnVrpTimeOut(iContext, iNeAgent,
                    MessageFormat.format(CMD_DIS_SLOT, deviceInfo.getSlot()));
            CmdUtil.sendCmdOnVrpTimeOut(iContext, iNeAgent,
                    MessageFormat.format(CMD_DIS_SLOT_VER, deviceInfo.getSlot()));
        });
        return BaseCollectSrv.buildSuccessResponse(iContext);
    }

    /**
     * FIB 7900
     *
     * @return 采集结果
     */
    public ScriptResponse collectL3Fib7900LowR12(IContext iContext, INeAgent iNeAgent,
                                                 List<CmdVo> cmdVoList) {
        CmdUtil.enterUserView(iContext, iNeAgent);

        // The result is discarded, so this method sends no per-VPN FIB command, only slot-wide
        // ones.
        CmdUtil.sendCmdOnVrp(iContext, iNeAgent, CMD_DIS_IP_VPNINS);

        // 查询设备的板卡信息
        String result = CmdUtil.sendCmdOnVrp(iContext, iNeAgent,
                DeviceTableUtil.CMD_DIS_DEV_LC_REGISTERED);
        // Unlike the high-end path, there is no board-type filter here; only the slot selection
        // held in the context narrows the list.
        List<DeviceInfo> deviceInfos = DeviceTableUtil.analyzeDeviceTable(result);
        Set<String> selectedBoardSet = DeviceTableUtil.getDeviceSlotSet(iContext);

        deviceInfos.stream()
                .filter(deviceInfo -> DeviceTableUtil.isSelectedBoard(deviceInfo.getSlot(),
                selectedBoardSet))
                .forEach(deviceInfo -> {
                    CmdUtil.sendCmdOnVrp(iContext, iNeAgent,
                            MessageFormat.format(CMD_DIS_SLOT, deviceInfo.getSlot()));
                    CmdUtil.sendCmdOnVrp(iContext, iNeAgent,
                            MessageFormat.format(CMD_DIS_SLOT_VER, deviceInfo.getSlot()));
                });
        return BaseCollectSrv.buildSuccessResponse(iContext);
    }

    /**
     * FIB 79 高端收集
     *
     * @return 采集结果
     */
    public ScriptResponse collectL3Fib79HighEqualR12(IContext iContext, INeAgent iNeAgent,
                                                     List<CmdVo> cmdVoList) {
        // Differs from the 79E variant only in the board pattern; PAT_FIB_79E_BOARD also accepts
        // A6EX16S, A6FV4 and A6FH2.
        collectL3Fib7900HighEqualR12Base(iContext, iNeAgent, PAT_FIB_79_BOARD);
        return BaseCollectSrv.buildSuccessResponse(iContext);
    }

    /**
     * FIB 79E 高端收集
     *
     * @return 采集结果
     */
    public ScriptResponse collectL3Fib79EHighEqualR12(IContext iContext, INeAgent iNeAgent,
                                                      List<CmdVo> cmdVoList) {
        collectL3Fib7900HighEqualR12Base(iContext, iNeAgent, PAT_FIB_79E_BOARD);
        return BaseCollectSrv.buildSuccessResponse(iContext);
    }

    /**
     * Shared body of both high-end entry points; boardType is searched with find() inside the
     * board type string, so a type that merely contains one of the listed names also qualifies.
     */
    private void collectL3Fib7900HighEqualR12Base(IContext iContext, INeAgent iNeAgent,
                                                  Pattern boardType) {
        CmdUtil.enterUserView(iContext, iNeAgent);

        // 查询IPv4前缀数
        int v4FibNum = 0;
        // If no Summary line is found, the total stays 0, which is below the threshold, so the
        // verbose commands are still sent.
        String cmdResult =
                CmdUtil.sendCmdOnVrp(iContext, iNeAgent, CMD_DIS_IP_ROUT_TABLE_ALL_ROUTES_STA);
        Matcher matcher = PAT_SUMMARY_NUM.matcher(cmdResult);
        if (matcher.find()) {
            v4FibNum = Integer.parseInt(matcher.group(1));
        }

        // 查询IPv6前缀数
        int v6FibNum = 0;
        cmdResult = CmdUtil.sendCmdOnVrp(iContext, iNeAgent, CMD_DIS_IPV6_ROUT_TABLE_ALL_ROUTES_STA);
        matcher = PAT_SUMMARY_NUM.matcher(cmdResult);
        if (matcher.find()) {
            v6FibNum = Integer.parseInt(matcher.group(1));
        }

        // 供lambda使用的前缀数
        int v4Num = v4FibNum;
        int v6Num = v6FibNum;

        // Slot set selected in the context; boards outside it are skipped.
        Set<String> selectedBoardSet = DeviceTableUtil.getDeviceSlotSet(iContext);

        // 查询设备的vpn信息
        cmdResult = CmdUtil.sendCmdOnVrp(iContext, iNeAgent, CMD_DIS_IP_VPNINS);
        // Both lists come from the same output; an instance whose row matches both patterns
        // appears in both lists and is queried for both families.
        List<String> ipv4VpnList = getVpnInstanceList(PAT_IPV4_NUM, cmdResult);
        List<String> ipv6VpnList = getVpnInstanceList(PAT_IPV6_NUM, cmdResult);

        // 查询设备的板卡信息
        cmdResult =
                CmdUtil.sendCmdOnVrp(iContext, iNeAgent, DeviceTableUtil.CMD_DIS_DEV_LC_REGISTERED);
        // Parsed with the default row rule, not the "Present" regex used by collectL3FibOther.
        List<DeviceInfo> deviceInfos = DeviceTableUtil.analyzeDeviceTable(cmdResult);

        // 按板型和选中的板卡过滤
        deviceInfos.stream()
                .filter(deviceInfo -> boardType.matcher(deviceInfo.getType()).find()
                        && DeviceTableUtil.isSelectedBoard(deviceInfo.getSlot(), selectedBoardSet)).forEach(deviceInfo -> {
                    // For each matching board the IPv4 commands are sent first, then the IPv6
                    // ones, each with its own prefix total.
                    sendIpv4Cmd(iContext, iNeAgent, deviceInfo.getSlot(), v4Num, ipv4VpnList);
                    sendIpv6Cmd(iContext, iNeAgent, deviceInfo.getSlot(), v6Num, ipv6VpnList);
                });
    }

    /**
     * Sends, for each VPN instance, the plain per-VPN command and, below the threshold, its
     * verbose form too; then the slot-wide command in the same way. With 3 instances and fibNum
     * 9999 that is 3×2+2 = 8 commands; with fibNum 10000 it is 3+1 = 4.
     */
    private void sendIpv6Cmd(IContext iContext, INeAgent iNeAgent, String slot, int fibNum,
                             List<String> vpnList) {

        vpnList.forEach(ipv6Vpn -> {
            if (fibNum < VPN_INS_TOTAL_THRESHOLD) {
                CmdUtil.sendCmdOnVrp(iContext, iNeAgent,
                        MessageFormat.format(CMD_DIS_FIB_SLOT_VPNINS, IPV6, slot, ipv6Vpn));
                CmdUtil.sendCmdOnVrp(iContext, iNeAgent,
                        MessageFormat.format(CMD_DIS_FIB_SLOT_VPNINS_VER, IPV6, slot, ipv6Vpn));
            } else {
                CmdUtil.sendCmdOnVrp(iContext, iNeAgent,
                        MessageFormat.format(CMD_DIS_FIB_SLOT_VPNINS, IPV6, slot, ipv6Vpn));
            }

        });
        // The slot-wide step follows the same threshold rule as the per-VPN loop; it runs even
        // when vpnList is empty.
        if (fibNum < VPN_INS_TOTAL_THRESHOLD) {
            CmdUtil.sendCmdOnVrp(iContext, iNeAgent,
                    MessageFormat.format(CMD_DIS_FIB_SLOT, IPV6, slot));
            CmdUtil.sendCmdOnVrp(iContext, iNeAgent,
                    MessageFormat.format(CMD_DIS_FIB_SLOT_VER, IPV6, slot));
        } else {
            CmdUtil.sendCmdOnVrp(iContext, iNeAgent,
                    MessageFormat.format(CMD_DIS_FIB_SLOT, IPV6, slot));
        }

    }

    /**
     * Same scheme as sendIpv6Cmd, but it uses the IPv4 templates that carry no family keyword.
     */
    private void sendIpv4Cmd(IContext iContext, INeAgent iNeAgent, String slot, int fibNum,
                             List<String> vpnList) {
        vpnList.forEach(ipv4Vpn -> {
            if (fibNum < VPN_INS_TOTAL_THRESHOLD) {
                CmdUtil.sendCmdOnVrp(iContext, iNeAgent,
                        MessageFormat.format(CMD_DIS_FIB_SLOT_VPNINS_IPV4, slot, ipv4Vpn));
                CmdUtil.sendCmdOnVrp(iContext, iNeAgent,
                        MessageFormat.format(CMD_DIS_FIB_SLOT_VPNINS_VER_IPV4, slot, ipv4Vpn));
            } else {
                CmdUtil.sendCmdOnVrp(iContext, iNeAgent,
                        MessageFormat.format(CMD_DIS_FIB_SLOT_VPNINS_IPV4, slot, ipv4Vpn));
            }
        });
        // Below the threshold it sends "display fib slot" plus its verbose form; above it, the
        // generic template gets an empty {0}, so the command carries no ipv6 keyword.
        if (fibNum < VPN_INS_TOTAL_THRESHOLD) {
            CmdUtil.sendCmdOnVrp(iContext, iNeAgent, MessageFormat.format(CMD_DIS_SLOT, slot));
            CmdUtil.sendCmdOnVrp(iContext, iNeAgent,
                    MessageFormat.format(CMD_DIS_SLOT_VER, slot));
        } else {
            CmdUtil.sendCmdOnVrp(iContext, iNeAgent,
                    MessageFormat.format(CMD_DIS_FIB_SLOT, "", slot));
        }
    }


    /**
     * 获取指定IP版本的vpn-instance名称列表
     */
    private List<String> getVpnInstanceList(Pattern ipVer, String cmdResult) {
        // Splits the output into lines; for each line that matches ipVer, the first
        // blank-separated column is taken as the instance name. Example: "blue 100:1 IPv4" matches
        // "1 IPv4" and adds "blue", while a header row without a digit before "IPv4" is skipped.
        List<String> lineData = TableAnalyze.filterLineData(cmdResult);
        List<String> ipVpnList = new ArrayList<>();
        lineData.forEach(line -> {
            Matcher matcher = ipVer.matcher(line);
            if (matcher.find()) {
                ipVpnList.add(TableAnalyze.getColumnBySplitBlank(line)[0]);
            }
        });
        return ipVpnList;
    }
}
