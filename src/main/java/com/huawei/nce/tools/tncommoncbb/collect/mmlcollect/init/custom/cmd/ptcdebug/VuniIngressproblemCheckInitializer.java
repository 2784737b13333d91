/*
 * Runs a VUNI ingress QoS check in numbered command batches, but only on devices with a master
 * board and at least one board matched by the "tnf5scc" filter. Batch 1 queries policy
 * applications, classifier info, VUNI interface info, LAG membership and the CAR table. Its
 * handler joins these by policy id, service and VUNI ids, interface index and board to build
 * ptc-debug getcarprofile commands. If any are built, the enable step is requested as batch 2, the
 * commands are queued as batch 3 once the enable result is seen, and the disable step is requested
 * as batch 4. The fields filled while parsing batch 1 are read by the command derivation, so
 * parsing must finish before derivation starts.
 */
package com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.custom.cmd.ptcdebug;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.tools.tncommoncbb.collect.cache.ContextCache;
import com.huawei.nce.tools.tncommoncbb.collect.cmd.CmdResult;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.EnumInitializerState;
import com.huawei.nce.tools.tncommoncbb.collect.handle.MmlTableResultHandler;
import com.huawei.nce.tools.tncommoncbb.collect.model.BoardInfo;
import com.huawei.nce.tools.tncommoncbb.collect.util.init.BoardDataFilterUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;

/**
 * VUNI入方向QoS问题检查
 */
public class VuniIngressproblemCheckInitializer extends PtcDebugCmdCollectParentInitializer {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(VuniIngressproblemCheckInitializer.class);

    /**
     * Column header shared by the policy apply and classifier tables.
     */
    private static final String POLICY_ID_COLUMN_NAME = "POLICY-ID";

    /**
     * Key under which both apply rows and QoS rows store the policy id, so the two can be
     * compared.
     */
    private static final String POLICY_ID_MAP_KEY = "policyId";

    /**
     * Deduplicated apply rows, each holding policyId, indexSrvId and indexVuniId; null until a
     * policy apply result has been parsed.
     */
    private List<Map<String, String>> policyApplys;

    /**
     * One entry per classifier row holding policyId and classId; null until a classifier result
     * has been parsed.
     */
    private List<Map<String, String>> qosInfos;

    /**
     * Lookup from hyphen-joined service and VUNI id to hyphen-joined interface index, board and
     * port.
     */
    private Map<String, String> vnniInfos;

    /**
     * Lookup from LAG main board:port to its flattened list of slave board and port pairs.
     */
    private Map<String, List<String>> ethNexCfgLags;

    /**
     * CAR table lookup from policy, stream, decimal interface index and board to CAR table id.
     */
    private Map<String, String> dbmsCarTabs;

    /**
     * getcarprofile commands derived from the first batch and sent as batch 3.
     */
    private List<String> ptcDebugCmds;

    @Override
    public void init() {
        // A failed precondition ends the check before any command is queued; otherwise only batch
        // 1 is queued here, and later batches are added by the result handlers.
        if (!preHandle()) {
            LOGGER.info("The device {} does not involve the current check.",
                ContextCache.getInstance().getNeId());
            this.initializerState = EnumInitializerState.FINISHED;
        } else {
            sendFirstBatchCmd();
            this.initializerState = EnumInitializerState.INITIALIZED;
        }
    }

    /**
     * Queues the five first-batch queries under key 1 of needSendCmdMap; their order in the list
     * does not affect parsing, since each result is routed by its command text.
     */
    private void sendFirstBatchCmd() {
        List<String> firstBatchCmds = new ArrayList<>();
        firstBatchCmds.add(":ethn-cfg-get-policyapply:vuniingress,0");
        firstBatchCmds.add(":ethn-cfg-get-classqosinfo:vuniingress,0,0");
        firstBatchCmds.add(":lim-ptn-get-eth-vuni-info:0");
        firstBatchCmds.add(":ethnex-cfg-get-lag:0");
        firstBatchCmds.add(":dbms-query:\"cartab.dbf\",mdb");
        this.needSendCmdMap.put(1, firstBatchCmds);
    }

    /**
     * Returns true only when a master board exists and the "tnf5scc" filter yields at least one
     * id; a null filter result counts the same as an empty one.
     */
    private boolean preHandle() {
        // 是否有主控板
        BoardInfo masterBoard = BoardDataFilterUtil.getMasterBoard();
        if (masterBoard == null) {
            LOGGER.info("The device {} has no master board.", ContextCache.getInstance().getNeId());
            return false;
        }

        // 是否有接口板
        List<String> boardIds = BoardDataFilterUtil.filterPhyBoard("tnf5scc");
        if (CollectionUtils.isEmpty(boardIds)) {
            LOGGER.info("The device {} have no eligible boards to collect. ",
                ContextCache.getInstance().getNeId());
            return false;
        }

        return true;
    }

