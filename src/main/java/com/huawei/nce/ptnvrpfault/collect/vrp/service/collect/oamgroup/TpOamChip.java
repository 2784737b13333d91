/*
 * Drives chip-level fault collection for MPLS-TP OAM on a VRP device by sending diagnostic display
 * commands through the agent, and parses a few of their outputs to build later commands. The
 * public collect methods first pick slots from a device table, filtered against the slots selected
 * in the context, and three of them also fetch up to 50 ME indexes whose brief status line
 * contains DOWN. For each such ME, RAS and TAS identifiers read from FES tables 1268 and 1269 are
 * turned from hexadecimal into decimal and used as indexes into FE linear tables on the first
 * chosen slot. Each public method enters the diagnose view before sending commands and returns the
 * context's success response.
 */
package com.huawei.nce.ptnvrpfault.collect.vrp.service.collect.oamgroup;

import com.alibaba.fastjson.JSONObject;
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
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

/**
 * Tp Oam 芯片侧收集
 */
public class TpOamChip {
    /**
     * The device-side include filter keeps only lines containing DOWN, and the parsed rows supply
     * the ME indexes.
     */
    private static final String CMD_DIS_MOMB_INC_DN = "display mpls-tp oam me brief | include DOWN";
    /**
     * {0} is the slot and {1} the table index, both substituted by MessageFormat.
     */
    private static final String CMD_DIS_FE_SLOT_TAB_LINEAR_328 = "display fe slot {0} fe-id 0 table linear 328 {1}";
    private static final String CMD_DIS_FE_SLOT_DEV_REG_THR_STA_NUM = "display fe slot {0} fe-id 0 device register thread status {1}";
    private static final String CMD_DIS_FE_SLOT_TAB_LINEAR_104 = "display fe slot {0} fe-id 0 table linear 104 {1}";
    private static final String CMD_DIS_FES_T1268_UIME_IDX_V_INC_NODE = "display fes table 1268 field-filter uimeindex {0} verbose | include uiNodeId_1";
    private static final String CMD_DIS_FES_T1269_UIME_IDX_V_INC_NODE = "display fes table 1269 field-filter uimeindex {0} verbose | include uiNodeId_1";
    /**
     * Takes the slot, one of the LINEAR_ID tables and a decimal RAS index.
     */
    private static final String CMD_DIS_FE_SLOT_LINEAR = "display fe slot {0} fe-id 0 table linear {1} {2}";
    private static final String CMD_DIS_FE_SLOT_T471 = "display fe slot {0} fe-id 0 table linear 471 {1}";
    private static final String CMD_DIS_FE_SLOT_T474 = "display fe slot {0} fe-id 0 table linear 474 {1}";
    /**
     * Header of the ME brief table; columns are split on runs of two or more spaces, so "ME-Index"
     * becomes the key read from each record.
     */
    private static final String FES_REGEX_HEADER = "ME-Index\\s+MEG-Name\\s+Type.+";
    /**
     * A record row starts with a one- or two-digit index and contains DOWN.
     */
    private static final String FES_REGEX_RECORD = "\\d{1,2}.+DOWN.+";
    /**
     * Only lines matching this or the next pattern are parsed for an identifier; other verbose
     * output is ignored.
     */
    private static final String FES_REGEX_UIRASMID_RECORD = ".*uiRasmId:\\s+\\d+.*";
    private static final String FES_REGEX_UITASMID_RECORD = ".*uiTasmId:\\s+\\d+.*";
    /**
     * Caps how many DOWN MEs are processed, which bounds the command count, since each ME costs at
     * least two commands and more for each matching FES line.
     */
    private static final int NUM_COLL_ACC_MAX_50 = 50;
    /**
     * Table indexes 0 to 7, used for linear 328 and the register thread status command.
     */
    private static final int CHIP_TABLEMAX = 8;
    /**
     * Table indexes 0 to 63, used for linear 104.
     */
    private static final int CHIP_FE_TABLEMAX = 64;
    /**
     * Added to the TAS id only by collectTpOamChipOther.
     */
    private static final int NUM_SPE = 8192;
    private static final int HEX = 16;
    /**
     * Each matching 1268 line produces one command per entry here, so seven commands.
     */
    private static final String[] LINEAR_ID = {"273", "274", "275", "276", "278", "280", "285"};

