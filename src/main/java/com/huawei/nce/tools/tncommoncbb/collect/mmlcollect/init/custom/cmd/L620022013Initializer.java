/*
 * Collects current alarms and 15-minute performance data from matching boards, then queues
 * follow-up nptp commands based on what those replies show. init reads the cached boards for the
 * current task and NE. It keeps boards whose logic and physical names match and whose physical
 * name matches LH_CHECK_BOARD, and queues one alarm query and one performance query per board as
 * round 1. handleResultBySendTimes parses round-1 replies into the shared secondBatchCmds field.
 * Once every round-1 command has replied, it queues that list as round 2, or finishes if the list
 * is empty; a round-2 call only sets FINISHED.
 */
package com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.custom.cmd;

import com.huawei.nce.tools.tncommoncbb.collect.cache.ContextCache;
import com.huawei.nce.tools.tncommoncbb.collect.cmd.CmdResult;
import com.huawei.nce.tools.tncommoncbb.collect.constant.RegexConst;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.EnumCmdSendState;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.EnumInitializerState;
import com.huawei.nce.tools.tncommoncbb.collect.handle.MmlTableResultHandler;
import com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.AbstractBaseMultiCmdListInitializer;
import com.huawei.nce.tools.tncommoncbb.collect.model.BoardInfo;
import com.huawei.nce.tools.tncommoncbb.collect.util.CommonDataCacheUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.ParamSlotIdUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 光合子设备当前告警和性能查询init方法
 */
public class  L620022013Initializer extends AbstractBaseMultiCmdListInitializer {
        /**
         * Column key used to read the event id from both the alarm and the performance tables.
         */
        private static final String EID = "EID";
    private static final String BID = "BID";
    /**
     * Follow-up commands gathered from every round-1 reply; being a field, it keeps them across
     * calls until the list is queued under round 2.
     */
    private final List<String> secondBatchCmds = new ArrayList<>();

    /**
     * Round-2 results are not parsed here; a call for round 2 only ends the collection.
     */
    @Override
    public void handleResultBySendTimes(int sendTimes, List<CmdResult> cmdResultList, Map<Integer, List<String>> needSendCmdMap) {
        if (sendTimes == 1) {
            handleFirstBatchResults(cmdResultList);
            // Until every round-1 command has replied, the state stays unchanged and no round 2 is
            // queued, so round-1 replies handled in later calls keep adding to secondBatchCmds.
            if (!isCurSendingCmdAllReceived()) {
                return;
            }

            // 所有的命令已经回复，发送有故障的命令
            if (CollectionUtils.isNotEmpty(secondBatchCmds)) {
                needSendCmdMap.put(2, secondBatchCmds);
            } else {
                initializerState = EnumInitializerState.FINISHED;
            }
        } else if (sendTimes == 2) {
            initializerState = EnumInitializerState.FINISHED;
        }
    }

    private void handleFirstBatchResults(List<CmdResult> cmdResultList) {
        for (CmdResult cmdResult : cmdResultList) {
            // Null entries and commands whose send failed add nothing to round 2.
            if (cmdResult == null || cmdResult.getSendState() == EnumCmdSendState.FAILED) {
                continue;
            }
            String command = cmdResult.getCommand();
            String result = cmdResult.getResult();
            // Any command without alm-get-curdata in its text is handled as a performance query,
            // since round 1 holds only those two kinds.
            if (StringUtils.contains(command, "alm-get-curdata")) {
                List<String> almNptpCmds = handleAlarmResult(result);
                secondBatchCmds.addAll(almNptpCmds);
            } else {
                List<String> perNptpCmds = handle15PerResult(result);
                secondBatchCmds.addAll(perNptpCmds);
            }
        }
    }

