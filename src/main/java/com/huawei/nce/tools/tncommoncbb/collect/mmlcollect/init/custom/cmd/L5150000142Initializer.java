/*
 * Builds a two-round command plan for boards whose logical and physical names match and whose
 * physical name contains one of three model strings. init filters the cached boards into
 * boardInfoList. When any remain, prepareSendCmdList queues a port service-map query plus one dump
 * command per board, and records each board's dump command in boardInfoCmdStringMap. After round
 * 1, handleResultBySendTimes parses the service-map table, and sendSecondCmd uses getChannels to
 * match each row against its board's dump output, queuing chip register reads for each matching
 * channel. Any later round only marks the initializer finished.
 */
package com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.custom.cmd;

import com.huawei.bsp.biz.util.CollectionUtil;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.tools.tncommoncbb.collect.cache.CommonNeBaseCache;
import com.huawei.nce.tools.tncommoncbb.collect.cache.ContextCache;
import com.huawei.nce.tools.tncommoncbb.collect.cmd.CmdResult;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.EnumInitializerState;
import com.huawei.nce.tools.tncommoncbb.collect.handle.MmlTableResultHandler;
import com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.AbstractBaseMultiCmdListInitializer;
import com.huawei.nce.tools.tncommoncbb.collect.model.BoardInfo;
import com.huawei.nce.tools.tncommoncbb.collect.util.CommonDataCacheUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.CommonUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;

/**
 * [L5_150000142.ODUC2 CHL的PL536业务信息]
 *
 */
public class L5150000142Initializer extends AbstractBaseMultiCmdListInitializer {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(L5150000142Initializer.class);

    private static final String SERVCHL_MAP_LINE = "ODU_CHL_DIR_SERVCHL_MAP";

    /**
     * Captures the decimal PortID, the CHANNEL text up to the last ",TSNUM:", and the decimal
     * PL536SERVCHANL value; matching ignores case, like the SERVCHL_MAP_LINE pre-check in
     * getChannels.
     */
    private static final Pattern ODU_CHL_DIR_SERVCHL_MAP = Pattern
            .compile("ODU_CHL_DIR_SERVCHL_MAP--PortID:(\\d+),CHANNEL:(.*),TSNUM:.*,PL536SERVCHANL:(\\d+),.*",
                    Pattern.CASE_INSENSITIVE);

    /**
     * Filled by init and read by prepareSendCmdList and sendSecondCmd, so init must run first.
     */
    private List<BoardInfo> boardInfoList = new ArrayList<>();

    /**
     * 单板与命令的对应关系
     */
    private final Map<BoardInfo, String> boardInfoCmdStringMap = new HashMap<>();

    /**
     * 初始化所有需要发送的命令
     * 需要进行命令拼接，请在实现类中覆盖此方法
     */
    @Override
    public void init() {
        List<BoardInfo> cachedBoardItem = CommonDataCacheUtil
                .getCachedBoardItem(ContextCache.getInstance().getTaskId(),
                        ContextCache.getInstance().getNeId());
        // 只处理逻辑型号与物理型号一致且盘型匹配的单板
        boardInfoList =
                cachedBoardItem.stream().filter(boardInfo -> boardInfo.getLogicBoardName().equals(boardInfo
                        .getPhysicalBoardName()) && isBdType(boardInfo))
                        .collect(Collectors.toList());
        if (CollectionUtil.isEmpty(boardInfoList)) {
            this.initializerState = EnumInitializerState.FINISHED;
            LOGGER.info("L5_150000142 boardInfoList is empty");
        } else {
            // 初始化第一次命令发送列表
            prepareSendCmdList();
            this.initializerState = EnumInitializerState.INITIALIZED;
        }
    }

