/*
 * Reads chip registers on boards whose physical name contains tma1und2, tma1psnd2 or tma1und1, on
 * 1800IE or 1800X4E devices within a software version window, using two command rounds. init
 * filters the cached boards and checks the version and device type, then prepareSendCmdList queues
 * a service-map command and a dump-level command per board and records both in bidToCmdMap. When
 * round 1 returns, handleResultBySendTimes pairs each board with its two outputs, and handleCmd
 * turns every matching port and path into register-read commands for round 2. Round-2 results end
 * the initializer without further parsing.
 */
package com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.custom.cmd;

import com.huawei.baize.base.math.DigitUtils;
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

import java.util.ArrayList;
import java.util.Arrays;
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

public class CheckUndxSncpTcmnoTeffecitve extends AbstractBaseMultiCmdListInitializer {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(CheckUndxSncpTcmnoTeffecitve.class);

    /**
     * Boards matching one of the three name fragments; init fills it, and prepareSendCmdList reads
     * it only when it is non-empty.
     */
    private List<BoardInfo> resultCollect = new ArrayList<>();

    /**
     * Per board, the round-1 commands in send order: the service-map command first, then the
     * dump-level command. Only boards with a numeric slot get an entry, and these entries drive
     * the round-1 result handling.
     */
    private final Map<BoardInfo, List<String>> bidToCmdMap = new HashMap<>();

    /**
     * Kept from init because prepareSendCmdList compares it again to pick the adapter name.
     */
    private String neSoftVer;

    @Override
    public void init() {
        String taskId = ContextCache.getInstance().getTaskId();
        List<BoardInfo> cachedBoardItem = CommonDataCacheUtil.getCachedBoardItem(taskId,
                ContextCache.getInstance().getNeId());
        // Boards with an empty physical name are dropped first, so the toLowerCase call below
        // never sees them.
        List<BoardInfo> phyBoardList = cachedBoardItem.stream()
                .filter(boardInfo -> !StringUtils.isEmpty(boardInfo.getPhysicalBoardName()))
                .collect(Collectors.toList());
        this.resultCollect = phyBoardList.stream().filter(boardInfo -> {
            String physicalBoardName = boardInfo.getPhysicalBoardName().toLowerCase(Locale.ENGLISH);
            return physicalBoardName.contains("tma1und2") || physicalBoardName.contains("tma1psnd2") ||
                    physicalBoardName.contains("tma1und1");
        }).collect(Collectors.toList());
        this.neSoftVer = CommonNeBaseCache.getInstance().getNeBaseInfoMode(taskId).getNeSoftVer();
        // Plain string comparison, so the version counts as in range when it sorts lexically
        // between the two bounds, inclusive; outside the window the initializer finishes without
        // sending anything.
        if (neSoftVer.compareTo("5.67.08.33") < 0 || neSoftVer.compareTo("5.67.19.87") > 0) {
            this.initializerState = EnumInitializerState.FINISHED;
            return;
        }
        String deviceType = CommonNeBaseCache.getInstance()
                .getNeBaseInfoMode(taskId)
                .getDeviceType()
                .toUpperCase(Locale.ENGLISH);
        // Both the device type check and a non-empty board list are needed; otherwise no command
        // map is prepared and the state goes straight to FINISHED.
        if ((deviceType.contains("1800IE") || deviceType.contains("1800X4E")) &&
                !CollectionUtil.isEmpty(this.resultCollect)) {
            prepareSendCmdList();
            this.initializerState = EnumInitializerState.INITIALIZED;
        } else {
            LOGGER.info("CheckUndxSncpTcmnoTeffecitve init condition check fail");
            this.initializerState = EnumInitializerState.FINISHED;
        }
    }

    @Override
    public void handleResultBySendTimes(int sendTimes, List<CmdResult> cmdResultList,
        Map<Integer, List<String>> needSendCmdMap) {
        // Only round-1 output is parsed; it either produces the round-2 command list or ends the
        // initializer.
        if (sendTimes == 1) {
            List<String> secondSendCmdList = new ArrayList<>();
            // Results are keyed by command text, so each board can find its own outputs; if the
            // same command appears twice, the later result wins.
            Map<String, CmdResult> resultCollectMap =
                cmdResultList.stream().collect(Collectors.toMap(CmdResult::getCommand, Function.identity(), (k1, k2) -> k2));
            Set<BoardInfo> boardInfos = this.bidToCmdMap.keySet();
            for (BoardInfo boardInfo : boardInfos) {
                List<String> sendCmdList = handleCmdResultAndSendCmd(resultCollectMap, boardInfo);
                if (!CollectionUtil.isEmpty(sendCmdList)) {
                    secondSendCmdList.addAll(sendCmdList);
                }
            }
            // If no board produced register reads, there is no round 2.
            if (CollectionUtil.isEmpty(secondSendCmdList)) {
                this.initializerState = EnumInitializerState.FINISHED;
            } else {
                needSendCmdMap.put(2, secondSendCmdList);
            }
        } else {
            this.initializerState = EnumInitializerState.FINISHED;
        }
    }

