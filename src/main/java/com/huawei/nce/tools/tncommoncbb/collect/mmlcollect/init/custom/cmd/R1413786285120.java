/*
 * Picks boards whose logical name contains "zefs8" exactly once, ignoring case, and queues one
 * ethn-debug enable command per such slot as the first and only batch. init drops boards with an
 * empty logical name and decides whether the initializer starts or finishes; the result handler
 * ignores replies and finishes after the first batch.
 */
package com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.custom.cmd;

import com.huawei.bsp.biz.util.CollectionUtil;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.tools.tncommoncbb.collect.cache.ContextCache;
import com.huawei.nce.tools.tncommoncbb.collect.cmd.CmdResult;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.EnumInitializerState;
import com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.AbstractBaseMultiCmdListInitializer;
import com.huawei.nce.tools.tncommoncbb.collect.model.BoardInfo;
import com.huawei.nce.tools.tncommoncbb.collect.util.CommonDataCacheUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;

/**
 * zefs8初始化脚本
 */
public class R1413786285120 extends AbstractBaseMultiCmdListInitializer {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(R1413786285120.class);
    /**
     * Package-visible; filled in init and read by prepareSendCmdList.
     */
    List<BoardInfo> logicBoardList = new ArrayList<>();

    @Override
    public void init() {
        // 从缓存中获取板卡信息
        List<BoardInfo> cachedBoardItem = CommonDataCacheUtil.getCachedBoardItem(
                ContextCache.getInstance().getTaskId(), ContextCache.getInstance().getNeId());
        // 过滤逻辑单板名非空数据
        logicBoardList = cachedBoardItem.stream().filter(boardInfo -> !StringUtils.isEmpty(boardInfo.getLogicBoardName()))
                .collect(Collectors.toList());
        // 初始化发送命令
        if (!CollectionUtil.isEmpty(logicBoardList)) {
            // Commands are queued before the state becomes INITIALIZED. The batch can still be
            // empty, because init only checks for non-empty logical names while the "zefs8" test
            // happens inside prepareSendCmdList.
            prepareSendCmdList();
            initializerState = EnumInitializerState.INITIALIZED;
        } else {
            LOGGER.info("R1413786285120 init condition check fail");
            initializerState = EnumInitializerState.FINISHED;
        }
    }

    /**
     * Replies are not inspected; whatever sendTimes is, the initializer finishes.
     */
    @Override
    public void handleResultBySendTimes(int sendTimes, List<CmdResult> cmdResultList,
                                        Map<Integer, List<String>> needSendCmdMap) {
        // 无后续命令，设置初始化器state 为完成
        initializerState = EnumInitializerState.FINISHED;
    }

    private void prepareSendCmdList() {
        List<String> firstSendCmdList = new ArrayList<>();
        // CASE_INSENSITIVE makes "ZEFS8" and "Zefs8" match alike.
        Pattern pattern = Pattern.compile("zefs8", Pattern.CASE_INSENSITIVE);
        for (BoardInfo boardInfo : logicBoardList) {
            int i = 0;
            String slotId = boardInfo.getSlotId();
            String logicBoardName = boardInfo.getLogicBoardName();
            Matcher matcher = pattern.matcher(logicBoardName);
            // Counts non-overlapping occurrences. For example, "zefs8" gives 1 and is chosen,
            // "zefs8zefs8" gives 2 and is skipped, and a name without it gives 0 and is skipped.
            while (matcher.find()) {
                i++;
            }
            // 判断满足条件的单板
            if (i == 1) {
                firstSendCmdList.add(String.format(Locale.ENGLISH, ":ethn-debug:%s,\"%s\"", slotId, "Enable"));
            }
        }
        // Key 1 of the inherited needSendCmdMap holds the single batch.
        needSendCmdMap.put(1, firstSendCmdList);
    }
}
