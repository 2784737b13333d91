/*
 * Collects packet-based IFIT delay diagnostics from a device by sending display commands through
 * the agent, with one variant per device version range. Each public method enters the diagnose
 * view, reads the registered slot list and sends one fixed table dump. It then runs a fixed series
 * of lookups for each slot through collectIfitMsgStateKeyInfo. That helper sends a filtered
 * listing, takes the first column of the first matching line as a key, and sends a second command
 * built from the slot and that key. Command outputs are not returned; the response is built from
 * the context alone.
 */
package com.huawei.nce.ptnvrpfault.collect.vrp.service.collect.oamifit;

import com.huawei.nce.ptnvrpfault.collect.vrp.bean.CmdVo;
import com.huawei.nce.ptnvrpfault.collect.vrp.common.util.CmdUtil;
import com.huawei.nce.ptnvrpfault.collect.vrp.common.util.TableAnalyze;
import com.huawei.nce.ptnvrpfault.collect.vrp.common.util.table.DeviceTableUtil;
import com.huawei.nce.ptnvrpfault.collect.vrp.service.BaseCollectSrv;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.IContext;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.ScriptResponse;

import java.text.MessageFormat;
import java.util.List;

/**
 * 基于包的IFIT时延信息采集
 *
 */
public class IfitPacketDelay {
    /**
     * 逐包时延流表
     */
    private static final String CMD_DIS_FEICOM_SLOT_FRAME_CST_ALL_INC_CST_IFIT_PER_PKT_DLY_FLO = "display feicommon slot {0} frame cst-pool all | include CST_IFIT_PER_PKT_DLY_FLO";
    /**
     * Same pool listing as the constant above but in the fei form; the R021C00SPC100-and-later
     * method uses it, while the feicommon form serves the older range.
     */
    private static final String CMD_DIS_FEI_SLOT_FRAME_CST_ALL_INC_CST_IFIT_PER_PKT_DLY_FLO = "display fei slot {0} frame cst-pool all | include CST_IFIT_PER_PKT_DLY_FLO";
    /**
     * Filled with the slot as {0} and the key read from a pool listing line as {1}; both version
     * methods use this same feicommon form for the delay table.
     */
    private static final String CMD_DIS_FEIC_SLOT_FRAME_CST_DLYKEY_ALL_V = "display feicommon slot {0} frame cst {1} all verbose";
    // 状态信息
    private static final String CMD_DIS_FEICOM_SLOT_FRAME_CST_ALL_INC_CST_IFIT_STA_HISTOR = "display feicommon slot {0} frame cst-pool all | include CST_IFIT_STA_HISTOR";
    private static final String CMD_DIS_FEI_SLOT_FRAME_CST_ALL_INC_CST_IFIT_STA_HISTOR = "display fei slot {0} frame cst-pool all | include CST_IFIT_STA_HISTOR";
    /**
     * Status table query for the older range; {1} is the key read from the CST_IFIT_STA_HISTOR
     * listing line.
     */
    private static final String CMD_DIS_FEICOM_SLOT_FRAME_CST_STAKEY_ALL = "display feicommon slot {0} frame cst {1} all";
    private static final String CMD_DIS_FEI_SLOT_FRAME_CST_STAKEY_ALL = "display fei slot {0} frame cst {1} all";
    /**
     * collectIfitMsgStateKeyInfo reuses the text after "include" in this and the other include
     * commands as its line filter, so each must keep the word include directly before its token.
     */
    private static final String CMD_DIS_FE_SLOT_FEID0_TABLE_INFO_INC_IFIT_PER_PACKET_DLY_LOC = "display fe slot {0} fe-id 0 table information | include IFIT_PER_PACKET_DLY_LOC";
    /**
     * Shared by two lookups: {1} receives the key from either the IFIT_PER_PACKET_DLY_LOC listing
     * or the IFIT_VLL_ACTION listing.
     */
    private static final String CMD_DIS_FE_SLOT_FEID0_TABLE_LINEAR = "display fe slot {0} fe-id 0 table linear {1} 0";
    /**
     * Has no placeholder and is sent once per run, before the slot loop.
     */
    private static final String CMD_DIS_FES_TABLE_4749_VERBOSE = "display fes table 4749 verbose";
    /**
     * Sent per slot without a key lookup; only {0} is filled.
     */
    private static final String CMD_DIS_FEICOM_SLOT_FRAME_CST_2012_ALL = "display feicommon slot {0} frame cst 2012 all";
    private static final String CMD_DIS_FEI_SLOT_FRAME_CST_2012_ALL = "display fei slot {0} frame cst 2012 all";
    private static final String CMD_DIS_FE_SLOT_FEID0_TABLE_INFO_INC_IFIT_VLL_ACTION = "display fe slot {0} fe-id 0 table information | include IFIT_VLL_ACTION";

