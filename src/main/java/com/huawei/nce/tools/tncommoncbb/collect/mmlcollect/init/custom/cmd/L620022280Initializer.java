/*
 * Collects debug data for the ports of a tma1g12a board in slot 41 over up to four rounds,
 * building each round from the replies to the one before. Round 1 enables the debug state and,
 * depending on the software version and patch level, queries port detection for vctrunk1 to
 * vctrunk8 and the tag state of all ports. Commands derived from replies gather in nextBatchCmds
 * until the current round is fully received, then become the next round, while portIdMap carries
 * the tag states of the ip ports from round 1 into round 2. Round 3 holds the ptc-debug queries
 * and round 4 disables the debug state. When a round yields nothing, the disable command is sent
 * at once and turnOffSwitch ends the collection on its reply.
 */
package com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.custom.cmd;

import com.huawei.nce.tools.tncommoncbb.collect.cache.CommonNeBaseCache;
import com.huawei.nce.tools.tncommoncbb.collect.cache.ContextCache;
import com.huawei.nce.tools.tncommoncbb.collect.cmd.CmdResult;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.EnumInitializerState;
import com.huawei.nce.tools.tncommoncbb.collect.handle.MmlTableResultHandler;
import com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.AbstractBaseMultiCmdListInitializer;
import com.huawei.nce.tools.tncommoncbb.collect.model.BoardInfo;
import com.huawei.nce.tools.tncommoncbb.collect.model.NeBaseInfoMode;
import com.huawei.nce.tools.tncommoncbb.collect.util.CommonDataCacheUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * mml批量命令采集器
 */
public class L620022280Initializer extends AbstractBaseMultiCmdListInitializer {
    /**
     * These are the offsets that transform2Hex adds to the port number. Each qualifying vctrunk
     * port is queried at both offsets.
     */
    private static final int EIGHTY_EIGHT = 88;
    private static final int NINETY_SIX = 96;
    /**
     * Joined with two more parts to form a version, e.g. "5.67." + 19 + ".88" gives 5.67.19.88.
     */
    private static final String FIRST_TWO_VER = "5.67.";

    /**
     * The %s is filled with the lowercase hex id produced by transform2Hex.
     */
    private static final String UNFIELD_NPTP_PARAM =
        "TFP::slot 67 bdmod dm bcmsh diag pp lif_show type=out id=0x%s gl=1";

    /**
     * Maps each ip port number to its TAG-STATE from the round 1 allport reply, and is read in
     * round 2. It stays null if no ip port row is seen.
     */
    private Map<Integer, String> portIdMap;

    /**
     * Set when a round produced no queries and only the disable command was queued. The next reply
     * then finishes the collector instead of being parsed.
     */
    private boolean turnOffSwitch;

    /**
     * Gathers across partial deliveries of a round. It is copied into the next round and replaced
     * by a fresh list once the round is complete.
     */
    private List<String> nextBatchCmds = new ArrayList<>();

    @Override
    public void handleResultBySendTimes(int sendTimes, List<CmdResult> cmdResultList,
        Map<Integer, List<String>> needSendCmdMap) {
        // Checked before the round number, so the reply to a lone disable command always finishes
        // the collector.
        if (turnOffSwitch) {
            initializerState = EnumInitializerState.FINISHED;
            return;
        }
        switch (sendTimes) {
            case 1:
                handleFirstBatchResults(cmdResultList);
                break;
            case 2:
                handleSecondBatchResults(cmdResultList);
                break;
            // Round 3 replies are not parsed; the only thing queued is the disable command, as
            // round 4.
            case 3:
                needSendCmdMap.put(4, Collections.singletonList(":ptc-set-dbgstate:null,disable"));
                break;
            default:
                initializerState = EnumInitializerState.FINISHED;
                break;
        }
    }

    /**
     * Parses every delivery, but queues round 3 only once all of round 2 is received. Round 3 gets
     * a copy, and nextBatchCmds is replaced, so later additions do not change the queued round.
     */
    private void handleSecondBatchResults(List<CmdResult> cmdResultList) {
        handleSecondEachBatchResults(cmdResultList);
        if (!isCurSendingCmdAllReceived()) {
            return;
        }
        if (CollectionUtils.isEmpty(nextBatchCmds)) {
            nextBatchCmds.add(":ptc-set-dbgstate:null,disable");
            turnOffSwitch = true;
        }
        List<String> curNextSendCmds = new ArrayList<>(nextBatchCmds);
        nextBatchCmds = new ArrayList<>();
        needSendCmdMap.put(3, curNextSendCmds);
    }

