/*
 * Collects interface-fault diagnostics for connection-type OAM by sending display commands to a
 * network element and parsing their text output to choose the next commands. Each public entry
 * point enters the user view and gathers slot, card and port numbers. These come either from the
 * registered MMB boards in the device table or from MEP interface lines in the MD configuration.
 * It then switches to the diagnose view for the FEI and pic queries. Matches against
 * PAT_MEP_INTERFACE and PAT_CST_1AG_PORTLINKCSF decide which follow-up commands are sent. High and
 * low variants differ in whether the cst-pool query uses the fei or the feicommon command, and
 * every entry point returns the success response built from the context.
 */
package com.huawei.nce.ptnvrpfault.collect.vrp.service.collect.oamgroup;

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
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;

/**
 * 接口故障数据收集脚本
 */
public class InterFault {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(InterFault.class);

    /**
     * Column positions inside the blank-separated "slot card port" strings built by
     * collectInterFault7900ESlotList and split again in collectInterFault7900EFeiInfo.
     */
    private static final int SX_INDEX = 0;

    private static final int CX_INDEX = 1;

    private static final int PX_INDEX = 2;
    /**
     * Captures the number in front of the CST_1AG_PORTLINKCSF name in cst-pool output; for a row
     * "38   CST_1AG_PORTLINKCSF   Alarm   Report" group 1 is "38", and callers use only the first
     * matching row.
     */
    private static final Pattern PAT_CST_1AG_PORTLINKCSF = Pattern.compile("([0-9]+)\\s+CST_1AG_PORTLINKCSF");

    /**
     * Low-version cst-pool query, where {0} is the slot number.
     */
    private static final String CMD_DIS_FEICOM_CST_1AG_PORTLINKCSF =
            "display feicommon slot {0} frame cst-pool all | include CST_1AG_PORTLINKCSF";

    /**
     * High-version cst-pool query, where {0} is the slot number.
     */
    private static final String CMD_DIS_FEI_CST_1AG_PORTLINKCSF =
            "display fei slot {0} frame cst-pool all | include CST_1AG_PORTLINKCSF";

    /**
     * {0} is the slot and {1} the cst number captured by PAT_CST_1AG_PORTLINKCSF; both high and
     * low variants use this feicommon form for the verbose query.
     */
    private static final String CMD_DIS_FEICOM_SLOT_CST_VERBOSE =
            "display feicommon slot {0} frame cst {1} all verbose";

    // 通用命令：display current-configuration configuration md
    private static final String CMD_DIS_CONFIG_MD = "display current-configuration configuration md";

    // 通用命令：display pic slot {0} card {1} state port-info {2}
    private static final String CMD_DIS_PIC_SLOT_CAD_STATE = "display pic slot {0} card {1} state port-info {2}";

    // 通用命令：display current-configuration configuration md | include interface
    private static final String CMD_DIS_CONF_MD_INTERFACE =
            "display current-configuration configuration md | include interface";

    /**
     * {0} is the slot, {1} the card and {2} the port number.
     */
    private static final String CMD_DIS_PIC_SLOT_CARDID_EXTENDPORTINFO =
            "display pic slot {0} card {1} state extend-portinfo {2}";

    // mep mep-id { mep-id-number } interface FE 0/8/0 vlan 1000 ethernet-encapsulation llc-snap
    private static final Pattern PAT_MEP_INTERFACE = Pattern.compile(
            "mep mep\\-id [0-9]+ interface \\S+[a-zA-Z]([0-9]+)/([0-9]+)/"
                    + "([0-9]+)");

    /**
     * 连接类型业务OAM链路故障高版本
     *
     * @param iContext 脚本上下文
     * @param iNeAgent 网元连接对象
     * @param cmdVoList 命令策略
     * @return 响应结果
     */
    public ScriptResponse collectInterFaultOtherHighEqualR21C00SPC100(IContext iContext, INeAgent iNeAgent,
        List<CmdVo> cmdVoList) {
        // Slots are read from the device table while in the user view; the FEI and pic commands
        // are sent only after the switch to the diagnose view.
        CmdUtil.enterUserView(iContext, iNeAgent);
        List<String> slotList = collectInterFaultOtherSlotList(iContext, iNeAgent);
        CmdUtil.enterDiagnoseView(iContext, iNeAgent);
        // High variant: the cst-pool lookup uses the fei command, while the verbose query still
        // uses feicommon.
        collectInterFaultOtherFeiInfo(iContext, iNeAgent, slotList);
        collectInterFaultOtherCmdInfo(iContext, iNeAgent, slotList);

        return BaseCollectSrv.buildSuccessResponse(iContext);
    }

