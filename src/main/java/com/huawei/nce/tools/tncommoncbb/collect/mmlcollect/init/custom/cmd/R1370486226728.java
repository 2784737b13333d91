/*
 * Finds the boards whose physical name contains "15aux" and, for each one, queues a first batch of
 * chip-register reads over 16 address pairs, with 20 reads per address. checkDCN builds two things
 * at once: the flat command list, and a per-slot record in cmdEchoListMap that maps each address
 * of a pair to its own commands in send order. handleResultBySendTimes later walks that record and
 * looks up each reply by its command text. A pair is compared by the second token of the third
 * non-empty reply line, and unmatched pairs get follow-up reads queued as the second batch. Any
 * later call only marks the initializer finished.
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
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;

/**
 * AUX单板脚本初始化类,检测内部通讯链路是否存在插反的情况。
 *
 */
public class R1370486226728 extends AbstractBaseMultiCmdListInitializer {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(R1370486226728.class);

    /**
     * Last argument of every chipreg read built in this class, shared by the first and second
     * batches.
     */
    private static final String VALUE = "0x1";
    /**
     * Boards chosen in init; prepareSendCmdList and handleResultBySendTimes both iterate this
     * list, so its order decides the command order.
     */
    private List<BoardInfo> cachedBoardCollect = new ArrayList<>();
    /**
     * Per slot ID, one LinkedHashMap per address pair, keyed by the two register addresses in
     * insertion order so that keyList.get(0) and get(1) recover the first and second address; each
     * value holds that address's 20 commands.
     */
    private final Map<String, List<Map<String, List<String>>>> cmdEchoListMap = new HashMap<>();

    @Override
    public void init() {
        // 从缓存中获取当前网元槽位信息
        List<BoardInfo> cachedBoardItem = CommonDataCacheUtil
            .getCachedBoardItem(ContextCache.getInstance().getTaskId(), ContextCache.getInstance().getNeId());
        // 过滤出所有AUX单板
        cachedBoardCollect = cachedBoardItem.stream().filter(boardInfo -> {
            String physicalBoardName = boardInfo.getPhysicalBoardName();
            // StringUtils.containsIgnoreCase returns false for a null name, so boards without a
            // physical name are dropped rather than causing an error.
            return StringUtils.containsIgnoreCase(physicalBoardName, "15aux");
        }).collect(Collectors.toList());
        // 初始化发送命令
        if (!CollectionUtil.isEmpty(cachedBoardCollect)) {
            // Must run before the state becomes INITIALIZED, because it also fills cmdEchoListMap,
            // which the result handler reads.
            prepareSendCmdList();
            initializerState = EnumInitializerState.INITIALIZED;
        } else {
            LOGGER.info("R1370486226728 init condition check fail");
            // With no matching board nothing is queued and the initializer ends at once.
            initializerState = EnumInitializerState.FINISHED;
        }
    }

    @Override
    public void handleResultBySendTimes(int sendTimes, List<CmdResult> cmdResultList,
        Map<Integer, List<String>> needSendCmdMap) {
        if (sendTimes == 1) {
            // In the map built next, key collisions keep the later result, since the same command
            // text is queued many times.
            List<String> secondSendCmdList = new ArrayList<>();
            // key:echo命令 value:echo命令的回显
            Map<String, CmdResult> cmdResultMap = cmdResultList.stream()
                .collect(Collectors.toMap(CmdResult::getCommand,
                    Function.identity(), (k1, k2) -> k2));
            // 遍历所有AUX单板
            for (BoardInfo boardInfo : cachedBoardCollect) {
                String slotId = boardInfo.getSlotId();
                // Non-null for each board here, because prepareSendCmdList ran checkDCN for every
                // board in this same list.
                List<Map<String, List<String>>> cmdEchoMapList = cmdEchoListMap.get(slotId);
                // 遍历所有DCN对
                Boolean flag = false;
                for (Map<String, List<String>> cmdEchoMap : cmdEchoMapList) {
                    List<String> keyList = new ArrayList<>(cmdEchoMap.keySet());
                    // Index 0 is the address derived from 47360 and index 1 the one from 48352, as
                    // inserted by checkDCN.
                    String regAddr0 = keyList.get(0);
                    String regAddr1 = keyList.get(1);
                    List<String> cmdEchoList0 = cmdEchoMap.get(regAddr0);
                    List<String> cmdEchoList1 = cmdEchoMap.get(regAddr1);
                    // 遍历一个DCN对的所有bit对应的回显
                    for (int i = 0; i <= 19; i++) {
                        // Each command must have a reply in cmdResultMap; otherwise get returns
                        // null and getResult throws.
                        String cmdResult0 = cmdResultMap.get(cmdEchoList0.get(i)).getResult();
                        String cmdResult1 = cmdResultMap.get(cmdEchoList1.get(i)).getResult();
                        // 值相同，说明链路内部通讯不存在插反
                        List<String> cmdResultValue0List = splitToken(cmdResult0);
                        // Takes the third non-empty line and its second whitespace-separated
                        // token, e.g. a line "  0x1   0x5" yields "0x5". A reply with fewer than
                        // three non-empty lines, or a third line with only one token, throws.
                        String cmdResultValue0 = cmdResultValue0List.get(2).trim().split("\\s+")[1];
                        List<String> cmdResultValue1List = splitToken(cmdResult1);
                        String cmdResultValue1 = cmdResultValue1List.get(2).trim().split("\\s+")[1];
                        // An equal reading on any bit sets flag, which suppresses the follow-up
                        // reads below.
                        if (cmdResultValue0.equals(cmdResultValue1)) {
                            flag = true;
                        }
                    }
                    // 如果16对DCN中存在值满足条件的对，整个框
                    // 内部通讯不存在插反的情况
                    if (!flag) {
                        // 如果16对DCN中没有一对值满足条件的对，则需要查询DCN对bit的值
                        secondSendCmdList.add(String.format(Locale.ENGLISH, ":cfg-get-chipreg:%s,%s,%s,%s", slotId, "1",
                            regAddr0,
                            VALUE));
                        secondSendCmdList.add(String.format(Locale.ENGLISH, ":cfg-get-chipreg:%s,%s,%s,%s", slotId, "1",
                            regAddr1,
                            VALUE));
                        secondSendCmdList.add(String.format(Locale.ENGLISH, ":cfg-get-chipreg:%s,%s,%s,%s", slotId, "1",
                            regAddr0,
                            VALUE));
                    }
                }
            }
            // Key 2 of the parameter map carries the second batch; an empty list is still stored
            // when no follow-up was needed.
            needSendCmdMap.put(2, secondSendCmdList);
        } else {
            // Replies to the second batch are not inspected; the initializer just finishes.
            initializerState = EnumInitializerState.FINISHED;
        }
    }

