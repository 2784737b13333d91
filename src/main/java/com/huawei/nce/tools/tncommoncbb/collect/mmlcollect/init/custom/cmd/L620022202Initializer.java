/*
 * Runs a three-step query chain for SSE3RPC01 and SSE3RPC03 boards on the current task's NE. init
 * selects the boards at soft version 3.15T01 or later and queues one nptp read per board as batch
 * 1. Each later call of handleResultBySendTimes turns the replies to the previous batch into the
 * next batch. Batch 2 holds an rl-enable query for each board whose nptp reply ends in the
 * expected four tokens, and batch 3 holds an nptp read for each board that is reported as enabled.
 * hexBid2BidMap, filled in init, links the two slot forms used across the batches.
 */
package com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.custom.cmd;

import com.huawei.nce.tools.tncommoncbb.collect.cache.ContextCache;
import com.huawei.nce.tools.tncommoncbb.collect.cmd.CmdResult;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.EnumInitializerState;
import com.huawei.nce.tools.tncommoncbb.collect.handle.MmlTableResultHandler;
import com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.AbstractBaseMultiCmdListInitializer;
import com.huawei.nce.tools.tncommoncbb.collect.model.BoardInfo;
import com.huawei.nce.tools.tncommoncbb.collect.util.CommonDataCacheUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.CompareUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.ParamSlotIdUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Collects nptp data of SSE3RPC01/SSE3RPC03 boards in up to three command batches.
 */
public class L620022202Initializer extends AbstractBaseMultiCmdListInitializer {
    /**
     * Maps the bid written into each batch-1 nptp command back to the board's slot id, so the
     * batch-2 query can be addressed by slot id. It stays null when no board qualifies, and in
     * that case init ends the collection before any result arrives.
     */
    private Map<String, String> hexBid2BidMap;

    /**
     * Dispatches on the send number. The replies to batch 3 are not read, and the third call only
     * marks the collection finished. The helpers queue each batch in the inherited needSendCmdMap
     * field, not in the parameter of the same name.
     */
    @Override
    public void handleResultBySendTimes(int sendTimes, List<CmdResult> cmdResultList,
            Map<Integer, List<String>> needSendCmdMap) {
        if (sendTimes == 1) {
            handleFirstBatchResult(cmdResultList);
        } else if (sendTimes == 2) {
            handleSecondBatchResult(cmdResultList);
        } else {
            initializerState = EnumInitializerState.FINISHED;
        }
    }

    private void handleSecondBatchResult(List<CmdResult> cmdResultList) {
        List<String> thirdBatchCmd = new ArrayList<>();
        for (CmdResult cmdResult : cmdResultList) {
            String result = cmdResult.getResult();
            // Replies that are empty or contain "Unregistered" or "failed" are skipped, so a board
            // whose query fails gets no batch-3 command.
            if (StringUtils.isEmpty(result) || StringUtils.contains(result, "Unregistered")
                    || StringUtils.contains(result, "failed")) {
                continue;
            }
            List<Map<String, String>> resMaps = new MmlTableResultHandler().parseSingleResult(result,
                    Arrays.asList("BID", "PORT", "PATH", "ENABLE-FLAG"));
            // Only the first parsed row of each reply is read. Its BID is the slot id, which is
            // converted back to the nptp form for batch 3.
            Map<String, String> resMap = resMaps.get(0);
            String enableFlag = resMap.get("ENABLE-FLAG");
            // A missing ENABLE-FLAG column gives null, which fails the case-insensitive match, so
            // the board is skipped like a disabled one.
            if (!StringUtils.equalsIgnoreCase(enableFlag, "enable")) {
                continue;
            }
            String enableBid = resMap.get("BID");
            thirdBatchCmd.add(String.format(Locale.ENGLISH, ":nptp:%s,%s", ParamSlotIdUtil.dectoHexBid(enableBid),
                    "13,33,1,0,1,10,52"));
        }
        // Batch 3 is queued even when no board is enabled.
        needSendCmdMap.put(3, thirdBatchCmd);
    }

