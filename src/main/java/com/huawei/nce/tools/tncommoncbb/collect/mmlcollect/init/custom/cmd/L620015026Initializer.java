/*
 * Collects tunnel and PW APS protection data plus forwarding-table debug output in up to four
 * command batches. init proceeds only when the NE version check passes; batch 1 reads static
 * tunnels, tunnel APS groups and PW APS groups and enables debug state. Those results fill
 * tunnelApsProtects, pwApsProtects and tnlInfos and yield batch 2: one fdbmgr list-rec debug
 * command per tunnel board, an APS-enable query per group, and a fixed set of Ethernet, PW, L2
 * table and LIM queries. Batch 2 results go to ApsProtectHelper with the three lists. Any list-rec
 * that returned exactly 50 records is repeated in batch 3, and debug state is disabled last.
 */
package com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.custom.cmd;

import com.huawei.nce.tools.tncommoncbb.collect.cache.CommonNeBaseCache;
import com.huawei.nce.tools.tncommoncbb.collect.cache.ContextCache;
import com.huawei.nce.tools.tncommoncbb.collect.cmd.CmdResult;
import com.huawei.nce.tools.tncommoncbb.collect.constant.RegexConst;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.EnumInitializerState;
import com.huawei.nce.tools.tncommoncbb.collect.handle.MmlTableResultHandler;
import com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.AbstractBaseMultiCmdListInitializer;
import com.huawei.nce.tools.tncommoncbb.collect.model.NeBaseInfoMode;
import com.huawei.nce.tools.tncommoncbb.collect.model.case20015026.PwApsProtect;
import com.huawei.nce.tools.tncommoncbb.collect.model.case20015026.TnlInfo;
import com.huawei.nce.tools.tncommoncbb.collect.model.case20015026.TunnelApsProtect;
import com.huawei.nce.tools.tncommoncbb.collect.util.mmlresult.ApsProtectHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang3.StringUtils;

public class L620015026Initializer extends AbstractBaseMultiCmdListInitializer {
    /**
     * Record count that marks a full list-rec reply; it matches the final 50 passed in the
     * list-rec command.
     */
    private static final int FIFTY = 50;
    /**
     * One parser instance serves every result table in this initializer.
     */
    private final MmlTableResultHandler mmlTableResultHandler = new MmlTableResultHandler();
    /**
     * Filled from batch 1 APS and tunnel results and handed to ApsProtectHelper in batch 2; the
     * save methods recreate a list only when it is empty, so existing entries are kept.
     */
    private List<TunnelApsProtect> tunnelApsProtects = new ArrayList<>();
    private List<PwApsProtect> pwApsProtects = new ArrayList<>();
    private List<TnlInfo> tnlInfos = new ArrayList<>();
    /**
     * Set when batch 3 holds only the disable command, so batch 3 results end the run.
     */
    private boolean turnSwitchOff;

    @Override
    public void handleResultBySendTimes(int sendTimes, List<CmdResult> cmdResultList,
        Map<Integer, List<String>> needSendCmdMap) {
        // sendTimes is the batch just answered; each case queues the next key of needSendCmdMap or
        // sets FINISHED.
        switch (sendTimes) {
            case 1:
                List<String> secondBatchCmds = handleFirstBatchResults(cmdResultList);
                // Whenever batch 1 produced results, batch 2 carries the fixed queries even if no
                // tunnels or APS groups were found.
                needSendCmdMap.put(2, secondBatchCmds);
                break;
            case 2:
                List<String> thirdBatchCmds = handleSecondBatchResults(cmdResultList);
                // With no repeat query and nothing from the helper, batch 3 is only the disable;
                // handleSecondBatchResults returns a new ArrayList on every path, so add works.
                if (CollectionUtils.isEmpty(thirdBatchCmds)) {
                    turnSwitchOff = true;
                    thirdBatchCmds.add(":ptc-set-dbgstate:null,disable");
                }
                needSendCmdMap.put(3, thirdBatchCmds);
                break;
            case 3:
                if (turnSwitchOff) {
                    initializerState = EnumInitializerState.FINISHED;
                } else {
                    needSendCmdMap.put(4, Collections.singletonList(":ptc-set-dbgstate:null,disable"));
                }
                break;
            default:
                initializerState = EnumInitializerState.FINISHED;
        }
    }