    /**
     * 基于包的IFIT时延信息采集
     * 设备版本大于等于R012C00SPC700且低于R021C00SPC100
     *
     * @param context      plugin context
     * @param agent        device agent
     * @param vendorParams vendor return data
     * @return ScriptResponse
     */
    public ScriptResponse collectIfitPacketHighEqualR012C00SPC700LowR021C00SPC100(
            IContext context, INeAgent agent, List<CmdVo> vendorParams) {
        // Entered first so that every later command runs inside the view it opens.
        CmdUtil.enterDiagnoseView(context, agent);
        // Slots come from the registered line-card listing; with an empty list only the table 4749
        // dump below is sent.
        List<String> slotList = DeviceTableUtil.getRegisteredSlotList(context, agent,
                DeviceTableUtil.CMD_DIS_DEV_LC_MMB_INC_REG);
        CmdUtil.sendCmdOnVrp(context, agent, IfitPacketDelay.CMD_DIS_FES_TABLE_4749_VERBOSE);
        // Per slot, five steps run in a fixed order: delay flow table, status history table,
        // per-packet delay table, cst 2012, then the VLL action table. A lookup that finds no
        // matching line skips only its own follow-up command.
        slotList.forEach(slot -> {
            collectIfitMsgStateKeyInfo(context, agent, slot,
                    IfitPacketDelay.CMD_DIS_FEICOM_SLOT_FRAME_CST_ALL_INC_CST_IFIT_PER_PKT_DLY_FLO,
                    IfitPacketDelay.CMD_DIS_FEIC_SLOT_FRAME_CST_DLYKEY_ALL_V);
            collectIfitMsgStateKeyInfo(context, agent, slot,
                    IfitPacketDelay.CMD_DIS_FEICOM_SLOT_FRAME_CST_ALL_INC_CST_IFIT_STA_HISTOR,
                    IfitPacketDelay.CMD_DIS_FEICOM_SLOT_FRAME_CST_STAKEY_ALL);
            collectIfitMsgStateKeyInfo(context, agent, slot,
                    IfitPacketDelay.CMD_DIS_FE_SLOT_FEID0_TABLE_INFO_INC_IFIT_PER_PACKET_DLY_LOC,
                    IfitPacketDelay.CMD_DIS_FE_SLOT_FEID0_TABLE_LINEAR);
            CmdUtil.sendCmdOnVrp(context, agent,
                    MessageFormat.format(IfitPacketDelay.CMD_DIS_FEICOM_SLOT_FRAME_CST_2012_ALL, slot));
            collectIfitMsgStateKeyInfo(context, agent, slot,
                    IfitPacketDelay.CMD_DIS_FE_SLOT_FEID0_TABLE_INFO_INC_IFIT_VLL_ACTION,
                    IfitPacketDelay.CMD_DIS_FE_SLOT_FEID0_TABLE_LINEAR);
        });
        return BaseCollectSrv.buildSuccessResponse(context);
    }