    /**
     * 连接类型业务OAM链路故障低版本
     *
     * @param iContext 脚本上下文
     * @param iNeAgent 网元连接对象
     * @param cmdVoList 命令策略
     * @return 响应结果
     */
    public ScriptResponse collectInterFaultOtherLowR21C00SPC100(IContext iContext, INeAgent iNeAgent,
        List<CmdVo> cmdVoList) {
        CmdUtil.enterUserView(iContext, iNeAgent);
        List<String> slotList = collectInterFaultOtherSlotList(iContext, iNeAgent);
        CmdUtil.enterDiagnoseView(iContext, iNeAgent);
        // Low variant: the cst-pool lookup uses the feicommon command.
        collectInterFaultOtherFeicommonInfo(iContext, iNeAgent, slotList);
        collectInterFaultOtherCmdInfo(iContext, iNeAgent, slotList);

        return BaseCollectSrv.buildSuccessResponse(iContext);
    }

    /**
     * Returns slot numbers of device-table rows showing a board as Present, Registered and Normal
     * with type MMB, keeping only slots in the board set chosen for this collection in the
     * context; an empty result makes the callers' per-slot loops send nothing.
     */
    private List<String> collectInterFaultOtherSlotList(IContext iContext, INeAgent iNeAgent) {
        // 显示当前单板信息和单板属性
        String result = CmdUtil.sendCmdOnVrp(iContext, iNeAgent, DeviceTableUtil.CMD_DIS_DEV);
        Set<String> selectedBoardSet = DeviceTableUtil.getDeviceSlotSet(iContext);
        return DeviceTableUtil.analyzeDeviceTable("\\d{1,2}.+Present\\s+Registered\\s+Normal\\s+MMB.+", result)
                .stream()
                .filter(deviceInfo -> DeviceTableUtil.isSelectedBoard(deviceInfo.getSlot(), selectedBoardSet))
                .map(DeviceInfo::getSlot)
                .collect(Collectors.toList());
    }

    /**
     * For each MEP line in the MD configuration, sends one pic state query per MMB slot with the
     * MEP's card and port, so n matching lines and m slots give n times m queries; non-matching
     * lines are skipped.
     */
    private void collectInterFaultOtherCmdInfo(IContext iContext, INeAgent iNeAgent, List<String> slotList) {
        // 获取当前配置中的MD配置
        List<String> lineData = TableAnalyze.filterLineData(
                CmdUtil.sendCmdOnVrp(iContext, iNeAgent, CMD_DIS_CONFIG_MD));
        for (String lineMD : lineData) {
            // PAT_MEP_INTERFACE needs a letter directly before the digits; for "mep mep-id 5
            // interface GigabitEthernet3/1/2" groups 1 to 3 are "3", "1" and "2".
            Matcher matcherMD = PAT_MEP_INTERFACE.matcher(lineMD);
            if (!matcherMD.find()) {
                continue;
            }
            String cX = matcherMD.group(2);
            String pX = matcherMD.group(3);
            // The slot comes from the MMB device table, not from group 1 of the MEP interface.
            slotList.forEach(mmslot -> CmdUtil.sendCmdOnVrp(iContext, iNeAgent,
                    MessageFormat.format(CMD_DIS_PIC_SLOT_CAD_STATE, mmslot, cX, pX)));
        }
    }

    /**
     * Per slot, finds the CST_1AG_PORTLINKCSF number with the fei cst-pool command and, only when
     * one is found, requests that cst in verbose form; returning from the lambda skips just that
     * slot.
     */
    private void collectInterFaultOtherFeiInfo(IContext iContext, INeAgent iNeAgent, List<String> slotList) {
        slotList.forEach(slot -> {
            //查询slot下CST_1AG_PORTLINKCSF对应的cst编号
            String cmdResult = CmdUtil.sendCmdOnVrp(iContext, iNeAgent,
                    MessageFormat.format(CMD_DIS_FEI_CST_1AG_PORTLINKCSF, slot));
            Matcher matcherCst = PAT_CST_1AG_PORTLINKCSF.matcher(cmdResult);
            if (!matcherCst.find()) {
                return;
            }
            //获取cst
            CmdUtil.sendCmdOnVrp(iContext, iNeAgent,
                    MessageFormat.format(CMD_DIS_FEICOM_SLOT_CST_VERBOSE, slot, matcherCst.group(1)));
        });
    }