    private void handleSecondEachBatchResults(List<CmdResult> cmdResultList) {
        for (CmdResult cmdResult : cmdResultList) {
            String command = cmdResult.getCommand();
            if (StringUtils.contains(command, "ethn-get-tag-ex")) {
                if (StringUtils.contains(cmdResult.getResult(), "access")) {
                    // The vctrunk number is the last character of the command, e.g. vctrunk3 gives
                    // 3. A reply containing access then queues the ids for 3+88 and 3+96.
                    String id = command.substring(command.length() - 1);
                    nextBatchCmds.add(String.format(Locale.ENGLISH, ":ptc-debug:%s,\"%s\"", "67",
                        String.format(Locale.ENGLISH, UNFIELD_NPTP_PARAM, transform2Hex(id, EIGHTY_EIGHT))));
                    nextBatchCmds.add(String.format(Locale.ENGLISH, ":ptc-debug:%s,\"%s\"", "67",
                        String.format(Locale.ENGLISH, UNFIELD_NPTP_PARAM, transform2Hex(id, NINETY_SIX))));
                }
            } else if (StringUtils.contains(command, "ethn-get-portdetecten-ex")) {
                // For ip ports, the number follows the last p, so ip10 gives 10. A reply
                // containing disable qualifies the port. A reply containing enable qualifies it
                // only when round 1 recorded its tag state as access.
                Integer id = Integer.parseInt(command.substring(command.lastIndexOf('p') + 1));
                boolean sendFlag = false;
                // disable is tested first, so a reply holding both words counts as disabled.
                if (StringUtils.contains(cmdResult.getResult(), "disable")) {
                    sendFlag = true;
                } else if (StringUtils.contains(cmdResult.getResult(), "enable")) {
                    String state = MapUtils.getString(portIdMap, id, "");
                    if (StringUtils.equals(state, "access")) {
                        sendFlag = true;
                    }
                }
                // Only ip ports 3 to 6 and 9 to 12 are queried, and at offset 0; e.g. ip10 gives
                // 0x23000+10, written 2300a.
                if (sendFlag && isIdInRange(id)) {
                    nextBatchCmds.add(String.format(Locale.ENGLISH, ":ptc-debug:%s,\"%s\"", "67", String
                        .format(Locale.ENGLISH, UNFIELD_NPTP_PARAM, transform2Hex(id.toString(), 0))));
                }
            }
        }
    }

    private boolean isIdInRange(Integer id) {
        int idNum = id;
        return (idNum >= 3 && idNum <= 6) || (idNum >= 9 && idNum <= 12);
    }

    /**
     * Waits until every round 1 reply is in, then queues the gathered commands as round 2. If none
     * were gathered, it queues only the disable command and sets turnOffSwitch.
     */
    private void handleFirstBatchResults(List<CmdResult> cmdResultList) {
        handleFirstEachBatchResults(cmdResultList);
        if (!isCurSendingCmdAllReceived()) {
            return;
        }
        if (CollectionUtils.isEmpty(nextBatchCmds)) {
            nextBatchCmds.add(":ptc-set-dbgstate:null,disable");
            turnOffSwitch = true;
        }
        List<String> curNextSendCmds = new ArrayList<>(nextBatchCmds);
        nextBatchCmds = new ArrayList<>();
        needSendCmdMap.put(2, curNextSendCmds);
    }

