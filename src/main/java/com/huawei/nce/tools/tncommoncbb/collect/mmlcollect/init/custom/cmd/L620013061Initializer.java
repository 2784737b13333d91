/*
 * Collects tunnel, PW and Ethernet OAM debug data from every SCC board in three batches. init
 * turns each SCC board's slot into a pktBid and xcsBid pair in bidList, then queues batch 1:
 * enable debug state and three dbms-query reads. The batch 1 replies are parsed as tables, and
 * each valid hex index or ASMID becomes a ptc-debug command for every board in bidList. Three
 * fixed diag commands per board follow, and this list is queued as batch 2. After batch 2 only the
 * disable command is queued, and its reply ends the initializer.
 */
package com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.custom.cmd;

import com.huawei.nce.tools.tncommoncbb.collect.cmd.CmdResult;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.EnumInitializerState;
import com.huawei.nce.tools.tncommoncbb.collect.handle.MmlTableResultHandler;
import com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.AbstractBaseMultiCmdListInitializer;
import com.huawei.nce.tools.tncommoncbb.collect.model.BoardInfo;
import com.huawei.nce.tools.tncommoncbb.collect.util.PlatformParamUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 根据隧道、PW及以太OAM数据库记录下发PTC调试命令的初始化器
 */
public class L620013061Initializer extends AbstractBaseMultiCmdListInitializer {
    /**
     * Offset added to a parsed ASMID before it is used as an oam ep id, so ASMID 1F gives 31 +
     * 1024 = 1055.
     */
    private static final int PLUS_OPERATION_NUM = 1024;
    /**
     * Keeps the lower 31 bits of INDEX1. The hex pattern allows no sign, and any value above
     * FFFFFFFF makes parseUnsignedInt throw.
     */
    private static final int AND_OPERATION_NUM = 0x7FFFFFFF;
    /**
     * Holds one {pktBid, xcsBid} pair per SCC board with a known slot, in board order; every debug
     * command is repeated once per entry.
     */
    private final List<String[]> bidList = new ArrayList<>();
    private static final String ASMID = "ASMID";

    @Override
    public void handleResultBySendTimes(int sendTimes, List<CmdResult> cmdResultList, Map<Integer, List<String>> needSendCmdMap) {
        // Each reply moves one batch on: batch 1 builds batch 2, batch 2 queues the disable
        // command as batch 3, and any later reply ends the initializer.
        switch (sendTimes) {
            case 1:
                List<String> secondBatchCmds = handleFirstBatchResults(cmdResultList);
                needSendCmdMap.put(2, secondBatchCmds);
                break;
            case 2:
                needSendCmdMap.put(3, Collections.singletonList(":ptc-set-dbgstate:null,disable"));
                break;
            default:
                initializerState = EnumInitializerState.FINISHED;
                break;
        }
    }

    private List<String> handleFirstBatchResults(List<CmdResult> cmdResultList) {
        List<String> secondBatchCmds = new ArrayList<>();
        for (CmdResult cmdResult : cmdResultList) {
            String command = cmdResult.getCommand();
            String result = cmdResult.getResult();
            // Exact string match against the commands from prepareFirstBatchCmds, so the two must
            // change together; the enable reply matches none of them and is skipped.
            if (StringUtils.equals(command, ":dbms-query:\"POamRasm.dbf\",mdb")) {
                List<String> tnlPtcDebugCmds = getTnlPtcDebugCmd(result);
                secondBatchCmds.addAll(tnlPtcDebugCmds);
            } else if (StringUtils.equals(command, ":dbms-query:\"PwRasm.dbf\",mdb")) {
                List<String> pwPtcDebugCmds = getPwPtcDebugCmd(result);
                secondBatchCmds.addAll(pwPtcDebugCmds);
            } else if (StringUtils.equals(command, ":dbms-query:\"PEOamTsm.dbf\",mdb")) {
                List<String> ethPtcDebugCmds = getEthPtcDebugCmd(result);
                secondBatchCmds.addAll(ethPtcDebugCmds);
            }
        }
        // The three fixed diag commands go after all per-row commands and are queued even when
        // every query returns no rows.
        addPtcDebugCmds(secondBatchCmds, "slot %s bdmod dm bcmsh diag dbal dbd 8");
        addPtcDebugCmds(secondBatchCmds, "slot %s bdmod dm bcmsh diag dbal dbd 7");
        addPtcDebugCmds(secondBatchCmds, "slot %s bdmod dm bcmsh diag oam ep");
        return secondBatchCmds;
    }

