/*
 * Pre-checks the 1588v2 overhead transmission setting for the current task's NE in two rounds of
 * commands. init reads the cached boards and queues round 1: two cfg-get-chipreg reads, of
 * registers 0x1001 and 0x1077, per chip index of each recognised board. For some board kinds it
 * also records the slot id, marking that board as one that may need a woptp setting. After round
 * 1, each reply that is empty or mentions Unregistered or illegal, and whose slot was recorded,
 * yields one woptp command for round 2. Any later round, or an empty round 2, finishes the
 * initializer, so init must run before results are handled.
 */
package com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.custom.cmd;

import com.huawei.nce.tools.tncommoncbb.collect.cache.ContextCache;
import com.huawei.nce.tools.tncommoncbb.collect.cmd.CmdResult;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.EnumInitializerState;
import com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.AbstractBaseMultiCmdListInitializer;
import com.huawei.nce.tools.tncommoncbb.collect.model.BoardInfo;
import com.huawei.nce.tools.tncommoncbb.collect.util.CommonDataCacheUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.ParamSlotIdUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 1588+v2开销透传配置的预检查
 *
 */
public class Check1588V2TransmissionInitializer extends AbstractBaseMultiCmdListInitializer {
    /**
     * Register addresses read on each chip. Their last two characters (01 or 77) become a field of
     * the woptp command built from a failed read.
     */
    private static final String CHIPREG_PARAM1 = "0x1001";

    private static final String CHIPREG_PARAM2 = "0x1077";

    /**
     * Slot ids whose failed chipreg reads are turned into woptp commands. They are filled by init
     * and read when round 1 results are handled. Boards that are read but not recorded here
     * (TNF5TOA, F1ELQM, F2ELOM) never produce woptp commands. Duplicates do no harm because the
     * list is only used with contains.
     */
    private final List<String> probablySendWoptpBids = new ArrayList<>();

    @Override
    public void handleResultBySendTimes(int sendTimes, List<CmdResult> cmdResultList,
        Map<Integer, List<String>> needSendCmdMap) {
        // Round 1 replies decide round 2, and an empty result finishes at once since nothing else
        // would be sent. Round 2 or any later round finishes.
        switch (sendTimes) {
            case 1:
                List<String> woptpCmds = handleFirstBatchResults(cmdResultList);
                if (CollectionUtils.isEmpty(woptpCmds)) {
                    initializerState = EnumInitializerState.FINISHED;
                    break;
                }
                needSendCmdMap.put(2, woptpCmds);
                break;
            default:
                initializerState = EnumInitializerState.FINISHED;
                break;
        }
    }

    /**
     * 检查结果是否为空或存在Unregistered或illegal，是就下发woptp配置，否则不发
     *
     * @param cmdResultList 第一次发的结果
     * @return 第二次要发的命令
     */
    private List<String> handleFirstBatchResults(List<CmdResult> cmdResultList) {
        // No replies yields an empty list, which makes the caller finish.
        if (CollectionUtils.isEmpty(cmdResultList)) {
            return Collections.emptyList();
        }
        List<String> secondBatchCmds = new ArrayList<>();
        for (CmdResult cmdResult : cmdResultList) {
            String result = cmdResult.getResult();
            // A non-empty reply without Unregistered or illegal means the register read worked, so
            // the board needs nothing. An empty or null reply counts as a failure.
            if (StringUtils.isNotEmpty(result) && !StringUtils.contains(result, "Unregistered")
                && !StringUtils.contains(result, "illegal")) {
                continue;
            }
            String command = cmdResult.getCommand();
            // Commands have the form :cfg-get-chipreg:slot,chip,register,1. The text between the
            // last colon and the first comma is therefore the slot id, e.g. 12 for
            // :cfg-get-chipreg:12,2,0x1077,1.
            String bid = command.substring(command.lastIndexOf(':') + 1, command.indexOf(','));
            if (!probablySendWoptpBids.contains(bid)) {
                continue;
            }
            // The middle of the command holds the chip index and the register. For example,
            // 2,0x1077 splits into 2 and 0x1077, and the last two characters, 77, fill the
            // eleventh field (01 for 0x1001).
            String[] temp = command.substring(command.indexOf(',') + 1, command.lastIndexOf(',')).split(",");
            String secondParam = temp[0];
            String thirdParam = temp[1];
            String secondToLastParam = thirdParam.substring(thirdParam.length() - 2);
            // Tracing slot 12, chip 2 and register 0x1077 gives :woptp:<dectoHexBid of
            // 12>,01,83,01,16,79,2,00,00,10,77,1.
            String woptpCmd = String.format(Locale.ENGLISH, ":woptp:%s,%s", ParamSlotIdUtil.dectoHexBid(bid),
                String.format(Locale.ENGLISH, "01,83,01,16,79,%s,00,00,10,%s,1", secondParam, secondToLastParam));
            secondBatchCmds.add(woptpCmd);
        }
        return secondBatchCmds;
    }