    /**
     * Returns the ME-Index values of the first 50 DOWN rows in output order; with no matching rows
     * the list is empty and callers send no per-ME commands.
     */
    private List<String> getTpOamMeIndexList(final IContext context, final INeAgent neAgent) {
        CmdUtil.enterDiagnoseView(context, neAgent);
        List<JSONObject> meIndexList = TableAnalyze.analyzeLongitudinalTable("\\s{2,}"
            , FES_REGEX_HEADER, FES_REGEX_RECORD, CmdUtil.sendCmdOnVrp(context, neAgent
                , CMD_DIS_MOMB_INC_DN));
        return meIndexList.stream().limit(NUM_COLL_ACC_MAX_50).map(record -> record.getString("ME-Index")).collect(Collectors.toList());
    }


    /**
     * 在已注册的选中单板上收集 linear 328 表（索引 0 到 CHIP_TABLEMAX - 1）
     *
     * @param context IContext
     * @param neAgent INeAgent
     * @param cmds command list
     * @return ScriptResponse
     */
    public ScriptResponse collectTpOamChip79(final IContext context, final INeAgent neAgent, final List<CmdVo> cmds) {
        CmdUtil.enterDiagnoseView(context, neAgent);
        Set<String> boardSlotSet = DeviceTableUtil.getDeviceSlotSet(context);
        // Present rows of registered line cards are kept only when their slot is among the boards
        // selected in the context; with no match the loop below sends nothing.
        List<String> slotList = DeviceTableUtil.analyzeDeviceTable("\\d{1,2}.+Present.+",
                CmdUtil.sendCmdOnVrp(context, neAgent, DeviceTableUtil.CMD_DIS_DEV_LC_REGISTERED)).stream()
                .filter(deviceInfo -> DeviceTableUtil.isSelectedBoard(deviceInfo.getSlot(), boardSlotSet))
                .map(DeviceInfo::getSlot).collect(Collectors.toList());

        // The outer loop walks table indexes, so commands go out index by index across all slots;
        // two slots give 8 x 2 = 16 commands, whose output is not read here.
        IntStream.range(0, CHIP_TABLEMAX).forEach(value -> {
            slotList.forEach(slot -> {
                CmdUtil.sendCmdOnVrp(context, neAgent, MessageFormat.format(CMD_DIS_FE_SLOT_TAB_LINEAR_328, slot,
                        value));
            });
        });
        return BaseCollectSrv.buildSuccessResponse(context);
    }

    /**
     * 收集 DOWN 状态 ME 的芯片表项，TAS ID 直接使用
     *
     * @param context IContext
     * @param neAgent INeAgent
     * @param cmds command list
     * @return ScriptResponse
     */
    public ScriptResponse collectTpOamChip980Ser(final IContext context, final INeAgent neAgent,
            final List<CmdVo> cmds) {
        // getSlotList also sends the per-slot thread status and linear 104 commands, so those are
        // collected even when no ME is DOWN.
        List<String> slotList = getSlotList(context, neAgent);
        List<String> tpOamMeIndexList = getTpOamMeIndexList(context, neAgent);
        // Only the first selected slot is used for ME commands; with no slot the placeholder is
        // filled with an empty string.
        String selectedSlot = slotList.isEmpty() ? "" : slotList.get(0);
        tpOamMeIndexList.forEach(meIndex -> {
            sendTaLineCmd(context, neAgent, selectedSlot, meIndex);
            TableAnalyze.filterLineData(FES_REGEX_UITASMID_RECORD, CmdUtil.sendCmdOnVrp(context, neAgent,
                    MessageFormat.format(CMD_DIS_FES_T1269_UIME_IDX_V_INC_NODE, meIndex))).forEach(table1269Record -> {
                // The field at index 1 of the split line is read as hex, so "uiTasmId: 10" yields
                // 16.
                int strTasmId = Integer.parseInt(TableAnalyze.getColumnBySplitBlank(table1269Record)[1], HEX);
                // The id is passed as a String because MessageFormat formats an int with locale
                // grouping, for example 8208 as "8,208".
                CmdUtil.sendCmdOnVrp(context, neAgent,
                        MessageFormat.format(CMD_DIS_FE_SLOT_T471, selectedSlot, String.valueOf(strTasmId)));
                CmdUtil.sendCmdOnVrp(context, neAgent,
                        MessageFormat.format(CMD_DIS_FE_SLOT_T474, selectedSlot, String.valueOf(strTasmId)));
            });
        });
        return BaseCollectSrv.buildSuccessResponse(context);
    }