    private List<String> handleCmdResultAndSendCmd(Map<String, CmdResult> resultCollectMap, BoardInfo boardInfo) {
        List<String> cmdList = this.bidToCmdMap.get(boardInfo);
        List<String> sendCmdList = new ArrayList<>();
        // The board needs both commands, service map at index 0 and dump level at index 1, before
        // its outputs can be paired.
        if (cmdList.size() != 2) {
            return sendCmdList;
        }
        String buf = resultCollectMap.get(cmdList.get(0)).getResult();
        // The dump-level output must look like a table, and the service-map output must contain
        // the ODU_CHL_DIR_SERVCHL_MAP section; either check failing skips the board with an empty
        // list.
        if (!StringUtils.containsIgnoreCase(buf, "Total records")) {
            return sendCmdList;
        }
        String pathMapResult = resultCollectMap.get(cmdList.get(1)).getResult();
        if (!StringUtils.containsIgnoreCase(pathMapResult, "ODU_CHL_DIR_SERVCHL_MAP")) {
            return sendCmdList;
        }
        List<String> pathMapList = new ArrayList<>();

        // Pulls each full path-map entry out of the service-map text, e.g.
        // PortID:3,CHANNEL:0x1c01,TSNUM:1,DIR:0,PL536SERVCHANL:5.
        Pattern cmdParamPattern = Pattern.compile(
                "PortID:\\d+,CHANNEL:0x[0-9a-fA-F]+,TSNUM:\\d+,DIR:\\d+,PL536SERVCHANL:\\d+");
        Matcher cmdParamMatcher = cmdParamPattern.matcher(pathMapResult);
        while (cmdParamMatcher.find()) {
            String pathMap = cmdParamMatcher.group();
            pathMapList.add(pathMap);
        }
        if (CollectionUtil.isEmpty(pathMapList)) {
            return sendCmdList;
        }
        List<List<String>> pathMapChipList = new ArrayList<>();
        // Reduces each entry to [port, channel, service channel], e.g. [3, 0x1c01, 5].
        Pattern portAndChipPattern =
                Pattern.compile("PortID:(\\d+),CHANNEL:(0x[0-9a-fA-F]+),.*PL536SERVCHANL:(\\d+)");
        for (String pMap : pathMapList) {
            Matcher portAndChipMatcher = portAndChipPattern.matcher(pMap);
            if (portAndChipMatcher.find()) {
                List<String> valueList = new ArrayList<>();
                valueList.add(portAndChipMatcher.group(1));
                valueList.add(portAndChipMatcher.group(2));
                valueList.add(portAndChipMatcher.group(3));
                pathMapChipList.add(valueList);
            }
        }
        // Rows of the dump-level table; handleCmd reads only PHY-PORT and ODUK-PATH from them.
        List<Map<String, String>> parseSingleResult =
                new MmlTableResultHandler().parseSingleResult(buf,
                        Arrays.asList("BOARD-ID", "SUBCARD-ID", "PHY-PORT", "ODUK-PATH", "SLOT-NUM"));
        String bdType = boardInfo.getPhysicalBoardName();
        handleCmd(parseSingleResult, pathMapChipList, sendCmdList, bdType);
        return sendCmdList;
    }

    private void handleCmd(List<Map<String, String>> parseSingleResult, List<List<String>> pathMapChipList, List<String> sendCmdList, String bdType) {
        if (CollectionUtil.isEmpty(parseSingleResult) || CollectionUtil.isEmpty(pathMapChipList)) {
            return;
        }
        for (Map<String, String> vpMap : parseSingleResult) {
            String vpPort = vpMap.get("PHY-PORT");
            String vpPath = vpMap.get("ODUK-PATH");
            if (StringUtils.isEmpty(vpPort) || StringUtils.isEmpty(vpPath)) {
                continue;
            }
            // The level string only filters: a path outside the ranges for this board type skips
            // the row, and the value is not used after this check.
            String oxuLevel = convertVpPathToOxu(bdType.toLowerCase(Locale.ENGLISH), vpPath);
            if (StringUtils.isEmpty(oxuLevel)) {
                continue;
            }
            String chipOdukChan = "";
            // Takes the first path-map entry whose port and channel text exactly equal the row's
            // port and path and whose service channel is numeric.
            for (List<String> pathMapChipStrList : pathMapChipList) {
                if (pathMapChipStrList.get(0).equals(vpPort)
                        && pathMapChipStrList.get(1).equals(vpPath)
                        && DigitUtils.isDigit(pathMapChipStrList.get(2))) {
                    chipOdukChan = pathMapChipStrList.get(2);
                    break;
                }
            }
            if (StringUtils.isEmpty(chipOdukChan)) {
                continue;
            }
            // Source register address is 0xda00 + channel * 8; for service channel 3 that is
            // 0xda18, read with a length of 8.
            String srcAddr = String.format(Locale.ENGLISH, "0x%x",
                    Integer.parseInt("da00", 16) + Integer.parseInt(chipOdukChan) * 8);
            sendCmdList.add(
                    String.format(Locale.ENGLISH, ":cfg-get-chipreg:%s,%s,%s,%s", "1", "1", srcAddr, "8"));
            // Six one-length reads at 0x5a00 + channel * 8 + 2 through + 7; for channel 3 that is
            // 0x5a1a to 0x5a1f.
            for (int i = 1; i <= 6; i++) {
                String sinkAddr = String.format(Locale.ENGLISH, "0x%x",
                        Integer.parseInt("5a00", 16) + i + 1 + Integer.parseInt(chipOdukChan) * 8);
                sendCmdList.add(
                        String.format(Locale.ENGLISH, ":cfg-get-chipreg:%s,%s,%s,%s", "1", "1", sinkAddr,
                                "1"));
            }
        }
    }

