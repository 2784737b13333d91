/*
 * Builds a two-round flash read for OBU/OPU boards. init takes the cached boards that have a
 * physical name, keeps those whose name contains obu or opu, and derives shelf ids from the scc
 * boards; it finishes at once if either set is empty. prepareSendCmdList then uses flashQuery to
 * queue round-1 woptp or chipreg reads and records each board's commands in two maps. In round 1,
 * handleResultBySendTimes reads those maps back, inspects each recorded command's response and
 * queues a fixed follow-up read for round 2; any later round finishes.
 */
package com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.custom.cmd;

import com.huawei.bsp.biz.util.CollectionUtil;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.tools.tncommoncbb.collect.cache.ContextCache;
import com.huawei.nce.tools.tncommoncbb.collect.cmd.CmdResult;
import com.huawei.nce.tools.tncommoncbb.collect.constant.RegexConst;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.EnumInitializerState;
import com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.AbstractBaseMultiCmdListInitializer;
import com.huawei.nce.tools.tncommoncbb.collect.model.BoardInfo;
import com.huawei.nce.tools.tncommoncbb.collect.util.CommonDataCacheUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.ParamSlotIdUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;

/**
 * OBU/OPU单板flash数据查询，根据首轮结果决定第二轮命令 两次发送
 */
public class L5160000049Initializer extends AbstractBaseMultiCmdListInitializer {
    private static final Logger LOGGER =
            UniCollectLogFactory.getLogger(L5160000049Initializer.class);

    /**
     * Shelf ids of the scc boards: slot "2-7" gives "2", and a slot with no dash gives "0". An
     * OBU/OPU board on one of these shelves is read with woptp, otherwise with chipreg.
     */
    List<String> f1shelfList = new ArrayList<>();

    List<BoardInfo> obuList = new ArrayList<>();

    /**
     * Round-1 chipreg commands per board, keyed by the unconverted slot id; handleChipReg checks
     * these lists against the round-1 responses.
     */
    Map<String, List<String>> chipRegBIdToCmd = new HashMap<>();

    /**
     * Round-1 woptp commands per board, keyed by the id returned from ParamSlotIdUtil.dectoHexBid;
     * handleWopTp checks these lists against the round-1 responses.
     */
    Map<String, List<String>> wopTpBIdToCmd = new HashMap<>();

    /**
     * 发送次数与待处理命令列表映射关系初始化
     */
    @Override
    public void init() {
        List<BoardInfo> cachedBoardItem = CommonDataCacheUtil.getCachedBoardItem(ContextCache.getInstance().getTaskId(), ContextCache.getInstance().getNeId());
        List<BoardInfo> phyBoardList = cachedBoardItem.stream().filter(boardInfo -> !StringUtils.isEmpty(boardInfo.getPhysicalBoardName())).collect(Collectors.toList());
        List<BoardInfo> sccList = new ArrayList<>();
        for (BoardInfo boardInfo : phyBoardList) {
            String physicalBoardName = boardInfo.getPhysicalBoardName();
            // obu and opu are matched anywhere in the name ignoring case, whereas scc must be the
            // whole name in lower case, so "SCC" or "f1scc" is not counted.
            if (StringUtils.containsIgnoreCase(physicalBoardName, "obu") || StringUtils.containsIgnoreCase(physicalBoardName, "opu")) {
                obuList.add(boardInfo);
            } else if ("scc".equals(physicalBoardName)) {
                sccList.add(boardInfo);
            }
        }
        f1shelfList = new ArrayList<>();
        if (!CollectionUtil.isEmpty(sccList)) {
            sccList.forEach(boardInfo -> {
                String slotId = boardInfo.getSlotId();
                f1shelfList.add(slotId.contains("-") ? slotId.split("-")[0] : "0");
            });
        }
        // Without an OBU/OPU board or a shelf id there is nothing to query, so no commands are
        // queued.
        if (CollectionUtil.isEmpty(obuList) || CollectionUtil.isEmpty(f1shelfList)) {
            LOGGER.info("L5_160000049 init condition check fail");
            initializerState = EnumInitializerState.FINISHED;
        } else {
            prepareSendCmdList();
        }
    }

