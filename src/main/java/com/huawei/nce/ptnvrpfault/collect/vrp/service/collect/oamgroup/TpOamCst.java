/*
 * Sends batches of diagnostic display commands to one device through CmdUtil to refresh per-slot
 * frame cst tables and, in the Other variants, per-ME fes tables; the command outputs are never
 * parsed. Each public collector enters the diagnose view, builds a slot list from a device listing
 * and sends commands slot by slot. The two Other collectors also read the DOWN maintenance
 * entities through getTpOamMeIndexList and query fes tables 1268 and 1269 for each ME index.
 * Paired collectors differ in the fei or feicommon command prefix and in how the slot list is
 * obtained. Every collector returns a success response built from the shared IContext.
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
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * tp oam cst
 *
 */
public class TpOamCst {
    // CST数据采集命令
    private static final String CMD_DIS_MOMB_INC_DN = "display mpls-tp oam me brief | include DOWN";
    /**
     * Each template has one placeholder {0}, which MessageFormat fills with a slot string. The
     * feicommon and fei families list the same table numbers, so they stay aligned only if both
     * are edited together.
     */
    private static final String CMD_DIS_FEICOM_SLOT_CST_1122_ALL = "display feicommon slot {0} frame cst 1122 all";
    private static final String CMD_DIS_FEICOM_SLOT_CST_1123_ALL = "display feicommon slot {0} frame cst 1123 all";
    private static final String CMD_DIS_FEICOM_SLOT_CST_1124_ALL = "display feicommon slot {0} frame cst 1124 all";
    private static final String CMD_DIS_FEICOM_SLOT_CST_1125_ALL = "display feicommon slot {0} frame cst 1125 all";
    private static final String CMD_DIS_FEICOM_SLOT_CST_1127_ALL = "display feicommon slot {0} frame cst 1127 all";
    private static final String CMD_DIS_FEICOM_SLOT_CST_1128_ALL = "display feicommon slot {0} frame cst 1128 all";
    private static final String CMD_DIS_FEICOM_SLOT_CST_1129_ALL = "display feicommon slot {0} frame cst 1129 all";
    private static final String CMD_DIS_FEICOM_SLOT_CST_1130_ALL = "display feicommon slot {0} frame cst 1130 all";
    private static final String CMD_DIS_FEICOM_SLOT_CST_1131_ALL = "display feicommon slot {0} frame cst 1131 all";
    private static final String CMD_DIS_FEICOM_SLOT_CST_1134_ALL = "display feicommon slot {0} frame cst 1134 all";
    private static final String CMD_DIS_FEICOM_SLOT_CST_1135_ALL = "display feicommon slot {0} frame cst 1135 all";
    private static final String CMD_DIS_FEICOM_SLOT_CST_1136_ALL = "display feicommon slot {0} frame cst 1136 all";
    private static final String CMD_DIS_FEICOM_SLOT_CST_1137_ALL = "display feicommon slot {0} frame cst 1137 all";
    /**
     * These are the fei counterparts of the feicommon templates above, used by the HighEqual
     * collectors.
     */
    private static final String CMD_DIS_FEI_SLOT_CST_1122_ALL = "display fei slot {0} frame cst 1122 all";
    private static final String CMD_DIS_FEI_SLOT_CST_1123_ALL = "display fei slot {0} frame cst 1123 all";
    private static final String CMD_DIS_FEI_SLOT_CST_1124_ALL = "display fei slot {0} frame cst 1124 all";
    private static final String CMD_DIS_FEI_SLOT_CST_1125_ALL = "display fei slot {0} frame cst 1125 all";
    private static final String CMD_DIS_FEI_SLOT_CST_1127_ALL = "display fei slot {0} frame cst 1127 all";
    private static final String CMD_DIS_FEI_SLOT_CST_1128_ALL = "display fei slot {0} frame cst 1128 all";
    private static final String CMD_DIS_FEI_SLOT_CST_1129_ALL = "display fei slot {0} frame cst 1129 all";
    private static final String CMD_DIS_FEI_SLOT_CST_1130_ALL = "display fei slot {0} frame cst 1130 all";
    private static final String CMD_DIS_FEI_SLOT_CST_1131_ALL = "display fei slot {0} frame cst 1131 all";
    private static final String CMD_DIS_FEI_SLOT_CST_1134_ALL = "display fei slot {0} frame cst 1134 all";
    private static final String CMD_DIS_FEI_SLOT_CST_1135_ALL = "display fei slot {0} frame cst 1135 all";
    private static final String CMD_DIS_FEI_SLOT_CST_1136_ALL = "display fei slot {0} frame cst 1136 all";
    private static final String CMD_DIS_FEI_SLOT_CST_1137_ALL = "display fei slot {0} frame cst 1137 all";
    /**
     * Placeholder {0} takes one ME-Index value, and the include pipe returns only lines containing
     * uiNodeId_1.
     */
    private static final String CMD_DIS_FES_T1268_UIME_IDX_V_INC_NODE
            = "display fes table 1268 field-filter uimeindex {0} verbose | include uiNodeId_1";
    private static final String CMD_DIS_FES_T1269_UIME_IDX_V_INC_NODE
            = "display fes table 1269 field-filter uimeindex {0} verbose | include uiNodeId_1";

