/*
 * Collects PW line-table debug output in up to four command batches, carrying state between them
 * in fields. init reads the cached boards of the current task and NE; if there are none it
 * finishes at once. Otherwise batch 1 enables debug state, queries Pw5890.dbf and requests the
 * port service map of each board whose logic name contains HUND2, HUNS3 or HUNQ2. Batch 1 results
 * turn PW indexes into mpls-pw-get-pw queries for batch 2 and drop failed slots from matchBids.
 * Batch 2 results give in-labels that become GetLineTable debug commands on one chosen board for
 * batch 3, and a disable command closes the debug state.
 */
package com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.custom.cmd;

import com.huawei.nce.tools.tncommoncbb.collect.cache.ContextCache;
import com.huawei.nce.tools.tncommoncbb.collect.cmd.CmdResult;
import com.huawei.nce.tools.tncommoncbb.collect.constant.RegexConst;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.EnumInitializerState;
import com.huawei.nce.tools.tncommoncbb.collect.handle.MmlTableResultHandler;
import com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.AbstractBaseMultiCmdListInitializer;
import com.huawei.nce.tools.tncommoncbb.collect.model.BoardInfo;
import com.huawei.nce.tools.tncommoncbb.collect.util.CommonDataCacheUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;

public class L620015017Initializer extends AbstractBaseMultiCmdListInitializer {

    /**
     * Second batch, filled while handling batch 1 results and queued under key 2 as this same list
     * object.
     */
    private final List<String> secondBatchCmds = new ArrayList<>();
    /**
     * Slots of the HUND2/HUNS3/HUNQ2 boards queried in batch 1; stays null when no board matches,
     * loses slots whose service-map query failed, and its first remaining slot is the fallback
     * board in getPktBid.
     */
    private List<String> matchBids;
    /**
     * True once a queued batch holds only the disable command, so the next callback finishes
     * instead of sending a second disable.
     */
    private boolean turnSwitchOff;

    @Override
    public void handleResultBySendTimes(int sendTimes, List<CmdResult> cmdResultList,
        Map<Integer, List<String>> needSendCmdMap) {
        // sendTimes is the number of the batch whose results just arrived; each case either queues
        // the next key of needSendCmdMap or sets FINISHED.
        switch (sendTimes) {
            case 1:
                handleFirstBatchResults(cmdResultList);
                break;
            case 2:
                // Batch 2 was only the disable command, so there is nothing left to send.
                if (turnSwitchOff) {
                    initializerState = EnumInitializerState.FINISHED;
                    return;
                }
                List<String> thirdBatchCmds = handleSecondBatchCmds(cmdResultList);
                // No line-table queries, because no board was chosen or no PW rows parsed, means
                // batch 3 is only the disable; handleSecondBatchCmds returns a new ArrayList on
                // every path, so add works.
                if (CollectionUtils.isEmpty(thirdBatchCmds)) {
                    thirdBatchCmds.add(":ptc-set-dbgstate:null,disable");
                    turnSwitchOff = true;
                }
                needSendCmdMap.put(3, thirdBatchCmds);
                break;
            case 3:
                if (turnSwitchOff) {
                    initializerState = EnumInitializerState.FINISHED;
                } else {
                    // Batch 3 held real queries, so debug state is disabled in a fourth batch
                    // whose results reach the default branch and finish.
                    needSendCmdMap.put(4, Collections.singletonList(":ptc-set-dbgstate:null,disable"));
                }
                break;
            default:
                initializerState = EnumInitializerState.FINISHED;
        }
    }

