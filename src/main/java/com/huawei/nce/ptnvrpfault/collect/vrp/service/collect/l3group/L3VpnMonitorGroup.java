/*
 * Collects VPN monitor group state, and the related forwarding-table and CST entries, from a VRP
 * device. Both public entry points run collectVpnGroupInfo first and then collectFeiInfo. They
 * differ only in the command used to list boards: the MMB listing for other boards and the LC
 * listing for the 79 board. collectVpnGroupInfo starts in user view, queries each configured group
 * by name, and ends by switching to diagnose view. collectFeiInfo then sends its per-slot fei and
 * feicommon commands in that view, so the two calls must run in this order. Each entry point
 * returns a success response whatever the device printed.
 */
package com.huawei.nce.ptnvrpfault.collect.vrp.service.collect.l3group;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.ptnvrpfault.collect.vrp.bean.CmdVo;
import com.huawei.nce.ptnvrpfault.collect.vrp.bean.table.DeviceInfo;
import com.huawei.nce.ptnvrpfault.collect.vrp.bean.table.FeicommonInfo;
import com.huawei.nce.ptnvrpfault.collect.vrp.common.util.CmdUtil;
import com.huawei.nce.ptnvrpfault.collect.vrp.common.util.TableAnalyze;
import com.huawei.nce.ptnvrpfault.collect.vrp.common.util.table.DeviceTableUtil;
import com.huawei.nce.ptnvrpfault.collect.vrp.common.util.table.FeicommonTableUtil;
import com.huawei.nce.ptnvrpfault.collect.vrp.service.BaseCollectSrv;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.IContext;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.ScriptResponse;

import java.text.MessageFormat;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * l3 vpn-monitor-group
 *
 */
public class L3VpnMonitorGroup {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(L3Mpls.class);

    /**
     * 命令
     */
    private static final String CMD_DIS_CURR_INC_VPNMONITORGROUP
        = "display current-configuration | section include vpn-monitor-group";

    private static final String CMD_DIS_VPNMONITORGROUP_BRIEF = "display vpn-monitor-group brief";

    /**
     * {0} is filled with a group name taken from the configuration, so group vpg1 gives "display
     * vpn-monitor-group vpg1 state"; the verbose template below works the same way.
     */
    private static final String CMD_DIS_VPNMONITORGROUP_STATE = "display vpn-monitor-group {0} state";

    private static final String CMD_DIS_VPNMONITORGROUP_VERBOSE = "display vpn-monitor-group {0} verbose";

    private static final String CMD_DIS_FES_TAB_4703 = "display fes table 4703 verbose";

    private static final String CMD_DIS_FES_TAB_4704 = "display fes table 4704 verbose";

    private static final String CMD_DIS_FES_TAB_4722 = "display fes table 4722 verbose";

    private static final String CMD_DIS_FES_TAB_122 = "display fes table 122 verbose";

    /**
     * {0} is a slot taken from the board table. The include filter keeps the CST_VPNMONGRP_INFO
     * pool rows, whose id feeds CMD_DIS_FEICOM_SLOT_CST.
     */
    private static final String CMD_DIS_FEI_SLOT_CSTPOOL_ALL
        = "display fei slot {0} frame cst-pool all | include CST_VPNMONGRP_INFO";

    /**
     * {0} is the slot and {1} the CST id read from the pool row. The slot is a String, so
     * MessageFormat inserts it unchanged.
     */
    private static final String CMD_DIS_FEICOM_SLOT_CST = "display feicommon slot {0} frame cst {1} all verbose";

    /**
     * 正则
     */
    private static final Pattern PAT_VPN_MONITOR_GROUP
        = Pattern.compile("^vpn-monitor-group\\s+(\\S+)\\s+\\S+\\s+(ipv4-family|ipv6-family)");


    /**
     * l3 VPNTUNN-MONITOR-GROUP其他单板 采集分析任务实现
     *
     * @param iContext 上下文
     * @param iNeAgent neAgent neAgent
     * @param commands 命令列表
     * @return ScriptResponse
     */
    public ScriptResponse collectL3VpnMonitorGroupOther(IContext iContext, INeAgent iNeAgent, List<CmdVo> commands) {
        // 采集vpg相关信息
        collectVpnGroupInfo(iContext, iNeAgent);
        // 通过cst相关命令采集fei信息
        collectFeiInfo(iContext, iNeAgent, DeviceTableUtil.CMD_DIS_DEV_MMB);
        return BaseCollectSrv.buildSuccessResponse(iContext);
    }

    /**
     * l3 VPNTUNN-MONITOR-GROUP 79单板 采集分析任务实现
     *
     * @param iContext 上下文
     * @param iNeAgent neAgent neAgent
     * @param commands 命令列表
     * @return ScriptResponse
     */
    public ScriptResponse collectL3VpnMonitorGroup79(IContext iContext, INeAgent iNeAgent, List<CmdVo> commands) {
        // 采集vpg相关信息
        collectVpnGroupInfo(iContext, iNeAgent);
        // 79单板使用LC设备查询命令获取槽位
        collectFeiInfo(iContext, iNeAgent, DeviceTableUtil.CMD_DIS_DEV_LC);
        return BaseCollectSrv.buildSuccessResponse(iContext);
    }