    /**
     * Splits on LF or CRLF and drops empty lines, so blank lines do not shift the line index used
     * by the caller.
     */
    private List<String> splitToken(String cmdResult) {
        List<String> cmdResultList = new ArrayList<>();
        String[] splitCmdResult = cmdResult.split("\\r?\\n");
        for (String cmdResultStr : splitCmdResult) {
            if (!StringUtils.isEmpty(cmdResultStr)) {
                cmdResultList.add(cmdResultStr);
            }
        }
        return cmdResultList;
    }

    // 生成echo命令和比特的映射关系
    private void checkDCN(String slotId, List<String> cmdStr) {
        // 遍历比特所在的地址
        List<Map<String, List<String>>> cmdEchoMapList = new ArrayList<>();
        // Builds sixteen pairs, and each step of i moves both addresses by 2. For example, i = 1
        // gives Integer.toHexString(47362) = "b902", hence "0xb902" in lowercase.
        for (int i = 0; i <= 15; i++) {
            Map<String, List<String>> cmdEchoMap = new LinkedHashMap<>();
            List<String> cmdEchoList0 = new ArrayList<>();
            List<String> cmdEchoList1 = new ArrayList<>();
            String regAddr0 = "0x" + Integer.toHexString((Integer.parseInt("47360")) + 2 * i);
            String regAddr1 = "0x" + Integer.toHexString((Integer.parseInt("48352")) + 2 * i);
            cmdEchoMap.put(regAddr0, cmdEchoList0);
            cmdEchoMap.put(regAddr1, cmdEchoList1);
            // 遍历0x0~0x13bit
            for (int j = 0; j <= 19; j++) {
                String cmdEcho0 = String.format(Locale.ENGLISH, ":cfg-get-chipreg:%s,%s,%s,%s", slotId, 1, regAddr0,
                    VALUE);
                cmdEchoList0.add(cmdEcho0);
                // Each command goes into the pair's own list for later lookup and into cmdStr, the
                // flat first batch, alternating first and second address.
                cmdStr.add(cmdEcho0);
                String cmdEcho1 = String.format(Locale.ENGLISH, ":cfg-get-chipreg:%s,%s,%s,%s", slotId, 1, regAddr1,
                    VALUE);
                cmdEchoList1.add(cmdEcho1);
                cmdStr.add(cmdEcho1);
            }
            cmdEchoMapList.add(cmdEchoMap);
        }
        // Stored per slot so that handleResultBySendTimes can find the pairs for each board.
        cmdEchoListMap.put(slotId, cmdEchoMapList);
    }

    private void prepareSendCmdList() {
        List<String> firstSendCmdList = new ArrayList<>();
        // 检测所有AUX单板内部通讯链路
        for (BoardInfo boardInfo : cachedBoardCollect) {
            // All boards append to one shared list, so the first batch grows by 16 × 2 × 20 = 640
            // commands per board.
            checkDCN(boardInfo.getSlotId(), firstSendCmdList);
        }
        // Writes the inherited needSendCmdMap field, not a handler parameter; key 1 holds the
        // first batch.
        needSendCmdMap.put(1, firstSendCmdList);
    }

}