    /**
     * 根据命令发送次数处理，处理已接收的命令获取结果列表，并填充下个待发送命令映射表
     *
     * @param sendTimes 发送次数
     * @param cmdResultList 上一轮命令执行后的响应结果列表
     * @param needSendCmdMap 填充的下一轮待发送命令映射表
     */
    @Override
    public void handleResultBySendTimes(int sendTimes, List<CmdResult> cmdResultList, Map<Integer, List<String>> needSendCmdMap) {
        if (sendTimes == 1) {
            if (chipRegBIdToCmd.isEmpty() && wopTpBIdToCmd.isEmpty()) {
                initializerState = EnumInitializerState.FINISHED;
                return;
            }
            // Responses are indexed by command text so each recorded command can be looked up; if
            // a command appears twice, the later response wins.
            Map<String, CmdResult> resultCollect = cmdResultList.stream().collect(Collectors.toMap(CmdResult::getCommand, Function.identity(), (k1, k2) -> k2));
            List<String> secondSendCmdList = new ArrayList<>();
            if (!chipRegBIdToCmd.isEmpty()) {
                handleChipReg(secondSendCmdList, resultCollect);
            }
            if (!wopTpBIdToCmd.isEmpty()) {
                handleWopTp(secondSendCmdList, resultCollect);
            }
            // Round 2 is put even when it is empty, that is, when no response reached its
            // threshold.
            needSendCmdMap.put(2, secondSendCmdList);
        } else {
            initializerState = EnumInitializerState.FINISHED;
        }
    }

    /**
     * Each woptp response that is non-empty and has no bad-command code is lowercased and scanned
     * for "00 ff". Exactly 128 non-overlapping hits queue one woptp read for that board with zero
     * address bytes and last argument "20", so a board with several such responses gets the same
     * follow-up several times.
     */
    private void handleWopTp(List<String> secondSendCmdList, Map<String, CmdResult> resultCollect) {
        Set<Map.Entry<String, List<String>>> entrySet = wopTpBIdToCmd.entrySet();
        for (Map.Entry<String, List<String>> entry : entrySet) {
            String bId = entry.getKey();
            List<String> cmdList = entry.getValue();
            for (String cmd : cmdList) {
                String cmdResult = resultCollect.get(cmd).getResult().toLowerCase(Locale.ENGLISH);
                Matcher badCommandMatcher = RegexConst.BAD_COMMAND_REG.matcher(cmdResult);
                // 没有bad command返回码的才说明单板支持
                if (!StringUtils.isEmpty(cmdResult) && !badCommandMatcher.find()) {
                    Pattern pattern = Pattern.compile("00 ff");
                    Matcher matcher = pattern.matcher(cmdResult);
                    Integer i = 0;
                    while (matcher.find()) {
                        i++;
                    }
                    // 127 or 129 hits queue nothing; the count must be exact.
                    if (i == 128) {
                        secondSendCmdList.add(String.format(Locale.ENGLISH, ":woptp:%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s", bId, "1", "83", "1", "ff", "23", "00", "00", "00", "00", "20"));
                    }
                }

            }
        }
    }

    /**
     * Does the same scan as handleWopTp, but on chipreg responses. It counts "000000ff" and needs
     * at least 255 hits, then queues a chipreg read at address 0x04 with last argument 3 for that
     * board.
     */
    private void handleChipReg(List<String> secondSendCmdList, Map<String, CmdResult> resultCollect) {
        Set<Map.Entry<String, List<String>>> entrySet = chipRegBIdToCmd.entrySet();
        for (Map.Entry<String, List<String>> entry : entrySet) {
            String bId = entry.getKey();
            List<String> cmdList = entry.getValue();
            for (String cmd : cmdList) {
                String cmdResult = resultCollect.get(cmd).getResult().toLowerCase(Locale.ENGLISH);
                Matcher badCommandMatcher = RegexConst.BAD_COMMAND_REG.matcher(cmdResult);
                // 没有bad command返回码的才说明单板支持
                if (!StringUtils.isEmpty(cmdResult) && !badCommandMatcher.find()) {
                    Pattern pattern = Pattern.compile("000000ff");
                    Matcher matcher = pattern.matcher(cmdResult);
                    Integer i = 0;
                    while (matcher.find()) {
                        i++;
                    }
                    if (i >= 255) {
                        secondSendCmdList.add(String.format(Locale.ENGLISH, ":cfg-get-chipreg:%s,%s,%s,%s", bId, "1", "0x04", "3"));
                    }
                }

            }
        }
    }