    /**
     * Parses one 15-minute performance table and returns at most one command. Scanning stops at
     * the first row whose EID is one of seven listed counters, compared ignoring case, on OPPORT 1
     * and CHAN 1. For example, a row EID=otu_es, OPPORT=1, CHAN=2 is passed over, while OPPORT=1,
     * CHAN=1 ends the scan and yields one nptp command.
     */
    private List<String> handle15PerResult(String result) {
        List<Map<String, String>> perMaps = new MmlTableResultHandler().parseSingleResult(result,
                Arrays.asList("BID", "PERIOD", "STARTTIME",EID, "OPPORT", "CHAN", "VALUE"));
        List<String> perNptpCmds = new ArrayList<>();
        boolean hasBitError = false;
        String hexBid = "";
        for (Map<String, String> perResMap : perMaps) {
            String curPer = MapUtils.getString(perResMap, EID, "");
            String opPort = MapUtils.getString(perResMap, "OPPORT", "");
            String chNum = MapUtils.getString(perResMap, "CHAN", "");
            String bid = MapUtils.getString(perResMap, "BID", "");
            // Runs before the match test, so the hex board id comes from the first row whose BID
            // converted to a non-empty value, not necessarily from the matching row.
            hexBid = getHexBid(hexBid, bid);
            if (findPer(curPer, opPort, chNum, "fec_uncor_block_cnt")) {
                hasBitError = true;
                break;
            }
            if (findPer(curPer, opPort, chNum, "otu_sm_bip8")) {
                hasBitError = true;
                break;
            }
            if (findPer(curPer, opPort, chNum, "odu_pm_bip8")) {
                hasBitError = true;
                break;
            }
            if (findPer(curPer, opPort, chNum, "otu_bbe")) {
                hasBitError = true;
                break;
            }
            if (findPer(curPer, opPort, chNum, "otu_es")) {
                hasBitError = true;
                break;
            }
            if (findPer(curPer, opPort, chNum, "odu_pm_bbe")) {
                hasBitError = true;
                break;
            }
            if (findPer(curPer, opPort, chNum, "odu_pm_es")) {
                hasBitError = true;
                break;
            }
        }
        if (hasBitError) {
            // 存在误码时下发误码指示查询
            perNptpCmds.add(String.format(Locale.ENGLISH, ":nptp:%s,%s", hexBid, "18,c9,1,0,1"));
        }
        return perNptpCmds;
    }

    /**
     * True only when the event id equals eid ignoring case and both port and channel are the
     * string 1; a null field never matches.
     */
    private boolean findPer(String curPer, String opPort, String chnum, String eid) {
        return StringUtils.equalsIgnoreCase(curPer, eid) && StringUtils.equalsIgnoreCase(opPort, "1") && StringUtils.equalsIgnoreCase(chnum, "1");
    }

    /**
     * Parses one alarm table and flags HARD_FAIL and OTU_LOF rows that pass isHasAlarmType,
     * stopping early once both are seen. HARD_FAIL adds five commands and OTU_LOF adds six,
     * hard-fail ones first, so a board with both gets eleven; the f0,18 command is in both lists
     * and is then queued twice. No commands are added when no hex board id was obtained.
     */
    private List<String> handleAlarmResult(String result) {
        List<Map<String, String>> almMaps = new MmlTableResultHandler().parseSingleResult(result,
                Arrays.asList("NUM", "BID", "EID", "SEVERITY", "STATE", "START-TIME", "END-TIME", "PARA1", "PARA2", "PARA3", "PARA4",
                        "PARA5"));
        List<String> almNptpCmds = new ArrayList<>();
        boolean hasHardFailAlarm = false;
        boolean hasOtuLofAlarm = false;
        String hexBid = "";
        for (Map<String, String> resMap : almMaps) {
            String bid = MapUtils.getString(resMap, BID, "");
            hexBid = getHexBid(hexBid, bid);
            // The flags are OR-ed, so a match in any row stays set while later rows are read.
            hasHardFailAlarm = hasHardFailAlarm || isHasAlarmType(resMap, "HARD_FAIL", "0x03");
            hasOtuLofAlarm = hasOtuLofAlarm || isHasAlarmType(resMap, "OTU_LOF", "0x01");
            if (hasHardFailAlarm && hasOtuLofAlarm) {
                break;
            }
        }
        if (hasHardFailAlarm && StringUtils.isNotEmpty(hexBid)) {
            addPaConf(hexBid, almNptpCmds);
        }
        if (hasOtuLofAlarm && StringUtils.isNotEmpty(hexBid)) {
            addWdmConf(hexBid, almNptpCmds);
        }
        return almNptpCmds;
    }

    /**
     * Matches a row on its event id ignoring case, on PARA1, and on the fixed PARA2 to PARA4
     * values checked by isSameParamValue; missing columns read as empty and fail the test.
     */
    private boolean isHasAlarmType(Map<String, String> resMap, String alarmType, String param1Value) {
        String curAlarm = MapUtils.getString(resMap, EID, "");
        String para1 = MapUtils.getString(resMap, "PARA1", "");
        String para2 = MapUtils.getString(resMap, "PARA2", "");
        String para3 = MapUtils.getString(resMap, "PARA3", "");
        String para4 = MapUtils.getString(resMap, "PARA4", "");
        return StringUtils.equalsIgnoreCase(curAlarm,alarmType) && StringUtils.equalsIgnoreCase(para1, param1Value) && isSameParamValue(para2, para3, para4);
    }

