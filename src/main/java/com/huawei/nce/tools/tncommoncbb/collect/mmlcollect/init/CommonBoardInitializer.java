/*
 * Builds the board list for the current task and network element in two rounds of MML commands. If
 * the cache for that task and element already holds boards, init marks the initializer finished at
 * once. Otherwise init fills the inherited needSendCmdMap with the round 1 commands and the round
 * 2 templates. handleResultBySendTimes parses round 1 results into initBoardMap and expands the
 * round 2 templates against those boards. It then merges round 2 results into the same map, and
 * once isCurSendingCmdAllReceived reports completion it writes the boards to the network element
 * level cache.
 */
package com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init;

import com.huawei.nce.tools.tncommoncbb.collect.cache.CmdResultCache;
import com.huawei.nce.tools.tncommoncbb.collect.cache.CommonBoardBaseCache;
import com.huawei.nce.tools.tncommoncbb.collect.cache.ContextCache;
import com.huawei.nce.tools.tncommoncbb.collect.cmd.CmdResult;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.EnumInitializerState;
import com.huawei.nce.tools.tncommoncbb.collect.model.BoardInfo;
import com.huawei.nce.tools.tncommoncbb.collect.util.CommonDataCacheUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.LoggerUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.init.BoardInitializerUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;

/**
 * 公共单板采集初始化类
 *
 **/
public class CommonBoardInitializer extends AbstractBaseMultiCmdListInitializer {
    /**
     * 轮询时的单板列表
     */
    private Map<String, BoardInfo> initBoardMap = new HashMap<>();

    @Override
    public void init() {
        String taskId = ContextCache.getInstance().getTaskId();
        String neId = ContextCache.getInstance().getNeId();
        // A non-empty cached list skips every command, while an empty or null list falls through
        // to preparing both rounds.
        List<BoardInfo> cachedBoardList = CommonDataCacheUtil.getCachedBoardItem(taskId, neId);
        if (CollectionUtils.isNotEmpty(cachedBoardList)) {
            initializerState = EnumInitializerState.FINISHED;
        } else {
            prepareSendCmdList();
            initializerState = EnumInitializerState.INITIALIZED;
        }
    }

    /**
     * Round keys start at 1 and match the sendTimes values later passed to
     * handleResultBySendTimes. The round 2 entries hold a %s placeholder and are replaced with
     * expanded commands by updateNextSendCmdList before they are sent.
     */
    private void prepareSendCmdList() {
        // 第一次指令
        List<String> firstSendCmdList = new ArrayList<>();
        firstSendCmdList.add(":cfg-get-phybd");
        firstSendCmdList.add(":cfg-get-board");
        firstSendCmdList.add(":cfg-get-phyboard:0");
        firstSendCmdList.add(":hsc-get-work");
        firstSendCmdList.add(":swdl-rtrv-bdlist");
        needSendCmdMap.put(1, firstSendCmdList);

        // 第二次指令
        List<String> secondSendCmdList = new ArrayList<>();
        secondSendCmdList.add(":cfg-get-bdinfo:%s");
        secondSendCmdList.add(":cfg-get-bdverinfo:%s");
        needSendCmdMap.put(2, secondSendCmdList);
    }

    @Override
    public void handleResultBySendTimes(int sendTimes, List<CmdResult> cmdResultList, Map<Integer,
        List<String>> needSendCmdMap) {
        // An empty or null result list leaves the state and the map untouched, so the round
        // neither advances nor finishes on that call.
        if (CollectionUtils.isEmpty(cmdResultList)) {
            LoggerUtil.logOfCollectItem("receive empty cmd result when init common board.");
            return;
        }
        if (sendTimes == 1) {
            // Any sendTimes other than 1 is treated as a round 2 batch and goes to the else
            // branch.
            initBoardMap = CommonBoardBaseCache.initBoardInfoByCmdResult(cmdResultList);
            updateNextSendCmdList(sendTimes);
        } else {
            // Round 2 results may arrive in several batches. Each batch is merged, and finishing
            // waits until the base class reports that all current commands have been received.
            CommonBoardBaseCache.updateBoardInfoByBdInfoResult(initBoardMap, cmdResultList);
            // 全部结果上来了，就可以返回完成
            if (isCurSendingCmdAllReceived()) {
                initializerState = EnumInitializerState.FINISHED;
                // Copies the map values into a new list before caching them.
                CommonBoardBaseCache.cacheBoardToNeLvCache(new ArrayList<>(initBoardMap.values()));
                // 清空neLevel指令响应数据
                CmdResultCache.getInstance().clearNeLevelCmdResult(cmdResultList);
            }
        }
    }

    /**
     * Reads the templates for round sendTimes+1 from the field needSendCmdMap, not from the
     * handler's parameter. It overwrites that entry with the commands BoardInitializerUtil returns
     * for each template, in template order. A missing entry yields an empty list stored under that
     * key.
     */
    private void updateNextSendCmdList(int sendTimes) {
        // 将需要下一轮发送的指令格式化，替换其中的单板位置ID。
        int nextCmdIndex = sendTimes + 1;
        List<String> nextSendFormatCmdList = needSendCmdMap.getOrDefault(nextCmdIndex, Collections.emptyList());
        List<String> nextSendFullCmdList = new ArrayList<>();
        for (String nextFormatCmd : nextSendFormatCmdList) {
            nextSendFullCmdList.addAll(BoardInitializerUtil.formatSlotIdCmdByBoardList(nextFormatCmd, initBoardMap.values()));
        }
        needSendCmdMap.put(nextCmdIndex, nextSendFullCmdList);
    }
}