    private void handleFirstEachBatchResults(List<CmdResult> cmdResultList) {
        for (CmdResult cmdResult : cmdResultList) {
            String command = cmdResult.getCommand();
            if (StringUtils.contains(command, "ethn-get-portdetecten-ex")) {
                // vctrunk ids run from 1 to 8, so the last character is the whole number.
                String id = command.substring(command.length() - 1);
                if (StringUtils.contains(cmdResult.getResult(), "disable")) {
                    nextBatchCmds.add(String.format(Locale.ENGLISH, ":ptc-debug:%s,\"%s\"", "67",
                        String.format(Locale.ENGLISH, UNFIELD_NPTP_PARAM, transform2Hex(id, EIGHTY_EIGHT))));
                    nextBatchCmds.add(String.format(Locale.ENGLISH, ":ptc-debug:%s,\"%s\"", "67",
                        String.format(Locale.ENGLISH, UNFIELD_NPTP_PARAM, transform2Hex(id, NINETY_SIX))));
                } else if (StringUtils.contains(cmdResult.getResult(), "enable")) {
                    // An enabled vctrunk is not queried yet; its tag query is sent in round 2, and
                    // the reply is handled there.
                    nextBatchCmds.add(String.format(Locale.ENGLISH, ":ethn-get-tag-ex:41,255,vctrunk%s", id));
                }
            } else if (StringUtils.contains(command, "ethn-get-tag-ex")) {
                List<Map<String, String>> resMaps = new MmlTableResultHandler().parseSingleResult(
                    cmdResult.getResult(), Arrays.asList("BOARD-ID", "SUBBOARD-ID", "PORT-ID", "TAG-STATE"));
                for (Map<String, String> resMap : resMaps) {
                    String port = MapUtils.getString(resMap, "PORT-ID", "");
                    // Only rows whose PORT-ID is ip followed by digits are kept. For example, ip4
                    // stores its TAG-STATE under 4 and queues a port detection query for ip4.
                    if (port.matches("ip\\d+")) {
                        Integer id = Integer.parseInt(port.substring(2));
                        String state = MapUtils.getString(resMap, "TAG-STATE", "");
                        // Created on the first ip row, so it stays null when no such row appears.
                        portIdMap = portIdMap == null ? new HashMap<>() : portIdMap;
                        portIdMap.put(id, state);
                        nextBatchCmds
                            .add(String.format(Locale.ENGLISH, ":ethn-get-portdetecten-ex:41,255,ip%d", id));
                    }
                }
            }
        }
    }

    /**
     * Adds 0x23000, the offset and the id, then writes the sum as lowercase hex without a prefix;
     * e.g. id 3 with offset 88 gives 0x2305b, written 2305b. idStr must be a decimal number, or
     * parseInt throws.
     */
    private String transform2Hex(String idStr, int addValue) {
        int id = Integer.parseInt(idStr);
        return Integer.toHexString(0x23000 + addValue + id);
    }

    @Override
    public void init() {
        List<String> firstBatchCmds = prepareFirstBatchCmds();
        // The list is empty only when the slot 41 board is missing; otherwise it holds at least
        // the enable command.
        if (CollectionUtils.isEmpty(firstBatchCmds)) {
            initializerState = EnumInitializerState.FINISHED;
        } else {
            initializerState = EnumInitializerState.INITIALIZED;
            needSendCmdMap.put(1, firstBatchCmds);
        }
    }

    private List<String> prepareFirstBatchCmds() {
        if (!hasCollectBd()) {
            return Collections.emptyList();
        }
        List<String> firstBatchCmds = new ArrayList<>();
        firstBatchCmds.add(":ptc-set-dbgstate:null,enable");
        NeBaseInfoMode neBaseInfoMode =
            CommonNeBaseCache.getInstance().getNeBaseInfoMode(ContextCache.getInstance().getTaskId());
        String neSoftVer = neBaseInfoMode.getNeSoftVer();
        String neSPHVer = neBaseInfoMode.getNeSPHVer();
        if (StringUtils.compare(neSoftVer, FIRST_TWO_VER + 19 + ".88") < 0 && ! (
            StringUtils.equals(neSoftVer, FIRST_TWO_VER + 19 + ".13")
                && StringUtils.compare(neSPHVer, "SPH721") >= 0)) {
            for (int id = 1; id <= 8; id++) {
                firstBatchCmds.add(String.format(Locale.ENGLISH, ":ethn-get-portdetecten-ex:41,255,vctrunk%s", id));
            }
        }
        if (! ((StringUtils.equals(neSoftVer, FIRST_TWO_VER + 19 + ".13")
            && StringUtils.compare(neSPHVer, "SPH721") >= 0) || (
            StringUtils.equals(neSoftVer, FIRST_TWO_VER + 19 + ".88")
                && StringUtils.compare(neSPHVer, "SPH701") >= 0))) {
            firstBatchCmds.add(":ethn-get-tag-ex:41,255,allport");
        }
        return firstBatchCmds;
    }

    /**
     * True when any cached board of the current task and NE sits in slot 41 with the logic name
     * tma1g12a, ignoring case.
     */
    private boolean hasCollectBd() {
        List<BoardInfo> allBoards = CommonDataCacheUtil.getCachedBoardItem(ContextCache.getInstance().getTaskId(),
            ContextCache.getInstance().getNeId());
        for (BoardInfo boardInfo : allBoards) {
            if (StringUtils.equals(boardInfo.getSlotId(), "41") && StringUtils
                .equalsIgnoreCase(boardInfo.getLogicBoardName(), "tma1g12a"))
            {
                return true;
            }
        }
        return false;
    }
}
