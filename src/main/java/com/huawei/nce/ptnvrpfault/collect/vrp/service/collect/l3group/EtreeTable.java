/*
 * Collects E-tree layer-2 multicast forwarding tables by sending display commands in the diagnose
 * view. Each public method parses a board table into the slots that are registered and selected in
 * the context, then hands them to collectVsiInfo. That method lists the VSIs and, for every VSI
 * whose name is all digits, sends five l2mc-forwarding queries per slot. The two public methods
 * differ only in the board-table command they send, one for 7900 devices and one for others. Only
 * the board and VSI tables are parsed, and each method returns a success response built from the
 * context.
 */
package com.huawei.nce.ptnvrpfault.collect.vrp.service.collect.l3group;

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
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * etree table
 *
 */
public class EtreeTable {
    /**
     * 命令：display fe l2mc-forwarding slot {0} fe-id 0 vsi {1} root-work
     */
    private static final String CMD_FE_L2MC_FOR_ROOT_WORK =
            "display fe l2mc-forwarding slot {0} fe-id 0 vsi {1} root-work";

    /**
     * 命令：display fe l2mc-forwarding slot {0} fe-id 0 vsi {1} root-protect
     */
    private static final String CMD_FE_L2MC_FOR_ROOT_PROT =
            "display fe l2mc-forwarding slot {0} fe-id 0 vsi {1} root-protect";

    /**
     * 命令：display fe l2mc-forwarding slot {0} fe-id 0 vsi {1} leaf-work
     */
    private static final String CMD_FE_L2MC_FOR_LEAF_WORK =
            "display fe l2mc-forwarding slot {0} fe-id 0 vsi {1} leaf-work";

    /**
     * 命令：display fe l2mc-forwarding slot {0} fe-id 0 vsi {1} leaf-protect
     */
    private static final String CMD_FE_L2MC_FOR_LEAF_PROT =
            "display fe l2mc-forwarding slot {0} fe-id 0 vsi {1} leaf-protect";

    /**
     * 命令：display fe l2mc-forwarding slot {0} fe-id 0 vsi {1} leaf
     */
    private static final String CMD_FE_L2MC_FOR_LEAF =
            "display fe l2mc-forwarding slot {0} fe-id 0 vsi {1} leaf";

    /**
     * 命令：display vsi
     */
    private static final String CMD_DIS_VSI =
            "display vsi";

    /**
     * 收集VSI能力中的VSI号
     *
     * @param context ScriptContext
     * @param agent NeAgent
     * @param mmbList mmbList
     */
    private void collectVsiInfo(IContext context, INeAgent agent, List<String> mmbList) {
        String result = CmdUtil.sendCmdOnVrp(context, agent, CMD_DIS_VSI);
        // Keeps only lines that begin, after optional whitespace, with a digit, which drops
        // headers and separator lines from the VSI listing.
        List<String> lineList = TableAnalyze.filterLineData("^\\s*\\d+.*", result);
        lineList.forEach(line -> {
            String[] split = TableAnalyze.getColumnBySplitBlank(line);
            // The first blank-separated column is the VSI name; the line filter only guarantees
            // that it starts with a digit.
            String vsiName = split[0];
            // The name must consist of digits alone. For example, a row for 10abc passes the line
            // filter but fails here, while a row for 100 passes both, so only numeric names are
            // queried.
            Matcher matcher = Pattern.compile("^[0-9]+$").matcher(vsiName);
            if (matcher.find()) {
                // mmb
                mmbList.forEach(mmb -> {
                    // {0} is the slot and {1} the VSI name; the root-work, root-protect,
                    // leaf-work, leaf-protect and plain leaf tables are queried in that order.
                    CmdUtil.sendCmdOnVrp(context, agent, MessageFormat.format(CMD_FE_L2MC_FOR_ROOT_WORK, mmb, vsiName));
                    CmdUtil.sendCmdOnVrp(context, agent, MessageFormat.format(CMD_FE_L2MC_FOR_ROOT_PROT, mmb, vsiName));
                    CmdUtil.sendCmdOnVrp(context, agent, MessageFormat.format(CMD_FE_L2MC_FOR_LEAF_WORK, mmb, vsiName));
                    CmdUtil.sendCmdOnVrp(context, agent, MessageFormat.format(CMD_FE_L2MC_FOR_LEAF_PROT, mmb, vsiName));
                    CmdUtil.sendCmdOnVrp(context, agent, MessageFormat.format(CMD_FE_L2MC_FOR_LEAF, mmb, vsiName));
                });
            }
        });
    }

    /**
     * collect 7900 devices
     *
     * @param context ScriptContext
     * @param agent NeAgent
     * @param cmdVoList CmdVoList
     * @return ScriptResponse
     */
    public ScriptResponse collectEtreeTable7900(IContext context, INeAgent agent, List<CmdVo> cmdVoList) {
        // 进入诊断视图
        CmdUtil.enterDiagnoseView(context, agent);
        // 7900 devices read the board table with CMD_DIS_DEV_LC; the other variant uses a
        // different command with the same parsing.
        String cmdResult = CmdUtil.sendCmdOnVrp(context, agent, DeviceTableUtil.CMD_DIS_DEV_LC);
        Set<String> selectedBoardSet = DeviceTableUtil.getDeviceSlotSet(context);
        // Rows are kept when they show a one- or two-digit slot followed by Registered.
        List<DeviceInfo> deviceInfos = DeviceTableUtil.analyzeDeviceTable("\\d{1,2}.+Registered.+", cmdResult);
        // Keeps only slots the context's board selection accepts; this list bounds every per-VSI
        // forwarding query.
        List<String> mmbList = deviceInfos.stream().filter(
                deviceInfo -> DeviceTableUtil.isSelectedBoard(deviceInfo.getSlot(), selectedBoardSet)
        ).map(DeviceInfo::getSlot).collect(Collectors.toList());

        // vsi
        collectVsiInfo(context, agent, mmbList);

        return BaseCollectSrv.buildSuccessResponse(context);
    }

    /**
     * collect other devices
     *
     * @param context ScriptContext
     * @param agent NeAgent
     * @param cmdVoList CmdVoList
     * @return ScriptResponse
     */
    public ScriptResponse collectEtreeTableOther(IContext context, INeAgent agent, List<CmdVo> cmdVoList) {
        // 进入诊断视图
        CmdUtil.enterDiagnoseView(context, agent);
        // Same flow as the 7900 method, except that the board table comes from
        // CMD_DIS_DEV_INC_MAS.
        String cmdResult = CmdUtil.sendCmdOnVrp(context, agent, DeviceTableUtil.CMD_DIS_DEV_INC_MAS);
        Set<String> selectedBoardSet = DeviceTableUtil.getDeviceSlotSet(context);
        List<DeviceInfo> deviceInfos = DeviceTableUtil.analyzeDeviceTable("\\d{1,2}.+Registered.+", cmdResult);
        List<String> mmbList = deviceInfos.stream().filter(
                deviceInfo -> DeviceTableUtil.isSelectedBoard(deviceInfo.getSlot(), selectedBoardSet)
        ).map(DeviceInfo::getSlot).collect(Collectors.toList());

        // vsi
        collectVsiInfo(context, agent, mmbList);

        return BaseCollectSrv.buildSuccessResponse(context);
    }

}