    /**
     * List-rec debug replies may yield a repeat of the same query; every other result goes to
     * ApsProtectHelper, which reads them with the three saved lists and returns further ptc-debug
     * commands.
     */
    private List<String> handleSecondBatchResults(List<CmdResult> cmdResultList) {
        if (CollectionUtils.isEmpty(cmdResultList)) {
            return new ArrayList<>();
        }

        List<String> thirdBatchCmds = new ArrayList<>();
        List<CmdResult> toBeHandleCmdRes = new ArrayList<>();
        for (CmdResult cmdResult : cmdResultList) {
            String command = cmdResult.getCommand();
            if (StringUtils.contains(command, "fdbmgr::list-rec")) {
                String tnlPtcDebugCmd = getTnlPtcDebugCmdsAgain(cmdResult);
                if (StringUtils.isNotEmpty(tnlPtcDebugCmd)) {
                    thirdBatchCmds.add(tnlPtcDebugCmd);
                }
            } else {
                toBeHandleCmdRes.add(cmdResult);
            }
        }
        ApsProtectHelper helper = new ApsProtectHelper(tunnelApsProtects, pwApsProtects, tnlInfos);
        List<String> ptcDebugCmds = helper.handleRestCmdRes(toBeHandleCmdRes);
        if (CollectionUtils.isNotEmpty(ptcDebugCmds)) {
            thirdBatchCmds.addAll(ptcDebugCmds);
        }
        return thirdBatchCmds;
    }

    /**
     * Counts whitespace-separated tokens starting with R as records; exactly 50 returns the same
     * list-rec command again, while any other count, an empty result or a failed result returns an
     * empty string.
     */
    private String getTnlPtcDebugCmdsAgain(CmdResult cmdResult) {
        String result = cmdResult.getResult();
        if (StringUtils.isEmpty(result) || RegexConst.FAILED_PATTERN.matcher(result).find()) {
            return "";
        }
        String[] tempDatas = result.split("\\s+");
        int count = 0;
        for (String tempData : tempDatas) {
            if (StringUtils.startsWith(tempData, "R")) {
                count++;
            }
        }
        // The board id sits before the first comma, e.g. :ptc-debug:3,"fdbmgr::list-rec 3,..."
        // gives :ptc-debug:3 and then 3.
        String tempValue = cmdResult.getCommand().split(",")[0];
        String bid = tempValue.substring(tempValue.lastIndexOf(':') + 1);
        if (count == FIFTY) {
            return String.format(Locale.ENGLISH, ":ptc-debug:%s,\"%s\"", bid,
                String.format(Locale.ENGLISH, "fdbmgr::list-rec %s,255,7,7,0,50", bid));
        }
        return "";
    }

    /**
     * Results are keyed by command text, so the lookups below must use the exact strings from
     * prepareFirstBatchCmds.
     */
    private List<String> handleFirstBatchResults(List<CmdResult> cmdResultList) {
        if (CollectionUtils.isEmpty(cmdResultList)) {
            return Collections.emptyList();
        }

        Map<String, CmdResult> allCmdResults = cmdResultList.stream()
            .collect(Collectors.toMap(CmdResult::getCommand, cmdResult -> cmdResult));
        List<String> tnlPtcDebugCmds = getTnlPtcDebugCmds(allCmdResults);
        List<String> secondBatchCmds = new ArrayList<>(tnlPtcDebugCmds);
        List<String> apsCmds = getApsCmds(allCmdResults);
        secondBatchCmds.addAll(apsCmds);
        // These fixed queries are part of every batch 2 built here; their results are read by
        // ApsProtectHelper.
        secondBatchCmds.add(":ethn-cfg-get-vnni:e-lan,0,0");
        secondBatchCmds.add(":ethn-cfg-get-elaninfo:0");
        secondBatchCmds.add(":mpls-pw-get-pw:0");
        secondBatchCmds.add(":dbms-query:\"l2mlid1.dbf\",mdb");
        secondBatchCmds.add(":lim-ptn-get-phy-info:0");
        secondBatchCmds.add(":lim-ptn-get-vnni-info:0");
        secondBatchCmds.add(":dbms-query:\"l2mgid1.dbf\",mdb");
        return secondBatchCmds;
    }

