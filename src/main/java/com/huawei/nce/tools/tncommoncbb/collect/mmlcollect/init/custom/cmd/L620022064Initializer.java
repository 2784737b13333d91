/*
 * Queues one nptp command for each cached board whose full name contains one of eleven board types
 * and whose software version sorts below the threshold listed for that type. The initializer ends
 * when the results of that single batch arrive. If no board qualifies, init finishes at once and
 * nothing is sent.
 */
package com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.custom.cmd;

import com.huawei.nce.tools.tncommoncbb.collect.cache.ContextCache;
import com.huawei.nce.tools.tncommoncbb.collect.cmd.CmdResult;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.EnumInitializerState;
import com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.AbstractBaseMultiCmdListInitializer;
import com.huawei.nce.tools.tncommoncbb.collect.model.BoardInfo;
import com.huawei.nce.tools.tncommoncbb.collect.model.BoardVerInfo;
import com.huawei.nce.tools.tncommoncbb.collect.util.CommonDataCacheUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.ParamSlotIdUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 工单L620022064初始化类
 */
public class L620022064Initializer extends AbstractBaseMultiCmdListInitializer {
    /**
     * 重写函数
     *
     * @param sendTimes              发送次数
     * @param cmdResultList          指令执行结果或查询结果
     * @param needSendCmdMap 发送指令结果
     */
    @Override
    public void handleResultBySendTimes(int sendTimes,
        List<CmdResult> cmdResultList,
        Map<Integer, List<String>> needSendCmdMap) {
        // Only one batch is ever queued, so the initializer finishes on its results without
        // reading them.
        if (sendTimes == 1) {
            initializerState = EnumInitializerState.FINISHED;
        }
    }

    /**
     * 初始化器类初始化要做的事情
     */
    @Override
    public void init() {
        // 指定板卡名-版本号信息
        Map<String, String> checkList = new HashMap<>(11);
        // Keys are matched as substrings of the board's full name, ignoring case. Each value is
        // the version a board must sort below to qualify.
        checkList.put("SSE3LWM", "5.28");
        checkList.put("SSE3LWX", "5.28");
        checkList.put("SSE2LWX", "4.67");
        checkList.put("SSE2LWM", "4.67");
        checkList.put("SSE1LOG", "1.61");
        checkList.put("SS71LOG", "1.61");
        checkList.put("SSE3LDG", "3.35");
        checkList.put("SSE1LBE", "3.71");
        checkList.put("SSE3LWF", "3.71");
        checkList.put("SSE1TMR", "3.71");
        checkList.put("SSE2LOG", "2.21");
        // 缓存获取板卡版本号信息
        List<BoardInfo> cachedBoardItem = CommonDataCacheUtil
            .getCachedBoardItem(ContextCache.getInstance().getTaskId(), ContextCache.getInstance().getNeId());
        List<String> firstBatchCmd = new ArrayList<>();
        // 遍历缓存中检查板卡名与软件版本，当名称符合并且版本号低于指定版本，则发送相应命令
        for (BoardInfo boardInfo : cachedBoardItem) {
            String fullName = boardInfo.getFullName();
            BoardVerInfo boardVerInfo = boardInfo.getBoardVerInfo();
            // Boards without version data are skipped, because isBoardTypeMatched needs a version
            // to compare.
            if (boardVerInfo == null || boardVerInfo.getSoftVersion() == null) {
                continue;
            }
            String softVersion = boardVerInfo.getSoftVersion();
            if (isBoardTypeMatched(checkList, fullName, softVersion)) {
                // dectoHexBid converts the cached slot id into the bid used in the command.
                firstBatchCmd.add(String.format(Locale.ENGLISH, ":nptp:%s,%s",
                    ParamSlotIdUtil.dectoHexBid(boardInfo.getSlotId()), "13,45"));
            }
        }
        if (CollectionUtils.isEmpty(firstBatchCmd)) {
            initializerState = EnumInitializerState.FINISHED;
            return;
        }
        initializerState = EnumInitializerState.INITIALIZED;
        needSendCmdMap.put(1, firstBatchCmd);
    }

    private boolean isBoardTypeMatched(Map<String, String> checkList, String fullName, String softVersion) {
        // A null or empty full name never matches.
        if (StringUtils.isEmpty(fullName)) {
            return false;
        }
        for (Map.Entry<String, String> checkListEntry : checkList.entrySet()) {
            String checkBoardType = checkListEntry.getKey();
            // 板卡名匹配
            if (StringUtils.containsIgnoreCase(fullName, checkBoardType)) {
                // The first key found inside the name decides the outcome, and no later key is
                // tried even when the version check fails. Versions compare as strings, character
                // by character: '5.27' against '5.28' gives a negative result, so the board
                // qualifies, while '5.28' itself does not.
                String checkStdVer = checkListEntry.getValue();
                // 版本号匹配标准
                return softVersion.compareTo(checkStdVer) < 0;
            }
        }
        return false;
    }
}
