/*
 * Collects Ethernet OAM test (TST) diagnostic output from a device by sending a fixed series of
 * display commands through CmdUtil. Every public entry point first enters the diagnose view,
 * builds the list of selected board slots from a device table, and sends two fes table dumps. It
 * then runs one or two per-slot steps. Each step queries a listing on the first slot only, parses
 * ids out of it, and repeats a detail command for every slot and id pair. The entry points differ
 * only in the device table command, the fei or feicommon command family, and whether the fe linear
 * table step runs.
 */
package com.huawei.nce.ptnvrpfault.collect.vrp.service.collect.oamgroup;

import com.huawei.nce.ptnvrpfault.collect.vrp.bean.CmdVo;
import com.huawei.nce.ptnvrpfault.collect.vrp.bean.table.DeviceInfo;
import com.huawei.nce.ptnvrpfault.collect.vrp.bean.table.FeiBaseInfo;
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
import java.util.stream.Collectors;

/**
 * 以太网OAM - TST
 *
 */
public class EthOamTst {

    /**
     * Both fes table dumps are sent unchanged by every entry point, and their output is not parsed
     * here.
     */
    private static final String CMD_DIS_FES_TAB_1278_V = "display fes table 1278 verbose";
    private static final String CMD_DIS_FES_TAB_1279_V = "display fes table 1279 verbose";
    /**
     * {0} is a slot id. The include filter trims the cst pool listing to Y1731 test entries, which
     * are then parsed for cst ids.
     */
    private static final String CMD_DIS_FEICOM_SLOT_CST_INC_Y1731_TEST = "display feicommon slot {0} frame cst-pool all | include CST_Y1731_TEST";
    private static final String CMD_DIS_FEI_SLOT_CST_INC_Y1731_TEST = "display fei slot {0} frame cst-pool all | include CST_Y1731_TEST";
    /**
     * {0} is the slot and {1} is a cst id parsed from the pool listing. Both are Strings, so
     * MessageFormat inserts them verbatim, with no number grouping.
     */
    private static final String CMD_DIS_FEICOM_SLOT_CST_ALL = "display feicommon slot {0} frame cst {1} all";
    private static final String CMD_DIS_FEI_SLOT_CST_ALL = "display fei slot {0} frame cst {1} all";
    // fe slot
    private static final String CMD_DIS_FE_SLOT_TAB_INC_TEST_STA_RCV = "display fe slot {0} fe-id 0 table information | include TEST_STAT|TST_RCV|PERFTEST";
    /**
     * {0} is the slot and {1} is a table id taken from the first column of the table information
     * listing.
     */
    private static final String CMD_DIS_FE_SLOT_TAB_LINEAR = "display fe slot {0} fe-id 0 table linear {1} 0";

    /**
     * Returns the slots of present boards reported by the device command, in table order, keeping
     * only those that isSelectedBoard accepts against the slot set held in the context. The result
     * may be empty.
     */
    private List<String> collectEthOamTstOtherBaseAndslot(IContext context, INeAgent neAgent) {
        String result = CmdUtil.sendCmdOnVrp(context, neAgent, DeviceTableUtil.CMD_DIS_DEV_INC_MAS);
        // Rows are picked by a one- or two-digit slot followed later by Present, so boards not
        // shown as present are dropped.
        List<DeviceInfo> deviceInfoList = DeviceTableUtil.analyzeDeviceTable("\\d{1,2}.+Present.+", result);
        Set<String> devSlotSet = DeviceTableUtil.getDeviceSlotSet(context);
        return deviceInfoList.stream()
                .filter(deviceInfo -> DeviceTableUtil.isSelectedBoard(deviceInfo.getSlot(), devSlotSet))
                .map(DeviceInfo::getSlot).collect(Collectors.toList());
    }

    /**
     * Runs only the fei cst step, without the fe linear table step that the other fei entry points
     * add.
     */
    public ScriptResponse collectEthOamTst980BHighEqualR021C00SPC100(IContext context, INeAgent neAgent, List<CmdVo> cmdList) {
        CmdUtil.enterDiagnoseView(context, neAgent);
        List<String> slotList = collectEthOamTstOtherBaseAndslot(context, neAgent);

        CmdUtil.sendCmdOnVrp(context, neAgent, CMD_DIS_FES_TAB_1278_V);
        CmdUtil.sendCmdOnVrp(context, neAgent, CMD_DIS_FES_TAB_1279_V);

        dealDisFeiSlotCstAllResult(context, neAgent, slotList);

        return BaseCollectSrv.buildSuccessResponse(context);
    }