    /**
     * Same flow as collectInterFaultOtherFeiInfo, but the cst-pool lookup uses the feicommon
     * command.
     */
    private void collectInterFaultOtherFeicommonInfo(IContext iContext, INeAgent iNeAgent, List<String> slotList) {
        slotList.forEach(slot -> {
            //查询slot下CST_1AG_PORTLINKCSF对应的cst编号
            String cmdResult = CmdUtil.sendCmdOnVrp(iContext, iNeAgent,
                    MessageFormat.format(CMD_DIS_FEICOM_CST_1AG_PORTLINKCSF, slot));
            Matcher matcherCst = PAT_CST_1AG_PORTLINKCSF.matcher(cmdResult);
            if (!matcherCst.find()) {
                return;
            }
            //获取CST
            CmdUtil.sendCmdOnVrp(iContext, iNeAgent,
                    MessageFormat.format(CMD_DIS_FEICOM_SLOT_CST_VERBOSE, slot, matcherCst.group(1)));
        });
    }

    /**
     * 连接类型业务OAM链路故障高版本
     *
     * @param iContext 脚本上下文
     * @param iNeAgent 网元连接对象
     * @param cmdVoList 命令策略
     * @return 响应结果
     */
    public ScriptResponse collectInterFault7900HighEqualR21C00SPC100(IContext iContext, INeAgent iNeAgent,
        List<CmdVo> cmdVoList) {
        // Passes the fei cst-pool template into the shared 7900 flow.
        return collectInterFault7900Base(iContext, iNeAgent, CMD_DIS_FEI_CST_1AG_PORTLINKCSF);
    }

    /**
     * 连接类型业务OAM链路故障低版本
     *
     * @param iContext 脚本上下文
     * @param iNeAgent 网元连接对象
     * @param cmdVoList 命令策略
     * @return 响应结果
     */
    public ScriptResponse collectInterFault7900LowR21C00SPC100(IContext iContext, INeAgent iNeAgent,
        List<CmdVo> cmdVoList) {
        // Passes the feicommon cst-pool template into the shared 7900 flow.
        return collectInterFault7900Base(iContext, iNeAgent, CMD_DIS_FEICOM_CST_1AG_PORTLINKCSF);
    }

    /**
     * Slots here come from group 1 of each MEP interface rather than from the device table, so
     * each MEP line gets a cst-pool lookup, an optional verbose query and an extend-portinfo query
     * for its own slot, card and port; the device display is sent but its output is not parsed.
     */
    private ScriptResponse collectInterFault7900Base(IContext iContext, INeAgent iNeAgent,
        String cmdDisFeiCst1agPortlinkcsf) {
        CmdUtil.enterUserView(iContext, iNeAgent);
        // 显示当前单板信息和单板属性
        CmdUtil.sendCmdOnVrp(iContext, iNeAgent, DeviceTableUtil.CMD_DIS_DEV);
        // 获取当前配置中的MD配置
        String result = CmdUtil.sendCmdOnVrp(iContext, iNeAgent, CMD_DIS_CONFIG_MD);
        // The MD configuration is read in the user view before this switch, and every later
        // command runs in the diagnose view.
        CmdUtil.enterDiagnoseViewFromUser(iContext, iNeAgent);
        List<String> lineData = TableAnalyze.filterLineData(result);

        for (String line : lineData) {
            Matcher matcher = PAT_MEP_INTERFACE.matcher(line);
            if (!matcher.find()) {
                continue;
            }
            String slotId = matcher.group(1);
            // A slot shared by several MEP lines is looked up again for each line.
            String cmdResultCst = CmdUtil.sendCmdOnVrp(iContext, iNeAgent,
                    MessageFormat.format(cmdDisFeiCst1agPortlinkcsf, slotId));
            Matcher matcherCst = PAT_CST_1AG_PORTLINKCSF.matcher(cmdResultCst);
            // Without a CST_1AG_PORTLINKCSF row the verbose query is skipped, but the
            // extend-portinfo query below is still sent.
            if (matcherCst.find()) {
                String cstId = matcherCst.group(1);
                CmdUtil.sendCmdOnVrp(iContext, iNeAgent,
                        MessageFormat.format(CMD_DIS_FEICOM_SLOT_CST_VERBOSE, slotId, cstId));
            }

            String cardId = matcher.group(2);
            String portId = matcher.group(3);
            CmdUtil.sendCmdOnVrp(iContext, iNeAgent,
                    MessageFormat.format(CMD_DIS_PIC_SLOT_CARDID_EXTENDPORTINFO, slotId, cardId, portId,
                            " include OamShutPortStatus"));
        }

        return BaseCollectSrv.buildSuccessResponse(iContext);
    }