    /**
     * 收集 DOWN 状态 ME 的芯片表项，TAS ID 加上偏移量 NUM_SPE
     *
     * @param context IContext
     * @param neAgent INeAgent
     * @param cmds command list
     * @return ScriptResponse
     */
    public ScriptResponse collectTpOamChipOther(IContext context, INeAgent neAgent, List<CmdVo> cmds) {
        // Same flow as collectTpOamChip980Ser; only the TAS index computation differs.
        List<String> slotList = getSlotList(context, neAgent);
        List<String> tpOamMeIndexList = getTpOamMeIndexList(context, neAgent);
        String tmpSlot = slotList.isEmpty() ? "" : slotList.get(0);
        tpOamMeIndexList.forEach(meIndex -> {
            sendTaLineCmd(context, neAgent, tmpSlot, meIndex);
            TableAnalyze.filterLineData(FES_REGEX_UITASMID_RECORD, CmdUtil.sendCmdOnVrp(context, neAgent,
                    MessageFormat.format(CMD_DIS_FES_T1269_UIME_IDX_V_INC_NODE, meIndex))).forEach(table1269Record -> {
                // Hex 10 gives 16 + 8192 = 8208 as the index for tables 471 and 474.
                int strTasmId = Integer.parseInt(TableAnalyze.getColumnBySplitBlank(table1269Record)[1], HEX)
                        + NUM_SPE;
                CmdUtil.sendCmdOnVrp(context, neAgent,
                        MessageFormat.format(CMD_DIS_FE_SLOT_T471, tmpSlot, String.valueOf(strTasmId)));
                CmdUtil.sendCmdOnVrp(context, neAgent,
                        MessageFormat.format(CMD_DIS_FE_SLOT_T474, tmpSlot, String.valueOf(strTasmId)));
            });
        });
        return BaseCollectSrv.buildSuccessResponse(context);
    }

    /**
     * Reads the slot table, keeps Present rows of selected boards and, before returning those
     * slots in table order, sends per-slot FE diagnostics as a side effect.
     */
    private List<String> getSlotList(IContext context, INeAgent neAgent) {
        CmdUtil.enterDiagnoseView(context, neAgent);
        String result = CmdUtil.sendCmdOnVrp(context, neAgent, DeviceTableUtil.CMD_DIS_DEV_INC_MAS);
        Set<String> boardSlotSet = DeviceTableUtil.getDeviceSlotSet(context);
        List<String> slotList = DeviceTableUtil.analyzeDeviceTable("\\d{1,2}.+Present.+", result)
                .stream().filter(deviceInfo -> DeviceTableUtil.isSelectedBoard(deviceInfo.getSlot(), boardSlotSet))
                .map(DeviceInfo::getSlot).collect(Collectors.toList());
        IntStream.range(0, CHIP_TABLEMAX).forEach(value -> {
            slotList.forEach(slot ->
                    CmdUtil.sendCmdOnVrp(context, neAgent,
                            MessageFormat.format(CMD_DIS_FE_SLOT_DEV_REG_THR_STA_NUM, slot, value)));
        });
        // With two slots, this loop and the one above send 16 + 128 = 144 commands in total.
        IntStream.range(0, CHIP_FE_TABLEMAX).forEach(value -> {
            slotList.forEach(slot ->
                    CmdUtil.sendCmdOnVrp(context, neAgent,
                            MessageFormat.format(CMD_DIS_FE_SLOT_TAB_LINEAR_104, slot, value)));
        });
        return slotList;
    }