    /**
     * Builds one ptc-debug command per parsed PW row on the board from getPktBid, e.g. board 3 and
     * IN-LABEL 1024 give :ptc-debug:3,"bddm::drv drv::GetLineTable 3,insegment,1024,0,1"; returns
     * an empty list when no board can be chosen.
     */
    private List<String> handleSecondBatchCmds(List<CmdResult> cmdResultList) {
        final String pktBid = getPktBid();
        if (StringUtils.isEmpty(pktBid)) {
            return new ArrayList<>();
        }
        List<String> thirdBatchCmds = new ArrayList<>();
        for (CmdResult cmdResult : cmdResultList) {
            MmlTableResultHandler mmlTableResultHandler = new MmlTableResultHandler();
            List<Map<String, String>> resMaps = mmlTableResultHandler.parseSingleResult(cmdResult.getResult(),
                Arrays.asList("PW-INDEX", "SIG-TYPE", "PW-TYPE", "PW-ID", "PW-ENCAPTYPE", "PW-DIR", "PW-POS",
                    "IN-LABEL", "OUT-LABEL", "PEER-IP", "TUNNEL-NUM", "TUNNEL-INDEX-LIST"));
            if (CollectionUtils.isEmpty(resMaps)) {
                continue;
            }
            for (Map<String, String> resMap : resMaps) {
                // A row without IN-LABEL still produces a command, with an empty label.
                String inLabel = MapUtils.getString(resMap, "IN-LABEL", "");
                thirdBatchCmds.add(String.format(Locale.ENGLISH, ":ptc-debug:%s,\"%s\"", pktBid,
                    String.format(Locale.ENGLISH, "bddm::drv drv::GetLineTable %s,insegment,%s,0,1",
                        pktBid, inLabel)));
            }
        }
        return thirdBatchCmds;
    }

    /**
     * Prefers the first cached board whose logic and physical names are equal and whose logic name
     * contains EM20 in any case; otherwise the first slot left in matchBids, otherwise an empty
     * string.
     */
    private String getPktBid() {
        List<BoardInfo> cachedBoardItem = CommonDataCacheUtil
            .getCachedBoardItem(ContextCache.getInstance().getTaskId(), ContextCache.getInstance().getNeId());
        for (BoardInfo boardInfo : cachedBoardItem) {
            String logicBoardName = boardInfo.getLogicBoardName();
            if (StringUtils.isEmpty(logicBoardName)
                || !StringUtils.equals(logicBoardName, boardInfo.getPhysicalBoardName())) {
                continue;
            }
            if (StringUtils.containsIgnoreCase(logicBoardName, "EM20")) {
                return boardInfo.getSlotId();
            }
        }
        if (CollectionUtils.isNotEmpty(matchBids)) {
            return matchBids.get(0);
        }
        return "";
    }

    /**
     * Only the Pw5890.dbf query and the service-map queries are examined; the enable command's
     * result is ignored.
     */
    private void handleFirstBatchResults(List<CmdResult> cmdResultList) {
        for (CmdResult cmdResult : cmdResultList) {
            String command = cmdResult.getCommand();
            if (StringUtils.equals(command, ":dbms-query:\"Pw5890.dbf\",mdb")) {
                List<String> mplsPwCmds = getMplsPwCmds(cmdResult.getResult());
                if (CollectionUtils.isNotEmpty(mplsPwCmds)) {
                    secondBatchCmds.addAll(mplsPwCmds);
                }
                // The shared list is checked, not mplsPwCmds, and batch 2 goes into the inherited
                // needSendCmdMap rather than a parameter.
                if (CollectionUtils.isEmpty(secondBatchCmds)) {
                    turnSwitchOff = true;
                    secondBatchCmds.add(":ptc-set-dbgstate:null,disable");
                }
                needSendCmdMap.put(2, secondBatchCmds);
            } else if (StringUtils.contains(command, "cfg-get-port-servicemap")) {
                if (isResultFailed(cmdResult.getResult())) {
                    // The slot is the text between the last colon and the first comma, so
                    // :cfg-get-port-servicemap:5,0xff,0 gives 5, the same slot added in
                    // getServiceMapCmds.
                    String bid = command.substring(command.lastIndexOf(':') + 1, command.indexOf(','));
                    matchBids.remove(bid);
                }
            }
        }
    }

    /**
     * An empty result counts as failed, as does any match of FAILED_PATTERN.
     */
    private boolean isResultFailed(String result) {
        if (StringUtils.isEmpty(result)) {
            return true;
        }
        return RegexConst.FAILED_PATTERN.matcher(result).find();
    }

