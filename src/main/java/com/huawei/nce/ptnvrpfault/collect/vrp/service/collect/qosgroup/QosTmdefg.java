/*
 * Drives QoS port-queue collection on VRP devices. Every public method first enters the diagnose
 * view, then reads a device table and hands its results to QosTmdefgUtil. The first three methods
 * take a board list from a board-type display command and call three per-board collectors on every
 * board; which three depends on the version range or the board series. The other four methods read
 * the Master rows of the device table and take the slot of the last row. They then list the main
 * Ethernet interfaces, skip those numbered 0/x/x, ask findSQ for a value per interface and pass
 * any non-empty value to a board-specific handler. All commands go out one after another over the
 * caller's session, and each method ends with the same success response.
 */
package com.huawei.nce.ptnvrpfault.collect.vrp.service.collect.qosgroup;

import com.huawei.nce.ptnvrpfault.collect.vrp.bean.CmdVo;
import com.huawei.nce.ptnvrpfault.collect.vrp.bean.table.DeviceInfo;
import com.huawei.nce.ptnvrpfault.collect.vrp.bean.table.InterfaceInfo;
import com.huawei.nce.ptnvrpfault.collect.vrp.common.util.CmdUtil;
import com.huawei.nce.ptnvrpfault.collect.vrp.common.util.QosTmdefgUtil;
import com.huawei.nce.ptnvrpfault.collect.vrp.common.util.table.DeviceTableUtil;
import com.huawei.nce.ptnvrpfault.collect.vrp.common.util.table.InterfaceTableUtil;
import com.huawei.nce.ptnvrpfault.collect.vrp.service.BaseCollectSrv;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.IContext;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.ScriptResponse;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

/**
 * Collects qos tm port queue information of the device boards.
 */
public class QosTmdefg {
    /**
     * Captures a triple of slash-separated numbers in an interface name, with group 1 as the first
     * number: "GE1/0/3" gives 1, 0 and 3. find() takes the first such triple anywhere in the name.
     */
    private static final Pattern PAT_INTERFACE = Pattern.compile("([0-9]+)/([0-9]+)/([0-9]+)");

    // display brief info of the main ethernet interfaces
    private static final String CMD_DIS_INTERF_ETH_BRIEF_MAIN = "display interface Ethernet brief main";

    // the pattern is display <cmd> slot <slot> chip-id <chip> port-queue-stat interface <interface>
    private static final String CMD_DIS_TM_SLOT_CH0_IF_UNCLEAR = "display tm slot {0} chip-id 0 port-queue-stat "
            + "interface {1} unclear";

    // the pattern is display <cmd> slot <slot> chip-id <chip> port-queue-stat interface <interface>
    private static final String CMD_DIS_QOS_SLOT_CH0_IF_UNCLEAR = "display qos slot {0} chip-id 0 port-queue-stat "
            + "interface {1} unclear";


    /**
     * collect qostmd79 for versions higher than or equal to R10C00
     *
     * @param context complect context.
     * @param session ne agent.
     * @param cmdVoList sequence list.
     * @return success.
     */
    public ScriptResponse collectQosTmd79HighEqualR10C00(IContext context, INeAgent session, List<CmdVo> cmdVoList) {
        // Entered before any display command, so all the queries below go to the same session in
        // that view.
        CmdUtil.enterDiagnoseView(context, session);
        // Takes the board list from the combined A2EG24/A1MQ1/A1MPA command, keeping only the
        // boards that getRegisteredDeviceInfoList returns.
        List<DeviceInfo> deviceInfoList = DeviceTableUtil.getRegisteredDeviceInfoList(context, session,
                DeviceTableUtil.CMD_DIS_DEV_INC_A2EG24_A1MQ1_A1MPA);
        // All three collectors are called for every board in fixed order; this method does no
        // board-type filtering of its own.
        deviceInfoList.forEach(deviceInfo -> {
            QosTmdefgUtil.collectA2EG24HighEqualR10C00(context, session, deviceInfo);
            QosTmdefgUtil.collectA1MPAHighEqualR10C00(context, session, deviceInfo);
            QosTmdefgUtil.collectA1MQ1HighEqualR10C00(context, session, deviceInfo);
        });
        // Success is returned whatever the collectors produced.
        return BaseCollectSrv.buildSuccessResponse(context);
    }

    /**
     * collect qostmd79 for versions from R8C00 up to below R10C00
     *
     * @param context complect context.
     * @param session ne agent.
     * @param cmdVoList sequence list.
     * @return success.
     */
    public ScriptResponse collectQosTmd79HighEqualR8C00LowR10C00(IContext context, INeAgent session,
                                                                  List<CmdVo> cmdVoList) {
        CmdUtil.enterDiagnoseView(context, session);
        List<DeviceInfo> deviceInfoList = DeviceTableUtil.getRegisteredDeviceInfoList(context, session,
                DeviceTableUtil.CMD_DIS_DEV_INC_A2EG24_A1MQ1_A1MPA);
        deviceInfoList.forEach(deviceInfo -> {
            // Same board list as the R10C00 path, but with the LowR10C00 variants of the
            // collectors.
            QosTmdefgUtil.collectA2EG24LowR10C00(context, session, deviceInfo);
            QosTmdefgUtil.collectA1MPALowR10C00(context, session, deviceInfo);
            QosTmdefgUtil.collectA1MQ1LowR10C00(context, session, deviceInfo);
        });
        return BaseCollectSrv.buildSuccessResponse(context);
    }

