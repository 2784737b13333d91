/*
 * Collects FlexE APS abnormal-state diagnostics through two base routines, one for 7900 devices
 * and one for other devices. Each public entry point picks the fei or the feicommon cst command
 * form by version and delegates to a base routine. Each base routine dumps three fixed fes tables,
 * then sends cst queries with fixed ids for each selected registered board through dealSendCmd.
 * Last, it parses the flexe-channel-group listing and queries each local APS id. Board selection
 * depends on a slot set taken from the context. Outputs are only parsed for slots and APS ids, and
 * the response is built from the context.
 */
package com.huawei.nce.ptnvrpfault.collect.vrp.service.collect.protectiongroup;

import com.huawei.nce.ptnvrpfault.collect.vrp.bean.CmdVo;
import com.huawei.nce.ptnvrpfault.collect.vrp.bean.table.DeviceInfo;
import com.huawei.nce.ptnvrpfault.collect.vrp.bean.table.FlexeInfo;
import com.huawei.nce.ptnvrpfault.collect.vrp.common.util.CmdUtil;
import com.huawei.nce.ptnvrpfault.collect.vrp.common.util.table.DeviceTableUtil;
import com.huawei.nce.ptnvrpfault.collect.vrp.common.util.table.FlexeTableUtil;
import com.huawei.nce.ptnvrpfault.collect.vrp.service.BaseCollectSrv;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.IContext;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.ScriptResponse;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

/**
 * FlexE APS异常信息采集
 *
 */
public class FlexApsAbnormalExt {

    private static final String CMD_DIS_FEI_FLECHANGROUP = "display flexe-channel-group";
    /**
     * {0} is a local APS id from the parsed flexe-channel-group listing; in the non-7900 routine
     * it is sent together with the aps-id command below.
     */
    private static final String CMD_DIS_FLEXCHAN_FINFOR = "display flexe-channel-group information aps-id {0}";
    private static final String CMD_DIS_FLEXCHAN_APS = "display flexe-channel-group aps-id {0}";
    /**
     * Takes the table number and its options as one string; for example, "3246 verbose" gives
     * "display fes table 3246 verbose".
     */
    private static final String CMD_DIS_FES_TABLE = "display fes table {0}";//表名称，空格，查询条件
    /**
     * Cst query for versions below R021C00SPC100, with {0} as the slot and {1} as the cst id; it
     * is passed to dealSendCmd as its cmd.
     */
    private static final String CMD_DIS_FEICOM_SLOT_FRA_CST_ALL = "display feicommon slot {0} frame cst {1} all";
    /**
     * The fei form of the same query, for R021C00SPC100 and later.
     */
    private static final String CMD_DIS_FEI_SLOT_FRA_CST_ALL = "display fei slot {0} frame cst {1} all";

    /**
     * Shared by both non-7900 entry points; the caller chooses only which cst command form to use.
     */
    private ScriptResponse collectFlexApsAbnormalOtherBase(IContext context, INeAgent agent, String cmdDisFeiSlotFraCstAll) {
        CmdUtil.enterDiagnoseView(context, agent);
        // These three table dumps do not depend on slots and are sent before the board scan.
        CmdUtil.sendCmdOnVrp(context, agent, MessageFormat.format(CMD_DIS_FES_TABLE, "1422 field-filter uiApsType 35"));
        CmdUtil.sendCmdOnVrp(context, agent, MessageFormat.format(CMD_DIS_FES_TABLE, "3246 verbose"));
        CmdUtil.sendCmdOnVrp(context, agent, MessageFormat.format(CMD_DIS_FES_TABLE, "3151 verbose"));

        // A board is queried only if isSelectedBoard accepts its slot against this set taken from
        // the context.
        Set<String> selectedBoardSet = DeviceTableUtil.getDeviceSlotSet(context);
        // Only listing lines matching one or two digits followed later by Present become
        // DeviceInfo entries. Empty or non-matching output therefore leaves the list empty, and no
        // cst query is sent.
        List<DeviceInfo> deviceInfoList = DeviceTableUtil.analyzeDeviceTable("\\d{1,2}.+Present.+", CmdUtil
                .sendCmdOnVrp(context, agent, DeviceTableUtil.CMD_DIS_DEV_MMB_REGISTERED));
        // Each selected board gets ten cst queries, so two selected boards produce twenty
        // commands.
        deviceInfoList.stream().filter(deviceInfo -> DeviceTableUtil.isSelectedBoard(deviceInfo.getSlot(), selectedBoardSet))
                .forEach(deviceInfo -> dealSendCmd(context, agent, new String[]{"1396", "1404", "1405", "1406", "1865", "1866", "1867", "1868", "1869", "1870"}
                        , deviceInfo.getSlot(), cmdDisFeiSlotFraCstAll));

        // Channel-group entries are parsed after the board loop, and each entry yields two
        // commands keyed by its local APS id.
        String result = CmdUtil.sendCmdOnVrp(context, agent, CMD_DIS_FEI_FLECHANGROUP);
        List<FlexeInfo> flexeInfoList = FlexeTableUtil.analyzeFlexeTable(result);
        flexeInfoList.forEach(flexeInfo -> {
            CmdUtil.sendCmdOnVrp(context, agent
                    , MessageFormat.format(CMD_DIS_FLEXCHAN_FINFOR, flexeInfo.getLocalApsId()));
            CmdUtil.sendCmdOnVrp(context, agent
                    , MessageFormat.format(CMD_DIS_FLEXCHAN_APS, flexeInfo.getLocalApsId()));
        });
        return BaseCollectSrv.buildSuccessResponse(context);
    }