    @Override
    public void handleResultBySendTimes(int sendTimes, List<CmdResult> cmdResultList,
        Map<Integer, List<String>> localNeedSendCmdMap) {
        // The batch number selects the step: 1 parses the queries and may request batch 2, 2 may
        // queue batch 3, 3 requests batch 4, and any other number, including 4, finishes the
        // check.
        switch (sendTimes) {
            case 1:
                handleFirstBatchCmdResult(cmdResultList);
                break;
            case 2:
                handleSecondBatchCmdResult(cmdResultList);
                break;
            case 3:
                // Batch 3 results are not inspected; the disable step is requested regardless.
                sendDbgStateDisableCmd(4);
                break;
            default:
                this.initializerState = EnumInitializerState.FINISHED;
                break;
        }
    }

    private void handleFirstBatchCmdResult(List<CmdResult> cmdResultList) {
        // 1、解析第一批命令返回结果
        analysisFirstBatchCmdResult(cmdResultList);

        // 2、如果QOS配置/应用关系，转发业务配置，该type业务没有对应的VUNI口不需要配置PTC debug命令
        if (CollectionUtils.isEmpty(policyApplys) || CollectionUtils.isEmpty(qosInfos)) {
            // A null list, meaning its command returned no result, or an empty list stops the
            // check before the debug state is touched, because no command can be derived without
            // both.
            this.initializerState = EnumInitializerState.FINISHED;
            return;
        }

        // 3、第二次需要下发给主控板的PTC debug命令
        ptcDebugCmds = new ArrayList<>();

        // 已经处理过的主板和从板的集合
        List<String> alreadyHandleMainSlaveBoards = new ArrayList<>();
        // Each apply row appears once after deduplication, but the shared list still lets slave
        // lookups skip keys already tried under any earlier policy.
        for (Map<String, String> policyApply : policyApplys) {
            // Each call appends to the ptcDebugCmds list created just above, so commands from an
            // earlier run of this handler do not carry over.
            analysisPtcDebugCmdByFirstBatchCmd(policyApply, alreadyHandleMainSlaveBoards);
        }

        // When no key matched a CAR table entry, the check ends without requesting the enable
        // step.
        if (CollectionUtils.isEmpty(ptcDebugCmds)) {
            this.initializerState = EnumInitializerState.FINISHED;
            return;
        }

        // 4、下发dbg-state使能命令
        sendDbgStateEnableCmd(2);
    }

    /**
     * Results are matched by the exact command text, so these strings must stay identical to those
     * in sendFirstBatchCmd. A command with no result leaves its list unset, or its map empty.
     */
    private void analysisFirstBatchCmdResult(List<CmdResult> cmdResultList) {
        // The three maps are reset before parsing, so they never keep entries from an earlier
        // parse; the two lists are replaced only by their own parsers.
        vnniInfos = new HashMap<>();
        ethNexCfgLags = new HashMap<>();
        dbmsCarTabs = new HashMap<>();
        for (CmdResult cmdResult : cmdResultList) {
            if (":dbms-query:\"cartab.dbf\",mdb".equals(cmdResult.getCommand())) {
                analysisCarTab(cmdResult.getResult());
            }
            if (":ethnex-cfg-get-lag:0".equals(cmdResult.getCommand())) {
                analysisEthNexCfgLag(cmdResult.getResult());
            }
            if (":lim-ptn-get-eth-vuni-info:0".equals(cmdResult.getCommand())) {
                analysisVuniInfo(cmdResult.getResult());
            }
            if (":ethn-cfg-get-policyapply:vuniingress,0".equals(cmdResult.getCommand())) {
                analysisPolicyapply(cmdResult.getResult());
            }
            if (":ethn-cfg-get-classqosinfo:vuniingress,0,0".equals(cmdResult.getCommand())) {
                analysisClassQosInfo(cmdResult.getResult());
            }
        }
    }