    /**
     * collect qostmd79 of D1 series boards.
     *
     * @param context complect context.
     * @param session ne agent.
     * @param cmdVoList sequence list.
     * @return success.
     */
    public ScriptResponse collectQosTmd79E(IContext context, INeAgent session, List<CmdVo> cmdVoList) {
        CmdUtil.enterDiagnoseView(context, session);
        // Unlike the two version paths, this parses the raw output of the D1 command with
        // analyzeDeviceTable instead of getRegisteredDeviceInfoList.
        List<DeviceInfo> deviceInfoList = DeviceTableUtil
                .analyzeDeviceTable(CmdUtil.sendCmdOnVrp(context, session,
                        DeviceTableUtil.CMD_DIS_DEV_INC_D1EG24_D1MQ1_D1CQ1));
        deviceInfoList.forEach(deviceInfo -> {
            QosTmdefgUtil.collectD1EG24(context, session, deviceInfo);
            QosTmdefgUtil.collectD1CQ1(context, session, deviceInfo);
            QosTmdefgUtil.collectD1MQ1(context, session, deviceInfo);
        });
        return BaseCollectSrv.buildSuccessResponse(context);
    }

    /**
     * deliver qostmd990 cmds, match the depth sq
     *
     * @param context complect context.
     * @param session ne agent.
     * @param cmdVoList sequence list.
     * @return success.
     */
    public ScriptResponse collectQosTmd990(IContext context, INeAgent session, List<CmdVo> cmdVoList) {
        CmdUtil.enterDiagnoseView(context, session);
        // Keeps only the rows that match one or two digits followed later by "Master".
        List<DeviceInfo> deviceInfos = DeviceTableUtil.analyzeDeviceTable("\\d{1,2}.+Master",
                CmdUtil.sendCmdOnVrp(context, session, DeviceTableUtil.CMD_DIS_DEV));
        // This guard is needed because type and slot below come from get(size - 1), which would
        // throw IndexOutOfBoundsException on an empty list.
        if (deviceInfos.isEmpty()) {
            return BaseCollectSrv.buildSuccessResponse(context);
        }
        List<InterfaceInfo> interfaceInfos = InterfaceTableUtil
                .analyzeInterfaceTable(CmdUtil.sendCmdOnVrp(context, session, CMD_DIS_INTERF_ETH_BRIEF_MAIN));
        // Only the last matching row supplies type and slot. With Master rows for slots 9 and 10,
        // slot 10 and its type are used for every interface.
        String type = deviceInfos.get(deviceInfos.size() - 1).getType();
        String slot = deviceInfos.get(deviceInfos.size() - 1).getSlot();
        for (InterfaceInfo interface990Info : interfaceInfos) {
            String interName = interface990Info.getInterfaceName();
            Matcher matcher = PAT_INTERFACE.matcher(interName);
            // Skips interfaces whose first number is 0, such as "GE0/0/1". Names with no a/b/c
            // triple don't match, so they are still queried.
            if (matcher.find() && "0".equals(matcher.group(1))) {
                continue;
            }
            // A null or empty result means no value for this interface, so no handler runs for it.
            String sq990 = QosTmdefgUtil.findSQ(context, session, interName, slot, CMD_DIS_TM_SLOT_CH0_IF_UNCLEAR);
            if (StringUtils.isEmpty(sq990)) {
                continue;
            }
            // These are independent if checks, so a type containing more than one of the names
            // runs each matching handler. A type containing none of them sends nothing further for
            // the interface.
            if (type.contains("J1CXP")) {
                QosTmdefgUtil.handleJ1CXP(context, session, slot, sq990);
            }
            if (type.contains("J2CXP")) {
                QosTmdefgUtil.handleJ2CXP(context, session, slot, sq990);
            }
            if (type.contains("J3CXP")) {
                QosTmdefgUtil.handleJ3CXP(context, session, slot, sq990);
            }
        }
        return BaseCollectSrv.buildSuccessResponse(context);
    }