    /**
     * 核盘盘型过滤
     *
     * @param boardInfo 盘信息
     * @return true 匹配
     */
    private boolean isBdType(BoardInfo boardInfo) {
        // Upper-casing first makes the substring test case-insensitive, so "tma1und1" also
        // matches.
        String physicalBoardName = boardInfo.getPhysicalBoardName().toUpperCase(Locale.ENGLISH);
        return physicalBoardName.contains("TMA1UND2")
                || physicalBoardName.contains("TMA1UND1")
                || physicalBoardName.contains("TMA1PSND2");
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

        // Only round-1 results drive further work; the register reads of round 2 are not parsed
        // here.
        if (sendTimes == 1) {
            List<String> secondSendCmdList = new ArrayList<>();
            // 生成命令执行结果的hash表，方便根据命令获取执行结果
            Map<String, CmdResult> cmdToResultMap =
                    cmdResultList.stream().collect(Collectors.toMap(CmdResult::getCommand, Function.identity(),
                            (k1, k2) -> k2));
            // Results are found by exact command text, so this key must match the query built in
            // prepareSendCmdList; a repeated command keeps its last result because of the merge
            // function.
            String serviceMapCmdResult = cmdToResultMap.get(
                            String.format(Locale.ENGLISH, ":cfg-get-port-servicemap:%s,0xff,0", "0"))
                    .getResult();
            List<Map<String, String>> singleResult = new MmlTableResultHandler().parseSingleResult(serviceMapCmdResult,
                    Arrays.asList("BOARD-ID", "SUBCARD-ID", "PHY-PORT", "ODUK-PATH", "SLOT-NUM"));
            if (!CollectionUtil.isEmpty(singleResult)) {
                sendSecondCmd(singleResult, cmdToResultMap, secondSendCmdList);
            }
            // The list is empty when the table had no rows, or when no row matched a board with a
            // dump command and a channel, for example when neVRCVer was empty and no dump commands
            // were queued.
            if (CollectionUtil.isEmpty(secondSendCmdList)) {
                this.initializerState = EnumInitializerState.FINISHED;
            } else {
                needSendCmdMap.put(2, secondSendCmdList);
            }
        } else {
            this.initializerState = EnumInitializerState.FINISHED;
        }

    }

    /**
     * For each service-map row, finds the board by slot id, reads that board's round-1 dump
     * output, and appends seven register reads for each channel that getChannels returns for the
     * row's port and path.
     */
    private void sendSecondCmd(List<Map<String, String>> singleResult,
            Map<String, CmdResult> cmdToResultMap,
            List<String> secondSendCmdList) {
        // Slot ids are matched against the BOARD-ID column; if two boards share a slot id, the
        // later one wins.
        Map<String, BoardInfo> slotIdToBoardInfo =
                boardInfoList.stream().collect(Collectors.toMap(BoardInfo::getSlotId, Function.identity(),
                        (k1, k2) -> k2));
        for (Map<String, String> singleResultMap : singleResult) {
            String boardId = singleResultMap.get("BOARD-ID");
            BoardInfo boardInfo = slotIdToBoardInfo.get(boardId);
            if (boardInfo != null) {
                String vppath = singleResultMap.get("ODUK-PATH");
                String vpport = singleResultMap.get("PHY-PORT");
                // Boards without a recorded dump command are skipped.
                String boardInfoCmdStr = boardInfoCmdStringMap.get(boardInfo);
                if (boardInfoCmdStr == null) {
                    continue;
                }
                String boardInfoCmdResultStr = cmdToResultMap.get(boardInfoCmdStr).getResult();
                // The path is always parsed as hexadecimal: "0x1a" and "1a" both give 26, and "10"
                // gives 16.
                int vppathInt = Integer.parseInt(vppath.contains("0x") ? vppath.replace("0x", "") : vppath, 16);

                String[] dumpval = boardInfoCmdResultStr.split("\\r?\\n");
                List<String> channels = new ArrayList<>();
                if (dumpval.length != 0) {
                    channels = getChannels(dumpval, vpport, vppathInt);
                }
                if (!CollectionUtil.isEmpty(channels)) {
                    for (String channel : channels) {
                        // Six single-register reads at channel*8 + i + 1 + 0x5a00 for i from 1 to
                        // 6; channel "3" gives 24 + 2 + 23040 = 23066 up to 23071, written in
                        // decimal.
                        for (int i = 1; i < 7; i++) {
                            secondSendCmdList.add(
                                    String.format(Locale.ENGLISH, ":cfg-get-chipreg:%s,%s,%s,%s", "1", "1",
                                            Integer.parseInt(channel) * 8 + i + 1 + Integer.valueOf("5a00", 16),
                                            "1"));
                        }
                        // One eight-register read starting at channel*8 + 0xda00; channel "3"
                        // gives 24 + 55808 = 55832.
                        secondSendCmdList.add(String.format(Locale.ENGLISH, ":cfg-get-chipreg:%s,%s,%s,%s", "1", "1",
                                Integer.parseInt(channel) * 8 + Integer.valueOf("da00", 16), "8"));
                    }
                }
            }
        }
    }

    /**
     * Collects the PL536SERVCHANL values from matching dump lines whose port id equals vpport and
     * whose converted channel equals vppathInt, keeping first-seen order and dropping duplicates.
     */
    private List<String> getChannels(String[] dumpval, String vpport, int vppathInt) {
        List<String> channels = new ArrayList<>();
        for (String line : dumpval) {
            // 处理原始dump数据
            if (line.toUpperCase(Locale.ENGLISH).contains(SERVCHL_MAP_LINE)) {
                Matcher matcher = ODU_CHL_DIR_SERVCHL_MAP.matcher(line);
                // 循环找出符合条件的记录
                while (matcher.find()) {
                    String portId = matcher.group(1);
                    String channelNum = matcher.group(2);
                    int channelNumInt = CommonUtil.convertHexStr2DecNum(channelNum);
                    String pl536channel = matcher.group(3);
                    // The port check compares text, so a PHY-PORT of "01" does not equal a dump
                    // PortID of "1".
                    if (vpport.equals(portId)
                            && vppathInt == channelNumInt) {
                        if (!channels.contains(pl536channel)) {
                            channels.add(pl536channel);
                        }
                    }
                }
            }
        }
        return channels;
    }

