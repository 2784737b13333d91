/*
 * Collects QoS and QoS-group scheduling-queue CST and traffic-manager data per board slot, with
 * one public entry per device family and software level. Each entry enters the diagnose view and
 * builds the slot list from the device table, filtered by the boards selected in the context. For
 * each slot it then sends a frame cst display command followed by a block of tm slot chip-id 0
 * displays. The 980/990E entries read the CST id from the cst-pool output and use their own tm
 * ranges, while the others use fixed CST ids and the shared sq/gq range. Lower-version entries use
 * the feicommon prefix and higher-version ones use fei.
 */
package com.huawei.nce.ptnvrpfault.collect.vrp.service.collect.qosgroup;

import com.huawei.nce.ptnvrpfault.collect.vrp.bean.CmdVo;
import com.huawei.nce.ptnvrpfault.collect.vrp.bean.table.DeviceInfo;
import com.huawei.nce.ptnvrpfault.collect.vrp.bean.table.FeiBaseInfo;
import com.huawei.nce.ptnvrpfault.collect.vrp.common.util.CmdUtil;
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
import java.util.stream.IntStream;

/**
 * The type Channelize interface.
 *
 */
public class ChannelizeInterface {
    /**
     * These constants are used in pairs as IntStream.range bounds, start inclusive and end
     * exclusive, so every range covers 64 ids; for example, CHIP_SQ_3641 to CHIP_SQ_3705 yields
     * 3641 through 3704.
     */
    private static final int CHIP_SQ_3641 = 3641;
    private static final int CHIP_SQ_GQ_1984 = 1984;
    private static final int CHIP_SQ_GQ_2048 = 2048;
    private static final int CHIP_SQ_3705 = 3705;
    private static final int CHIP_GQ_3261 = 3261;
    private static final int CHIP_GQ_3325 = 3325;
    private static final int CHIP_VI_273 = 273;
    private static final int CHIP_VI_337 = 337;
    private static final int CHIP_VI_192 = 192;
    private static final int CHIP_VI_256 = 256;

    /**
     * {0} = slot
     * {1} = cstId
     *
     * display feicommon slot {0} frame cst {1}
     */
    private static final String CMD_DIS_FEICOM_SLOT_FRAME_CST = "display feicommon slot {0} frame cst {1}";

    /**
     * {0} = slot
     * {1} = cstId
     *
     * display fei slot {0} frame cst {1}
     */
    private static final String CMD_DIS_FEI_SLOT_FRAME_CST = "display fei slot {0} frame cst {1}";

    /**
     * {0} = slot
     * {1} = cmd
     *
     * display tm slot {0} chip-id 0 {1}
     */
    private static final String CMD_DIS_TM_SLOT_CHIP_CONIFG = "display tm slot {0} chip-id 0 {1}";

    /**
     * {0} = slot
     *
     * display feicommon slot {0} frame cst-pool all | include CST_HQOS_SUBIF_INFO
     */
    private static final String CMD_DIS_FEICOM_SLOT_CST_ALL =
        "display feicommon slot {0} frame cst-pool all | include CST_HQOS_SUBIF_INFO";

    /**
     * {0} = slot
     *
     * display fei slot {0} frame cst-pool all | include CST_HQOS_SUBIF_INFO
     */
    private static final String CMD_DIS_FEI_SLOT_CST_ALL =
        "display fei slot {0} frame cst-pool all | include CST_HQOS_SUBIF_INFO";