    /**
     * 采集fei信息
     *
     * @param iContext       iContext
     * @param neAgent        neAgent
     * @param deviceCommands 设备信息采集命令
     */
    private void collectFeiInfo(IContext iContext, INeAgent neAgent, String deviceCommands) {
        // The board listing is sent in the view that collectVpnGroupInfo left behind, which is
        // diagnose view.
        String result = CmdUtil.sendCmdOnVrp(iContext, neAgent, deviceCommands);
        // The selected board set comes from the context, not from this output. analyzeDeviceTable
        // keeps rows with a one- or two-digit number followed later by Registered, and
        // isSelectedBoard then narrows them to the selected slots.
        Set<String> selectedBoardSet = DeviceTableUtil.getDeviceSlotSet(iContext);

        final String patternRegistered = "\\d{1,2}.+Registered.+";
        List<DeviceInfo> deviceInfoList = DeviceTableUtil.analyzeDeviceTable(patternRegistered, result);
        List<String> slotList = deviceInfoList.stream().filter(deviceInfo ->
            DeviceTableUtil.isSelectedBoard(deviceInfo.getSlot(), selectedBoardSet)).map(DeviceInfo::getSlot)
            .collect(Collectors.toList());

        // Pool rows are a numeric id followed by CST_VPNMONGRP_INFO. A slot with no such row gets
        // no feicommon command, and a slot with several rows uses only the first row's CST id. For
        // example, slot 3 with id 12 gives "display feicommon slot 3 frame cst 12 all verbose".
        final String cstPoolPattern = "\\d{1,}\\s+CST_VPNMONGRP_INFO\\s+.+";
        slotList.forEach(slot -> {
            List<FeicommonInfo> feicommonInfoList = FeicommonTableUtil.analyzeFeicTable(cstPoolPattern,
                CmdUtil.sendCmdOnVrp(iContext, neAgent, MessageFormat.format(CMD_DIS_FEI_SLOT_CSTPOOL_ALL, slot)));
            if (!feicommonInfoList.isEmpty()) {
                CmdUtil.sendCmdOnVrp(iContext, neAgent,
                    MessageFormat.format(CMD_DIS_FEICOM_SLOT_CST, slot, feicommonInfoList.get(0).getCstId()));
            }
        });
    }

    /**
     * vpn-monitor-group信息采集
     *
     * @param iContext context
     * @param iNeAgent neAgent
     */
    private void collectVpnGroupInfo(IContext iContext, INeAgent iNeAgent) {
        // The configuration and vpn-monitor-group display commands below are sent in user view.
        CmdUtil.enterUserView(iContext, iNeAgent);

        String outputCurrentConfig = CmdUtil.sendCmdOnVrp(iContext, iNeAgent, CMD_DIS_CURR_INC_VPNMONITORGROUP);
        // The brief output is not parsed; group names come only from the configuration section.
        CmdUtil.sendCmdOnVrp(iContext, iNeAgent, CMD_DIS_VPNMONITORGROUP_BRIEF);

        // Only lines that name an ipv4-family or ipv6-family address family are taken. A line of
        // the form "vpn-monitor-group vpg1 vpn-instance ipv4-family" yields group vpg1, which then
        // gets one state query and one verbose query.
        List<String> commandStringList = TableAnalyze.filterLineData(PAT_VPN_MONITOR_GROUP, outputCurrentConfig);
        commandStringList.forEach(commandString -> {
            Matcher pvmgMatcher = PAT_VPN_MONITOR_GROUP.matcher(commandString);
            if (pvmgMatcher.find()) {
                String vpnMonitorGroup = pvmgMatcher.group(1);
                LOGGER.info("Vpn-monitor-group: {}", vpnMonitorGroup);
                CmdUtil.sendCmdOnVrp(iContext, iNeAgent,
                    MessageFormat.format(CMD_DIS_VPNMONITORGROUP_STATE, vpnMonitorGroup));

                CmdUtil.sendCmdOnVrp(iContext, iNeAgent,
                    MessageFormat.format(CMD_DIS_VPNMONITORGROUP_VERBOSE, vpnMonitorGroup));
            }
        });
        // The FromUser variant fits here because the session has stayed in user view since the top
        // of this method. Diagnose view then remains active for the FES table dumps and for
        // collectFeiInfo, which runs next.
        CmdUtil.enterDiagnoseViewFromUser(iContext, iNeAgent);
        CmdUtil.sendCmdOnVrp(iContext, iNeAgent, CMD_DIS_FES_TAB_4703);
        CmdUtil.sendCmdOnVrp(iContext, iNeAgent, CMD_DIS_FES_TAB_4704);
        CmdUtil.sendCmdOnVrp(iContext, iNeAgent, CMD_DIS_FES_TAB_4722);
        CmdUtil.sendCmdOnVrp(iContext, iNeAgent, CMD_DIS_FES_TAB_122);
    }
}