    /**
     * deliver qostmd980 and 990 E type cmds, J3CXP
     *
     * @param context complect context.
     * @param session ne agent.
     * @param cmdVoList sequence list.
     * @return success.
     */
    public ScriptResponse collectQosTmd980990E(IContext context, INeAgent session, List<CmdVo> cmdVoList) {
        CmdUtil.enterDiagnoseView(context, session);
        List<DeviceInfo> deviceInfos = DeviceTableUtil.analyzeDeviceTable("\\d{1,2}.+Master",
                CmdUtil.sendCmdOnVrp(context, session, DeviceTableUtil.CMD_DIS_DEV));
        if (deviceInfos.isEmpty()) {
            return BaseCollectSrv.buildSuccessResponse(context);
        }
        // The board type is not read on this path: every interface that yields a value goes to
        // handleJ3CXP.
        String slot = deviceInfos.get(deviceInfos.size() - 1).getSlot();
        List<InterfaceInfo> interfaceInfos = InterfaceTableUtil
                .analyzeInterfaceTable(CmdUtil.sendCmdOnVrp(context, session, CMD_DIS_INTERF_ETH_BRIEF_MAIN));
        for (InterfaceInfo interface980Info : interfaceInfos) {
            String interName = interface980Info.getInterfaceName();
            Matcher matcher = PAT_INTERFACE.matcher(interName);
            // Same rule as in collectQosTmd990: a first number of 0 skips the interface, and names
            // with no triple are kept.
            if (matcher.find() && "0".equals(matcher.group(1))) {
                continue;
            }
            String sq980 = QosTmdefgUtil.findSQ(context, session, interName, slot, CMD_DIS_TM_SLOT_CH0_IF_UNCLEAR);
            if (StringUtils.isEmpty(sq980)) {
                continue;
            }
            // The J3CXP handler runs for each queried interface, whatever type the last Master row
            // has.
            QosTmdefgUtil.handleJ3CXP(context, session, slot, sq980);
        }
        return BaseCollectSrv.buildSuccessResponse(context);
    }

    /**
     * deliver qostmd980, B type
     *
     * @param context complect context.
     * @param session ne agent.
     * @param cmdVoList sequence list.
     * @return success.
     */
    public ScriptResponse collectQosTmd980B(IContext context, INeAgent session, List<CmdVo> cmdVoList) {
        CmdUtil.enterDiagnoseView(context, session);
        List<DeviceInfo> device980BInfos = DeviceTableUtil.analyzeDeviceTable("\\d{1,2}.+Master",
                CmdUtil.sendCmdOnVrp(context, session, DeviceTableUtil.CMD_DIS_DEV));
        // Guards the get(size - 1) below, which would throw on an empty list.
        if (device980BInfos.isEmpty()) {
            return BaseCollectSrv.buildSuccessResponse(context);
        }
        String slot = device980BInfos.get(device980BInfos.size() - 1).getSlot();
        List<InterfaceInfo> interface980BInfos = InterfaceTableUtil
                .analyzeInterfaceTable(CmdUtil.sendCmdOnVrp(context, session, CMD_DIS_INTERF_ETH_BRIEF_MAIN));
        for (InterfaceInfo interfaceInfo : interface980BInfos) {
            String interName = interfaceInfo.getInterfaceName();
            Matcher matcher = PAT_INTERFACE.matcher(interName);
            if (matcher.find() && "0".equals(matcher.group(1))) {
                continue;
            }
            // Uses the qos form of the port-queue command instead of tm; otherwise the flow
            // matches collectQosTmd990.
            String sq = QosTmdefgUtil.findSQ(context, session, interName, slot, CMD_DIS_QOS_SLOT_CH0_IF_UNCLEAR);
            if (StringUtils.isEmpty(sq)) {
                continue;
            }
            // One handler covers the 980B and 990B cases, called once per interface that has a
            // value.
            QosTmdefgUtil.handle980B990B(context, session, slot, sq);
        }
        return BaseCollectSrv.buildSuccessResponse(context);
    }

    /**
     * deliver other type cmds, J1CXP
     *
     * @param context complect context.
     * @param session ne agent.
     * @param cmdVoList sequence list.
     * @return success.
     */
    public ScriptResponse collectQosTmdOther(IContext context, INeAgent session, List<CmdVo> cmdVoList) {
        CmdUtil.enterDiagnoseView(context, session);
        List<DeviceInfo> deviceInfos = DeviceTableUtil.analyzeDeviceTable("\\d{1,2}.+Master",
                CmdUtil.sendCmdOnVrp(context, session, DeviceTableUtil.CMD_DIS_DEV));
        if (deviceInfos.isEmpty()) {
            return BaseCollectSrv.buildSuccessResponse(context);
        }

        // The interface list is fetched before the slot is read; the two are independent, so this
        // order changes nothing.
        List<InterfaceInfo> interfaceInfos = InterfaceTableUtil
                .analyzeInterfaceTable(CmdUtil.sendCmdOnVrp(context, session, CMD_DIS_INTERF_ETH_BRIEF_MAIN));
        String slot = deviceInfos.get(deviceInfos.size() - 1).getSlot();
        for (InterfaceInfo interfaceInfo : interfaceInfos) {
            String interName = interfaceInfo.getInterfaceName();
            Matcher matcher = PAT_INTERFACE.matcher(interName);
            if (matcher.find() && "0".equals(matcher.group(1))) {
                continue;
            }
            String sq = QosTmdefgUtil.findSQ(context, session, interName, slot, CMD_DIS_TM_SLOT_CH0_IF_UNCLEAR);
            if (StringUtils.isEmpty(sq)) {
                continue;
            }
            // Every non-skipped interface with a value goes to the J1CXP handler, whatever the
            // board type.
            QosTmdefgUtil.handleJ1CXP(context, session, slot, sq);
        }

        return BaseCollectSrv.buildSuccessResponse(context);
    }

}
