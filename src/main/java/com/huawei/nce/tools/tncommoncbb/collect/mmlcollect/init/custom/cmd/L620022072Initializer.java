/*
 * Queues, in a single batch, two nptp commands for each cached board whose full name and bar code
 * both appear exactly in the two lists held here. It finishes once that batch's results come back.
 * init marks the initializer ready even when no board qualifies, and in that case an empty list is
 * stored for batch 1.
 */
package com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.custom.cmd;

import com.huawei.nce.tools.tncommoncbb.collect.cache.ContextCache;
import com.huawei.nce.tools.tncommoncbb.collect.cmd.CmdResult;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.EnumInitializerState;
import com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.AbstractBaseMultiCmdListInitializer;
import com.huawei.nce.tools.tncommoncbb.collect.model.BoardInfo;
import com.huawei.nce.tools.tncommoncbb.collect.util.CommonDataCacheUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.ParamSlotIdUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 工单L620022072初始化类
 */
public class L620022072Initializer extends AbstractBaseMultiCmdListInitializer {
    /**
     * 检查板卡类型清单
     */
    private final List<String> checkBdCodeList = new ArrayList<>(
        Arrays.asList("SSE3V4001", "SSE3V4002", "TN92V4005", "TN92V4006", "SSE3V4801", "SSE3V4802", "TN92V4803",
            "TN92V4804", "TN92V4001", "TN92V4002", "TN92V4801", "TN92V4802", "SSC9V4001"));

    /**
     * 检查条码清单
     */
    private final List<String> barCodeList = new ArrayList<>(
        Arrays.asList("03030KJM", "03030KJL", "03030KJN", "03030KJP", "03030KJQ", "03030KJR", "03030KJS", "03030KJT",
            "03030KXY", "03030KYA", "03030KYB", "03030KYC", "03030LGG"));

    /**
     * 重写函数
     *
     * @param sendTimes              发送次数
     * @param cmdResultList          指令执行结果或查询结果
     * @param needSendCmdMap         发送指令结果
     */
    @Override
    public void handleResultBySendTimes(int sendTimes,
        List<CmdResult> cmdResultList,
        Map<Integer, List<String>> needSendCmdMap) {
        // The results are not read; this one batch is the whole job.
        if (sendTimes == 1) {
            initializerState = EnumInitializerState.FINISHED;
        }
    }

    /**
     * 重写函数
     */
    @Override
    public void init() {
        this.prepareFirstBatchCmd();
        this.initializerState = EnumInitializerState.INITIALIZED;
    }

    private void prepareFirstBatchCmd() {
        // 从缓存获取板卡名信息
        List<BoardInfo> cachedBoardItem = CommonDataCacheUtil
            .getCachedBoardItem(ContextCache.getInstance().getTaskId(), ContextCache.getInstance().getNeId());
        List<String> firstBatchCmd = new ArrayList<>();
        for (BoardInfo boardInfo : cachedBoardItem) {
            String fullName = boardInfo.getFullName();
            String barCode = boardInfo.getBarCode();
            // contains compares with equals, so names and bar codes must match exactly, including
            // case, and a null full name or bar code matches nothing. The two checks are
            // independent, so any listed name paired with any listed bar code qualifies.
            if (checkBdCodeList.contains(fullName) && barCodeList.contains(barCode)) {
                // Converted once and shared by both commands for the board.
                String hexBid = ParamSlotIdUtil.dectoHexBid(boardInfo.getSlotId());
                firstBatchCmd.add(
                    String.format(Locale.ENGLISH, ":nptp:%s,%s", hexBid, "ff,14,01,00,00,08,01,00,2a,00,33,1A"));
                firstBatchCmd.add(
                    String.format(Locale.ENGLISH, ":nptp:%s,%s", hexBid, "ff,14,01,00,00,08,01,00,2b,00,34,1A"));
            }
        }
        // Stored under batch 1 even when the list is empty.
        needSendCmdMap.put(1, firstBatchCmd);
    }
}