    /**
     * Duplicate keys keep the last row's CARTABLEID, and absent cells become empty strings.
     * Example: POLICYID 1, STREAMID 1, IFINDEX 1058629, BID 2, CARTABLEID 5 gives "1-1-1058629-2"
     * -> "5".
     */
    private void analysisCarTab(String resultStr) {
        // Key: policyId-streamId-ifIndex-bId
        // Value: carTableId
        List<Map<String, String>> results = new MmlTableResultHandler().parseSingleResult(resultStr,
            Arrays.asList("record num", "POLICYID", "STREAMID", "IFINDEX", "APPLYPOINT", "BID", "CARTABLEID"));
        dbmsCarTabs = new HashMap<>();
        for (Map<String, String> result : results) {
            String policyId = MapUtils.getString(result, "POLICYID", "");
            String streamId = MapUtils.getString(result, "STREAMID", "");
            String index = MapUtils.getString(result, "IFINDEX", "");
            String bId = MapUtils.getString(result, "BID", "");

            String cartableId = MapUtils.getString(result, "CARTABLEID", "");

            StringBuffer sb = new StringBuffer();
            sb.append(policyId).append("-").append(streamId).append("-").append(index).append("-").append(bId);
            dbmsCarTabs.put(sb.toString(), cartableId);
        }
    }

    /**
     * Each list has even length, with boards at even indices and ports at odd ones;
     * analysisSlaveBoard relies on this by stepping by two.
     */
    private void analysisEthNexCfgLag(String resultStr) {
        // Key: 主用槽位:主用对应端口
        // Value: List<String>是多个备用板和备用口;eg:"2:3",list{"3","1","5","0"}

        // MAIN-BOARD-ID MAIN-PORT-ID SLV-BOARD-ID  SLV-PORT-ID
        //       2            3             3            1
        //       2            3             5            0
        List<Map<String, String>> results = new MmlTableResultHandler().parseSingleResult(resultStr,
            Arrays.asList("MAIN-BOARD-ID", "MAIN-PORT-ID", "SLV-BOARD-ID", "SLV-PORT-ID"));
        ethNexCfgLags = new HashMap<>();
        for (Map<String, String> result : results) {
            String mainBoard = MapUtils.getString(result, "MAIN-BOARD-ID", "");
            String mainPort = MapUtils.getString(result, "MAIN-PORT-ID", "");
            String slaveBoard = MapUtils.getString(result, "SLV-BOARD-ID", "");
            String slavePort = MapUtils.getString(result, "SLV-PORT-ID", "");

            String key = mainBoard + ":" + mainPort;
            List<String> lags = ethNexCfgLags.get(key);
            if (lags == null) {
                lags = new ArrayList<>();
                ethNexCfgLags.put(key, lags);
            }

            lags.add(slaveBoard);
            lags.add(slavePort);
        }
    }

    /**
     * A later row with the same service and VUNI id replaces the earlier one. The example row
     * gives "100-100" -> "0x102745-2-3", with If_Index left in hex for later conversion.
     */
    private void analysisVuniInfo(String resultStr) {
        // Key: Eth-Srv-Id-Eth-VUNI ID
        // Value: if-IndexById-BoardById-PortById

        // If_Index Eth-VUNI ID Eth-Srv-Id Eth-Srv-Type  Board  Sub-Board Port Tag-Num
        // 0x102745 100         100        EPL           2        0        3        0
        List<Map<String, String>> results = new MmlTableResultHandler().parseSingleResult(resultStr,
            Arrays.asList("If_Index", "Eth-VUNI ID", "Eth-Srv-Id", "Eth-Srv-Type", "Board", "Sub-Board", "Port",
                "Tag-Num"));
        vnniInfos = new HashMap<>();
        for (Map<String, String> result : results) {
            String ifIndex = MapUtils.getString(result, "If_Index", "");
            String vuniId = MapUtils.getString(result, "Eth-VUNI ID", "");
            String srcId = MapUtils.getString(result, "Eth-Srv-Id", "");
            String board = MapUtils.getString(result, "Board", "");
            String port = MapUtils.getString(result, "Port", "");

            vnniInfos.put(srcId + "-" + vuniId, ifIndex + "-" + board + "-" + port);
        }
    }