    /**
     * Returns the slot strings of present boards that the context selected, in device-table order;
     * an empty list means the public entries send no per-slot commands at all.
     */
    private List<String> getDeviceSlotList(IContext iContext, INeAgent iNeAgent) {
        String result = CmdUtil.sendCmdOnVrp(iContext, iNeAgent, DeviceTableUtil.CMD_DIS_DEV_INC_MAS);

        // Only rows matching one or two digits followed later by Present are parsed, so boards not
        // reported as present yield no slot.
        List<DeviceInfo> analyzeDeviceTable = DeviceTableUtil.analyzeDeviceTable("\\d{1,2}.+Present.+", result);
        Set<String> selectedBoardSet = DeviceTableUtil.getDeviceSlotSet(iContext);
        // Slots that isSelectedBoard rejects against the context's selected set are dropped before
        // being mapped to their slot text.
        List<String> slotList =
            analyzeDeviceTable.stream().filter(deviceInfo -> DeviceTableUtil.isSelectedBoard(deviceInfo.getSlot(), selectedBoardSet))
                .map(DeviceInfo::getSlot)
                .collect(Collectors.toList());
        return slotList;
    }

    /**
     * Sends 192 commands per slot: 64 sq, then 64 gq, then 64 vi template entities. Each id is
     * concatenated into the argument string before formatting, so MessageFormat never groups its
     * digits; value 3641 on slot 1 gives 'display tm slot 1 chip-id 0 template config sq entity
     * 3641'.
     */
    private void collectChannel980And990ETmInfo(IContext iContext, INeAgent iNeAgent, String slot) {
        // display tm slot {0} chip-id 0 {1}
        // 调度队列
        IntStream.range(CHIP_SQ_3641, CHIP_SQ_3705).forEach(value -> {
            CmdUtil.sendCmdOnVrp(iContext, iNeAgent,
                MessageFormat.format(CMD_DIS_TM_SLOT_CHIP_CONIFG, slot, "template config sq entity " + value));
        });

        // group队列
        IntStream.range(CHIP_GQ_3261, CHIP_GQ_3325).forEach(value -> {
            CmdUtil.sendCmdOnVrp(iContext, iNeAgent,
                MessageFormat.format(CMD_DIS_TM_SLOT_CHIP_CONIFG, slot, "template config gq entity " + value));
        });

        IntStream.range(CHIP_VI_273, CHIP_VI_337).forEach(value -> {
            CmdUtil.sendCmdOnVrp(iContext, iNeAgent,
                MessageFormat.format(CMD_DIS_TM_SLOT_CHIP_CONIFG, slot, "template config vi entity " + value));
        });
    }

    /**
     * 采集QOS和QOSGroup调度队列CST数据(980盒子和990E的盒子)--适用于低于R021C00SPC100版本
     */
    public ScriptResponse collectChannel980And990ELowerR021C00SPC100(IContext iContext, INeAgent iNeAgent, List<CmdVo> cmdVoList) {
        // 进入诊断视图
        CmdUtil.enterDiagnoseView(iContext, iNeAgent);

        // 设备下所有可用槽位
        List<String> slotList = getDeviceSlotList(iContext, iNeAgent);

        // Slots are handled one after another, each getting its cst-pool query, optional frame
        // dump and tm queries before the next slot starts.
        slotList.forEach(slot -> {
            String cmdResult = CmdUtil.sendCmdOnVrp(iContext, iNeAgent,
                MessageFormat.format(CMD_DIS_FEICOM_SLOT_CST_ALL, slot));

            // Rows are matched as a number followed by CST_HQOS_SUBIF_INFO, the same text the
            // include filter in the command keeps.
            List<? extends FeiBaseInfo> analyzeFeicTable = FeicommonTableUtil.analyzeFeicTable("\\d+\\s+CST_HQOS_SUBIF_INFO.*",
                cmdResult);
            List<String> cstIds = analyzeFeicTable.stream().map(FeiBaseInfo::getCstId).collect(Collectors.toList());
            // Only the first CST id is dumped, with ' all' appended; id 12 on slot 1 gives
            // 'display feicommon slot 1 frame cst 12 all'. When no row matched, the frame dump is
            // skipped but the tm data below is still collected.
            if (!cstIds.isEmpty()) {
                CmdUtil.sendCmdOnVrp(iContext, iNeAgent, MessageFormat.format(CMD_DIS_FEICOM_SLOT_FRAME_CST, slot,
                    cstIds.get(0) + " all"));
            }

            collectChannel980And990ETmInfo(iContext, iNeAgent, slot);
        });

        // Success is built from the context regardless of what any command printed.
        return BaseCollectSrv.buildSuccessResponse(iContext);
    }