    /**
     * Fei variant that adds the fe linear table step after the cst step, using slots from
     * CMD_DIS_DEV_INC_MAS.
     */
    public ScriptResponse collectEthOamTstOtherHighEqualR021C00SPC100(IContext context, INeAgent neAgent, List<CmdVo> cmdList) {
        CmdUtil.enterDiagnoseView(context, neAgent);
        List<String> slotList = collectEthOamTstOtherBaseAndslot(context, neAgent);

        CmdUtil.sendCmdOnVrp(context, neAgent, CMD_DIS_FES_TAB_1278_V);
        CmdUtil.sendCmdOnVrp(context, neAgent, CMD_DIS_FES_TAB_1279_V);

        dealDisFeiSlotCstAllResult(context, neAgent, slotList);
        dealDisFeSlotTableLinearResult(context, neAgent, slotList);

        return BaseCollectSrv.buildSuccessResponse(context);
    }

    /**
     * Same as the entry point above, except that the cst step uses the feicommon command family
     * instead of fei.
     */
    public ScriptResponse collectEthOamTstOtherLowR021C00SPC100(IContext context, INeAgent neAgent, List<CmdVo> cmdList) {
        CmdUtil.enterDiagnoseView(context, neAgent);
        List<String> slotList = collectEthOamTstOtherBaseAndslot(context, neAgent);

        CmdUtil.sendCmdOnVrp(context, neAgent, CMD_DIS_FES_TAB_1278_V);
        CmdUtil.sendCmdOnVrp(context, neAgent, CMD_DIS_FES_TAB_1279_V);

        dealDisFeicommonSlotCstAllResult(context, neAgent, slotList);
        dealDisFeSlotTableLinearResult(context, neAgent, slotList);

        return BaseCollectSrv.buildSuccessResponse(context);
    }

    /**
     * Identical to collectEthOamTstOtherBaseAndslot, except that slots come from
     * CMD_DIS_DEV_LC_REGISTERED.
     */
    private List<String> collectEthOamTst7900BaseAndSlot(IContext context, INeAgent neAgent) {
        String result = CmdUtil.sendCmdOnVrp(context, neAgent, DeviceTableUtil.CMD_DIS_DEV_LC_REGISTERED);
        List<DeviceInfo> deviceInfoList = DeviceTableUtil.analyzeDeviceTable("\\d{1,2}.+Present.+", result);
        Set<String> devSlotSet = DeviceTableUtil.getDeviceSlotSet(context);
        return deviceInfoList.stream()
                .filter(deviceInfo -> DeviceTableUtil.isSelectedBoard(deviceInfo.getSlot(), devSlotSet))
                .map(DeviceInfo::getSlot).collect(Collectors.toList());
    }

    /**
     * Same command sequence as collectEthOamTstOtherHighEqualR021C00SPC100, with slots from
     * CMD_DIS_DEV_LC_REGISTERED.
     */
    public ScriptResponse collectEthOamTst7900HighEqualR021C00SPC100(IContext context, INeAgent neAgent, List<CmdVo> cmdList) {
        CmdUtil.enterDiagnoseView(context, neAgent);
        List<String> slotList = collectEthOamTst7900BaseAndSlot(context, neAgent);

        CmdUtil.sendCmdOnVrp(context, neAgent, CMD_DIS_FES_TAB_1278_V);
        CmdUtil.sendCmdOnVrp(context, neAgent, CMD_DIS_FES_TAB_1279_V);

        dealDisFeiSlotCstAllResult(context, neAgent, slotList);
        dealDisFeSlotTableLinearResult(context, neAgent, slotList);

        return BaseCollectSrv.buildSuccessResponse(context);
    }


    public ScriptResponse collectEthOamTst7900LowR021C00SPC100(IContext context, INeAgent neAgent, List<CmdVo> cmdList) {
        CmdUtil.enterDiagnoseView(context, neAgent);
        List<String> slotList = collectEthOamTst7900BaseAndSlot(context, neAgent);

        CmdUtil.sendCmdOnVrp(context, neAgent, CMD_DIS_FES_TAB_1278_V);
        CmdUtil.sendCmdOnVrp(context, neAgent, CMD_DIS_FES_TAB_1279_V);

        dealDisFeicommonSlotCstAllResult(context, neAgent, slotList);
        dealDisFeSlotTableLinearResult(context, neAgent, slotList);

        return BaseCollectSrv.buildSuccessResponse(context);
    }