    private void handleFirstBatchResult(List<CmdResult> cmdResultList) {
        List<String> secondBatchCmd = new ArrayList<>();
        for (CmdResult cmdResult : cmdResultList) {
            String result = cmdResult.getResult();
            if (StringUtils.isEmpty(result) || StringUtils.contains(result, "Unregistered")
                    || StringUtils.contains(result, "failed")) {
                continue;
            }
            // The reply is split on single spaces, and its last four tokens must contain 4f, 50,
            // 52 and 4c in that order. Using contains rather than equals lets a token carry extra
            // characters.
            String[] split = result.split(" ");
            String fourthLast = split[split.length - 4];
            String thirdLast = split[split.length - 3];
            String secondLast = split[split.length - 2];
            String last = split[split.length - 1];
            if (!(StringUtils.contains(fourthLast, "4f") && StringUtils.contains(thirdLast, "50")
                    && StringUtils.contains(secondLast, "52") && StringUtils.contains(last, "4c"))) {
                continue;
            }
            String command = cmdResult.getCommand();
            // Recovers the bid from the command text: for ":nptp:1a,15,18,..." the part after the
            // last ':' split on ',' gives "1a", which hexBid2BidMap turns back into the slot id
            // stored by filterMatchBids.
            String hexBid = command.substring(command.lastIndexOf(':') + 1).split(",")[0];
            String bid = hexBid2BidMap.get(hexBid);
            secondBatchCmd.add(String.format(Locale.ENGLISH, ":cfg-get-rl-enable:%s,%s", bid, "1,1"));
        }
        needSendCmdMap.put(2, secondBatchCmd);
    }

    @Override
    public void init() {
        // filterMatchBids also queues the list as batch 1, so the state is set to INITIALIZED only
        // when at least one command is waiting.
        List<String> firstBatchCmd = filterMatchBids();
        if (CollectionUtils.isEmpty(firstBatchCmd)) {
            initializerState = EnumInitializerState.FINISHED;
            return;
        }
        initializerState = EnumInitializerState.INITIALIZED;
    }

    private List<String> filterMatchBids() {
        List<BoardInfo> cachedBoardItem = CommonDataCacheUtil.getCachedBoardItem(
                ContextCache.getInstance().getTaskId(), ContextCache.getInstance().getNeId());
        List<String> firstBatchCmd = new ArrayList<>();
        for (BoardInfo boardInfo : cachedBoardItem) {
            String fullName = boardInfo.getFullName();
            if (!(StringUtils.containsIgnoreCase(fullName, "SSE3RPC01")
                    || StringUtils.containsIgnoreCase(fullName, "SSE3RPC03"))) {
                continue;
            }
            String softVersion = boardInfo.getBoardVerInfo().getSoftVersion();
            // Versions are compared by their numeric parts, so "3.16" passes and
            // "3.14" does not.
            if (CompareUtil.compareVersionNumbers(softVersion, "3.15T01") >= 0) {
                // The converted bid is both written into the command and kept as the map key, so
                // handleFirstBatchResult can look it up again from the command text.
                String hexBid = ParamSlotIdUtil.dectoHexBid(boardInfo.getSlotId());
                firstBatchCmd.add(String.format(Locale.ENGLISH, ":nptp:%s,%s", hexBid,
                        "15,18,f4,52,4c,54,59,50,45,00,00,00,00,00,00"));
                // The map is created on the first matching board, so it stays null when no board
                // matches.
                if (MapUtils.isEmpty(hexBid2BidMap)) {
                    hexBid2BidMap = new HashMap<>();
                }
                hexBid2BidMap.put(hexBid, boardInfo.getSlotId());
            }
        }
        // Batch 1 is stored even when empty, and init then ends the collection.
        needSendCmdMap.put(1, firstBatchCmd);
        return firstBatchCmd;
    }
}
