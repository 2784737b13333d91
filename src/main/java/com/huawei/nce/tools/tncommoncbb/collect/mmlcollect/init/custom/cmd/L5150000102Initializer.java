/*
 * Runs a multi-round command exchange for selected boards. It picks cached boards by physical name
 * and type id and queries each slot's board info, keeping the slots whose reply names one of two
 * board types. It then turns a monitor switch on and checks it, runs collection reads, and turns
 * the switch off again with retries. Each round's replies arrive through handleResultBySendTimes
 * with their round number, and collectModuleStep picks the phase handler. That handler queues the
 * next round's commands in needSendCmdMap under the next round number, or marks the initializer
 * FINISHED. Phases share matchedBids, enabledBids, collectStep and closeStep, so init must run
 * first to queue round 1 and set the phase.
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
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;

public class L5150000102Initializer extends AbstractBaseMultiCmdListInitializer {
    /**
     * Parameter tail shared by the read-back and direct-write commands; handlers test for it to
     * pick the switch-state read-backs out of mixed batches.
     */
    private static final String FIXED_PARAM = "1,83,1,37,1";
    /**
     * A phase only moves forward: OPEN_SWITCH goes to COLLECTING or straight to CLOSE_SWITCH, and
     * COLLECTING goes to CLOSE_SWITCH.
     */
    enum CollectModuleStep {
        OPEN_SWITCH, COLLECTING, CLOSE_SWITCH
    }

    /**
     * Set to OPEN_SWITCH only when init finds boards; after an early FINISHED it stays null, and a
     * switch on null throws NullPointerException.
     */
    private CollectModuleStep collectModuleStep;

    /**
     * key 16进制板id, value 原始板id；
     */
    private Map<String, String> matchedBids;

    /**
     * 16进制开启的板id
     */
    private List<String> enabledBids;

    /**
     * close step finished flag, avoid execute doCloseSwitch method redundantly
     */
    private boolean closeFinishedFlag;

    /**
     * 关闭操作的重试次数
     */
    private int closeTime;

    /**
     * Round whose replies are the first collect reads; the rounds collectStep, collectStep + 1 and
     * collectStep + 2 are the three collect stages.
     */
    private int collectStep;
    /**
     * Round of the latest monitor-close batch; each retry adds 2, so closeStep and closeStep + 1
     * always name the current attempt's two rounds.
     */
    private int closeStep;

    @Override
    public void init() {
        // With no cached board passing the filter, nothing is queued and the initializer ends at
        // once.
        List<String> filterBids = filterMatchedBids();
        if (CollectionUtils.isEmpty(filterBids)) {
            initializerState = EnumInitializerState.FINISHED;
            return;
        }
        // 直接准备命令
        prepareFirstBatchCmd(filterBids);
        initializerState = EnumInitializerState.INITIALIZED;
        collectModuleStep = CollectModuleStep.OPEN_SWITCH;
    }

    @Override
    public void handleResultBySendTimes(int sendTimes, List<CmdResult> cmdResultList, Map<Integer, List<String>> needSendCmdMap) {
        switch (collectModuleStep) {
            case OPEN_SWITCH:
                doOpenSwitch(sendTimes, cmdResultList);
                break;
            case COLLECTING:
                doCollect(sendTimes, cmdResultList);
                break;
            case CLOSE_SWITCH:
                doCloseSwitch(sendTimes, cmdResultList);
                break;
            default:
                break;
        }
    }

    /**
     * Each close attempt spans two rounds. Round closeStep holds the monitor-close write plus a
     * read per board, and boards not read as closed get direct writes at closeStep + 1. Boards
     * whose read there is not "00" get the close pair again two rounds on, which counts as one
     * retry. An empty follow-up list ends the phase.
     */
    private void doCloseSwitch(int sendTimes, List<CmdResult> cmdResultList) {
        if (!closeFinishedFlag && closeTime < 3) {
            if (sendTimes == closeStep) {
                List<String> closeTwiceBatchCmd = handleCloseResults(cmdResultList);
                if (CollectionUtils.isEmpty(closeTwiceBatchCmd)) {
                    closeFinishedFlag = true;
                    initializerState = EnumInitializerState.FINISHED;
                    return;
                }
                needSendCmdMap.put(closeStep + 1, closeTwiceBatchCmd);
            } else if (sendTimes == closeStep + 1) {
                List<String> closeBatchCmd = handleCloseTwiceResults(cmdResultList);
                if (CollectionUtils.isEmpty(closeBatchCmd)) {
                    closeFinishedFlag = true;
                    initializerState = EnumInitializerState.FINISHED;
                    return;
                }
                closeStep += 2;
                closeTime++;
                needSendCmdMap.put(closeStep, closeBatchCmd);
            }
        } else if (closeTime == 3) {
            this.initializerState = EnumInitializerState.FINISHED;
        }
    }

    /**
     * Any empty follow-up list jumps straight to the close phase; the third collect round always
     * leads to close.
     */
    private void doCollect(int sendTimes, List<CmdResult> cmdResultList) {
        if (sendTimes == collectStep) {
            // 论第二次收到的信息， 整理拼接命令
            List<String> secondCollectBatchCmd = handleSwitchBatchResults(cmdResultList);
            if (CollectionUtils.isEmpty(secondCollectBatchCmd)) {
                // 整理拼接关闭命令的信息
                prepareCloseCmd(sendTimes);
                return;
            }
            // sendTimes + 1 here equals collectStep + 1, which the next branch handles.
            needSendCmdMap.put(sendTimes + 1, secondCollectBatchCmd);
        } else if (sendTimes == collectStep + 1) {
            List<String> thirdCollectBatchCmd = handleSecondCollectBatchResults(cmdResultList);
            if (CollectionUtils.isEmpty(thirdCollectBatchCmd)) {
                // 整理拼接关闭命令的信息
                prepareCloseCmd(sendTimes);
                return;
            }
            needSendCmdMap.put(sendTimes + 1, thirdCollectBatchCmd);
        } else if (sendTimes == collectStep + 2) {
            // 论第三次收到的信息， 整理拼接关闭命令
            prepareCloseCmd(sendTimes);
        }
    }

    private void doOpenSwitch(int sendTimes, List<CmdResult> cmdResultList) {
        // 处理第一次开启信息回显
        if (sendTimes == 1) {
            // Round 1 carries one board-info reply per filtered slot; no matching board type ends
            // the run without any close commands.
            handleFirstBatchResults(cmdResultList);
            if (MapUtils.isEmpty(matchedBids)) {
                initializerState = EnumInitializerState.FINISHED;
                return;
            }
            prepareSecondBatchCmd();
        }
        // 处理第二次开启信息回显
        else if (sendTimes == 2) {
            // Round 2 carries, per board, the monitor-open write and its read-back.
            List<String> thirdBatchCmd = handleSecondBatchResults(cmdResultList);
            if (CollectionUtils.isEmpty(thirdBatchCmd)) {
                // No board needs a direct write, so collection starts at round 3 with the boards
                // read as open; collectStep becomes 3.
                collectStep = sendTimes + 1;
                collectModuleStep = CollectModuleStep.COLLECTING;
                prepareCollectBatchCmd(sendTimes);
                return;
            }
            needSendCmdMap.put(3, thirdBatchCmd);
        }
        // 处理第三次开启信息回显
        else if (sendTimes == 3) {
            // Round 3 carries the direct-write replies; open boards from round 2 stay in
            // enabledBids and newly confirmed ones are appended.
            handleThirdBatchResults(cmdResultList);
            if (CollectionUtils.isEmpty(enabledBids)) {
                // 如果开启失败, 整理拼接关闭板开关命令
                prepareCloseCmd(sendTimes);
                return;
            }
            // Collect reads are queued at round 4, and collectStep becomes 4 to match.
            prepareCollectBatchCmd(sendTimes);
            collectStep = sendTimes + 1;
            collectModuleStep = CollectModuleStep.COLLECTING;
        }
    }

    /**
     * Queues one collect read per enabled hex id.
     */
    private void prepareCollectBatchCmd(int sendTimes) {
        List<String> collectBatchCmd = new ArrayList<>();
        for (String enableHexBid : enabledBids) {
            collectBatchCmd.add(String.format(Locale.ENGLISH, ":cfg-get-omodinfo:%s,%s", enableHexBid, "1,83,1,98,29,1,aa,a7"));
        }
        needSendCmdMap.put(sendTimes + 1, collectBatchCmd);
    }

    /**
     * Only read-back results count. A board is done when its reply contains "Total records" and
     * its second line trims to "00". For example, "x\n00\n..." is skipped, while an empty reply or
     * "x\n01" queues the monitor-close pair again.
     */
    private List<String> handleCloseTwiceResults(List<CmdResult> cmdResultList) {
        List<String> closeBatchCmd = new ArrayList<>();
        for (CmdResult cmdResult : cmdResultList) {
            String result = cmdResult.getResult();
            if (!StringUtils.contains(cmdResult.getCommand(), FIXED_PARAM)) {
                continue;
            }
            if (StringUtils.isNotEmpty(result) && StringUtils.containsIgnoreCase(result, "Total records")) {
                String[] lineDatas = result.split("\\r?\\n");
                if (lineDatas.length > 1 && (StringUtils.equals(lineDatas[1].trim(), "00"))) {
                    continue;
                }
            }
            // The hex id is the text after the last colon, up to the first comma; e.g.
            // ":cfg-get-omodinfo:1a,1,83,1,37,1" gives "1a".
            String hexBid = cmdResult.getCommand().substring(
                    cmdResult.getCommand().lastIndexOf(':') + 1).split(",")[0];
            closeBatchCmd.add(String.format(Locale.ENGLISH, ":cfg-monitor-omodinfo:%s,%s", hexBid, "1,37,00,00,00,00,00,"
                    + "00,01,0"));
            closeBatchCmd.add(String.format(Locale.ENGLISH, ":cfg-get-omodinfo:%s,%s", hexBid, FIXED_PARAM));
        }
        return closeBatchCmd;
    }

    /**
     * Only read-backs are used, and the state comes from the reply's first line. Boards read as
     * closed are skipped; all others, including replies without "Total records", get the direct
     * close write plus a read for the next round.
     */
    private List<String> handleCloseResults(List<CmdResult> cmdResultList) {
        List<String> closeTwiceBatchCmd = new ArrayList<>();
        for (CmdResult cmdResult : cmdResultList) {
            String result = cmdResult.getResult();
            if (!StringUtils.contains(cmdResult.getCommand(), FIXED_PARAM)) {
                continue;
            }
            if (StringUtils.contains(result, "Total records")) {
                // A first line that is neither decimal nor "0x"-prefixed hex makes isCloseState
                // throw NumberFormatException.
                String state = result.split("\\r?\\n")[0].trim();
                if (isCloseState(state)) {
                    continue;
                }
            }
            String command = cmdResult.getCommand();
            String hexBid = command.substring(
                    command.lastIndexOf(':') + 1).split(",")[0];
            closeTwiceBatchCmd.add(String.format(Locale.ENGLISH, ":woptp:%s,%s", hexBid, "1,83,1,37,0,0"));
            closeTwiceBatchCmd.add(String.format(Locale.ENGLISH, ":woptp:%s,%s", hexBid, FIXED_PARAM));
        }
        return closeTwiceBatchCmd;
    }

    /**
     * Accepts "0x"-prefixed hex or plain decimal, so "0x00" and "0" are closed while "0x01" is
     * not; an upper-case "0X" prefix is not stripped and fails to parse.
     */
    private boolean isCloseState(String state) {
        int stateNum;
        if (state.startsWith("0x")) {
            stateNum = Integer.parseInt(state.substring(2), 16);
        } else {
            stateNum = Integer.parseInt(state);
        }
        return stateNum == 0x00;
    }

    /**
     * Replies to the collect writes that lack "Total records" get a further query, addressed by
     * the original slot id that matchedBids maps from the hex id.
     */
    private List<String> handleSecondCollectBatchResults(List<CmdResult> cmdResultList) {
        List<String> thirdCollectBatchCmd = new ArrayList<>();
        for (CmdResult cmdResult : cmdResultList) {
            if (!StringUtils.contains(cmdResult.getResult(), "Total records")) {
                String command = cmdResult.getCommand();
                String hexBid = command.substring(
                        command.lastIndexOf(':') + 1).split(",")[0];
                thirdCollectBatchCmd.add(String.format(Locale.ENGLISH, ":cfg-get-omodinfo:%s,%s",
                        matchedBids.get(hexBid), "1,0,1,incor_stver_get,0,0"));
            }
        }
        return thirdCollectBatchCmd;
    }

    /**
     * Covers every matched board, not only enabled ones, so boards whose open failed also get the
     * close pair. It records the next round as closeStep and moves to CLOSE_SWITCH.
     */
    private void prepareCloseCmd(int sendTimes) {
        List<String> closeBatchCmd = new ArrayList<>(matchedBids.size() * 2);
        for (String hexBid : matchedBids.keySet()) {
            closeBatchCmd.add(String.format(Locale.ENGLISH, ":cfg-monitor-omodinfo:%s,%s", hexBid, "1,37,00,00,00,00,"
                    + "00,00,01,0"));
            closeBatchCmd.add(String.format(Locale.ENGLISH, ":cfg-get-omodinfo:%s,%s", hexBid, FIXED_PARAM));
        }
        closeStep = sendTimes + 1;
        needSendCmdMap.put(closeStep, closeBatchCmd);
        collectModuleStep = CollectModuleStep.CLOSE_SWITCH;
    }

    /**
     * Every collect reply without "Total records" gets a direct write with the same parameters as
     * the collect read, queued for the next round.
     */
    private List<String> handleSwitchBatchResults(List<CmdResult> cmdResultList) {
        List<String> secondCollectBatchCmd = new ArrayList<>();
        for (CmdResult cmdResult : cmdResultList) {
            if (!StringUtils.contains(cmdResult.getResult(), "Total records")) {
                String command = cmdResult.getCommand();
                String hexBid = command.substring(command.lastIndexOf(':')
                        + 1).split(",")[0];
                secondCollectBatchCmd.add(String.format(Locale.ENGLISH, ":woptp:%s,%s", hexBid, "1,83,1,98,29,1,aa,a7"));
            }
        }
        return secondCollectBatchCmd;
    }

    /**
     * A read-back confirms a board only when its reply has "Total records", more than two lines,
     * and a second line that trims to "01".
     */
    private void handleThirdBatchResults(List<CmdResult> cmdResultList) {
        for (CmdResult cmdResult : cmdResultList) {
            String command = cmdResult.getCommand();
            String hexBid = command.substring(command.lastIndexOf(':')
                    + 1).split(",")[0];
            if (StringUtils.contains(command, FIXED_PARAM)) {
                String result = cmdResult.getResult();
                String[] resultSplit = result.split("\\r?\\n");
                if (StringUtils.contains(result, "Total records") && resultSplit.length > 2 &&
                        StringUtils.equals("01", resultSplit[1].trim())) {
                    enabledBids.add(hexBid);
                }
            }
        }
    }

    /**
     * Resets enabledBids, then looks only at read-backs, which are recognised by the read command
     * name. A reply with "Total records" whose first line parses to 1 enables the board. A reply
     * without it queues a direct open write and a read for round 3. A first line of 0 neither
     * enables nor retries the board.
     */
    private List<String> handleSecondBatchResults(List<CmdResult> cmdResultList) {
        List<String> thirdBatchCmd = new ArrayList<>();
        enabledBids = new ArrayList<>();
        for (CmdResult cmdResult : cmdResultList) {
            // check the switch state Open
            String command = cmdResult.getCommand();
            String hexBid = command.substring(command.lastIndexOf(':')
                    + 1).split(",")[0];
            if (StringUtils.contains(command, ":cfg-get-omodinfo")) {
                String result = cmdResult.getResult();
                if (StringUtils.contains(result, "Total records")) {
                    String state = result.split("\\r?\\n")[0].trim();
                    if (isOpenState(state)) {
                        enabledBids.add(hexBid);
                    }
                } else {
                    String needSendCmd1 = String.format(Locale.ENGLISH, ":woptp:%s,%s", hexBid, "1,83,1,37,0,1");
                    String needSendCmd2 = String.format(Locale.ENGLISH, ":woptp:%s,%s", hexBid, FIXED_PARAM);
                    thirdBatchCmd.add(needSendCmd1);
                    thirdBatchCmd.add(needSendCmd2);
                }
            }
        }
        return thirdBatchCmd;
    }

    /**
     * Same parsing as isCloseState but true only for 1; e.g. "0x01" and "1" are open.
     */
    private boolean isOpenState(String state) {
        int stateNum;
        if (state.startsWith("0x")) {
            stateNum = Integer.parseInt(state.substring(2), 16);
        } else {
            stateNum = Integer.parseInt(state);
        }
        return stateNum == 0x01;
    }

    /**
     * Each board gets the monitor write ending in 1, then a read-back; the close batch sends the
     * same write ending in 0.
     */
    private void prepareSecondBatchCmd() {
        List<String> secondBatchCmd = new ArrayList<>(matchedBids.size());
        for (String hexBid : matchedBids.keySet()) {
            secondBatchCmd.add(String.format(Locale.ENGLISH, ":cfg-monitor-omodinfo:%s,%s", hexBid, "1,37,00,00,00,00,"
                    + "00,00,01,1"));
            secondBatchCmd.add(String.format(Locale.ENGLISH, ":cfg-get-omodinfo:%s,%s", hexBid, FIXED_PARAM));
        }
        needSendCmdMap.put(2, secondBatchCmd);
    }

    /**
     * The slot id is everything after the last colon of the board-info command. It is stored under
     * its hex form from ParamSlotIdUtil.dectoHexBid, and a repeated hex id keeps the later slot.
     */
    private void handleFirstBatchResults(List<CmdResult> cmdResultList) {
        matchedBids = new HashMap<>();
        for (CmdResult cmdResult : cmdResultList) {
            String result = cmdResult.getResult();
            if (StringUtils.containsIgnoreCase(result, "BoardType=SSX1T3DB") ||
                    StringUtils.containsIgnoreCase(result, "BoardType=SSX1T3DQ")) {
                String command = cmdResult.getCommand();
                String bid = command.substring(command.lastIndexOf(':') + 1);
                matchedBids.put(ParamSlotIdUtil.dectoHexBid(bid), bid);
            }
        }
    }

    private void prepareFirstBatchCmd(List<String> filterBids) {
        List<String> firstBatchCmds = new ArrayList<>(filterBids.size());
        for (String bid : filterBids) {
            firstBatchCmds.add(String.format(Locale.ENGLISH, ":cfg-get-bdinfo:%s", bid));
        }
        needSendCmdMap.put(1, firstBatchCmds);
    }

    /**
     * Reads the cached boards for the current task and NE from ContextCache. It returns the slot
     * ids of boards whose physical name and type id both match, ignoring case.
     */
    private List<String> filterMatchedBids() {
        List<BoardInfo> cachedBoardItem =
                CommonDataCacheUtil.getCachedBoardItem(ContextCache.getInstance().getTaskId(),
                        ContextCache.getInstance().getNeId());
        if (CollectionUtils.isEmpty(cachedBoardItem)) {
            initializerState = EnumInitializerState.FINISHED;
            return Collections.emptyList();
        }
        return cachedBoardItem
                .stream()
                .filter(
                        boardInfo -> StringUtils.equalsIgnoreCase("TN52NS3", boardInfo.getPhysicalBoardName())
                                && StringUtils.equalsIgnoreCase("0x0626", boardInfo.getTypeHexId()))
                .map(BoardInfo::getSlotId).collect(Collectors.toList());
    }
}