    @Override
    public void init() {
        List<BoardInfo> cachedBoardItem = CommonDataCacheUtil.getCachedBoardItem(ContextCache.getInstance().getTaskId(),
            ContextCache.getInstance().getNeId());
        List<String> firstBatchCmds = new ArrayList<>();
        for (BoardInfo boardInfo : cachedBoardItem) {
            generateChipRegCmds(firstBatchCmds, boardInfo);
        }
        // With no matching board there is nothing to check, so the initializer finishes without
        // sending anything. Otherwise the reads go out as round 1.
        if (CollectionUtils.isEmpty(firstBatchCmds)) {
            initializerState = EnumInitializerState.FINISHED;
        } else {
            initializerState = EnumInitializerState.INITIALIZED;
            needSendCmdMap.put(1, firstBatchCmds);
        }
    }

    /**
     * Chooses chip indexes by board name. TN54TOA, TN54TOG, and TN52TOG whose real name is TN54TOG
     * use chip 2. TN54THA uses chips 2 and 3. TNV1T130, or TNY1C130 with a real name of TNV1T130
     * or TNY1C130, uses chips 4 to 7. Matching is by substring and ignores case. Branches are
     * tried in order and the first match wins.
     */
    private void generateChipRegCmds(List<String> firstBatchCmds, BoardInfo boardInfo) {
        String physicalBoardName = boardInfo.getPhysicalBoardName();
        String slotId = boardInfo.getSlotId();
        if (StringUtils.containsIgnoreCase(physicalBoardName, "TN52TOG") && StringUtils
            .containsIgnoreCase(boardInfo.getRealBoardName(), "TN54TOG")) {
            saveBid(slotId);
            firstBatchCmds.add(
                String.format(Locale.ENGLISH, ":cfg-get-chipreg:%s,%s,%s,%s", slotId, "2", CHIPREG_PARAM1, "1"));
            firstBatchCmds.add(
                String.format(Locale.ENGLISH, ":cfg-get-chipreg:%s,%s,%s,%s", slotId, "2", CHIPREG_PARAM2, "1"));
        } else if (StringUtils.containsIgnoreCase(physicalBoardName, "TN54TOA") || StringUtils
            .containsIgnoreCase(physicalBoardName, "TN54TOG")) {
            saveBid(slotId);
            firstBatchCmds.add(
                String.format(Locale.ENGLISH, ":cfg-get-chipreg:%s,%s,%s,%s", slotId, "2", CHIPREG_PARAM1, "1"));
            firstBatchCmds.add(
                String.format(Locale.ENGLISH, ":cfg-get-chipreg:%s,%s,%s,%s", slotId, "2", CHIPREG_PARAM2, "1"));
        } else if (StringUtils.containsIgnoreCase(physicalBoardName, "TN54THA")) {
            saveBid(slotId);
            addCmdByTn54thaBd(firstBatchCmds, slotId);
        } else if (StringUtils.containsIgnoreCase(physicalBoardName, "TNV1T130") || (StringUtils
            .containsIgnoreCase(physicalBoardName, "TNY1C130") && (StringUtils
            .containsIgnoreCase(boardInfo.getRealBoardName(), "TNV1T130") || StringUtils
            .containsIgnoreCase(boardInfo.getRealBoardName(), "TNY1C130")))) {
            saveBid(slotId);
            addCmdByTny1c130Bd(firstBatchCmds, slotId);
        } else {
            // These boards are read too, but their slot is not saved, so a failed read on them
            // produces no woptp command. F2ELOM uses chip 3 and the others use chip 2. Any other
            // board gets no command.
            if (StringUtils.containsIgnoreCase(physicalBoardName, "TNF5TOA") || StringUtils
                .containsIgnoreCase(physicalBoardName, "F1ELQM")) {
                firstBatchCmds.add(
                    String.format(Locale.ENGLISH, ":cfg-get-chipreg:%s,%s,%s,%s", slotId, "2", CHIPREG_PARAM1, "1"));
                firstBatchCmds.add(
                    String.format(Locale.ENGLISH, ":cfg-get-chipreg:%s,%s,%s,%s", slotId, "2", CHIPREG_PARAM2, "1"));
            } else if (StringUtils.containsIgnoreCase(physicalBoardName, "F2ELOM")) {
                firstBatchCmds.add(
                    String.format(Locale.ENGLISH, ":cfg-get-chipreg:%s,%s,%s,%s", slotId, "3", CHIPREG_PARAM1, "1"));
                firstBatchCmds.add(
                    String.format(Locale.ENGLISH, ":cfg-get-chipreg:%s,%s,%s,%s", slotId, "3", CHIPREG_PARAM2, "1"));
            }
        }
    }