    /**
     * Parses the policy apply rows, then keeps one row per policyId, INDEX1 and INDEX2. The TreeSet
     * is keyed on these three, so only rows repeating all of them are dropped. The result is
     * sorted by policyId as text, so "10" comes before
     * "2".
     */
    private void analysisPolicyapply(String resultStr) {
        // "TYPE","POLICY-ID","INDEX1","INDEX2","DIRECTION"
        // "vuniingress",1,1,1,"-"
        // 列表，因为可能存在多个qos配置
        List<Map<String, String>> results = new MmlTableResultHandler().parseSingleResult(resultStr,
            Arrays.asList("TYPE", POLICY_ID_COLUMN_NAME, "INDEX1", "INDEX2", "DIRECTION"));
        policyApplys = new ArrayList<>();
        Map<String, String> policyApply = null;

        for (Map<String, String> result : results) {
            policyApply = new HashMap<>();

            // INDEX1 and INDEX2 are stored as indexSrvId and indexVuniId because they are later
            // joined to Eth-Srv-Id and Eth-VUNI ID in vnniInfos.
            String policyId = MapUtils.getString(result, POLICY_ID_COLUMN_NAME, "");
            String indexSrvId = MapUtils.getString(result, "INDEX1", "");
            String indexVuniId = MapUtils.getString(result, "INDEX2", "");

            policyApply.put(POLICY_ID_MAP_KEY, policyId);
            policyApply.put("indexSrvId", indexSrvId);
            policyApply.put("indexVuniId", indexVuniId);

            // Rows are collected first, and the TreeSet pass below keeps the first row of each
            // duplicate group, since TreeSet.add ignores an element that compares equal.
            policyApplys.add(policyApply);
        }

        // 这里按policyId、INDEX1、INDEX2去掉重复的Item
        policyApplys = policyApplys.stream()
            .collect(Collectors.collectingAndThen(Collectors
                    .toCollection(() -> new TreeSet<Map<String, String>>(Comparator.comparing(
                        policy -> policy.get(POLICY_ID_MAP_KEY) + "-" + policy.get("indexSrvId") + "-"
                            + policy.get("indexVuniId")))),
                ArrayList::new));
    }

    /**
     * Only POLICY-ID and CLASSIFIER-ID are kept, with no deduplication; several classifiers can
     * share a policy, and each leads to its own CAR lookup later.
     */
    private void analysisClassQosInfo(String resultStr) {
        // "TYPE","POLICY-ID","CLASSIFIER-ID","ACL","COS","CIR","CBS","PIR","PBS","COLOR-MODE"
        // "vuniingress",6,1,"0-0","-","0","0","0","0","color-blind"
        // 列表，因为可能存在多个qos配置
        List<Map<String, String>> results = new MmlTableResultHandler().parseSingleResult(resultStr,
            Arrays.asList("TYPE", POLICY_ID_COLUMN_NAME, "CLASSIFIER-ID", "ACL", "COS", "CIR", "CBS", "PIR", "PBS",
                "COLOR-MODE"));
        qosInfos = new ArrayList<>();
        Map<String, String> qosInfo = null;

        for (Map<String, String> result : results) {
            qosInfo = new HashMap<>();

            String policyId = MapUtils.getString(result, POLICY_ID_COLUMN_NAME, "");
            String classId = MapUtils.getString(result, "CLASSIFIER-ID", "");
            qosInfo.put(POLICY_ID_MAP_KEY, policyId);
            qosInfo.put("classId", classId);
            qosInfos.add(qosInfo);
        }
    }