    /**
     * 连接类型业务OAM链路故障高版本
     *
     * @param iContext 脚本上下文
     * @param iNeAgent 网元连接对象
     * @param cmdVoList 命令策略
     * @return 响应结果
     */
    public ScriptResponse collectInterFault7900EHighEqualR21C00SPC100(IContext iContext, INeAgent iNeAgent,
        List<CmdVo> cmdVoList) {
        CmdUtil.enterUserView(iContext, iNeAgent);

        // Each entry is a distinct "slot card port" string; GigabitEthernet3/1/2 gives "3 1 2".
        List<String> slotList = collectInterFault7900ESlotList(iContext, iNeAgent);

        // With no MEP interfaces, the view switch and all FEI queries are skipped.
        if (CollectionUtils.isNotEmpty(slotList)) {
            CmdUtil.enterDiagnoseViewFromUser(iContext, iNeAgent);

            // Only the slot of the last collected entry is queried for the CST_1AG_PORTLINKCSF
            // number, and that single cst number is then used for every slot in
            // collectInterFault7900EFeiInfo.
            String querySlot = TableAnalyze.getColumnBySplitBlank(slotList.get(slotList.size() - 1))[SX_INDEX];
            String cmdResultCst = CmdUtil.sendCmdOnVrp(iContext, iNeAgent,
                    MessageFormat.format(CMD_DIS_FEI_CST_1AG_PORTLINKCSF, querySlot));

            collectInterFault7900EFeiInfo(iContext, iNeAgent, slotList, cmdResultCst);
        }

        return BaseCollectSrv.buildSuccessResponse(iContext);
    }

    /**
     * 连接类型业务OAM链路故障低版本
     *
     * @param iContext 脚本上下文
     * @param iNeAgent 网元连接对象
     * @param cmdVoList 命令策略
     * @return 响应结果
     */
    public ScriptResponse collectInterFault7900ELowR21C00SPC100(IContext iContext, INeAgent iNeAgent,
        List<CmdVo> cmdVoList) {
        CmdUtil.enterUserView(iContext, iNeAgent);

        List<String> slotList = collectInterFault7900ESlotList(iContext, iNeAgent);

        // Same as the high variant, but it returns early on an empty list and uses the feicommon
        // cst-pool command.
        if (CollectionUtils.isEmpty(slotList)) {
            return BaseCollectSrv.buildSuccessResponse(iContext);
        }

        CmdUtil.enterDiagnoseViewFromUser(iContext, iNeAgent);

        String querySlot = TableAnalyze.getColumnBySplitBlank(slotList.get(slotList.size() - 1))[SX_INDEX];
        String cmdResultCst = CmdUtil.sendCmdOnVrp(iContext, iNeAgent,
                MessageFormat.format(CMD_DIS_FEICOM_CST_1AG_PORTLINKCSF, querySlot));

        collectInterFault7900EFeiInfo(iContext, iNeAgent, slotList, cmdResultCst);
        return BaseCollectSrv.buildSuccessResponse(iContext);
    }

    /**
     * Reads only the interface lines of the MD configuration and builds an ordered list of unique
     * "slot card port" strings; the contains check keeps the first occurrence, so two MEPs on
     * 3/1/2 yield one entry.
     */
    private List<String> collectInterFault7900ESlotList(IContext iContext, INeAgent iNeAgent) {
        // 获取当前配置中MD下的接口配置
        String result = CmdUtil.sendCmdOnVrp(iContext, iNeAgent, CMD_DIS_CONF_MD_INTERFACE);
        List<String> lineData = TableAnalyze.filterLineData(result);
        List<String> slotList = new ArrayList<>();

        for (String line : lineData) {
            Matcher matcher = PAT_MEP_INTERFACE.matcher(line);
            if (!matcher.find()) {
                continue;
            }
            String sX = matcher.group(1);
            String cX = matcher.group(2);
            String pX = matcher.group(3);
            String scp = sX + " " + cX + " " + pX;
            LOGGER.info("SCP is: {}", scp);
            if (!slotList.contains(scp)) {
                slotList.add(scp);
            }
        }
        return slotList;
    }