    /**
     * Tunnel APS queries come before PW APS queries, and both lookups expect the batch 1 command
     * to be present in the map.
     */
    private List<String> getApsCmds(Map<String, CmdResult> allCmdResults) {
        CmdResult tnlApsCmdResult = allCmdResults.get(":ethn-get-apspg:0,all");
        List<Map<String, String>> tnlApsResMaps = mmlTableResultHandler.parseSingleResult(tnlApsCmdResult.getResult(),
            Arrays.asList("PG-ID", "TUNNEL-TYPE", "PG-TYPE", "SWITCH-MODE", "REVERTIVE-MODE", "REVERTIVE-TIME",
                "HOLDOFF-TIME", "PG-GROUP", "WORK-OUT", "WORK-IN", "PROTECT-OUT", "PROTECT-IN"));
        List<String> tunnelApsCmds = getTunnelApsCmds(tnlApsResMaps);
        List<String> apsCmds = new ArrayList<>(tunnelApsCmds);
        CmdResult pwApsCmdResult = allCmdResults.get(":mpls-pwaps-get-pg:0");
        List<Map<String, String>> pwApsResMaps = mmlTableResultHandler.parseSingleResult(pwApsCmdResult.getResult(),
            Arrays.asList("PWAPS-ID", "PROT-TYE", "WORK-PW", "PROT-PW"));
        List<String> pwApsCmds = getPwApsCmds(pwApsResMaps);
        apsCmds.addAll(pwApsCmds);
        return apsCmds;
    }

    /**
     * Each row with a PWAPS-ID yields :mpls-pwaps-get-apsen:<id> and a saved PwApsProtect holding
     * its working and protecting PW; rows without an id are skipped.
     */
    private List<String> getPwApsCmds(List<Map<String, String>> pwApsResMaps) {
        if (CollectionUtils.isEmpty(pwApsResMaps)) {
            return Collections.emptyList();
        }
        List<String> pwApsCmds = new ArrayList<>();
        for (Map<String, String> pwApsResMap : pwApsResMaps) {
            String pwApsId = MapUtils.getString(pwApsResMap, "PWAPS-ID", "");
            if (StringUtils.isEmpty(pwApsId)) {
                continue;
            }
            pwApsCmds.add(String.format(Locale.ENGLISH, ":mpls-pwaps-get-apsen:%s", pwApsId));
            savePwApsResult(pwApsId, pwApsResMap);
        }
        return pwApsCmds;
    }

    private void savePwApsResult(String pwApsId, Map<String, String> pwApsResMap) {
        String workPw = MapUtils.getString(pwApsResMap, "WORK-PW", "");
        String portPw = MapUtils.getString(pwApsResMap, "PROT-PW", "");
        if (CollectionUtils.isEmpty(pwApsProtects)) {
            pwApsProtects = new ArrayList<>();
        }
        pwApsProtects.add(new PwApsProtect(pwApsId, workPw, portPw));
    }

    /**
     * Each row with a PG-ID, e.g. 7, yields :ethn-get-apsprotocolen:7 and a saved TunnelApsProtect
     * with its work and protect in/out values; rows without an id are skipped.
     */
    private List<String> getTunnelApsCmds(List<Map<String, String>> tnlApsResMaps) {
        if (CollectionUtils.isEmpty(tnlApsResMaps)) {
            return Collections.emptyList();
        }
        List<String> tnlApsCmds = new ArrayList<>();
        for (Map<String, String> tnlApsResMap : tnlApsResMaps) {
            String pgId = MapUtils.getString(tnlApsResMap, "PG-ID", "");
            if (StringUtils.isEmpty(pgId)) {
                continue;
            }
            tnlApsCmds.add(String.format(Locale.ENGLISH, ":ethn-get-apsprotocolen:%s", pgId));
            saveTnlResult(pgId, tnlApsResMap);
        }
        return tnlApsCmds;
    }

    private void saveTnlResult(String pgId, Map<String, String> tnlApsResMap) {
        String workOut = MapUtils.getString(tnlApsResMap, "WORK-OUT", "");
        String workIn = MapUtils.getString(tnlApsResMap, "WORK-IN", "");
        String protectOut = MapUtils.getString(tnlApsResMap, "PROTECT-OUT", "");
        String protectIn = MapUtils.getString(tnlApsResMap, "PROTECT-IN", "");
        if (CollectionUtils.isEmpty(tunnelApsProtects)) {
            tunnelApsProtects = new ArrayList<>();
        }
        tunnelApsProtects.add(new TunnelApsProtect.Builder().putPgId(pgId)
            .putWorkOut(workOut)
            .putWorkIn(workIn)
            .putProtectOut(protectOut)
            .putProtectIn(protectIn)
            .build());
    }