    /**
     * 采集QOS和QOSGroup调度队列CST数据(980盒子和990E的盒子)--适用于等于R021C00SPC100及其以上版本
     */
    public ScriptResponse collectChannel980And990EHighEqualR021C00SPC100(IContext iContext, INeAgent iNeAgent, List<CmdVo> cmdVoList) {
        // 进入诊断视图
        CmdUtil.enterDiagnoseView(iContext, iNeAgent);

        // 设备下所有可用槽位
        List<String> slotList = getDeviceSlotList(iContext, iNeAgent);

        slotList.forEach(slot -> {
            // This follows the same flow as the lower-version entry but uses the fei prefix for
            // both the cst-pool and frame cst commands.
            String cmdResult = CmdUtil.sendCmdOnVrp(iContext, iNeAgent,
                MessageFormat.format(CMD_DIS_FEI_SLOT_CST_ALL, slot));
            List<? extends FeiBaseInfo> analyzeFeicTable = FeicommonTableUtil.analyzeFeicTable("\\d+\\s+CST_HQOS_SUBIF_INFO.*",
                cmdResult);
            List<String> cstIds = analyzeFeicTable.stream().map(FeiBaseInfo::getCstId).collect(Collectors.toList());
            if (!cstIds.isEmpty()) {
                CmdUtil.sendCmdOnVrp(iContext, iNeAgent, MessageFormat.format(CMD_DIS_FEI_SLOT_FRAME_CST, slot,
                    cstIds.get(0) + " all"));
            }

            collectChannel980And990ETmInfo(iContext, iNeAgent, slot);
        });

        return BaseCollectSrv.buildSuccessResponse(iContext);
    }

    /**
     * Sends 192 commands per slot. For each id from 1984 to 2047 it sends an sq and a gq query
     * with 'number 1', interleaved, so id 1984 yields 'config sq 1984 number 1' then 'config gq
     * 1984 number 1'. It then sends 64 vi queries for ids 192 to 255.
     */
    private void collectChannelOtherTmInfo(IContext iContext, INeAgent iNeAgent, String slot) {
        // display tm slot {0} chip-id 0 {1}
        // 调度队列和组队列共用同一范围
        IntStream.range(CHIP_SQ_GQ_1984, CHIP_SQ_GQ_2048).forEach(value -> {
            // display tm slot {0} chip-id 0 config sq [:num:] number 1
            CmdUtil.sendCmdOnVrp(iContext, iNeAgent,
                MessageFormat.format(CMD_DIS_TM_SLOT_CHIP_CONIFG, slot, "config sq " + value + " number 1"));

            // display tm slot {0} chip-id 0 config gq [:num:] number 1
            CmdUtil.sendCmdOnVrp(iContext, iNeAgent,
                MessageFormat.format(CMD_DIS_TM_SLOT_CHIP_CONIFG, slot, "config gq " + value + " number 1"));
        });

        IntStream.range(CHIP_VI_192, CHIP_VI_256).forEach(value -> {
            // display tm slot {0} chip-id 0 config vi [:num:]
            CmdUtil.sendCmdOnVrp(iContext, iNeAgent,
                MessageFormat.format(CMD_DIS_TM_SLOT_CHIP_CONIFG, slot, "config vi " + value));
        });
    }