    /**
     * Does nothing if the cst-pool output has no CST_1AG_PORTLINKCSF row; otherwise it sends the
     * verbose cst query once per distinct slot and the extend-portinfo query once per entry, so
     * entries "3 1 2" and "3 1 5" give one verbose query for slot 3 and two extend-portinfo
     * queries.
     */
    private void collectInterFault7900EFeiInfo(IContext iContext, INeAgent iNeAgent, List<String> slotList,
        String cmdResultCst) {
        Matcher matcherCst = PAT_CST_1AG_PORTLINKCSF.matcher(cmdResultCst);
        // 查类似：38   CST_1AG_PORTLINKCSF       Alarm      Report
        if (!matcherCst.find()) {
            return;
        }
        String cstId = matcherCst.group(1);
        List<String> existSlotList = new ArrayList<>();
        for (String slotItem : slotList) {
            // Relies on each entry holding exactly the three blank-joined parts built by
            // collectInterFault7900ESlotList.
            String[] split = TableAnalyze.getColumnBySplitBlank(slotItem);
            String slotId = split[SX_INDEX];
            String cardId = split[CX_INDEX];
            String portId = split[PX_INDEX];
            if (!existSlotList.contains(slotId)) {
                CmdUtil.sendCmdOnVrp(iContext, iNeAgent,
                        MessageFormat.format(CMD_DIS_FEICOM_SLOT_CST_VERBOSE, slotId, cstId));
                existSlotList.add(slotId);
            }
            CmdUtil.sendCmdOnVrp(iContext, iNeAgent,
                    MessageFormat.format(CMD_DIS_PIC_SLOT_CARDID_EXTENDPORTINFO, slotId, cardId, portId));
        }
    }

    /**
     * 连接类型业务OAM链路故障高版本
     *
     * @param iContext 脚本上下文
     * @param iNeAgent 网元连接对象
     * @param cmdVoList 命令策略
     * @return 响应结果
     */
    public ScriptResponse collectInterFault91XHighEqualR21C00SPC100(IContext iContext, INeAgent iNeAgent,
        List<CmdVo> cmdVoList) {
        // Same slot gathering and FEI collection as the Other high variant; only the pic state
        // step differs.
        CmdUtil.enterUserView(iContext, iNeAgent);
        List<String> slotList = collectInterFaultOtherSlotList(iContext, iNeAgent);
        CmdUtil.enterDiagnoseView(iContext, iNeAgent);
        collectInterFaultOtherFeiInfo(iContext, iNeAgent, slotList);
        collectInterFault91XCmdInfo(iContext, iNeAgent, slotList);

        return BaseCollectSrv.buildSuccessResponse(iContext);
    }

    /**
     * 连接类型业务OAM链路故障低版本
     *
     * @param iContext 脚本上下文
     * @param iNeAgent 网元连接对象
     * @param cmdVoList 命令策略
     * @return 响应结果
     */
    public ScriptResponse collectInterFault91XLowR21C00SPC100(IContext iContext, INeAgent iNeAgent,
        List<CmdVo> cmdVoList) {
        CmdUtil.enterUserView(iContext, iNeAgent);
        List<String> slotList = collectInterFaultOtherSlotList(iContext, iNeAgent);
        CmdUtil.enterDiagnoseView(iContext, iNeAgent);
        collectInterFaultOtherFeicommonInfo(iContext, iNeAgent, slotList);
        collectInterFault91XCmdInfo(iContext, iNeAgent, slotList);

        return BaseCollectSrv.buildSuccessResponse(iContext);
    }

    /**
     * Takes only the port from each MEP line and queries pic state with the card fixed at 1 for
     * every MMB slot; the diagnose view is entered again from the user view before each matching
     * line's queries.
     */
    private void collectInterFault91XCmdInfo(IContext iContext, INeAgent iNeAgent, List<String> slotList) {
        // 获取当前配置中的MD配置
        List<String> lineData = TableAnalyze.filterLineData(
                CmdUtil.sendCmdOnVrp(iContext, iNeAgent, CMD_DIS_CONFIG_MD));
        for (String lineMD : lineData) {
            Matcher matcherMD = PAT_MEP_INTERFACE.matcher(lineMD);
            if (!matcherMD.find()) {
                continue;
            }
            String pX = matcherMD.group(3);
            CmdUtil.enterDiagnoseViewFromUser(iContext, iNeAgent);
            // MessageFormat renders the integer 1 as "1", so the command reads the same as with a
            // string argument.
            slotList.forEach(mmslot -> CmdUtil.sendCmdOnVrp(iContext, iNeAgent,
                    MessageFormat.format(CMD_DIS_PIC_SLOT_CAD_STATE, mmslot, 1, pX)));
        }
    }
}