    /**
     * Board ids from IN-BID and OUT-BID, skipping empty ones and ones starting with 0, are
     * deduplicated in a set, so each board gets one list-rec command in no fixed order. Every row
     * is still saved as TnlInfo, including rows whose bids were skipped.
     */
    private List<String> getTnlPtcDebugCmds(Map<String, CmdResult> allCmdResults) {
        CmdResult cmdResult = allCmdResults.get(":mpls-tnl-get-statictnl:0");
        // A missing or empty static-tunnel result leaves tnlInfos untouched and adds no debug
        // commands.
        if (cmdResult == null || StringUtils.isEmpty(cmdResult.getResult())) {
            return Collections.emptyList();
        }
        List<Map<String, String>> resMaps = mmlTableResultHandler.parseSingleResult(cmdResult.getResult(),
            Arrays.asList("INDEX", "POS", "DIRECTION", "INGRESS-ID", "EGRESS-ID", "TUNNEL-ID", "IN-BID", "IN-SBID",
                "IN-PORT", "IN-LABEL", "OUT-BID", "OUT-SBID", "OUT-PORT", "OUT-LABEL", "OUT-NHP", "RSV-INLAB",
                "RSV-OUTLAB", "RSV-NHP", "NAME", "BANDWIDTH", "DS-COS", "DS-TYPE"));
        Set<String> bids = new HashSet<>();
        for (Map<String, String> resMap : resMaps) {
            String inBid = MapUtils.getString(resMap, "IN-BID", "");
            String outBid = MapUtils.getString(resMap, "OUT-BID", "");
            if (StringUtils.isNotEmpty(inBid) && !StringUtils.startsWith(inBid, "0")) {
                bids.add(inBid);
            }
            if (StringUtils.isNotEmpty(outBid) && !StringUtils.startsWith(outBid, "0")) {
                bids.add(outBid);
            }
            saveTnlInfo(inBid, outBid, resMap);
        }
        List<String> tnlPtcDebugCmds = new ArrayList<>();
        for (String bid : bids) {
            tnlPtcDebugCmds.add(String.format(Locale.ENGLISH, ":ptc-debug:%s,\"%s\"", bid,
                String.format(Locale.ENGLISH, "fdbmgr::list-rec %s,255,7,7,0,50", bid)));
        }
        return tnlPtcDebugCmds;
    }

    private void saveTnlInfo(String inBid, String outBid, Map<String, String> resMap) {
        String index = MapUtils.getString(resMap, "INDEX", "");
        String pos = MapUtils.getString(resMap, "POS", "");
        String inSBid = MapUtils.getString(resMap, "IN-SBID", "");
        String inPort = MapUtils.getString(resMap, "IN-PORT", "");
        String outSBid = MapUtils.getString(resMap, "OUT-SBID", "");
        String outPort = MapUtils.getString(resMap, "OUT-PORT", "");
        if (CollectionUtils.isEmpty(tnlInfos)) {
            tnlInfos = new ArrayList<>();
        }
        tnlInfos.add(new TnlInfo.Builder().putIndex(index)
            .putPos(pos)
            .putInBid(inBid)
            .putInSBid(inSBid)
            .putInPort(inPort)
            .putOutBid(outBid)
            .putOutSBid(outSBid)
            .putOutPort(outPort)
            .build());
    }

    /**
     * A matching version queues batch 1 and then sets INITIALIZED; a non-matching one finishes
     * without queuing anything.
     */
    @Override
    public void init() {
        // 仅在V100R005C20且补丁版本低于SPH360时收集
        if (!isVersionMatchCondition()) {
            initializerState = EnumInitializerState.FINISHED;
            return;
        }
        List<String> firstBatchCmds = prepareFirstBatchCmds();
        needSendCmdMap.put(1, firstBatchCmds);
        initializerState = EnumInitializerState.INITIALIZED;
    }

    private List<String> prepareFirstBatchCmds() {
        List<String> firstBatchCmds = new ArrayList<>();
        firstBatchCmds.add(":mpls-tnl-get-statictnl:0");
        firstBatchCmds.add(":ethn-get-apspg:0,all");
        firstBatchCmds.add(":mpls-pwaps-get-pg:0");
        // Debug state must be on before batch 2's ptc-debug commands run; the disable follows in
        // batch 3 or 4.
        firstBatchCmds.add(":ptc-set-dbgstate:null,enable");
        return firstBatchCmds;
    }

    /**
     * A null or non-matching VRC version fails. The patch version is compared as text, so SPH350
     * passes while SPH360 and SPH361 do not; a null patch version sorts below and passes.
     */
    private boolean isVersionMatchCondition() {
        NeBaseInfoMode neBaseInfoMode = CommonNeBaseCache.getInstance()
            .getNeBaseInfoMode(ContextCache.getInstance().getTaskId());
        String neVRCVer = neBaseInfoMode.getNeVRCVer();
        if (!StringUtils.contains(neVRCVer, "V100R005C20")) {
            return false;
        }
        String neSPHVer = neBaseInfoMode.getNeSPHVer();
        return StringUtils.compare(neSPHVer, "SPH360") < 0;
    }

}
