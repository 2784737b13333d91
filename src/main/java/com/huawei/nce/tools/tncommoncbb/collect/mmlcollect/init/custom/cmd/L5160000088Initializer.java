package com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.custom.cmd;

import com.huawei.bsp.biz.util.CollectionUtil;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.tools.tncommoncbb.collect.cache.CommonNeBaseCache;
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
 * 5.67.09.18版本下UNQ类型单板寄存器查询 单次
 */
public class L5160000088Initializer extends AbstractBaseMultiCmdListInitializer {
    private static final Logger LOGGER =
            UniCollectLogFactory.getLogger(L5160000088Initializer.class);
    private static final String PRE_NE_SOFT_VER = "5.67.";

    /**
     * Cached boards with a non-empty physical name, filled by init and scanned by
     * prepareSendCmdList.
     */
    private List<BoardInfo> phyBdList = new ArrayList<>();

    @Override
    public void init() {
        String taskId = ContextCache.getInstance().getTaskId();
        String neSoftVer = CommonNeBaseCache.getInstance().getNeBaseInfoMode(taskId).getNeSoftVer();

        // 获取单板实体类型
        List<BoardInfo> cachedBoardItem = CommonDataCacheUtil.getCachedBoardItem(
                ContextCache.getInstance().getTaskId(), ContextCache.getInstance().getNeId());
        phyBdList = cachedBoardItem.stream()
                .filter(boardInfo -> !StringUtils.isEmpty(boardInfo.getPhysicalBoardName()))
                .collect(Collectors.toList());

        // 版本判断
        if (!"5.67.09.18".equals(neSoftVer) || CollectionUtil.isEmpty(phyBdList)) {
            LOGGER.info("L5_160000088 init condition check fail");
            initializerState = EnumInitializerState.FINISHED;
        } else {
            prepareSendCmdList();
            // The state becomes INITIALIZED even when the round-1 list is empty, for example when
            // there is no z1scc/z2scc board.
            initializerState = EnumInitializerState.INITIALIZED;
        }
    }

    @Override
    public void handleResultBySendTimes(int sendTimes, List<CmdResult> cmdResultList,
            Map<Integer, List<String>> needSendCmdMap) {
        initializerState = EnumInitializerState.FINISHED;
    }

    private void prepareSendCmdList() {
        List<String> firstSendCmdList = new ArrayList<>();
        // z1scc/z2scc存在且有UNQ类型单板时才采集
        Boolean flag = false;
        List<String> bdList = new ArrayList<>();
        Pattern pattern = Pattern.compile("z1scc|z2scc", Pattern.CASE_INSENSITIVE);
        for (BoardInfo boardInfo : phyBdList) {
            String bId = boardInfo.getSlotId();
            String bIdType = boardInfo.getPhysicalBoardName();

            // z1scc/z2scc存在的条件
            Matcher matcher = pattern.matcher(bIdType);
            // Any match on any board sets flag, and it is never reset, so the order of the boards
            // does not matter.
            while (matcher.find()) {
                flag = true;
            }

            // Types are compared whole and ignoring case, so "TNZ6UNQ2A" would not count.
            if ("TNZ5UNQ2".equalsIgnoreCase(bIdType) || "TNZ6UNQ2".equalsIgnoreCase(bIdType)
                    || "TNZ6UNQ1".equalsIgnoreCase(bIdType)
            ) {
                bdList.add(bId);
            }
        }

        if (flag && !CollectionUtil.isEmpty(bdList)) {
            for (String boardId : bdList) {
                // 拼装命令
                firstSendCmdList.add(
                        String.format(Locale.ENGLISH, ":cfg-get-chipreg:%s,%s,%s,%s", boardId, "1",
                                "0x402e", "1"));
            }
        }

        // Round 1 is always put, possibly as an empty list.
        needSendCmdMap.put(1, firstSendCmdList);
    }
}