    /**
     * Queues round 1: one service-map query for all boards, then one dump command for each
     * filtered board, in a form that depends on the NE version, recorded for the round-2 lookup.
     */
    private void prepareSendCmdList() {
        List<String> firstSendCmdList = new ArrayList<>();
        // 所有业务单板的timeslot的分配情况，phy-port与oduk-path的关系
        firstSendCmdList.add(String.format(Locale.ENGLISH, ":cfg-get-port-servicemap:%s,0xff,0", "0"));
        // When neVRCVer is empty no dump commands are built and only the service-map query is
        // sent.
        String neVRCVer = CommonNeBaseCache.getInstance().getNeBaseInfoMode(ContextCache.getInstance().getTaskId())
                .getNeVRCVer();

        for (BoardInfo boardInfo : this.boardInfoList) {
            String slotId = boardInfo.getSlotId();
            String physicalBoardName = boardInfo.getPhysicalBoardName().toUpperCase(Locale.ENGLISH);
            String dumpid;
            // A two-part slot id becomes first*256+second, zero-padded to five digits: "2-5" gives
            // "00517"; a plain "7" gives "00007".
            if (slotId.contains("-")) {
                dumpid = String.format(Locale.ENGLISH, "%05d",
                        Integer.parseInt(slotId.split("-")[0]) * 256
                                + Integer.parseInt(slotId.split("-")[1]));
            } else {
                dumpid = String.format(Locale.ENGLISH, "%05d",
                        Integer.parseInt(slotId));
            }
            if (!StringUtils.isEmpty(neVRCVer)) {
                String value = "0x7";
                // String.compareTo is lexicographic, so this branch runs when neVRCVer sorts at or
                // before the literal; those versions get a per-model adapter name, while later
                // ones use one common adapter for every board.
                if ("V100R009C00SPC500".compareTo(neVRCVer) >= 0) {
                    if (physicalBoardName.contains("UND2")) {
                        String cmdStr = String.format(Locale.ENGLISH,
                                ":mon-get-dumplevel:%s,\"%s\",\"%s\",%s,%s,%s,%s,%s",
                                slotId,
                                "IBDCFGAdapter.CA1UND2BDCFGAdapter",
                                dumpid, value, "0", "0", "0", "0");
                        firstSendCmdList.add(cmdStr);
                        boardInfoCmdStringMap.put(boardInfo, cmdStr);
                    }
                    if (physicalBoardName.contains("PSND2")) {
                        String cmdStr = String.format(Locale.ENGLISH,
                                ":mon-get-dumplevel:%s,\"%s\",\"%s\",%s,%s,%s,%s,%s",
                                slotId,
                                "IBDCFGAdapter.CA1PSND2BDCFGAdapter",
                                dumpid, value, "0", "0", "0", "0");
                        firstSendCmdList.add(cmdStr);
                        boardInfoCmdStringMap.put(boardInfo, cmdStr);
                    }
                    if (physicalBoardName.contains("UND1")) {
                        String cmdStr = String.format(Locale.ENGLISH,
                                ":mon-get-dumplevel:%s,\"%s\",\"%s\",%s,%s,%s,%s,%s",
                                slotId,
                                "IBDCFGAdapter.CA1UND1BDCFGAdapter",
                                dumpid, value, "0", "0", "0", "0");
                        firstSendCmdList.add(cmdStr);
                        boardInfoCmdStringMap.put(boardInfo, cmdStr);
                    }
                } else {
                    String cmdStr = String.format(Locale.ENGLISH,
                            ":mon-get-dumplevel:%s,\"%s\",\"%s\",%s,%s,%s,%s,%s",
                            slotId,
                            "IBDCFGAdapter.CUNDXBDCFGAdapter",
                            dumpid, value, "0", "0", "0", "0");
                    firstSendCmdList.add(cmdStr);
                    boardInfoCmdStringMap.put(boardInfo, cmdStr);
                }
            }
        }
        // Round 1 goes into the inherited needSendCmdMap field; round 2 goes into the map passed
        // to handleResultBySendTimes.
        this.needSendCmdMap.put(1, firstSendCmdList);
    }
}