    /**
     * For one apply row, each QoS row with the same policy id, compared case-insensitively, yields
     * a CAR key on the VUNI's own board and then keys on its LAG slave boards; every key found in
     * the CAR table adds a getcarprofile command to ptcDebugCmds. The VUNI lookup does not depend
     * on the QoS row, so it repeats for each matching classifier.
     */
    private void analysisPtcDebugCmdByFirstBatchCmd(Map<String, String> policyApply,
        List<String> alreadyHandleMainSlaveBoards) {
        String policyId = policyApply.get(POLICY_ID_MAP_KEY);
        String indexSrvId = policyApply.get("indexSrvId");
        String indexVuniId = policyApply.get("indexVuniId");
        policyApply.put("indexSrvId", indexSrvId);
        policyApply.put("indexVuniId", indexVuniId);

        // 对应的转发业务配置可能会存在多个，所以这里要找出来对应的转发业务配置，在通过业务找VUNI关系
        // 这里要第二次下发时用的qos的policyid、流id、槽位、端口，所以这里要基于Qos去循环
        for (Map<String, String> qosInfo : qosInfos) {
            String qosPolicyId = qosInfo.get(POLICY_ID_MAP_KEY);
            if (!policyId.equalsIgnoreCase(qosPolicyId)) {
                continue;
            }

            // The apply row's INDEX1-INDEX2 selects the VUNI, for example "100-100"; if no VUNI
            // has those ids, this classifier adds no command.
            String vnniInfo = vnniInfos.get(indexSrvId + "-" + indexVuniId);
            if (vnniInfo == null) {
                continue;
            }

            // ifIndex-board-port，由于ifindex是16进制的，而dbms中的IFINDEX是10进制的，所以这里要转换一下
            String[] tempArray = vnniInfo.split("-");
            if (tempArray.length < 3) {
                continue;
            }

            String newInfIndexStr = tempArray[0];
            newInfIndexStr = newInfIndexStr.replace("0x", "");
            // Example: "0x102745" becomes "102745", then 1058629, matching the decimal IFINDEX in
            // the CAR table; text that is not hex after "0x" is removed makes parseInt throw
            // NumberFormatException.
            int newInfIndex = Integer.parseInt(newInfIndexStr, 16);
            String newBId = tempArray[1];
            String classId = qosInfo.get("classId");

            // 获取cartableid，如果有，下发检查命令
            // key:policy-classid-newinfIndex-newBId "cartableId"
            StringBuffer sb = new StringBuffer();
            // The classifier id fills the STREAMID slot of the CAR key, for example
            // "1-1-1058629-2".
            sb.append(policyId).append("-").append(classId).append("-").append(newInfIndex).append("-").append(newBId);
            String key = sb.toString();
            // The key is recorded before the CAR lookup, matched or not, so analysisSlaveBoard
            // skips any slave whose key equals a main-board key already tried.
            alreadyHandleMainSlaveBoards.add(key);

            String carTableId = null;
            if (dbmsCarTabs.containsKey(key)) {
                carTableId = dbmsCarTabs.get(key);

                // The profile index is CARTABLEID minus one: CARTABLEID "5" on board 2 gives
                // :ptc-debug:2,"bddm::drv drv::getcarprofile 2,4". A non-numeric CARTABLEID throws
                // NumberFormatException.
                ptcDebugCmds.add(String.format(Locale.ENGLISH,
                    ":ptc-debug:%s,\"bddm::drv drv::getcarprofile %s,%s\"",
                    newBId, newBId, Integer.parseInt(carTableId) - 1));
            }

            String newPort = tempArray[2];
            // The LAG table is keyed board:port, so the main board and port are joined with a
            // colon, for example "2:3".
            List<String> resut = analysisSlaveBoard(alreadyHandleMainSlaveBoards, policyId, classId, newInfIndex,
                newBId + ":" + newPort);
            this.ptcDebugCmds.addAll(resut);
        }
    }

    /**
     * Returns one command for each slave board of the given main board:port whose key is in the
     * CAR table and was not tried earlier, or an empty list when that port is not a LAG main
     * member.
     */
    private List<String> analysisSlaveBoard(List<String> alreadyHandleMainSlaveBoards, String policyId, String classId,
        int newInfIndex, String newBIdAndPort) {
        List<String> secondBatchCmds = new ArrayList<>();
        if (!ethNexCfgLags.containsKey(newBIdAndPort)) {
            return secondBatchCmds;
        }

        String[] tempArray = newBIdAndPort.split(":");
        StringBuffer sb = null;
        String key = null;

        List<String> lagSlaves = ethNexCfgLags.get(newBIdAndPort);
        // Steps by two over the flattened list and reads boards only: for ["3","1","5","0"] it
        // tries boards 3 and 5 with keys such as "1-1-1058629-3".
        for (int i = 0; i < lagSlaves.size(); i += 2) {
            String slaveBoard = lagSlaves.get(i);
            sb = new StringBuffer();
            sb.append(policyId).append("-").append(classId).append("-").append(newInfIndex).append("-")
                .append(slaveBoard);
            key = sb.toString();
            // A key already tried as a main-board key, for this apply row or an earlier one, is
            // skipped, so that CAR profile is not queried again through a slave.
            if (alreadyHandleMainSlaveBoards.contains(key)) {
                continue;
            }

            // 槽位跟端口可能是没有关系，这里不需要匹配端口
            if (!dbmsCarTabs.containsKey(key)) {
                continue;
            }

            String carTableId = dbmsCarTabs.get(key);
            String newBId = slaveBoard;
            // Uses the same rule as the main board: the slave board gets the ptc-debug command,
            // with CARTABLEID minus one as the profile index.
            secondBatchCmds.add(String.format(Locale.ENGLISH,
                ":ptc-debug:%s,\"bddm::drv drv::getcarprofile %s,%s\"",
                newBId, newBId, Integer.parseInt(carTableId) - 1));
        }

        return secondBatchCmds;
    }

    /**
     * The collected ptc-debug commands are queued as batch 3 only when the batch-2 results contain
     * the enable command text. The ptcDebugCmds list itself is put in the map, not a copy.
     */
    private void handleSecondBatchCmdResult(List<CmdResult> cmdResultList) {
        // 1、下发客户需要的业务配置明细(ptc-debug部分)
        for (CmdResult cmdResult : cmdResultList) {
            if (":ptc-set-dbgstate:null,enable".equals(cmdResult.getCommand())) {
                this.needSendCmdMap.put(3, ptcDebugCmds);
            }
        }
    }
}