    /**
     * collect FlexE APS abnormal info, other devices, version R021C00SPC100 and above
     *
     * @param context      plugin context
     * @param agent        device agent
     * @param vendorParams vendor return data
     * @return ScriptResponse
     */
    public ScriptResponse collectFlexApsAbnormalOtherHighEqualR021C00SPC100(IContext context
            , INeAgent agent, List<CmdVo> vendorParams) {
        return collectFlexApsAbnormalOtherBase(context, agent, FlexApsAbnormalExt.CMD_DIS_FEI_SLOT_FRA_CST_ALL);
    }

    /**
     * collect FlexE APS abnormal info, other devices, version below R021C00SPC100
     *
     * @param context      plugin context
     * @param agent        device agent
     * @param vendorParams vendor return data
     * @return ScriptResponse
     */
    public ScriptResponse collectFlexApsAbnormalOtherLowR021C00SPC100(IContext context, INeAgent agent
            , List<CmdVo> vendorParams) {
        return collectFlexApsAbnormalOtherBase(context, agent, FlexApsAbnormalExt.CMD_DIS_FEICOM_SLOT_FRA_CST_ALL);
    }

    /**
     * In the 7900 variant, boards come from two listings, each with its own cst ids, and only the
     * information command is sent per APS id.
     */
    private ScriptResponse collectFlexApsAbnormal7900Base(IContext context, INeAgent agent
            , String cmdDisFeiSlotFraCstAll) {
        CmdUtil.enterDiagnoseView(context, agent);
        CmdUtil.sendCmdOnVrp(context, agent, MessageFormat.format(CMD_DIS_FES_TABLE, "1422 field-filter uiApsType 35"));
        CmdUtil.sendCmdOnVrp(context, agent, MessageFormat.format(CMD_DIS_FES_TABLE, "3246 verbose"));
        CmdUtil.sendCmdOnVrp(context, agent, MessageFormat.format(CMD_DIS_FES_TABLE, "3151 verbose"));

        Set<String> selectedBoardSet = DeviceTableUtil.getDeviceSlotSet(context);
        List<DeviceInfo> deviceInfoList = DeviceTableUtil.analyzeDeviceTable("\\d{1,2}.+Present.+", CmdUtil
                .sendCmdOnVrp(context, agent, DeviceTableUtil.CMD_DIS_DEV_LC_REGISTERED));
        // Selected boards from the line-card registered listing get cst 1396, 1404 and 1405.
        deviceInfoList.stream().filter(deviceInfo -> DeviceTableUtil.isSelectedBoard(deviceInfo.getSlot(), selectedBoardSet))
                .forEach(deviceInfo -> dealSendCmd(context, agent, new String[]{"1396", "1404", "1405"}, deviceInfo
                        .getSlot(), cmdDisFeiSlotFraCstAll));

        // The list is replaced by the MMB-registered boards and filtered by the same selected set,
        // so a slot present in both listings gets both sets of queries.
        deviceInfoList = DeviceTableUtil.analyzeDeviceTable("\\d{1,2}.+Present.+", CmdUtil
                .sendCmdOnVrp(context, agent, DeviceTableUtil.CMD_DIS_DEV_MMB_REGISTERED));
        // These boards get the six cst ids 1865 to 1870; for example, a single selected board
        // produces six commands.
        deviceInfoList.stream()
                .filter(deviceInfo -> DeviceTableUtil.isSelectedBoard(deviceInfo.getSlot(), selectedBoardSet))
                .forEach(deviceInfo -> dealSendCmd(context, agent, new String[]{"1865", "1866", "1867", "1868", "1869", "1870"}, deviceInfo.getSlot(), cmdDisFeiSlotFraCstAll));

        String result = CmdUtil.sendCmdOnVrp(context, agent, CMD_DIS_FEI_FLECHANGROUP);
        List<FlexeInfo> flexeInfoList = FlexeTableUtil.analyzeFlexeTable(result);
        flexeInfoList.forEach(flexeInfo -> CmdUtil.sendCmdOnVrp(context, agent
                , MessageFormat.format(CMD_DIS_FLEXCHAN_FINFOR, flexeInfo.getLocalApsId())));
        return BaseCollectSrv.buildSuccessResponse(context);
    }

    /**
     * cmd must take the slot as {0} and a cst id as {1}. One command is sent per id, in array
     * order, and its output is discarded.
     */
    private void dealSendCmd(IContext context, INeAgent agent, String[] csts, String slot, String cmd) {
        Arrays.stream(csts).forEach(cst -> CmdUtil.sendCmdOnVrp(context, agent, MessageFormat.format(cmd
                , slot, cst)));
    }

    /**
     * collect FlexE APS abnormal info, 7900 devices, version R021C00SPC100 and above
     *
     * @param context      plugin context
     * @param agent        device agent
     * @param vendorParams vendor return data
     * @return ScriptResponse
     */
    public ScriptResponse collectFlexApsAbnormal7900HighEqualR021C00SPC100(IContext context
            , INeAgent agent, List<CmdVo> vendorParams) {
        return collectFlexApsAbnormal7900Base(context, agent, FlexApsAbnormalExt.CMD_DIS_FEI_SLOT_FRA_CST_ALL);
    }

    /**
     * collect FlexE APS abnormal info, 7900 devices, version below R021C00SPC100
     *
     * @param context      plugin context
     * @param agent        device agent
     * @param vendorParams vendor return data
     * @return ScriptResponse
     */
    public ScriptResponse collectFlexApsAbnormal7900LowR021C00SPC100(IContext context
            , INeAgent agent, List<CmdVo> vendorParams) {
        return collectFlexApsAbnormal7900Base(context, agent, FlexApsAbnormalExt.CMD_DIS_FEICOM_SLOT_FRA_CST_ALL);
    }
}