    /**
     * 根据表 1268 中的 uiRasmId（十六进制转十进制）查询各 linear 表
     */
    private void sendTaLineCmd(IContext context, INeAgent neAgent, String selectedSlot, String meIndex) {
        // For each uiRasmId line in table 1268 for this ME, queries every LINEAR_ID table on the
        // given slot.
        TableAnalyze.filterLineData(FES_REGEX_UIRASMID_RECORD,
                CmdUtil.sendCmdOnVrp(context, neAgent,
                        MessageFormat.format(CMD_DIS_FES_T1268_UIME_IDX_V_INC_NODE, meIndex)))
                .forEach(table1268Record -> {
                    // The RAS field is reparsed for each table; Integer.toString keeps the decimal
                    // id free of grouping separators, and a field that is not valid hex throws
                    // NumberFormatException out of the calling collect method.
                    Arrays.stream(LINEAR_ID).forEach(linearId ->
                            CmdUtil.sendCmdOnVrp(context,
                                    neAgent, MessageFormat.format(CMD_DIS_FE_SLOT_LINEAR, selectedSlot, linearId,
                                            Integer.toString(Integer.parseInt(
                                                    TableAnalyze.getColumnBySplitBlank(table1268Record)[1], HEX)))));
                });
    }

    /**
     * 收集的命令
     * display fes table 1268 field-filter uimeindex {0} verbose | include uiNodeId_1
     * <p>
     * display fes table 1269 field-filter uimeindex {0} verbose | include uiNodeId_1
     *
     * @param context IContext
     * @param neAgent INeAgent
     * @param cmds command list
     * @return ScriptResponse
     */
    public ScriptResponse collectTpOamChip980B(final IContext context, final INeAgent neAgent,
                                               final List<CmdVo> cmds) {
        // Unlike getSlotList, this reads the slot table without sending FE diagnostics.
        CmdUtil.enterDiagnoseView(context, neAgent);
        String result = CmdUtil.sendCmdOnVrp(context, neAgent, DeviceTableUtil.CMD_DIS_DEV_INC_MAS);
        Set<String> boardSlotSet = DeviceTableUtil.getDeviceSlotSet(context);
        List<String> slotList = DeviceTableUtil.analyzeDeviceTable("\\d{1,2}.+Present.+", result)
                .stream().filter(deviceInfo -> DeviceTableUtil.isSelectedBoard(deviceInfo.getSlot(), boardSlotSet))
                .map(DeviceInfo::getSlot).collect(Collectors.toList());
        List<String> tpOamMeIndexList = getTpOamMeIndexList(context, neAgent);
        // The slot list only gates the FES commands: with no selected slot present none are sent,
        // yet success is still returned.
        if (!slotList.isEmpty()) {
            tpOamMeIndexList.forEach(meIndex -> {
                // Both FES tables are only displayed; their output is not parsed and no FE linear
                // tables follow.
                CmdUtil.sendCmdOnVrp(context, neAgent,
                        MessageFormat.format(CMD_DIS_FES_T1268_UIME_IDX_V_INC_NODE, meIndex));

                CmdUtil.sendCmdOnVrp(context, neAgent,
                        MessageFormat.format(CMD_DIS_FES_T1269_UIME_IDX_V_INC_NODE, meIndex));
            });
        }
        return BaseCollectSrv.buildSuccessResponse(context);
    }
}
