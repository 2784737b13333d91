/*
 * Collects link aggregation (LAG) state, M-LAG cross-device info and member interface details.
 * Both public methods first call filterLag, which reads "display lag" in user view and appends LAG
 * ids and member port names to two lists owned by the caller. They then switch to the diagnose
 * view and build a slot list in different ways: registered main control boards, or user-selected
 * MMB boards. sendMclagCmd then queries M-LAG info for each LAG id on the last slot of that list,
 * returns to user view and shows each member interface.
 */
package com.huawei.nce.ptnvrpfault.collect.vrp.service.collect.protectiongroup;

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
import java.util.stream.Collectors;

/**
 * lag的采集脚本
 */
public class Lag {
    /**
     * 显示状态捆绑组
     */
    private static final String CMD_DIS_LAG = "display lag";


    /**
     * 显示接口信息
     */
    private static final String CMD_DIS_INTER = "display interface {0}";

    /**
     * 显示从主控板上获取的M-LAG的跨设备捆绑信息
     */
    private static final String CMD_DIS_MCLAGFEI_SLOT_MCLAG = "display mclagfei slot {0} McLagInfo {1}";

    /**
     * 匹配某一行链接是否是M或S
     */
    private static final String PAT_M_OR_S_PORT = "\\s+[M|S]\\s+";

    /**
     * 匹配某一行是否包含状态信息
     */
    private static final String PAT_STATE_INFO_IS = "state information is";

    /**
     * 匹配某一行是否包含lag id
     */
    private static final Pattern PAT_LAG_ID = Pattern.compile("[a-zA-Z]+(\\d+)'s");

    /**
     * 采集7900之前版本的lag，槽位取已注册的主控板
     */
    public ScriptResponse collectLagOther(IContext context, INeAgent agent, List<CmdVo> resultList) {
        // Both lists start empty and are filled only by filterLag, so each call gets fresh lists.
        List<String> lagIdList = new ArrayList<>();
        List<String> portList = new ArrayList<>();
        filterLag(context, agent, lagIdList, portList);
        CmdUtil.enterDiagnoseViewFromUser(context, agent);
        // Slots come from the registered main control boards; sendMclagCmd uses only the last one.
        List<String> slotList = DeviceTableUtil.getRegisteredSlotList(context, agent, DeviceTableUtil.CMD_DIS_DEV_INC_MAS);
        sendMclagCmd(context, agent, lagIdList, portList, slotList);
        return BaseCollectSrv.buildSuccessResponse(context);
    }

    /**
     * 采集7900版本的lag，槽位取用户选择的MMB板
     */
    public ScriptResponse collectLag7900(IContext context, INeAgent agent, List<CmdVo> resultList) {
        List<String> lagIdList = new ArrayList<>();
        List<String> portList = new ArrayList<>();
        filterLag(context, agent, lagIdList, portList);
        // 此处需要进入诊断视图，才能执行命令display mclagfei slot {0} McLagInfo {1}
        CmdUtil.enterDiagnoseViewFromUser(context, agent);
        // The device table is read after entering the diagnose view, so that view is still active
        // when sendMclagCmd sends the mclagfei commands.
        String result = CmdUtil.sendCmdOnVrp(context, agent, DeviceTableUtil.CMD_DIS_DEV_INC_REG);
        // 获取用户选择的单板槽位号
        Set<String> deviceSlotSet = DeviceTableUtil.getDeviceSlotSet(context);
        // Device output order is kept, so the last selected MMB slot is the one sendMclagCmd
        // queries.
        List<String> slotList = DeviceTableUtil.analyzeDeviceTable("\\d{1,2}.+MMB.+", result).stream()
                .filter(deviceInfo -> DeviceTableUtil.isSelectedBoard(deviceInfo.getSlot(), deviceSlotSet))
                .map(DeviceInfo::getSlot).collect(Collectors.toList());
        sendMclagCmd(context, agent, lagIdList, portList, slotList);
        return BaseCollectSrv.buildSuccessResponse(context);
    }

    /**
     * Appends to both lists. A line containing "state information is" gives a LAG id from the
     * digits before "'s", so "Eth-Trunk1's state information is:" adds "1", and the whole line is
     * added if that pattern is absent. A line with M or S surrounded by whitespace adds its first
     * blank-separated column as a port name.
     */
    private void filterLag(IContext context, INeAgent agent, List<String> lagIdList, List<String> portList) {
        // The caller may be in any view, so user view is entered before "display lag" is sent.
        CmdUtil.enterUserView(context, agent);
        String cmdResult = CmdUtil.sendCmdOnVrp(context, agent, CMD_DIS_LAG);
        // 第一遍过滤出行，以便分析出需要执行的显示命令
        List<String> lagInfos = TableAnalyze.filterLineData(cmdResult);
        lagInfos.forEach(lagInfo -> {
            if (Pattern.compile(PAT_STATE_INFO_IS).matcher(lagInfo).find()) {
                Matcher matcher = PAT_LAG_ID.matcher(lagInfo);
                lagIdList.add(matcher.find() ? matcher.group(1) : lagInfo);
            }
            if (Pattern.compile(PAT_M_OR_S_PORT).matcher(lagInfo).find())
                portList.add(TableAnalyze.getColumnBySplitBlank(lagInfo)[0]);
        });
    }

    /**
     * Expects the diagnose view to be active on entry. If the slot list is empty nothing is sent
     * at all, including the interface commands.
     */
    private void sendMclagCmd(IContext context, INeAgent agent, List<String> lagIdList, List<String> portList, List<String> slotList) {
        if (!slotList.isEmpty()) {
            // 使用最后一个槽位查询M-LAG信息
            String mmbSlot = slotList.get(slotList.size() - 1);
            // With slot "10" and LAG id "1" this sends "display mclagfei slot 10 McLagInfo 1".
            lagIdList.forEach(lagId -> CmdUtil.sendCmdOnVrp(context, agent, MessageFormat.format(CMD_DIS_MCLAGFEI_SLOT_MCLAG, mmbSlot, lagId)));
            // The interface display commands are sent after returning to user view from the
            // diagnose view.
            CmdUtil.enterUserView(context, agent);
            portList.forEach(lagPort -> CmdUtil.sendCmdOnVrp(context, agent, MessageFormat.format(CMD_DIS_INTER, lagPort)));
        }
    }
}
