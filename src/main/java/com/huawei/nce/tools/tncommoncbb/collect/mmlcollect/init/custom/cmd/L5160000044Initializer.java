/*
 * Queues five chip register reads for each board whose physical and logical names match and whose
 * physical name contains F2ELOM. It does this only when some board's physical name contains SCC.
 * init checks that condition over the cached boards that have a non-empty physical name; if it
 * fails, it finishes without sending anything. The results of the single round are not parsed
 * here, because handleResultBySendTimes simply finishes.
 */
package com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.custom.cmd;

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
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;

/**
 * [L5_160000044, 单板工作时间，单板故障时间]
 *
 */
public class L5160000044Initializer extends AbstractBaseMultiCmdListInitializer {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(L5160000044Initializer.class);

    /**
     * Set by init and reused by prepareSendCmdList, which filters the full cached list again
     * rather than the non-empty-name subset.
     */
    private List<BoardInfo> cachedBoardItem = new ArrayList<>();

    @Override
    public void init() {
        cachedBoardItem = CommonDataCacheUtil.getCachedBoardItem(ContextCache.getInstance().getTaskId(),
            ContextCache.getInstance().getNeId());
        List<BoardInfo> phyBdList =
            cachedBoardItem.stream().filter(boardInfo -> !StringUtils.isEmpty(boardInfo.getPhysicalBoardName()))
                .collect(Collectors.toList());
        // The SCC condition is global: one SCC board anywhere lets every F2ELOM board be queried.
        // The state becomes INITIALIZED even when no F2ELOM board exists, which leaves round 1
        // empty.
        Boolean flag = isF1scc(phyBdList);
        if (flag) {
            // 组包命令
            prepareSendCmdList();
            this.initializerState = EnumInitializerState.INITIALIZED;
        } else {
            // 设备型号过滤,直接结束出去
            LOGGER.info("L5_160000044 init condition check fail");
            this.initializerState = EnumInitializerState.FINISHED;
        }

    }

    private void prepareSendCmdList() {
        List<String> firstSendCmdList = new ArrayList<>();
        // StringUtils.equals treats two null names as equal, so a board with neither name passes
        // here, but it then fails the F2ELOM check.
        List<BoardInfo> boardInfos = cachedBoardItem.stream()
            .filter(boardInfo1 -> StringUtils.equals(boardInfo1.getPhysicalBoardName(), boardInfo1.getLogicBoardName()))
            .collect(Collectors.toList());
        for (BoardInfo boardInfo : boardInfos) {
            String slotId = boardInfo.getSlotId();
            String boardType = boardInfo.getPhysicalBoardName();
            if (StringUtils.containsIgnoreCase(boardType, "F2ELOM")) {
                // lopeid
                firstSendCmdList.add(String.format(Locale.ENGLISH, ":cfg-get-chipreg:%s,%s,%s,%s", slotId, "2",
                    "0x4820", "8"));
                // fault time
                firstSendCmdList.add(String.format(Locale.ENGLISH, ":cfg-get-chipreg:%s,%s,%s,%s", slotId, "2",
                    "0x4830", "16"));
                // work time
                firstSendCmdList.add(String.format(Locale.ENGLISH, ":cfg-get-chipreg:%s,%s,%s,%s", slotId, "3",
                    "0x33100", "8"));
                // max temp
                firstSendCmdList.add(String.format(Locale.ENGLISH, ":cfg-get-chipreg:%s,%s,%s,%s", slotId, "3",
                    "0x3650", "8"));
                // min temp
                firstSendCmdList.add(String.format(Locale.ENGLISH, ":cfg-get-chipreg:%s,%s,%s,%s", slotId, "3",
                    "0x3660", "8"));
            }
        }
        this.needSendCmdMap.put(1, firstSendCmdList);
    }

    /**
     * True when any physical name contains SCC, ignoring case; the loop does not stop at the first
     * match, which does not change the result.
     */
    private Boolean isF1scc(List<BoardInfo> phyBdList) {
        Boolean flag = false;
        for (BoardInfo boardInfo : phyBdList) {
            String bIdType = boardInfo.getPhysicalBoardName();
            if (StringUtils.containsIgnoreCase(bIdType, "SCC")) {
                flag = true;
            }
        }
        return flag;
    }

    @Override
    public void handleResultBySendTimes(int sendTimes, List<CmdResult> cmdResultList,
        Map<Integer, List<String>> needSendCmdMap) {
        // Any sendTimes ends the initializer, so only one round is ever sent.
        this.initializerState = EnumInitializerState.FINISHED;
    }
}