    /**
     * Matches the header line of the brief ME listing: ME-Index, MEG-Name and Type separated by
     * whitespace, followed by anything.
     */
    private static final String FES_REGEX_HEADER = "ME-Index\\s+MEG-Name\\s+Type.+";
    /**
     * Matches a line with one or two digits followed somewhere by DOWN. Together with the include
     * DOWN filter in the query, this keeps only rows of entries that are down.
     */
    private static final String FES_REGEX_RECORD = "\\d{1,2}.+DOWN.+";
    /**
     * Caps how many ME indexes are taken from the DOWN list. At two fes queries per index, this
     * bounds those queries to 100 commands.
     */
    private static final int NUM_COLL_ACC_MAX_50 = 50;

    // 分析CST数据采集参数数据
    private List<Object> getTpOamMeIndexList(IContext iContext, INeAgent iNeAgent) {
        // 进入诊断视图
        CmdUtil.enterDiagnoseView(iContext, iNeAgent);

        // 查询"display mpls-tp oam me brief"命令的退表信息，并分析
        List<JSONObject> meIndexList = TableAnalyze.analyzeLongitudinalTable("\\s{2,}", FES_REGEX_HEADER,
                FES_REGEX_RECORD,
                CmdUtil.sendCmdOnVrp(iContext, iNeAgent, CMD_DIS_MOMB_INC_DN));

        // Keeps the first 50 parsed rows in output order and takes each row's ME-Index column as a
        // String. For example, 70 DOWN rows yield only the first 50 indexes. An empty output gives
        // an empty list, so callers send no fes queries and skip their trailing first-slot
        // commands.
        return meIndexList.stream()
                .limit(NUM_COLL_ACC_MAX_50)
                .map(record -> record.getString("ME-Index")).collect(Collectors.toList());
    }

    /**
     * 采集命令clear 79 log lower R021C00SPC100
     * Description: 所有单板刷一下CST表
     *
     * @return ScriptResponse 采集返回结果
     */
    public ScriptResponse collectTpOamCst79LowerR021C00SPC100(IContext iContext, INeAgent iNeAgent,
                                                              List<CmdVo> cmdVoList) {
        // 进入诊断视图
        CmdUtil.enterDiagnoseView(iContext, iNeAgent);
        // The slot set from the context decides which boards in the device listing below receive a
        // command.
        Set<String> deviceSlotSet = DeviceTableUtil.getDeviceSlotSet(iContext);

        // Parses the registered line-card listing; only lines with one or two digits followed by
        // Present become DeviceInfo entries.
        List<DeviceInfo> deviceInfoList = DeviceTableUtil.analyzeDeviceTable("\\d{1,2}.+Present.+",
                CmdUtil.sendCmdOnVrp(iContext, iNeAgent, DeviceTableUtil.CMD_DIS_DEV_LC_REGISTERED));

        // Sends one feicommon cst 1128 command per selected board, in listing order. Outputs are
        // discarded, so the loop continues whatever a board prints, though an exception from
        // sendCmdOnVrp would end it.
        deviceInfoList.stream()
                .filter(deviceInfo -> DeviceTableUtil.isSelectedBoard(deviceInfo.getSlot(), deviceSlotSet))
                .forEach(deviceInfo -> CmdUtil.sendCmdOnVrp(iContext, iNeAgent,
                        MessageFormat.format(CMD_DIS_FEICOM_SLOT_CST_1128_ALL, deviceInfo.getSlot())));

        // Success is reported whatever the boards returned, because no output is checked.
        return BaseCollectSrv.buildSuccessResponse(iContext);
    }