    /**
     * Boards on a shelf listed in f1shelfList get woptp reads (flag "2") with the slot id
     * converted by dectoHexBid; the others get chipreg reads (flag "1") with the raw slot id.
     * Because ranges are inclusive, a woptp board gets 31+9+81 commands, plus 5 for an f2obu name,
     * and a chipreg board gets 16+5+41, plus 3.
     */
    private void prepareSendCmdList() {
        List<String> firstSendCmdList = new ArrayList<>();
        for (BoardInfo boardInfo : obuList) {
            String slotId = boardInfo.getSlotId();
            String physicalBoardName = boardInfo.getPhysicalBoardName();
            // The shelf derivation must match the one in init, or no board would ever be found in
            // f1shelfList.
            String shelfId = slotId.contains("-") ? slotId.split("-")[0] : "0";
            if (f1shelfList.contains(shelfId)) {
                slotId = ParamSlotIdUtil.dectoHexBid(slotId);
                flashQuery(slotId, "200000", "30", "2", firstSendCmdList);
                flashQuery(slotId, "210000", "8", "2", firstSendCmdList);
                flashQuery(slotId, "220000", "80", "2", firstSendCmdList);
                if (physicalBoardName.toLowerCase(Locale.ENGLISH).contains("f2obu")) {
                    flashQuery(slotId, "230000", "4", "2", firstSendCmdList);
                }
            } else {
                flashQuery(slotId, "200000", "15", "1", firstSendCmdList);
                flashQuery(slotId, "210000", "4", "1", firstSendCmdList);
                flashQuery(slotId, "220000", "40", "1", firstSendCmdList);
                if (physicalBoardName.toLowerCase(Locale.ENGLISH).contains("f2obu")) {
                    flashQuery(slotId, "230000", "2", "1", firstSendCmdList);
                }
            }
        }
        needSendCmdMap.put(1, firstSendCmdList);
    }

    /**
     * Generates range+1 reads, with i running from 0 to range inclusive. Each read is appended to
     * cmdSendList and merged into the per-board map for its flag; a flag other than "1" or "2"
     * adds nothing.
     */
    private void flashQuery(String bid, String addr, String rangeStr, String f1Flag, List<String> cmdSendList) {
        List<String> cmdList = new ArrayList<>();
        Integer range = Integer.parseInt(rangeStr);
        if ("1".equals(f1Flag)) {
            for (Integer i = 0; i <= range; i++) {
                // Chipreg addresses step by 0x100: addr 200000 with i=2 gives 0x200200, and each
                // read has last argument 0xff.
                Integer addr1 = Integer.valueOf(addr, 16) + Integer.valueOf("100", 16) * i;
                String addr1Str = String.format(Locale.ENGLISH, "0x%x", addr1);
                String cmd = String.format(Locale.ENGLISH, ":cfg-get-chipreg:%s,%s,%s,%s", bid, "1", addr1Str, "0xff");
                cmdList.add(cmd);
                cmdSendList.add(cmd);
            }
            List<String> cmdMapList = chipRegBIdToCmd.get(bid);
            if (cmdMapList == null) {
                // The first call for a board stores its list, and later calls for the same board
                // append to it, so one board's entry spans all its address ranges.
                chipRegBIdToCmd.put(bid, cmdList);
            } else {
                cmdMapList.addAll(cmdList);
            }
        } else if ("2".equals(f1Flag)) {
            for (Integer i = 0; i <= range; i++) {
                // Woptp addresses step by 0x80 and are split into three two-digit bytes: 220000
                // with i=3 gives 220180, that is 22, 01, 80. The split needs six hex digits, which
                // holds here since the largest address built is 222800.
                String addrt = String.format(Locale.ENGLISH, "%x", (Integer.valueOf(addr, 16) + Integer.valueOf("80", 16) * i));
                String addr1 = addrt.substring(0, 2);
                String addr2 = addrt.substring(2, 4);
                String addr3 = addrt.substring(4, 6);
                String cmd = String.format(Locale.ENGLISH, ":woptp:%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s", bid, "1", "83", "1", "ff", "23", "00", addr1, addr2, addr3, "80");
                cmdList.add(cmd);
                cmdSendList.add(cmd);
            }
            List<String> cmdMapList = wopTpBIdToCmd.get(bid);
            if (cmdMapList == null) {
                wopTpBIdToCmd.put(bid, cmdList);
            } else {
                cmdMapList.addAll(cmdList);
            }
        }
    }
}