    private void dealDisFeiSlotCstAllResult(IContext context, INeAgent neAgent, List<String> slotList) {
        // Without this return, slotList.get(0) below would throw IndexOutOfBoundsException when no
        // board is selected.
        if (slotList.isEmpty()) {
            return;
        }

        // 只对第一块单板进行display fei slot slotid frame cst-pool all命令上报
        String result = CmdUtil.sendCmdOnVrp(context, neAgent, MessageFormat.format(CMD_DIS_FEI_SLOT_CST_INC_Y1731_TEST, slotList.get(0)));
        // Only pool rows for CST_Y1731_TESTSEND or CST_Y1731_TESTRCV are kept, and the ids found
        // on the first slot are reused for every slot.
        List<String> cstIdList = FeicommonTableUtil.analyzeFeicTable("\\s*\\d+\\s+(CST_Y1731_TESTSEND|CST_Y1731_TESTRCV).*", result)
                .stream().map(FeiBaseInfo::getCstId).collect(Collectors.toList());
        // Sends one command per slot and id pair, slot by slot. For example, slots 1 and 3 with
        // ids 12 and 40 send slot 1 cst 12, slot 1 cst 40, slot 3 cst 12, slot 3 cst 40. An empty
        // id list sends nothing.
        slotList.forEach(slot -> cstIdList.forEach(cstId -> CmdUtil.sendCmdOnVrp(context, neAgent, MessageFormat.format(CMD_DIS_FEI_SLOT_CST_ALL, slot, cstId))));
    }

    /**
     * Feicommon counterpart of dealDisFeiSlotCstAllResult. Only the command templates differ; the
     * row pattern and order are the same.
     */
    private void dealDisFeicommonSlotCstAllResult(IContext context, INeAgent neAgent, List<String> slotList) {
        if (slotList.isEmpty()) {
            return;
        }

        // 只对第一块单板进行display feicommon slot slotid frame cst-pool all命令上报
        String result = CmdUtil.sendCmdOnVrp(context, neAgent, MessageFormat.format(CMD_DIS_FEICOM_SLOT_CST_INC_Y1731_TEST, slotList.get(0)));
        List<String> cstIdList = FeicommonTableUtil.analyzeFeicTable("\\s*\\d+\\s+(CST_Y1731_TESTSEND|CST_Y1731_TESTRCV).*", result)
                .stream().map(FeiBaseInfo::getCstId).collect(Collectors.toList());
        slotList.forEach(slot -> cstIdList.forEach(cstId -> CmdUtil.sendCmdOnVrp(context, neAgent, MessageFormat.format(CMD_DIS_FEICOM_SLOT_CST_ALL, slot, cstId))));
    }

    private void dealDisFeSlotTableLinearResult(IContext context, INeAgent neAgent, List<String> slotList) {
        if (slotList.isEmpty()) {
            return;
        }

        // 只对第一块单板进行display fe slot slotId fe-id 0 table information | include TEST_STAT|TST_RCV|PERFTEST命令上报
        String result = CmdUtil.sendCmdOnVrp(context, neAgent, MessageFormat.format(CMD_DIS_FE_SLOT_TAB_INC_TEST_STA_RCV, slotList.get(0)));
        // Keeps rows naming one of four tables. The [^_] after RX_TEST_STAT rejects a name that
        // continues with an underscore at that point. The first blank-separated column of each row
        // is used as the table id.
        List<String> cstIdList = TableAnalyze.filterLineData("\\s*\\d+\\s+(TX_PERFTEST_CTRL_TBL|Y1731_TST_RCV|TX_TEST_STAT|RX_TEST_STAT[^_]).*", result)
        .stream().map(line -> TableAnalyze.getColumnBySplitBlank(line)[0]).collect(Collectors.toList());
        // Sends one linear table command per slot and table id, in the same slot-by-slot order as
        // the cst steps.
        slotList.forEach(slot -> cstIdList.forEach(tableId -> CmdUtil.sendCmdOnVrp(context, neAgent, MessageFormat.format(CMD_DIS_FE_SLOT_TAB_LINEAR, slot, tableId))));
    }
}