    /**
     * Only ASMID is read, even though six columns are parsed; each valid hex ASMID becomes one oam
     * ep command per board.
     */
    private List<String> getEthPtcDebugCmd(String result) {
        List<Map<String, String>> resMaps = new MmlTableResultHandler().parseSingleResult(result,
                Arrays.asList(ASMID, "TYPE", "INDEX1", "INDEX2", "INDEX3", "MAINFLAG"));
        if (CollectionUtils.isEmpty(resMaps)) {
            return Collections.emptyList();
        }

        List<String> ethPtcDebugCmds = new ArrayList<>();
        for (Map<String, String> resMap : resMaps) {
            String asmId = MapUtils.getString(resMap, ASMID, "");
            // Rows with a missing or non-hex ASMID are skipped without any report.
            if (StringUtils.isNotEmpty(asmId) && asmId.matches("^[A-Fa-f0-9]+$")) {
                int ptcPwId = Integer.parseInt(asmId, 16) + PLUS_OPERATION_NUM;
                addPtcDebugCmds(ethPtcDebugCmds, "slot %s bdmod dm bcmsh diag oam ep id=%s", ptcPwId);
            }
        } return ethPtcDebugCmds;
    }

    /**
     * Each row can give two commands per board: get-pw-info with PWINDEX in decimal, then oam ep
     * with the offset ASMID. Either one is skipped on its own when its column is empty or not hex.
     */
    private List<String> getPwPtcDebugCmd(String result) {
        List<Map<String, String>> resMaps = new MmlTableResultHandler()
                .parseSingleResult(result, Arrays.asList("PWINDEX", ASMID));
        if (CollectionUtils.isEmpty(resMaps)) {
            return Collections.emptyList();
        }

        List<String> pwPtcDebugCmds = new ArrayList<>();
        for (Map<String, String> resMap : resMaps) {
            String pwIndex = MapUtils.getString(resMap, "PWINDEX", "");
            if (StringUtils.isNotEmpty(pwIndex) && pwIndex.matches("^[A-Fa-f0-9]+$")) {
                // Converts hex to decimal, so PWINDEX 1A becomes get-pw-info 26.
                int pwRaIndex = Integer.parseInt(pwIndex, 16);
                addPtcDebugCmds(pwPtcDebugCmds, "slot %s bdmod aps get-pw-info %s", pwRaIndex);
            }

            String asmId = MapUtils.getString(resMap, ASMID, "");
            if (StringUtils.isNotEmpty(asmId) && asmId.matches("^[A-Fa-f0-9]+$")) {
                int ptcPwId = Integer.parseInt(asmId, 16) + PLUS_OPERATION_NUM;
                addPtcDebugCmds(pwPtcDebugCmds, "slot %s bdmod dm bcmsh diag oam ep id=%s", ptcPwId);
            }
        }
        return pwPtcDebugCmds;
    }

    /**
     * Works like the PW case, except that the tunnel index comes from INDEX1 with its top bit
     * cleared.
     */
    private List<String> getTnlPtcDebugCmd(String result) {
        List<Map<String, String>> resMaps = new MmlTableResultHandler()
                .parseSingleResult(result, Arrays.asList(ASMID, "INDEX1"));
        if (CollectionUtils.isEmpty(resMaps)) {
            return Collections.emptyList();
        }

        List<String> tnlPtcDebugCmds = new ArrayList<>();
        for (Map<String, String> resMap : resMaps) {
            String index1 = MapUtils.getString(resMap, "INDEX1", "");
            if (StringUtils.isNotEmpty(index1) && index1.matches("^[A-Fa-f0-9]+$")) {
                // The unsigned parse accepts values from 80000000 to FFFFFFFF. For example, INDEX1
                // 80000005 parses to 0x80000005, and the mask leaves 5.
                int index = Integer.parseUnsignedInt(index1, 16) & AND_OPERATION_NUM;
                addPtcDebugCmds(tnlPtcDebugCmds, "slot %s bdmod aps get-tnl-info %d", index);
            }

            String asmId = MapUtils.getString(resMap, ASMID, "");
            if (StringUtils.isNotEmpty(asmId) && asmId.matches("^[A-Fa-f0-9]+$")) {
                int ptcId = Integer.parseInt(asmId, 16) + PLUS_OPERATION_NUM;
                addPtcDebugCmds(tnlPtcDebugCmds, "slot %s bdmod dm bcmsh diag oam ep id=%s", ptcId);
            }
        }
        return tnlPtcDebugCmds;
    }