    /**
     * 采集QOS和QOSGroup调度队列CST数据(990的盒子)--适用于等于R021C00SPC100及其以上版本
     */
    public ScriptResponse collectChannel990HighEqualR021C00SPC100(IContext iContext, INeAgent iNeAgent, List<CmdVo> cmdVoList) {
        // 进入诊断视图
        CmdUtil.enterDiagnoseView(iContext, iNeAgent);

        // 设备下所有可用槽位
        List<String> slotList = getDeviceSlotList(iContext, iNeAgent);

        // The CST id is fixed here rather than read from cst-pool output, so no cst-pool command
        // is sent; the frame dump runs before the tm queries for each slot.
        slotList.forEach(slot -> {
            // display fei slot {0} frame cst {1}
            CmdUtil.sendCmdOnVrp(iContext, iNeAgent,
                MessageFormat.format(CMD_DIS_FEI_SLOT_FRAME_CST, slot, "1393 all"));

            collectChannelOtherTmInfo(iContext, iNeAgent, slot);
        });

        return BaseCollectSrv.buildSuccessResponse(iContext);
    }

    /**
     * 采集QOS和QOSGroup调度队列CST数据(990的盒子)--适用于R8C10及其以上、低于R021C00SPC100版本
     */
    public ScriptResponse collectChannel990HighEqualR8C10LowR021C00SPC100(IContext iContext, INeAgent iNeAgent, List<CmdVo> cmdVoList) {
        // 进入诊断视图
        CmdUtil.enterDiagnoseView(iContext, iNeAgent);

        // 设备下所有可用槽位
        List<String> slotList = getDeviceSlotList(iContext, iNeAgent);

        // This matches the higher-version 990 entry except that the frame dump uses the feicommon
        // prefix.
        slotList.forEach(slot -> {
            // display feicommon slot {0} frame cst {1}
            CmdUtil.sendCmdOnVrp(iContext, iNeAgent,
                MessageFormat.format(CMD_DIS_FEICOM_SLOT_FRAME_CST, slot, "1393 all"));

            collectChannelOtherTmInfo(iContext, iNeAgent, slot);
        });

        return BaseCollectSrv.buildSuccessResponse(iContext);
    }

    /**
     * 采集QOS和QOSGroup调度队列CST数据(其他的盒子)--适用于低于R021C00SPC100版本
     */
    public ScriptResponse collectChannelOtherLowerR021C00SPC100(IContext iContext, INeAgent iNeAgent, List<CmdVo> cmdVoList) {
        // 进入诊断视图
        CmdUtil.enterDiagnoseView(iContext, iNeAgent);

        // 设备下所有可用槽位
        List<String> slotList = getDeviceSlotList(iContext, iNeAgent);

        // Uses the fixed 1276 CST id with the feicommon prefix, then the shared sq/gq and vi tm
        // queries.
        slotList.forEach(slot -> {
            // display feicommon slot {0} frame cst {1}
            CmdUtil.sendCmdOnVrp(iContext, iNeAgent, MessageFormat.format(CMD_DIS_FEICOM_SLOT_FRAME_CST, slot,
                "1276 all"));
            collectChannelOtherTmInfo(iContext, iNeAgent, slot);
        });

        return BaseCollectSrv.buildSuccessResponse(iContext);
    }

    /**
     * 采集QOS和QOSGroup调度队列CST数据(其他的盒子)--适用于等于R021C00SPC100及其以上版本
     */
    public ScriptResponse collectChannelOtherHighEqualR021C00SPC100(IContext iContext, INeAgent iNeAgent, List<CmdVo> cmdVoList) {
        // 进入诊断视图
        CmdUtil.enterDiagnoseView(iContext, iNeAgent);

        // 设备下所有可用槽位
        List<String> slotList = getDeviceSlotList(iContext, iNeAgent);

        // Differs from the lower-version entry only in the fei prefix of the frame cst command.
        slotList.forEach(slot -> {
            // display fei slot {0} frame cst {1}
            CmdUtil.sendCmdOnVrp(iContext, iNeAgent, MessageFormat.format(CMD_DIS_FEI_SLOT_FRAME_CST, slot, "1276 all"));

            collectChannelOtherTmInfo(iContext, iNeAgent, slot);
        });

        return BaseCollectSrv.buildSuccessResponse(iContext);
    }
}