    private String convertVpPathToOxu(String bdType, String vpPath) {
        if (StringUtils.containsIgnoreCase(bdType, "tma1und2") ||
                StringUtils.containsIgnoreCase(bdType, "tma1psnd2")) {
            if (vpPath == null) {
                return "";
            }
            // Lexical comparison of the hex text, so only lowercase paths of the same width as the
            // bounds fall in a range, e.g. 0x1c05 matches but 0x1C05 does not.
            if (vpPath.compareTo("0x1c01") >= 0 && vpPath.compareTo("0x1c08") <= 0) {
                return "oxu0";
            } else if (vpPath.compareTo("0x2201") >= 0 && vpPath.compareTo("0x2204") <= 0) {
                return "0xu1";
            } else if (vpPath.compareTo("0x2001") >= 0 && vpPath.compareTo("0x2008") <= 0) {
                return "oxuflex";
            }
        } else if (StringUtils.containsIgnoreCase(bdType, "tma1und1")) {
            if (vpPath.compareTo("0x1101") >= 0 && vpPath.compareTo("0x1102") <= 0) {
                return  "oxu0";
            }
        }
        return "";
    }


    /**
     * Builds the round-1 list from every matching board and stores it under send round 1.
     */
    private void prepareSendCmdList() {
        List<String> firstSendCmdList = new ArrayList<>();
        for (BoardInfo boardInfo : this.resultCollect) {
            List<String> cmdList = new ArrayList<>();
            String slotId = boardInfo.getSlotId();
            String physicalBoardName = boardInfo.getPhysicalBoardName().toLowerCase(Locale.ENGLISH);
            // The service-map command is queued before the slot check, so a board with a
            // non-numeric slot still gets it sent, but gets no bidToCmdMap entry and its output is
            // ignored.
            String firstCmd = String.format(Locale.ENGLISH, ":cfg-get-port-servicemap:%s,0xff,0", slotId);
            firstSendCmdList.add(firstCmd);
            cmdList.add(firstCmd);
            String secondCmd = "";
            if (!DigitUtils.isDigit(slotId)) {
                continue;
            }
            // Slot padded to five digits, e.g. slot 3 gives 00003.
            String bId = String.format(Locale.ENGLISH, "%05d", Integer.valueOf(slotId));
            String value = "0x7";
            // Below this version the adapter name depends on the board type; from it onwards one
            // shared adapter name is used for all three types.
            if (neSoftVer.compareTo("5.67.19.13") < 0) {
                if (physicalBoardName.contains("tma1und2")) {
                    secondCmd = String.format(Locale.ENGLISH, ":mon-get-dumplevel:%s,\"%s\",\"%s\",%s,%s,%s,%s,%s", slotId,
                            "IBDCFGAdapter.CA1UND2BDCFGAdapter", bId, value, "0", "0", "0", "0");
                } else if (physicalBoardName.contains("tma1psnd2")) {
                    secondCmd = String.format(Locale.ENGLISH, ":mon-get-dumplevel:%s,\"%s\",\"%s\",%s,%s,%s,%s,%s", slotId,
                            "IBDCFGAdapter.CA1PSND2BDCFGAdapter", bId, value, "0", "0", "0", "0");
                } else if (physicalBoardName.contains("tma1und1")) {
                    secondCmd = String.format(Locale.ENGLISH, ":mon-get-dumplevel:%s,\"%s\",\"%s\",%s,%s,%s,%s,%s", slotId,
                            "IBDCFGAdapter.CA1UND1BDCFGAdapter", bId, value, "0", "0", "0", "0");
                } else {
                    continue;
                }
            } else {
                secondCmd = String.format(Locale.ENGLISH, ":mon-get-dumplevel:%s,\"%s\",\"%s\",%s,%s,%s,%s,%s", slotId,
                        "IBDCFGAdapter.CUNDXBDCFGAdapter", bId, value, "0", "0", "0", "0");
            }
            if (!StringUtils.isEmpty(secondCmd)) {
                firstSendCmdList.add(secondCmd);
                cmdList.add(secondCmd);
            }
            // Recorded only after both commands are in place, so every entry normally holds the
            // pair that the round-1 handling expects.
            bidToCmdMap.put(boardInfo, cmdList);
        }
        needSendCmdMap.put(1, firstSendCmdList);
    }
}
