/*
 * Queries CST records on the master board in two batches of commands. init checks the master
 * board, the device type and the version, maps the board's slot to a pktBid and xcsBid pair, and
 * queues batch 1: enable debug state, then get-key 124 and get-key 402 wrapped in ptc-debug. The
 * batch 1 replies are scanned for ref values, and each ref becomes a get-rec command in
 * secondBatchCmd. The disable command is then appended and the list is queued as batch 2. The
 * reply to batch 2 ends the initializer. pktBid, xcsBid and secondBatchCmd are filled by init and
 * by batch 1, so init must run first.
 */
package com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.custom.cmd;

import com.huawei.nce.tools.tncommoncbb.collect.cache.CommonNeBaseCache;
import com.huawei.nce.tools.tncommoncbb.collect.cache.ContextCache;
import com.huawei.nce.tools.tncommoncbb.collect.cmd.CmdResult;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.EnumInitializerState;
import com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.AbstractBaseMultiCmdListInitializer;
import com.huawei.nce.tools.tncommoncbb.collect.model.BoardInfo;
import com.huawei.nce.tools.tncommoncbb.collect.model.NeBaseInfoMode;
import com.huawei.nce.tools.tncommoncbb.collect.util.init.BoardDataFilterUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

/**
 * 通过PTC调试命令查询主控板CST记录的初始化器
 */
public class L620013055Initializer extends AbstractBaseMultiCmdListInitializer {
    /**
     * Captures the key and ref tokens of one get-key reply row, and only group 2, the ref, is
     * used. A row like "key: 1a  ref: 3f" yields 3f. Both tokens must be letters or digits,
     * separated by whitespace.
     */
    private final Pattern refPattern = Pattern.compile("key:\\s+([0-9a-zA-Z]+)\\s+ref:\\s+([0-9a-zA-Z]+)");

    /**
     * Set by init from the master board slot and used as the outer ptc-debug target in every
     * command; empty means the slot is unsupported.
     */
    private String pktBid;

    /**
     * Slot value placed inside the quoted debug argument, set together with pktBid.
     */
    private String xcsBid;

    /**
     * Builds batch 2 across calls: get-rec commands in reply order, with the disable command last.
     */
    private final List<String> secondBatchCmd = new ArrayList<>();

    @Override
    public void handleResultBySendTimes(int sendTimes, List<CmdResult> cmdResultList,
        Map<Integer, List<String>> needSendCmdMap) {
        // Any call other than batch 1 ends the initializer, so batch 2 is the last reply awaited.
        if (sendTimes == 1) {
            handleFirstBatchResult(cmdResultList);
            // Partial replies still add their get-rec commands, but batch 2 is queued only once
            // the base class reports every batch 1 command received, which keeps disable at the
            // end of the list.
            if (!isCurSendingCmdAllReceived()) {
                return;
            }

            // 追加命令
            secondBatchCmd.add(":ptc-set-dbgstate:null,disable");
            needSendCmdMap.put(2, secondBatchCmd);
        } else {
            initializerState = EnumInitializerState.FINISHED;
        }
    }

    private void handleFirstBatchResult(List<CmdResult> cmdResultList) {
        for (CmdResult cmdResult : cmdResultList) {
            String command = cmdResult.getCommand();
            // Matched by substring, so the enable reply is ignored; the 124 or 402 in the command
            // selects the get-rec template with the same number.
            if (command.contains("get-key 124")) {
                List<String> refs = getRefs(cmdResult.getResult());
                joinCmdWithRefs(refs, "slot %s bdmod cst get-rec 124,%s");
            } else if (command.contains("get-key 402")) {
                List<String> refs = getRefs(cmdResult.getResult());
                joinCmdWithRefs(refs, "slot %s bdmod cst get-rec 402,%s");
            }
        }
    }

    /**
     * Fills the template with xcsBid and the ref, then wraps it in ptc-debug for pktBid. With
     * pktBid 67, xcsBid 7 and ref 3f, the 124 template gives :ptc-debug:67,"slot 7 bdmod cst
     * get-rec 124,3f".
     */
    private void joinCmdWithRefs(List<String> refs, String unFilledPtcDebugParam) {
        for (String ref : refs) {
            secondBatchCmd.add(String.format(Locale.ENGLISH, ":ptc-debug:%s,\"%s\"", pktBid,
                String.format(Locale.ENGLISH, unFilledPtcDebugParam, xcsBid, ref)));
        }
    }