    /**
     * Formats the inner template with each board's xcsBid and the index, then wraps it in
     * ptc-debug for that board's pktBid. Board {67, 7} with index 5 and the tnl template gives
     * :ptc-debug:67,"slot 7 bdmod aps get-tnl-info 5".
     */
    private void addPtcDebugCmds(List<String> tnlPtcDebugCmds, String ptcDebugParam, int index) {
        for (String[] bidInfo : bidList) {
            tnlPtcDebugCmds.add(String.format(Locale.ENGLISH, ":ptc-debug:%s,\"%s\"", bidInfo[0],
                String.format(Locale.ENGLISH, ptcDebugParam, bidInfo[1], index)));
        }
    }

    /**
     * Same wrapping, for templates whose only placeholder is the slot.
     */
    private void addPtcDebugCmds(List<String> tnlPtcDebugCmds, String ptcDebugParam) {
        for (String[] bidInfo : bidList) {
            tnlPtcDebugCmds.add(String.format(Locale.ENGLISH, ":ptc-debug:%s,\"%s\"", bidInfo[0],
                String.format(Locale.ENGLISH, ptcDebugParam, bidInfo[1])));
        }
    }

    @Override
    public void init() {
        // With no SCC boards, or none in a known slot, the initializer finishes at once with
        // nothing queued.
        List<BoardInfo> sccBoardList = PlatformParamUtil.getSccBoardList();
        if (CollectionUtils.isEmpty(sccBoardList)) {
            initializerState = EnumInitializerState.FINISHED;
            return;
        }

        // 初始化定位命令中需要使用的关键信息
        initBidValueBySccBoard(sccBoardList);
        if (CollectionUtils.isEmpty(bidList)) {
            initializerState = EnumInitializerState.FINISHED;
            return;
        }

        // 准备首批待下发的命令
        prepareFirstBatchCmds();
        initializerState = EnumInitializerState.INITIALIZED;
    }

    /**
     * Debug state is enabled before the three queries and is disabled only in batch 3, after all
     * ptc-debug commands.
     */
    private void prepareFirstBatchCmds() {
        List<String> firstBatchCmds = new ArrayList<>();
        firstBatchCmds.add(":ptc-set-dbgstate:null,enable");
        firstBatchCmds.add(":dbms-query:\"POamRasm.dbf\",mdb");
        firstBatchCmds.add(":dbms-query:\"PwRasm.dbf\",mdb");
        firstBatchCmds.add(":dbms-query:\"PEOamTsm.dbf\",mdb");
        needSendCmdMap.put(1, firstBatchCmds);
    }

    /**
     * Null boards and boards without a slot id are skipped; the rest go to saveBidInfoBySlot in
     * list order.
     */
    private void initBidValueBySccBoard(List<BoardInfo> sccBoardList) {
        for (BoardInfo sccBoard : sccBoardList) {
            if (sccBoard == null) {
                continue;
            }

            String slotId = sccBoard.getSlotId();
            if (StringUtils.isEmpty(slotId)) {
                continue;
            }

            saveBidInfoBySlot(slotId);
        }
    }

    /**
     * Slots 17, 18, 50 and 60 map to fixed pairs, compared case-sensitively; any other slot adds
     * nothing to bidList.
     */
    private void saveBidInfoBySlot(String slotId) {
        String pktBid = "";
        String xcsBid = "";
        if (StringUtils.equals(slotId, "17")) {
            pktBid = "67";
            xcsBid = "7";
        } else if (StringUtils.equals(slotId, "18")) {
            pktBid = "71";
            xcsBid = "8";
        } else if (StringUtils.equals(slotId, "50")) {
            pktBid = "67";
            xcsBid = "51";
        } else if (StringUtils.equals(slotId, "60")) {
            pktBid = "71";
            xcsBid = "61";
        }

        if (StringUtils.isNotEmpty(pktBid)) {
            bidList.add(new String[]{pktBid, xcsBid});
        }
    }
}