    private void addCmdByTny1c130Bd(List<String> firstBatchCmds, String slotId) {
        firstBatchCmds.add(
            String.format(Locale.ENGLISH, ":cfg-get-chipreg:%s,%s,%s,%s", slotId, "4", CHIPREG_PARAM1, "1"));
        firstBatchCmds.add(
            String.format(Locale.ENGLISH, ":cfg-get-chipreg:%s,%s,%s,%s", slotId, "4", CHIPREG_PARAM2, "1"));
        firstBatchCmds.add(
            String.format(Locale.ENGLISH, ":cfg-get-chipreg:%s,%s,%s,%s", slotId, "5", CHIPREG_PARAM1, "1"));
        firstBatchCmds.add(
            String.format(Locale.ENGLISH, ":cfg-get-chipreg:%s,%s,%s,%s", slotId, "5", CHIPREG_PARAM2, "1"));
        firstBatchCmds.add(
            String.format(Locale.ENGLISH, ":cfg-get-chipreg:%s,%s,%s,%s", slotId, "6", CHIPREG_PARAM1, "1"));
        firstBatchCmds.add(
            String.format(Locale.ENGLISH, ":cfg-get-chipreg:%s,%s,%s,%s", slotId, "6", CHIPREG_PARAM2, "1"));
        firstBatchCmds.add(
            String.format(Locale.ENGLISH, ":cfg-get-chipreg:%s,%s,%s,%s", slotId, "7", CHIPREG_PARAM1, "1"));
        firstBatchCmds.add(
            String.format(Locale.ENGLISH, ":cfg-get-chipreg:%s,%s,%s,%s", slotId, "7", CHIPREG_PARAM2, "1"));
    }

    private void addCmdByTn54thaBd(List<String> firstBatchCmds, String slotId) {
        firstBatchCmds.add(
            String.format(Locale.ENGLISH, ":cfg-get-chipreg:%s,%s,%s,%s", slotId, "2", CHIPREG_PARAM1, "1"));
        firstBatchCmds.add(
            String.format(Locale.ENGLISH, ":cfg-get-chipreg:%s,%s,%s,%s", slotId, "2", CHIPREG_PARAM2, "1"));
        firstBatchCmds.add(
            String.format(Locale.ENGLISH, ":cfg-get-chipreg:%s,%s,%s,%s", slotId, "3", CHIPREG_PARAM1, "1"));
        firstBatchCmds.add(
            String.format(Locale.ENGLISH, ":cfg-get-chipreg:%s,%s,%s,%s", slotId, "3", CHIPREG_PARAM2, "1"));
    }

    /**
     * Empty slot ids are not recorded, so such a board can never get a woptp command.
     */
    private void saveBid(String slotId) {
        if (StringUtils.isEmpty(slotId)) {
            return;
        }
        probablySendWoptpBids.add(slotId);
    }
}
