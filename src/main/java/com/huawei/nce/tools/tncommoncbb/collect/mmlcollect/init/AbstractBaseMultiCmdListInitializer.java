package com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.tools.tncommoncbb.collect.cache.ContextCache;
import com.huawei.nce.tools.tncommoncbb.collect.cmd.CmdResult;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.CmdTypeEnum;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.EnumInitializerState;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;

/**
 * async multi command list initializer
 *
 * sends several command lists one after another, so that it supports:
 *     1.send commands sequence in order and
 *     2.next commands are build based on result of first command
 *     3.and other similar scenarios
 *
 */
public abstract class AbstractBaseMultiCmdListInitializer implements IAsyncCmdInitializer {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(AbstractBaseMultiCmdListInitializer.class);
    /**
     * needSendCmdMap, key is the index of need sending cmd list, and value is need sending cmd list
     */
    protected final Map<Integer, List<String>> needSendCmdMap = new HashMap<>();

    /**
     * initializer, default state is new
     */
    protected EnumInitializerState initializerState = EnumInitializerState.NEW;

    /**
     * Round index is 1-based. It is 0 before any round, and getSendCmd increments it before the
     * lookup, so needSendCmdMap keys must run 1..size.
     */
    private int currentSendCmdIndex = 0;
    private int curSendingCmdCount = 0;
    private int curReceivedCmdCount = 0;

    /**
     * get cmd which needs to be send
     *
     * @return need send cmd list in map format
     */
    @Override
    public Map<CmdTypeEnum, List<String>> getSendCmd() {
        // The index advances even when the range check below fails, so a later call stays out of
        // range.
        this.currentSendCmdIndex = currentSendCmdIndex + 1;
        curSendingCmdCount = 0;
        curReceivedCmdCount = 0;
        // Example: with two lists stored, the third call sees index 3 > 2 and finishes the
        // initializer.
        if (currentSendCmdIndex > needSendCmdMap.size()) {
            LOGGER.error("ne:{} collectItem:{} try to get async send cmd list failed since index out of range",
                ContextCache.getInstance().getNeId(), ContextCache.getInstance().getCollectItemId());
            initializerState = EnumInitializerState.FINISHED;
            return Collections.emptyMap();
        }
        // A missing key within range (e.g. keys 1 and 3, index 2) yields an empty list. This
        // finishes the initializer, and later lists are never sent.
        List<String> curSendCmdList = needSendCmdMap.getOrDefault(currentSendCmdIndex, Collections.emptyList());
        Map<CmdTypeEnum, List<String>> sendCmdListMap = new HashMap<>();
        if (CollectionUtils.isNotEmpty(curSendCmdList)) {
            initializerState = EnumInitializerState.WAIT_CMD_RESULT;
            sendCmdListMap.put(CmdTypeEnum.MML, curSendCmdList);
        } else {
            initializerState = EnumInitializerState.FINISHED;
        }
        // Number of commands in this round. isCurSendingCmdAllReceived compares it with the
        // results counted so far.
        curSendingCmdCount = getSendingCmdSize(sendCmdListMap);
        return sendCmdListMap;
    }

    private int getSendingCmdSize(Map<CmdTypeEnum, List<String>> sendingCmdMap) {
        int sendingCmdSize = 0;
        if (MapUtils.isEmpty(sendingCmdMap)) {
            return sendingCmdSize;
        }
        for (List<String> sendingCmdList : sendingCmdMap.values()) {
            if (CollectionUtils.isEmpty(sendingCmdList)) {
                continue;
            }
            sendingCmdSize += sendingCmdList.size();
        }
        return sendingCmdSize;
    }

    /**
     * handle cmd results
     *
     * @param cmdResults cmd result list
     */
    @Override
    public void handleCmdResult(List<CmdResult> cmdResults) {
        // A null or empty result batch is ignored: it neither counts toward the round nor changes
        // state.
        if (CollectionUtils.isNotEmpty(cmdResults)) {
            curReceivedCmdCount += cmdResults.size();
            try {
                // cmdListMap is the live needSendCmdMap. A subclass can store the next round's
                // list built from these results, and the next getSendCmd reads it.
                handleResultBySendTimes(currentSendCmdIndex, cmdResults, needSendCmdMap);
            } catch (NumberFormatException | IndexOutOfBoundsException e) {
                String neId = ContextCache.getInstance().getNeId();
                String collectItemId = ContextCache.getInstance().getCollectItemId();
                LOGGER.error("ne:{} collectItem:{} handle cmd result failed since ex:{}", neId, collectItemId,
                    e.getMessage());
                initializerState = EnumInitializerState.FINISHED;
            }
        }
    }

    /**
     * handle command result by sending times
     *
     * @param sendTimes sending command round
     * @param cmdResults command results
     * @param cmdListMap need send cmd map, key is index of the need send cmd list, value is need sending command
     */
    public abstract void handleResultBySendTimes(int sendTimes,
        List<CmdResult> cmdResults, Map<Integer, List<String>> cmdListMap);

    /**
     * indicate whether current sending cmd all received
     *
     * @return true if so, otherwise not
     */
    public boolean isCurSendingCmdAllReceived() {
        // Uses >=, so extra results still count as complete. With zero commands sent it is true at
        // once.
        return curReceivedCmdCount >= curSendingCmdCount;
    }

    /**
     * get initializer state
     *
     * @return initializer state
     */
    @Override
    public EnumInitializerState getState() {
        return initializerState;
    }
}