    /**
     * Each Pw5890.dbf row with a nonzero DVPID and a hex PWINDEX becomes a query by decimal index,
     * e.g. PWINDEX 1a gives :mpls-pw-get-pw:26. Rows with DVPID zero are skipped but counted; if
     * neither count moved, an empty immutable list is returned, otherwise the collected list.
     */
    private List<String> getMplsPwCmds(String result) {
        if (StringUtils.isEmpty(result)) {
            return Collections.emptyList();
        }
        MmlTableResultHandler mmlTableResultHandler = new MmlTableResultHandler();
        List<Map<String, String>> resMaps = mmlTableResultHandler.parseSingleResult(result,
            Arrays.asList("PWINDEX", "DVPID", "PWID"));
        if (CollectionUtils.isEmpty(resMaps)) {
            return Collections.emptyList();
        }
        int pwIndexCount = 0;
        int dvpIdCount = 0;
        List<String> mplsPwCmds = new ArrayList<>();
        for (Map<String, String> resMap : resMaps) {
            String dvpId = MapUtils.getString(resMap, "DVPID", "");
            if (equalsZero(dvpId)) {
                dvpIdCount++;
                continue;
            }
            String hexPwIndex = MapUtils.getString(resMap, "PWINDEX", "");
            // Empty or non-hex PWINDEX rows are dropped silently; a hex value above 7fffffff makes
            // parseInt throw NumberFormatException.
            if (StringUtils.isNotEmpty(hexPwIndex) && hexPwIndex.matches("^[a-fA-F0-9]+$")) {
                int pwIndex = Integer.parseInt(hexPwIndex, 16);
                mplsPwCmds.add(String.format(Locale.ENGLISH, ":mpls-pw-get-pw:%s", pwIndex));
                pwIndexCount++;
            }
        }
        if (pwIndexCount == 0 && dvpIdCount == 0) {
            return Collections.emptyList();
        }
        return mplsPwCmds;
    }

    /**
     * Only a non-empty hex string whose value is zero, such as 0 or 000, counts; empty or non-hex
     * text keeps the default 1 and is treated as nonzero.
     */
    private boolean equalsZero(String dvpId) {
        int dvpIdNum = 1;
        if (StringUtils.isNotEmpty(dvpId) && dvpId.matches("^[a-fA-F0-9]+$")) {
            dvpIdNum = Integer.parseInt(dvpId, 16);
        }
        return dvpIdNum == 0;
    }

    @Override
    public void init() {
        // Without cached boards nothing is collected and no batch is queued.
        List<BoardInfo> cachedBoardItem = CommonDataCacheUtil
            .getCachedBoardItem(ContextCache.getInstance().getTaskId(), ContextCache.getInstance().getNeId());
        if (CollectionUtils.isEmpty(cachedBoardItem)) {
            initializerState = EnumInitializerState.FINISHED;
            return;
        }
        List<String> firstBatchCmds = new ArrayList<>();
        // Debug state is enabled before any query; later batches send the matching disable.
        firstBatchCmds.add(":ptc-set-dbgstate:null,enable");
        firstBatchCmds.add(":dbms-query:\"Pw5890.dbf\",mdb");
        List<String> serviceMapCmds = getServiceMapCmds(cachedBoardItem);
        firstBatchCmds.addAll(serviceMapCmds);
        needSendCmdMap.put(1, firstBatchCmds);
    }

    /**
     * Uses the same equal-names rule as getPktBid; each matching board adds its slot to matchBids
     * and one query, e.g. slot 5 gives :cfg-get-port-servicemap:5,0xff,0.
     */
    private List<String> getServiceMapCmds(List<BoardInfo> cachedBoardItem) {
        List<String> serviceMapCmds = new ArrayList<>();
        for (BoardInfo boardInfo : cachedBoardItem) {
            String logicBoardName = boardInfo.getLogicBoardName();
            if (StringUtils.isEmpty(logicBoardName)
                || !StringUtils.equals(logicBoardName, boardInfo.getPhysicalBoardName())) {
                continue;
            }
            if (StringUtils.containsIgnoreCase(logicBoardName, "HUND2")
                || StringUtils.containsIgnoreCase(logicBoardName, "HUNS3")
                || StringUtils.containsIgnoreCase(logicBoardName, "HUNQ2")) {
                if (CollectionUtils.isEmpty(matchBids)) {
                    matchBids = new ArrayList<>();
                }
                matchBids.add(boardInfo.getSlotId());
                serviceMapCmds.add(String.format(Locale.ENGLISH, ":cfg-get-port-servicemap:%s,0xff,0",
                    boardInfo.getSlotId()));
            }
        }
        return serviceMapCmds;
    }
}