    /**
     * 基于包的IFIT时延信息采集
     * 设备版本大于等于R021C00SPC100
     *
     * @param context      plugin context
     * @param agent        device agent
     * @param vendorParams vendor return data
     * @return ScriptResponse
     */
    public ScriptResponse collectIfitPacketHighEqualR021C00SPC100(
            IContext context, INeAgent agent, List<CmdVo> vendorParams) {
        CmdUtil.enterDiagnoseView(context, agent);
        List<String> slotList = DeviceTableUtil.getRegisteredSlotList(context, agent,
                DeviceTableUtil.CMD_DIS_DEV_LC_MMB_INC_REG);
        CmdUtil.sendCmdOnVrp(context, agent, IfitPacketDelay.CMD_DIS_FES_TABLE_4749_VERBOSE);
        // Same sequence as the older-range method, except that the pool listings, the status table
        // and the cst 2012 query use the fei form instead of feicommon.
        slotList.forEach(slot -> {
            collectIfitMsgStateKeyInfo(context, agent, slot,
                    IfitPacketDelay.CMD_DIS_FEI_SLOT_FRAME_CST_ALL_INC_CST_IFIT_PER_PKT_DLY_FLO,
                    IfitPacketDelay.CMD_DIS_FEIC_SLOT_FRAME_CST_DLYKEY_ALL_V);
            collectIfitMsgStateKeyInfo(context, agent, slot,
                    IfitPacketDelay.CMD_DIS_FEI_SLOT_FRAME_CST_ALL_INC_CST_IFIT_STA_HISTOR,
                    IfitPacketDelay.CMD_DIS_FEI_SLOT_FRAME_CST_STAKEY_ALL);
            collectIfitMsgStateKeyInfo(context, agent, slot,
                    IfitPacketDelay.CMD_DIS_FE_SLOT_FEID0_TABLE_INFO_INC_IFIT_PER_PACKET_DLY_LOC,
                    IfitPacketDelay.CMD_DIS_FE_SLOT_FEID0_TABLE_LINEAR);
            CmdUtil.sendCmdOnVrp(context, agent, MessageFormat.format(IfitPacketDelay.CMD_DIS_FEI_SLOT_FRAME_CST_2012_ALL, slot));
            collectIfitMsgStateKeyInfo(context, agent, slot,
                    IfitPacketDelay.CMD_DIS_FE_SLOT_FEID0_TABLE_INFO_INC_IFIT_VLL_ACTION,
                    IfitPacketDelay.CMD_DIS_FE_SLOT_FEID0_TABLE_LINEAR);
        });
        return BaseCollectSrv.buildSuccessResponse(context);
    }

    // Finds the table key in the first line matching the "include" filter, then queries that table for the slot
    private void collectIfitMsgStateKeyInfo(IContext context, INeAgent agent, String slot,
                                            String cmdDisFeSlotInclude, String cmdDisFeSlotTab) {
        // Takes the filter token after "include"; for example, "... | include CST_IFIT_STA_HISTOR"
        // yields CST_IFIT_STA_HISTOR. A command without the word include would make index 1 throw
        // ArrayIndexOutOfBoundsException.
        String flagRegex = cmdDisFeSlotInclude.split("include")[1].trim();
        String result = CmdUtil.sendCmdOnVrp(context, agent, MessageFormat.format(cmdDisFeSlotInclude, slot));
        // The token is wrapped as .*token.* so that a line containing it anywhere matches.
        List<String> nameList = TableAnalyze.filterLineData(".*" + flagRegex + ".*", result);
        // No matching line leaves no key, so the follow-up table query is not sent for this slot.
        if (nameList.isEmpty()) {
            return;
        }
        // Only the first matching line is used, and its first blank-separated column becomes the
        // key. For example, a line "K CST_IFIT_..." yields K for the {1} placeholder.
        String[] columnBySplitBlank = TableAnalyze.getColumnBySplitBlank(nameList.get(0));
        String delayKey = columnBySplitBlank[0];
        // The key is passed as a String, so MessageFormat inserts it verbatim, without the digit
        // grouping it would apply to a number.
        CmdUtil.sendCmdOnVrp(context, agent, MessageFormat.format(cmdDisFeSlotTab, slot, delayKey));
    }
}