    /**
     * 采集命令clear 79 log High equal R021C00SPC100
     * Description: 所有单板刷一下CST表
     *
     * @return ScriptResponse 采集返回结果
     */
    public ScriptResponse collectTpOamCst79HighEqualR021C00SPC100(IContext iContext, INeAgent iNeAgent,
                                                                  List<CmdVo> cmdVoList) {
        // 进入诊断视图
        CmdUtil.enterDiagnoseView(iContext, iNeAgent);
        Set<String> deviceSlotSet = DeviceTableUtil.getDeviceSlotSet(iContext);

        // The same registered line-card listing and Present filter as the lower variant.
        List<DeviceInfo> deviceInfoList = DeviceTableUtil.analyzeDeviceTable("\\d{1,2}.+Present.+",
                CmdUtil.sendCmdOnVrp(iContext, iNeAgent, DeviceTableUtil.CMD_DIS_DEV_LC_REGISTERED));

        // This is the same per-board loop as the lower variant, but with the fei prefix. With
        // slots 1 and 3 selected, it sends display fei slot 1 frame cst 1128 all, then the same
        // command for slot 3.
        deviceInfoList.stream()
                .filter(deviceInfo -> DeviceTableUtil.isSelectedBoard(deviceInfo.getSlot(), deviceSlotSet))
                .forEach(deviceInfo -> CmdUtil.sendCmdOnVrp(iContext, iNeAgent,
                        MessageFormat.format(CMD_DIS_FEI_SLOT_CST_1128_ALL, deviceInfo.getSlot())));

        return BaseCollectSrv.buildSuccessResponse(iContext);
    }

    /**
     * 采集命令clear 79 log Other High equal R021C00SPC100
     * Description: 所有单板刷一下CST表
     *
     * @return ScriptResponse 采集返回结果
     */
    public ScriptResponse collectTpOamCstOtherHighEqualR021C00SPC100(IContext iContext, INeAgent iNeAgent,
                                                                     List<CmdVo> cmdVoList) {
        // 进入诊断视图
        CmdUtil.enterDiagnoseView(iContext, iNeAgent);
        // The slot set filters the master-board listing parsed below.
        Set<String> deviceSlotSet = DeviceTableUtil.getDeviceSlotSet(iContext);

        // Unlike the previous two collectors, this one queries CMD_DIS_DEV_INC_MAS and keeps only
        // the slot strings, in listing order. The first entry later serves as the single slot for
        // the one-off commands.
        List<String> slotList = DeviceTableUtil.analyzeDeviceTable("\\d{1,2}.+Present.+",
                CmdUtil.sendCmdOnVrp(iContext, iNeAgent, DeviceTableUtil.CMD_DIS_DEV_INC_MAS))
                .stream()
                .filter(deviceInfo -> DeviceTableUtil.isSelectedBoard(deviceInfo.getSlot(), deviceSlotSet))
                .map(DeviceInfo::getSlot)
                .collect(Collectors.toList());

        // Table 1130 is queried once, on the first slot, and only when a slot exists; get(0) on an
        // empty list would throw IndexOutOfBoundsException.
        if (!slotList.isEmpty()) {
            // 发送命令"display fei slot {0} frame cst 1130 all"
            CmdUtil.sendCmdOnVrp(iContext, iNeAgent,
                    MessageFormat.format(CMD_DIS_FEI_SLOT_CST_1130_ALL, slotList.get(0)));
        }

        // Seven cst tables are queried for each slot, slot by slot, so n slots produce 7n
        // commands. For example, slots 2 and 5 produce the commands for 1128 through 1137 on slot
        // 2 before any for slot 5.
        slotList.forEach(slot1 -> {
            // 发送命令"display fei slot {0} frame cst 1128 all"
            CmdUtil.sendCmdOnVrp(iContext, iNeAgent,
                    MessageFormat.format(CMD_DIS_FEI_SLOT_CST_1128_ALL, slot1));
            // 发送命令"display fei slot {0} frame cst 1129 all"
            CmdUtil.sendCmdOnVrp(iContext, iNeAgent,
                    MessageFormat.format(CMD_DIS_FEI_SLOT_CST_1129_ALL, slot1));
            // 发送命令"display fei slot {0} frame cst 1131 all"
            CmdUtil.sendCmdOnVrp(iContext, iNeAgent,
                    MessageFormat.format(CMD_DIS_FEI_SLOT_CST_1131_ALL, slot1));
            // 发送命令"display fei slot {0} frame cst 1134 all"
            CmdUtil.sendCmdOnVrp(iContext, iNeAgent,
                    MessageFormat.format(CMD_DIS_FEI_SLOT_CST_1134_ALL, slot1));
            // 发送命令"display fei slot {0} frame cst 1135 all"
            CmdUtil.sendCmdOnVrp(iContext, iNeAgent,
                    MessageFormat.format(CMD_DIS_FEI_SLOT_CST_1135_ALL, slot1));
            // 发送命令"display fei slot {0} frame cst 1136 all"
            CmdUtil.sendCmdOnVrp(iContext, iNeAgent,
                    MessageFormat.format(CMD_DIS_FEI_SLOT_CST_1136_ALL, slot1));
            // 发送命令"display fei slot {0} frame cst 1137 all"
            CmdUtil.sendCmdOnVrp(iContext, iNeAgent,
                    MessageFormat.format(CMD_DIS_FEI_SLOT_CST_1137_ALL, slot1));
        });

        // The DOWN ME list is read after the per-slot commands. The helper enters the diagnose
        // view again before sending its query.
        List<Object> tpOamMeIndexList = getTpOamMeIndexList(iContext, iNeAgent);

        // Sends two fes queries per ME index, 1268 then 1269. The index is a String, so
        // MessageFormat inserts it unchanged; a numeric argument such as 1000 would instead be
        // formatted with grouping, as 1,000.
        tpOamMeIndexList.forEach(meIndex -> {
            // 发送命令"display fes table 1268 field-filter uimeindex {0} verbose | include uiNodeId_1"
            CmdUtil.sendCmdOnVrp(iContext, iNeAgent,
                    MessageFormat.format(CMD_DIS_FES_T1268_UIME_IDX_V_INC_NODE, meIndex));
            // 发送命令"display fes table 1269 field-filter uimeindex {0} verbose | include uiNodeId_1"
            CmdUtil.sendCmdOnVrp(iContext, iNeAgent,
                    MessageFormat.format(CMD_DIS_FES_T1269_UIME_IDX_V_INC_NODE, meIndex));
        });

        // The closing first-slot commands require both a slot and at least one DOWN ME index. With
        // no DOWN entries, nothing is sent after the ME query.
        if (!slotList.isEmpty() && !tpOamMeIndexList.isEmpty()) {
            // 发送命令"display fei slot {0} frame cst 1122 all"
            String slot = slotList.get(0);
            // Tables 1122 through 1127, without 1126, are sent to the same first slot in a fixed
            // order.
            CmdUtil.sendCmdOnVrp(iContext, iNeAgent, MessageFormat.format(CMD_DIS_FEI_SLOT_CST_1122_ALL, slot));
            // 发送命令"display fei slot {0} frame cst 1123 all"
            CmdUtil.sendCmdOnVrp(iContext, iNeAgent, MessageFormat.format(CMD_DIS_FEI_SLOT_CST_1123_ALL, slot));
            // 发送命令"display fei slot {0} frame cst 1124 all"
            CmdUtil.sendCmdOnVrp(iContext, iNeAgent, MessageFormat.format(CMD_DIS_FEI_SLOT_CST_1124_ALL, slot));
            // 发送命令"display fei slot {0} frame cst 1125 all"
            CmdUtil.sendCmdOnVrp(iContext, iNeAgent, MessageFormat.format(CMD_DIS_FEI_SLOT_CST_1125_ALL, slot));
            // 发送命令"display fei slot {0} frame cst 1127 all"
            CmdUtil.sendCmdOnVrp(iContext, iNeAgent, MessageFormat.format(CMD_DIS_FEI_SLOT_CST_1127_ALL, slot));
        }
        // Returned on every path, including when no slot was found.
        return BaseCollectSrv.buildSuccessResponse(iContext);
    }

