/*
 * Collects trunk (LAG) forwarding tables from a VRP device in its diagnose view. Both public entry
 * points first read table 1491 to learn the trunk IDs, then choose slots in their own way and pass
 * the slots and IDs to subCollectLagTblBase. That method sends four linear-table queries for each
 * slot and trunk pair. Replies are not parsed beyond the trunk IDs, and each entry point returns
 * the success response built from the context.
 */
package com.huawei.nce.ptnvrpfault.collect.vrp.service.collect.protectiongroup;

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
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * 采集Trunk表和trunk链路采集
 */
public class LagTable {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(LagTable.class);

    /// Lag表采集执行命令
    private static final String CMD_DIS_FE_SLOT_TAB_48
        = "display fe slot {0} fe-id 0 table linear 48 {1}";
    private static final String CMD_DIS_FE_SLOT_TAB_49
        = "display fe slot {0} fe-id 0 table linear 49 {1}";
    private static final String CMD_DIS_FE_SLOT_TAB_53
        = "display fe slot {0} fe-id 0 table linear 53 {1}";
    private static final String CMD_DIS_FE_SLOT_TAB_54
        = "display fe slot {0} fe-id 0 table linear 54 {1}";
    /**
     * The reply to this command is the only source of trunk IDs, and every later linear-table
     * query depends on it.
     */
    private static final String CMD_DIS_FES_TAB_1491_V = "display fes table 1491 verbose";

    private static final String PAT_US_LAG_ID = ".*usLagId.*";
    // 这些类型的单板不采集
    private static final Pattern PAT_INVALID_BOARD = Pattern.compile("A1CH1|A1CO1|A1CQ4|A1MQ1");

    private static final int RADIS_SIXTEEN = 16;

    /**
     * 采集Trunk表和trunk链路采集（其他设备）
     *
     * @param ctx 上下文
     * @param agent 设备通道
     * @param params 采集其他参数
     * @return 采集响应
     */
    public ScriptResponse collectLagTblOther(IContext ctx, INeAgent agent, List<CmdVo> params) {
        CmdUtil.enterDiagnoseView(ctx, agent);

        List<Integer> trunkIdList = collectLagTblBase(ctx, agent);
        LOGGER.info("trunkIdList size is: {}", trunkIdList.size());

        Set<String> selectedBoardSet = DeviceTableUtil.getDeviceSlotSet(ctx);
        String deviceRegCmdMsg = CmdUtil.sendCmdOnVrp(ctx, agent, DeviceTableUtil.CMD_DIS_DEV_INC_REG);
        // Matches device lines that start with a one- or two-digit slot number and mention MMB, so
        // only those boards are considered on this path.
        String regexPat = "\\d{1,2}.+MMB.+";
        // Keeps only the MMB slots that are also in the context's selected slot set, in the order
        // of the device table.
        List<String> slotList = DeviceTableUtil.analyzeDeviceTable(regexPat, deviceRegCmdMsg).stream()
            .filter(deviceInfo -> DeviceTableUtil.isSelectedBoard(deviceInfo.getSlot(), selectedBoardSet))
            .map(DeviceInfo::getSlot)
            .collect(Collectors.toList());
        // When no MMB board matches, no linear-table queries are sent, although table 1491 has
        // already been read.
        if (slotList.isEmpty()) {
            return BaseCollectSrv.buildSuccessResponse(ctx);
        }
        // 只采集最后一个MMB单板
        slotList = slotList.subList(slotList.size() - 1, slotList.size());

        // With a single slot left, the number of commands sent is four times the number of trunk
        // IDs.
        subCollectLagTblBase(ctx, agent, slotList, trunkIdList);
        return BaseCollectSrv.buildSuccessResponse(ctx);
    }

    /**
     * 采集Trunk表和trunk链路采集（7900）
     *
     * @param ctx 上下文
     * @param agent 设备通道
     * @param params 采集其他参数
     * @return 采集响应
     */
    public ScriptResponse collectLagTbl7900(IContext ctx, INeAgent agent, List<CmdVo> params) {
        CmdUtil.enterDiagnoseView(ctx, agent);
        List<Integer> trunkIdList = collectLagTblBase(ctx, agent);
        LOGGER.info("trunkIdList size is: {}", trunkIdList.size());

        List<DeviceInfo> deviceInfos = DeviceTableUtil.getRegisteredDeviceInfoList(ctx, agent, 
                DeviceTableUtil.CMD_DIS_DEV_LC_REGISTERED);
        // Drops boards whose type contains any of the four excluded names and queries every other
        // registered board, whereas the other path queries only one MMB board.
        List<String> slotList = deviceInfos.stream()
                .filter(deviceInfo -> !PAT_INVALID_BOARD.matcher(deviceInfo.getType()).find())
                .map(DeviceInfo::getSlot)
                .collect(Collectors.toList());
        subCollectLagTblBase(ctx, agent, slotList, trunkIdList);
        return BaseCollectSrv.buildSuccessResponse(ctx);
    }

    /**
     * collectLagTbl base
     *
     * @param ctx 执行上下文
     * @param agent 设备通道
     * @return list trunkID
     */
    private List<Integer> collectLagTblBase(IContext ctx, INeAgent agent) {
        // 执行display fes table 1491 verbose，获取usLagId
        String fesTblMsg = CmdUtil.sendCmdOnVrp(ctx, agent, CMD_DIS_FES_TAB_1491_V);

        // 获取usLagId
        List<String> fesTblInfos = TableAnalyze.filterLineData(PAT_US_LAG_ID, fesTblMsg);
        // Example: a filtered line whose second blank-separated column is 1A yields trunk ID 26.
        List<Integer> trunkIdList = new ArrayList<>();
        for (String fesTblInfo : fesTblInfos) {
            String lagIdTmp = TableAnalyze.getColumnBySplitBlank(fesTblInfo)[1];
            // The column is parsed in base 16, so a value that is not hex throws
            // NumberFormatException and aborts the whole collection.
            trunkIdList.add(Integer.parseInt(lagIdTmp, RADIS_SIXTEEN));
        }
        // Duplicate IDs are kept, so a repeated usLagId line repeats its commands.
        return trunkIdList;
    }

    /**
     * collect LagTbl sub Base
     *
     * @param ctx 执行上下文
     * @param agent 设备通道
     * @param slotList slot list
     * @param trunkIdList trunk ID list
     */
    private void subCollectLagTblBase(IContext ctx, INeAgent agent, List<String> slotList, List<Integer> trunkIdList) {
        // For each slot, every trunk ID is queried in list order; an empty slot list or an empty
        // ID list sends nothing.
        slotList.forEach(slot ->
            trunkIdList.forEach(id -> {
                // 执行命令
                CmdUtil.sendCmdOnVrp(ctx, agent, MessageFormat.format(CMD_DIS_FE_SLOT_TAB_53, slot, id.toString()));
                CmdUtil.sendCmdOnVrp(ctx, agent, MessageFormat.format(CMD_DIS_FE_SLOT_TAB_54, slot, id.toString()));
                // For each ID the tables are queried in the order 53, 54, 48, 49.
                CmdUtil.sendCmdOnVrp(ctx, agent, MessageFormat.format(CMD_DIS_FE_SLOT_TAB_48, slot, id.toString()));
                CmdUtil.sendCmdOnVrp(ctx, agent, MessageFormat.format(CMD_DIS_FE_SLOT_TAB_49, slot, id.toString()));
            })
        );
    }
}