    /**
     * Keeps an already obtained hex id and otherwise converts bid with ParamSlotIdUtil.bid2Hex, so
     * repeated calls fix the id at the first non-empty conversion.
     */
    private String getHexBid(String hexBid, String bid) {
        String newBid = hexBid;
        newBid = StringUtils.isNotEmpty(newBid) ? newBid : ParamSlotIdUtil.bid2Hex(bid, 1, " ");
        return newBid;
    }

    /**
     * Each string puts hexBid before a fixed parameter list; the six entries are appended in the
     * order shown.
     */
    private void addWdmConf(String hexBid, List<String> almNptpCmds) {
        almNptpCmds.add(String.format(Locale.ENGLISH, ":nptp:%s,%s", hexBid, "13,07,1,0,1"));
        almNptpCmds.add(String.format(Locale.ENGLISH, ":nptp:%s,%s", hexBid, "14,91,1,0,1"));
        almNptpCmds.add(String.format(Locale.ENGLISH, ":nptp:%s,%s", hexBid, "14,8b,1,0,1"));
        almNptpCmds.add(String.format(Locale.ENGLISH, ":nptp:%s,%s", hexBid, "f0,18,1,0,1,2,6b"));
        almNptpCmds.add(String.format(Locale.ENGLISH, ":nptp:%s,%s", hexBid, "fa,85,1,0,1,0,0"));
        almNptpCmds.add(String.format(Locale.ENGLISH, ":nptp:%s,%s", hexBid, "2,19,09,1,0,1"));
    }

    private void addPaConf(String hexBid, List<String> almNptpCmds) {
        almNptpCmds.add(String.format(Locale.ENGLISH, ":nptp:%s,%s", hexBid, "fa,83,1,0,1"));
        almNptpCmds.add(String.format(Locale.ENGLISH, ":nptp:%s,%s", hexBid, "17,29,1,0,1"));
        almNptpCmds.add(String.format(Locale.ENGLISH, ":nptp:%s,%s", hexBid, "f0,18,1,0,1,2,6b"));
        almNptpCmds.add(String.format(Locale.ENGLISH, ":nptp:%s,%s", hexBid, "f0,1b,1,0,1,11"));
        almNptpCmds.add(String.format(Locale.ENGLISH, ":nptp:%s,%s", hexBid, "fc,fc,0,5,0,0,0,0"));
    }

    /**
     * Requires PARA2 0x00, PARA3 0x01 and PARA4 0xff, compared ignoring case, so 0XFF also passes.
     */
    private boolean isSameParamValue(String para2, String para3, String para4) {
        return StringUtils.equalsIgnoreCase(para2, "0x00") && StringUtils.equalsIgnoreCase(para3, "0x01") && StringUtils.equalsIgnoreCase(para4, "0xff");
    }

    /**
     * An empty board list ends the initializer at once without queueing round 1; otherwise the
     * state becomes INITIALIZED and the queries are stored under round 1.
     */
    @Override
    public void init() {
        List<String> firstBatchCmd = filterBoard();

        if (CollectionUtils.isNotEmpty(firstBatchCmd)) {
            initializerState = EnumInitializerState.INITIALIZED;
            needSendCmdMap.put(1, firstBatchCmd);
        } else {
            initializerState = EnumInitializerState.FINISHED;
        }
    }

    /**
     * Boards are skipped when the physical name is empty or the logic name differs from it
     * ignoring case. LH_CHECK_BOARD uses find, so a match anywhere in the name is enough. Each
     * kept board adds two commands, alarm first, both addressed by the raw slot id.
     */
    private List<String> filterBoard() {
        List<BoardInfo> cachedBoardItem = CommonDataCacheUtil.getCachedBoardItem(ContextCache.getInstance().getTaskId(), ContextCache.getInstance().getNeId());
        List<String> firstBatchCmd = new ArrayList<>();
        // 对单板进行过滤，仅收集匹配的光合单板的告警和性能数据
        for (BoardInfo boardInfo : cachedBoardItem) {
            String physicalBoardName = boardInfo.getPhysicalBoardName();
            String logicBoardName = boardInfo.getLogicBoardName();
            if (StringUtils.isEmpty(physicalBoardName) || !StringUtils.equalsIgnoreCase(logicBoardName, physicalBoardName)) {
                continue;
            }
            if (RegexConst.LH_CHECK_BOARD.matcher(physicalBoardName).find()) {
                String curAlarmCmd = String.format(Locale.ENGLISH, ":alm-get-curdata:%s,%s", boardInfo.getSlotId(), "0");
                String curPerCmd = String.format(Locale.ENGLISH, ":per-get-curdata:%s,%s", boardInfo.getSlotId(), "0,0,0,perall,15m");
                firstBatchCmd.add(curAlarmCmd);
                firstBatchCmd.add(curPerCmd);
            }
        }
        return firstBatchCmd;
    }
}