    /**
     * 采集命令clear 79 log Other Lower R021C00SPC100
     * Description: 所有单板刷一下CST和FES表
     *
     * @return ScriptResponse 采集返回结果
     */
    public ScriptResponse collectTpOamCstOtherLowerR021C00SPC100(IContext iContext, INeAgent iNeAgent,
                                                                 List<CmdVo> cmdVoList) {
        // 进入诊断视图
        CmdUtil.enterDiagnoseView(iContext, iNeAgent);

        // The slot list comes from DeviceTableUtil.getRegisteredSlotList using the master-board
        // command, rather than from a listing filtered here as in the fei variant.
        List<String> registeredSlotList = DeviceTableUtil.getRegisteredSlotList(iContext, iNeAgent,
                DeviceTableUtil.CMD_DIS_DEV_INC_MAS);
        // Same guard as the fei variant: 1130 is sent once, on the first registered slot, and
        // skipped when no slot is registered.
        if (!registeredSlotList.isEmpty()) {
            // 发送命令"display feicommon slot {0} frame cst 1130 all"
            CmdUtil.sendCmdOnVrp(iContext, iNeAgent,
                    MessageFormat.format(CMD_DIS_FEICOM_SLOT_CST_1130_ALL, registeredSlotList.get(0)));
        }
        // For each slot, sends feicommon tables 1128, 1129, 1131, 1134, 1135, 1136 and 1137, in
        // the same order as the fei variant.
        registeredSlotList.forEach(slot1 -> {
            // 发送命令"display feicommon slot {0} frame cst 1128 all"
            CmdUtil.sendCmdOnVrp(iContext, iNeAgent,
                    MessageFormat.format(CMD_DIS_FEICOM_SLOT_CST_1128_ALL, slot1));
            // 发送命令"display feicommon slot {0} frame cst 1129 all"
            CmdUtil.sendCmdOnVrp(iContext, iNeAgent,
                    MessageFormat.format(CMD_DIS_FEICOM_SLOT_CST_1129_ALL, slot1));
            // 发送命令"display feicommon slot {0} frame cst 1131 all"
            CmdUtil.sendCmdOnVrp(iContext, iNeAgent,
                    MessageFormat.format(CMD_DIS_FEICOM_SLOT_CST_1131_ALL, slot1));
            // 发送命令"display feicommon slot {0} frame cst 1134 all"
            CmdUtil.sendCmdOnVrp(iContext, iNeAgent,
                    MessageFormat.format(CMD_DIS_FEICOM_SLOT_CST_1134_ALL, slot1));
            // 发送命令"display feicommon slot {0} frame cst 1135 all"
            CmdUtil.sendCmdOnVrp(iContext, iNeAgent,
                    MessageFormat.format(CMD_DIS_FEICOM_SLOT_CST_1135_ALL, slot1));
            // 发送命令"display feicommon slot {0} frame cst 1136 all"
            CmdUtil.sendCmdOnVrp(iContext, iNeAgent,
                    MessageFormat.format(CMD_DIS_FEICOM_SLOT_CST_1136_ALL, slot1));
            // 发送命令"display feicommon slot {0} frame cst 1137 all"
            CmdUtil.sendCmdOnVrp(iContext, iNeAgent,
                    MessageFormat.format(CMD_DIS_FEICOM_SLOT_CST_1137_ALL, slot1));
        });

        // ME indexes are read after the slot commands and capped at 50 by the helper.
        List<Object> tpOamMeIndexList = getTpOamMeIndexList(iContext, iNeAgent);

        // At most 50 indexes times 2 tables, so no more than 100 fes commands.
        tpOamMeIndexList.forEach(meIndex -> {
            // 发送命令"display fes table 1268 field-filter uimeindex {0} verbose | include uiNodeId_1"
            CmdUtil.sendCmdOnVrp(iContext, iNeAgent,
                    MessageFormat.format(CMD_DIS_FES_T1268_UIME_IDX_V_INC_NODE, meIndex));
            // 发送命令"display fes table 1269 field-filter uimeindex {0} verbose | include uiNodeId_1"
            CmdUtil.sendCmdOnVrp(iContext, iNeAgent,
                    MessageFormat.format(CMD_DIS_FES_T1269_UIME_IDX_V_INC_NODE, meIndex));
        });

        // Both lists must be non-empty before the first-slot feicommon commands for tables 1122 to
        // 1127 are sent.
        if (!registeredSlotList.isEmpty() && !tpOamMeIndexList.isEmpty()) {
            // 发送命令"display feicommon slot {0} frame cst 1122 all"
            String slot = registeredSlotList.get(0);
            CmdUtil.sendCmdOnVrp(iContext, iNeAgent, MessageFormat.format(CMD_DIS_FEICOM_SLOT_CST_1122_ALL, slot));
            // 发送命令"display feicommon slot {0} frame cst 1123 all"
            CmdUtil.sendCmdOnVrp(iContext, iNeAgent, MessageFormat.format(CMD_DIS_FEICOM_SLOT_CST_1123_ALL, slot));
            // 发送命令"display feicommon slot {0} frame cst 1124 all"
            CmdUtil.sendCmdOnVrp(iContext, iNeAgent, MessageFormat.format(CMD_DIS_FEICOM_SLOT_CST_1124_ALL, slot));
            // 发送命令"display feicommon slot {0} frame cst 1125 all"
            CmdUtil.sendCmdOnVrp(iContext, iNeAgent, MessageFormat.format(CMD_DIS_FEICOM_SLOT_CST_1125_ALL, slot));
            // 发送命令"display feicommon slot {0} frame cst 1127 all"
            CmdUtil.sendCmdOnVrp(iContext, iNeAgent, MessageFormat.format(CMD_DIS_FEICOM_SLOT_CST_1127_ALL, slot));
        }

        // Success is reported regardless of the slot or ME counts.
        return BaseCollectSrv.buildSuccessResponse(iContext);
    }
}