    /**
     * Returns refs in row order; null or empty output gives an empty list.
     */
    private List<String> getRefs(String result) {
        if (StringUtils.isEmpty(result)) {
            return Collections.emptyList();
        }

        String[] rowDatas = result.split("\\r?\\n");
        List<String> refs = new ArrayList<>();
        for (String rowData : rowDatas) {
            if (StringUtils.isEmpty(rowData)) {
                continue;
            }

            // The summary line ends the record rows, so nothing after it is scanned.
            if (rowData.contains("Total records")) {
                return refs;
            }

            Matcher refMatcher = refPattern.matcher(rowData);
            if (refMatcher.find()) {
                refs.add(refMatcher.group(2));
            }
        }
        return refs;
    }

    @Override
    public void init() {
        // A null master board fails isRightCondition and finishes without queuing anything.
        BoardInfo masterBoard = BoardDataFilterUtil.getMasterBoard();
        if (!isRightCondition(masterBoard)) {
            initializerState = EnumInitializerState.FINISHED;
            return;
        }

        // 初始化关键信息
        if (StringUtils.equalsIgnoreCase(masterBoard.getSlotId(), "17")) {
            pktBid = "67";
            xcsBid = "7";
        } else if (StringUtils.equalsIgnoreCase(masterBoard.getSlotId(), "18")) {
            pktBid = "71";
            xcsBid = "8";
        } else if (StringUtils.equalsIgnoreCase(masterBoard.getSlotId(), "50")) {
            pktBid = "67";
            xcsBid = "51";
        } else if (StringUtils.equalsIgnoreCase(masterBoard.getSlotId(), "60")) {
            pktBid = "71";
            xcsBid = "61";
        } else {
            pktBid = "";
            xcsBid = "";
        }

        if (StringUtils.isEmpty(pktBid)) {
            initializerState = EnumInitializerState.FINISHED;
            return;
        }

        initializerState = EnumInitializerState.INITIALIZED;
        prepareFirstBatchCmd();
    }

    private boolean isRightCondition(BoardInfo masterBoard) {
        if (masterBoard == null) {
            return false;
        }

        NeBaseInfoMode neBaseInfoMode = CommonNeBaseCache.getInstance().getNeBaseInfoMode(ContextCache.getInstance().getTaskId());
        String deviceType = neBaseInfoMode.getDeviceType();
        // The device type must contain one of four names. Of those, 1832X16 is then refused
        // outright, and 1800V passes only when the physical board name contains z5scc.
        if (!StringUtils.containsIgnoreCase(deviceType, "1800IIE")
                && !StringUtils.containsIgnoreCase(deviceType, "1832X8E")
                && !StringUtils.containsIgnoreCase(deviceType, "1832X16")
                && !StringUtils.containsIgnoreCase(deviceType, "1800V")) {
            return false;
        }

        String physicalBoardName = masterBoard.getPhysicalBoardName();
        if (StringUtils.containsIgnoreCase(deviceType, "1832X16") || (StringUtils.containsIgnoreCase(deviceType, "1800V") && !StringUtils.containsIgnoreCase(physicalBoardName, "z5scc"))) {
            return false;
        }

        String neVRCVer = neBaseInfoMode.getNeVRCVer();
        return isVersionMatch(deviceType, neVRCVer);
    }

    /**
     * Compares version strings lexicographically, so V100R006C00 is below V100R007C10. Types equal
     * to 1800IIE or 1832X8E need at least V100R007C10, and types containing 1832X16 or 1800V need
     * at least V100R006C10.
     */
    private boolean isVersionMatch(String deviceType, String neVRCVer) {
        if (neVRCVer.compareTo("V100R007C10") < 0) {
            if (StringUtils.equalsIgnoreCase(deviceType, "1800IIE") || StringUtils.equalsIgnoreCase(deviceType, "1832X8E")) {
                return false;
            }
        }
        if (neVRCVer.compareTo("V100R006C10") < 0) {
            if (StringUtils.containsIgnoreCase(deviceType, "1832X16") || StringUtils.containsIgnoreCase(deviceType, "1800V")) {
                return false;
            }
        }
        return true;
    }

    /**
     * Debug state is enabled first and is disabled at the end of batch 2. handleFirstBatchResult
     * finds the two get-key replies by their 124 and 402 text.
     */
    private void prepareFirstBatchCmd() {
        List<String> firstBatchCmd = new ArrayList<>();
        firstBatchCmd.add(":ptc-set-dbgstate:null,enable");
        firstBatchCmd.add(String.format(Locale.ENGLISH, ":ptc-debug:%s,\"%s\"", pktBid,
            String.format(Locale.ENGLISH, "slot %s bdmod cst get-key 124,0", xcsBid)));
        firstBatchCmd.add(String.format(Locale.ENGLISH, ":ptc-debug:%s,\"%s\"", pktBid,
            String.format(Locale.ENGLISH, "slot %s bdmod cst get-key 402,0", xcsBid)));

        needSendCmdMap.put(1, firstBatchCmd);
    }
}
