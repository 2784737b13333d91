/*
 * Reads the payload type of each board whose type id is 0x0603 or 0x0604. It then queues one chip
 * register read for each table row that reports payload "10gelan" on port op3, op5 or op6. init
 * keeps boards with a non-empty type id, and prepareSendCmdList builds the round-1 commands,
 * recording each in bidToCmd under its slot id. handleResultBySendTimes uses that map to find each
 * board's result after round 1, and it ends the initializer on any later round.
 */
package com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.custom.cmd;

import com.huawei.bsp.biz.util.CollectionUtil;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.tools.tncommoncbb.collect.cache.ContextCache;
import com.huawei.nce.tools.tncommoncbb.collect.cmd.CmdResult;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.EnumInitializerState;
import com.huawei.nce.tools.tncommoncbb.collect.handle.MmlTableResultHandler;
import com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.AbstractBaseMultiCmdListInitializer;
import com.huawei.nce.tools.tncommoncbb.collect.model.BoardInfo;
import com.huawei.nce.tools.tncommoncbb.collect.util.CommonDataCacheUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;

/**
 * [L5_160000041]
 * 
 */
public class L5160000041Initializer extends AbstractBaseMultiCmdListInitializer {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(L5160000041Initializer.class);

    List<BoardInfo> bidList = new ArrayList<>();

    /**
     * Slot id to its round-1 payload command; the command text depends only on the slot id, so a
     * repeated slot id is queued twice but mapped once.
     */
    Map<String, String> bidToCmd = new HashMap<>();

    /**
     * 初始化所有需要发送的命令
     * 需要进行命令拼接，请在实现类中覆盖此方法
     */
    @Override
    public void init() {
        List<BoardInfo> cachedBoardItem = CommonDataCacheUtil
            .getCachedBoardItem(ContextCache.getInstance().getTaskId(),
                ContextCache.getInstance().getNeId());

        // 只处理类型ID不为空的单板
        bidList = cachedBoardItem.stream().filter(boardInfo -> !StringUtils.isEmpty(boardInfo.getTypeHexId()))
            .collect(Collectors.toList());
        // Boards that have a type id but neither listed type still reach INITIALIZED, with an
        // empty round-1 list.
        if (CollectionUtil.isEmpty(bidList)) {
            this.initializerState = EnumInitializerState.FINISHED;
            LOGGER.info("L5_160000041 boardInfoList is empty");
        } else {
            // 初始化第一次命令发送列表
            prepareSendCmdList();
            this.initializerState = EnumInitializerState.INITIALIZED;
        }
    }

    /**
     * 在此方法处理执行结果并判断是否需要进行命令的二次下发
     * 正常的方法是，判断sendTimes与成功发送次数是否一致，
     * 如果成功发送的命令结果符合要求，不需要进行下一步发送则将initializerState状态设置成FINISHED
     * 如果成功发送的命令结果符合要求，需要进行下一次发送，构建需要发送的命令并将命令放到needSendCmdMap中
     *
     * @param sendTimes      发送命令的次数
     * @param cmdResultList  命令执行结果列表
     * @param needSendCmdMap 需要再次发送的命令
     */
    @Override
    public void handleResultBySendTimes(int sendTimes, List<CmdResult> cmdResultList,
        Map<Integer, List<String>> needSendCmdMap) {
        if (sendTimes == 1) {
            List<String> secondSendCmdList = new ArrayList<>();
            // 生成命令执行结果的hash表，方便根据命令获取执行结果
            Map<String, CmdResult> cmdToResultMap = cmdResultList.stream()
                .collect(Collectors.toMap(CmdResult::getCommand, Function.identity(), (k1, k2) -> k2));
            // Iterating bidToCmd means only boards that got a payload query are examined, each
            // found by its exact command text.
            Set<Map.Entry<String, String>> entrySet = bidToCmd.entrySet();
            for (Map.Entry<String, String> entry : entrySet) {
                String bid = entry.getKey();
                String cmdStr = entry.getValue();
                String cmdResult = cmdToResultMap.get(cmdStr).getResult();
                List<Map<String, String>> payLType = new MmlTableResultHandler().parseSingleResult(cmdResult,
                    Arrays.asList("Bid", "Port", "Path", "Payload"));
                for (Map<String, String> payLTypeMap : payLType) {
                    String port = payLTypeMap.get("Port");
                    String payL = payLTypeMap.get("Payload");
                    // Both checks build the same command, so a board reporting 10gelan on several
                    // of these ports gets that read queued once for each matching row.
                    if ("10gelan".equals(payL) && ("op3".equals(port) || "op5".equals(port))) {
                        secondSendCmdList.add(
                            String.format(Locale.ENGLISH, ":cfg-get-chipreg:%s,%s,%s,%s", bid, "2", "0x8a28", "1"));
                    }
                    if ("10gelan".equals(payL) && ("op6").equals(port)) {
                        secondSendCmdList.add(
                            String.format(Locale.ENGLISH, ":cfg-get-chipreg:%s,%s,%s,%s", bid, "2", "0x8a28", "1"));
                    }
                }
            }
            // The list is queued even when empty; the state is not changed here, so the
            // initializer finishes on the next call.
            needSendCmdMap.put(2, secondSendCmdList);
        } else {
            this.initializerState = EnumInitializerState.FINISHED;
        }
    }

    private void prepareSendCmdList() {
        List<String> firstSendCmdList = new ArrayList<>();
        for (BoardInfo boardInfo : bidList) {
            String bdType = boardInfo.getTypeHexId();
            String bid = boardInfo.getSlotId();
            // 只处理类型为0x0603和0x0604的单板
            if ("0x0603".equals(bdType) || ("0x0604".equals(bdType))) {
                String cmdStr = String.format(Locale.ENGLISH, ":cfg-get-payloadtype:%s,%s,%s", bid, "0", "1");
                firstSendCmdList.add(cmdStr);
                bidToCmd.put(bid, cmdStr);
            }
        }
        this.needSendCmdMap.put(1, firstSendCmdList);
    }
}
