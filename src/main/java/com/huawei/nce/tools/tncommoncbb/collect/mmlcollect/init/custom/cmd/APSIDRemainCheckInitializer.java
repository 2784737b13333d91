/*
 * Runs a three-round command exchange that finds APS-protected tunnels on ring services and queues
 * ptc-debug commands for their east and west boards. init first checks the NE's VRC version, then
 * round 1 sends six query commands whose parsed results fill the instance maps and array; the APS
 * group result also queues one protocol-state query per protection group for round 2. In round 2,
 * handleResultBySendTimes keeps the tunnel indexes of groups whose protocol is enabled. It walks
 * each ring MLID row through the VNNI, PW, tunnel and ring maps and queues an east and a west
 * command under key 3. Any later round marks the initializer finished. The fields are written in
 * round 1 and read in round 2, so that order is required.
 */
package com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.custom.cmd;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.tools.tncommoncbb.collect.cache.CommonNeBaseCache;
import com.huawei.nce.tools.tncommoncbb.collect.cache.ContextCache;
import com.huawei.nce.tools.tncommoncbb.collect.cmd.CmdResult;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.EnumInitializerState;
import com.huawei.nce.tools.tncommoncbb.collect.handle.MmlTableResultHandler;
import com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.AbstractBaseMultiCmdListInitializer;
import com.huawei.nce.tools.tncommoncbb.collect.util.NeVersionUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * APS保护剩余类型检查
 *
 */
public class APSIDRemainCheckInitializer extends AbstractBaseMultiCmdListInitializer {

    /**
     * 日志打印器
     */
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(APSIDRemainCheckInitializer.class);

    /**
     * Column name for the protection group id, read in getApsInfo; setPigCmd uses the same text as
     * a literal.
     */
    private static final String PG_ID = "PG-ID";

    /**
     * 存放ringmlid信息
     */
    private String[][] ringmlidArr;

    /**
     * 存放:ethn-get-apspg:0,all命令的返回结果
     */
    private String apsCmdResult;

    /**
     * 存放vnnimap，主要用于处理ringmlid
     */
    private Map<String, String> vnniMap;

    /**
     * 存放pwIndexMap，用于存放mpls-pw-get-pw表中的隧道号表
     */
    private Map<String, String> pwIndexMap;

    /**
     * 主要用于存放MPLSTP-SPR-GET-STATICTNL--获取当前mplstp静态隧道的信息表中的报文插入环id
     */
    private Map<String, String> tnlMap;

    /**
     * 主要用于存放MPLSTP-SPR-GET-PG--APS相关信息表中的东西西向报文插入点
     */
    private Map<String, String[]> ringIdMap;

    /**
     * A false result from the version check (VRC below V100R006C00, empty or unparsable) ends the
     * initializer without sending anything. Otherwise the first-round commands are queued.
     */
    @Override
    public void init() {
        // 如果版本不满足，直接停止执行
        if (!ifVerQualified()) {
            LOGGER.info("The device {} version does not meet the requirements.",
                    new Object[]{ContextCache.getInstance().getNeId()});
            initializerState = EnumInitializerState.FINISHED;
        } else {
            // 准备第一次需要下发的cmd列表
            prepareSendCmdList();
            initializerState = EnumInitializerState.INITIALIZED;
        }
    }

    /**
     * Queues the six round-1 queries under key 1; each string must match a case label in
     * handleOneCmdResult character for character, or its result is never parsed.
     */
    private void prepareSendCmdList() {
        // 处理第一次需要下发的命令，先下发前六步，第一次需要比较复杂，拆分成多个任务下发，
        // 前六步都是些简单的命令
        List<String> firstSendCmdList = new ArrayList<>();
        // 表示ringmlid
        firstSendCmdList.add(":dbms-query:\"Ringmlid.dbf\",mdb");
        // 表示vnniinfo
        firstSendCmdList.add(":lim-ptn-get-vnni-info:0");
        // 表示pw的信息
        firstSendCmdList.add(":mpls-pw-get-pw:0");
        // 获取PG-ID
        firstSendCmdList.add(":ethn-get-apspg:0,all");
        // 获取INDEX和RING-id
        firstSendCmdList.add(":mplstp-spr-get-statictnl:0");
        // 获取环ID及东西向插入单板
        firstSendCmdList.add(":mplstp-spr-get-pg:0");
        // 把命令保存至map中
        needSendCmdMap.put(1, firstSendCmdList);
    }

    /**
     * Dispatches on the round number: 1 parses results into the fields, 2 builds the debug
     * commands, and any other value sets FINISHED.
     */
    @Override
    public void handleResultBySendTimes(int sendTimes, List<CmdResult> cmdResultList,
                                        Map<Integer, List<String>> localNeedSendCmdMap) {
        // 第一次获取任务结果，根据第一次任务的结果确定第二次需要下发任务
        if (sendTimes == 1) {
            handleOneCmdResult(cmdResultList);
        } else if (sendTimes == 2) {
            // ---------------第二次---------------
            // sendTimes=2, 所有的需要判断数值是不是存在，如果存在进行下一步操作，也就是下一步任务
            List<String> apsValues = getApsInfo(cmdResultList); // 获取已使能APS保护的隧道索引
            // This loop reads ringmlidArr, vnniMap, pwIndexMap, tnlMap and ringIdMap as set in
            // round 1, so it relies on all five of their commands having returned in that round.
            for (String[] eachRingMlid : ringmlidArr) {
                String mlidIndex = eachRingMlid[0]; // 获取mlid的index
                // The row key carries the 0x prefix added in getRingMlidInfo, so only If-Index
                // values written the same way match.
                if (StringUtils.isEmpty(mlidIndex) || !vnniMap.containsKey(mlidIndex)) {
                    // mlid的index为空或者不在vnni表中取值的话，调试命令无法生成
                    LOGGER.info("mlid index isempty or not in vnni info");
                    continue;
                }
                // The chain runs from ring MLID index to VNNI Para3-ID, then to the PW's
                // TUNNEL-INDEX-LIST, which must equal one of the enabled APS tunnel indexes.
                String vnniParam = vnniMap.get(mlidIndex);
                // 获取PW对应的隧道索引
                String pwTunnelIndex = pwIndexMap.get(vnniParam);
                // 判断隧道是否是有效隧道
                if (!isTunnelIndexExists(pwTunnelIndex, apsValues)) {
                    continue;
                }
                // 从INDEX中获取ring_id
                String tunnelRing = MapUtils.getString(tnlMap, pwTunnelIndex, "");
                if (StringUtils.isEmpty(tunnelRing)) {
                    continue;
                }
                String[] ringIdArr = MapUtils.getObject(ringIdMap, tunnelRing, new String[]{});
                // A ring absent from ringIdMap gives the empty default array, whose length 0 fails
                // this check; entries built by getRingIdInfo always have two slots.
                if (ringIdArr == null || ringIdArr.length != 2) {
                    // 如果len为2-->east+west
                    continue;
                }
                String ringEast = ringIdArr[0]; // 存放东向RING-ID
                String ringWest = ringIdArr[1]; // 存放西向RING-ID
                String mlidEast = eachRingMlid[1]; // 存放mlid_east
                String mlidWest = eachRingMlid[2]; // 存放mlid_west
                // 进行一个多次需要进行下发命令的修改，组装命令
                String ringEastPtcDebug = String.format(Locale.ENGLISH,
                        ":ptc-debug:%s,\"bddm::drv drv::GetLineTable %s ELB,0x%s,0,1\"",
                        ringEast, ringEast, mlidEast);
                // For example, east board 3 and MLID_EAST 1F give :ptc-debug:3,"bddm::drv
                // drv::GetLineTable 3 ELB,0x1F,0,1"; the MLID gets its 0x here because
                // getRingMlidInfo stores it bare.
                String ringWestPtcDebug = String.format(Locale.ENGLISH,
                        ":ptc-debug:%s,\"bddm::drv drv::GetLineTable %s ELB,0x%s,0,1\"",
                        ringWest, ringWest, mlidWest);
                // Key 3 collects the two commands of every entry that passed every check.
                List<String> secondSendCmdList = needSendCmdMap.computeIfAbsent(3, key -> new ArrayList<>());
                secondSendCmdList.add(ringEastPtcDebug);
                secondSendCmdList.add(ringWestPtcDebug);
            }
        } else {
            // 第三次，可以直接结束了
            initializerState = EnumInitializerState.FINISHED;

        }
    }

    /**
     * Routes each result by its exact command text to a parser; unknown commands are ignored and a
     * repeated command overwrites the earlier value.
     */
    private void handleOneCmdResult(List<CmdResult> cmdResultList) {
        for (CmdResult cmdResult : cmdResultList) {
            switch (cmdResult.getCommand()) {
                case ":dbms-query:\"Ringmlid.dbf\",mdb":
                    ringmlidArr = getRingMlidInfo(cmdResult.getResult());
                    break;
                case ":lim-ptn-get-vnni-info:0":
                    vnniMap = getVnniInfo(cmdResult.getResult());
                    break;
                case ":mpls-pw-get-pw:0":
                    pwIndexMap = getPwInfo(cmdResult.getResult());
                    break;
                case ":ethn-get-apspg:0,all":
                    // The raw text is kept because getApsInfo parses it again in round 2 to pair
                    // each group with its protocol-state answer.
                    apsCmdResult = cmdResult.getResult();
                    setPigCmd(cmdResult.getResult());
                    break;
                case ":mplstp-spr-get-statictnl:0":
                    tnlMap = getTnlInfo(cmdResult.getResult());
                    break;
                case ":mplstp-spr-get-pg:0":
                    ringIdMap = getRingIdInfo(cmdResult.getResult());
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 检查版本是否符合要求
     *
     * @return true符合要求，false不符合
     */
    private boolean ifVerQualified() {
        // Reads the VRC version of the NE bound to the current task from the shared base-info
        // cache.
        String taskId = ContextCache.getInstance().getTaskId();
        String neVRCVer = CommonNeBaseCache.getInstance().getNeBaseInfoMode(taskId).getNeVRCVer();
        if (StringUtils.isEmpty(neVRCVer)) {
            return false;
        }
        // 版本
        int compareResult =
                NeVersionUtil.compareVRCVer(neVRCVer,
                        "V100R006C00");
        // Integer.MIN_VALUE marks a version compareVRCVer could not parse; it is checked apart
        // from the sign test so the bad format gets its own error log.
        if (compareResult == Integer.MIN_VALUE) {
            LOGGER.error("VRC version {} format error", new Object[]{neVRCVer});
            return false;
        }
        return compareResult >= 0;
    }


    /**
     * Builds one :ethn-get-apsprotocolen:<PG-ID> command per APS group row and stores the list
     * under key 2, replacing any earlier list; an empty table yields an empty list.
     */
    private void setPigCmd(String result) {
        MmlTableResultHandler tableResultHandler = new MmlTableResultHandler();
        List<Map<String, String>> results = tableResultHandler.parseSingleResult(result, Arrays.asList(
                "PG-ID", "TUNNEL-TYPE", "PG-TYPE", "SWITCH-MODE", "REVERTIVE-MODE", "REVERTIVE-TIME",
                "HOLDOFF-TIME", "PG-GROUP", "WORK-OUT", "WORK-IN", "PROTECT-OUT", "PROTECT-IN"));
        List<String> secondSendCmdList = new ArrayList<>();
        for (Map<String, String> singleData : results) {
            String pgId = MapUtils.getString(singleData, "PG-ID", "");
            secondSendCmdList.add(String.format(Locale.ENGLISH, ":ethn-get-apsprotocolen:%s", pgId));
        }
        // 存放第二次需要执行的命令
        needSendCmdMap.put(2, secondSendCmdList);

    }

    private boolean isTunnelIndexExists(String pwTunnelIndex, List<String> values) {
        // An empty index never counts; otherwise the whole index text must equal one collected
        // entry exactly.
        if (StringUtils.isEmpty(pwTunnelIndex)) {
            return false;
        }
        return CollectionUtils.isNotEmpty(values) && values.contains(pwTunnelIndex);
    }

    private Map<String, String[]> getRingIdInfo(String result) {
        // :mplstp-spr-get-pg:0;命令返回结果
        MmlTableResultHandler tableResultHandler = new MmlTableResultHandler();
        List<Map<String, String>> results = tableResultHandler.parseSingleResult(result, Arrays.asList(
                "RINGID", "SPR-NODEID", "SPR-MODE", "NODE-NUM",
                "EAST-OAM-MODE", "WEST-OAM-MODE", "EAST-OAM-STATE", "WEST-OAM-STATE",
                "EAST-OAM-FREQUENCY", "WEST-OAM-FREQUENCY", "EAST-OAM-EXP", "WEST-OAM-EXP",
                "EAST-APS-STATE", "WEST-APS-STATE", "APS-WTR(MIN)", "APS-HOLDOFF(100ms)",
                "EAST-SF", "WEST-SF", "EAST-SD", "WEST-SD", "EAST-INT-BOARD", "EAST-INT-SUBBD",
                "EAST-INT-PORT", "EAST-INT-NHP", "WEST-INT-BOARD", "WEST-INT-SUBBD", "WEST-INT-PORT",
                "WEST-INT-NHP", "RING-MTU", "RING-NAME"));
        // Maps each RINGID to {EAST-INT-BOARD, WEST-INT-BOARD}; missing columns become empty
        // strings and a repeated RINGID keeps the last row.
        Map<String, String[]> localRingIdMap = new HashMap<>(results.size());
        for (Map<String, String> singleData : results) {
            String[] ringIdArr = new String[2];
            String ringId = MapUtils.getString(singleData, "RINGID", "");
            String eastIntBoard = MapUtils.getString(singleData, "EAST-INT-BOARD", "");
            ringIdArr[0] = eastIntBoard;
            String westIntBoard = MapUtils.getString(singleData, "WEST-INT-BOARD", "");
            ringIdArr[1] = westIntBoard;
            localRingIdMap.put(ringId, ringIdArr);
        }
        return localRingIdMap;
    }

    private Map<String, String> getTnlInfo(String result) {
        MmlTableResultHandler tableResultHandler = new MmlTableResultHandler();
        List<Map<String, String>> results = tableResultHandler.parseSingleResult(result, Arrays.asList(
                "INDEX", "POS", "DIR", "SRC-NODEID", "DST-NODEID",
                "TUNNEL-ID", "IN-BOARD", "IN-SUBBOARD", "IN-PORT", "IN-LABLE",
                "OUT-BOARD", "OUT-SUBBOARD", "OUT-PORT", "OUT-LABEL",
                "NEXTHOP", "REVERSE-INLABEL", "REVERSE-OUTLABEL",
                "REVERSE-NEXTHOP", "SRC-RINGID", "DST-RINGID", "IN-INT-DIR",
                "OUT-INT-DIR", "IN-RING-NODEID", "OUT-RING-NODEID"));
        // Only rows whose POS is exactly ingress or egress are kept, keyed by INDEX; e.g. INDEX 5,
        // POS ingress, DST-RINGID 2 stores 5 -> 2, while the same row as egress would store its
        // SRC-RINGID.
        Map<String, String> localTnlMap = new HashMap<>(results.size());
        for (Map<String, String> singleData : results) {
            String tnlIndex = MapUtils.getString(singleData, "INDEX", "");
            String pos = MapUtils.getString(singleData, "POS", "");
            String srcRingId = MapUtils.getString(singleData, "SRC-RINGID", "");
            String dstRingId = MapUtils.getString(singleData, "DST-RINGID", "");
            // 设置INDEX为key，
            if (StringUtils.equals("ingress", pos)) {
                // 入口隧道存放目的环id
                localTnlMap.put(tnlIndex, dstRingId);
            }
            if (StringUtils.equals("egress", pos)) {
                // 出口隧道存放源环id
                localTnlMap.put(tnlIndex, srcRingId);
            }
        }
        return localTnlMap;
    }

    /**
     * 处理:ethn-get-apspg:0,all及:ethn-get-apsprotocolen命令返回的结果，获取已使能保护组的工作及保护隧道
     */
    private List<String> getApsInfo(List<CmdResult> cmdResultList) {
        // aps-init-info
        MmlTableResultHandler tableResultHandler = new MmlTableResultHandler();
        // apsCmdResult was saved in round 1, so this group list matches the groups that setPigCmd
        // queried.
        List<Map<String, String>> results = tableResultHandler.parseSingleResult(apsCmdResult,
                Arrays.asList("PG-ID", "TUNNEL-TYPE", "PG-TYPE", "SWITCH-MODE",
                        "REVERTIVE-MODE", "REVERTIVE-TIME", "HOLDOFF-TIME",
                        "PG-GROUP", "WORK-OUT", "WORK-IN", "PROTECT-OUT", "PROTECT-IN"));
        List<String> localApsValues = new ArrayList<>();
        // Round-2 results are indexed by command text; the lookup below rebuilds each command with
        // the same format as setPigCmd so the keys line up.
        Map<String, String> cmdResultMap = new HashMap<>();
        for (CmdResult cmdResult : cmdResultList) {
            String cmdStr = cmdResult.getCommand();
            cmdResultMap.put(cmdStr, cmdResult.getResult());
        }
        for (Map<String, String> singleData : results) {
            String pgId = MapUtils.getString(singleData, PG_ID, "");
            String cmdPgStr = String.format(Locale.ENGLISH, ":ethn-get-apsprotocolen:%s", pgId);
            String cmdResult = cmdResultMap.get(cmdPgStr);
            // 如果不能enable则跳过
            if (!isProtocolEnable(cmdResult)) {
                continue;
            }
            // Each enabled group adds four tunnel indexes, WORK-OUT, WORK-IN, PROTECT-OUT and
            // PROTECT-IN, with empty strings for missing columns.
            String workOut = MapUtils.getString(singleData, "WORK-OUT", "");
            localApsValues.add(workOut);
            String workIn = MapUtils.getString(singleData, "WORK-IN", "");
            localApsValues.add(workIn);
            String protectOut = MapUtils.getString(singleData, "PROTECT-OUT", "");
            localApsValues.add(protectOut);
            String protectIn = MapUtils.getString(singleData, "PROTECT-IN", "");
            localApsValues.add(protectIn);
        }
        return localApsValues;
    }

    private Map<String, String> getPwInfo(String result) {
        MmlTableResultHandler tableResultHandler = new MmlTableResultHandler();
        List<Map<String, String>> results = tableResultHandler.parseSingleResult(result, Arrays.asList(
                "PW-INDEX", "SIG-TYPE", "PW-TYPE", "PW-ID", "PW-ENCAPTYPE",
                "PW-DIR", "PW-POS", "IN-LABEL", "OUT-LABEL", "PEER-IP",
                "TUNNEL-NUM", "TUNNEL-INDEX-LIST"));
        // Maps PW-INDEX to its TUNNEL-INDEX-LIST text as a whole; a repeated PW-INDEX keeps the
        // last row.
        Map<String, String> localPwIndexMap = new HashMap<>(results.size());
        for (Map<String, String> singleData : results) {
            String pwIndex = MapUtils.getString(singleData, "PW-INDEX", "");
            String tunnelIndexList = MapUtils.getString(singleData, "TUNNEL-INDEX-LIST", "");
            // 存放pwIndex->tunnelIndexList的映射关系
            localPwIndexMap.put(pwIndex, tunnelIndexList);
        }

        return localPwIndexMap;
    }


    private Map<String, String> getVnniInfo(String result) {
        MmlTableResultHandler tableResultHandler = new MmlTableResultHandler();
        List<Map<String, String>> results = tableResultHandler.parseSingleResult(result, Arrays.asList(
                "If-Index", "VNNI-ID", "Srv-Id", "Srv-Type", "Carrier-Type",
                "Para1-ID", "Para2-ID", "Para3-ID", "Active"));
        // Maps If-Index to Para3-ID; the values are later used as keys into pwIndexMap.
        Map<String, String> localvnniMap = new HashMap<>(results.size());
        for (Map<String, String> singleData : results) {
            // 获取ifindex数据
            String ifIndex = MapUtils.getString(singleData, "If-Index", "");
            String param3Id = MapUtils.getString(singleData, "Para3-ID", "");
            // 存放ifindex->param3ID的映射关系
            localvnniMap.put(ifIndex, param3Id);
        }
        return localvnniMap;
    }


    /**
     * 处理:dbms-query:"Ringmlid.dbf",mdb;返回的结果，包括三个值
     */
    private String[][] getRingMlidInfo(String result) {
        MmlTableResultHandler tableResultHandler = new MmlTableResultHandler();
        List<Map<String, String>> results = tableResultHandler.parseSingleResult(result,
                Arrays.asList("IFINDEX", "MLID_EAST", "MLID_WEST"));
        // One row of three per parsed record: the prefixed IFINDEX, MLID_EAST and MLID_WEST; an
        // empty table gives a zero-length array, so round 2 queues nothing.
        String[][] localRingmlidArr = new String[results.size()][3];
        for (int index = 0; index < results.size(); index++) {
            Map<String, String> singleData = results.get(index);
            String ifindex = MapUtils.getString(singleData, "IFINDEX", "");
            // IFINDEX 1A becomes 0x1A, the form the vnniMap lookup in round 2 compares against.
            ifindex = "0x" + ifindex;
            localRingmlidArr[index][0] = ifindex;
            String mlidEast = MapUtils.getString(singleData, "MLID_EAST", "");
            localRingmlidArr[index][1] = mlidEast;
            String mlidWest = MapUtils.getString(singleData, "MLID_WEST", "");
            localRingmlidArr[index][2] = mlidWest;
        }
        return localRingmlidArr;
    }

    /**
     * True when any parsed row has PROTOCOL-EN equal to enable, compared case-sensitively; no rows
     * gives false.
     */
    private boolean isProtocolEnable(String protocolResult) {
        MmlTableResultHandler tableResultHandler = new MmlTableResultHandler();
        List<Map<String, String>> maps = tableResultHandler.parseSingleResult(protocolResult, Arrays.asList(
                "PG-ID", "PROTOCOL-EN"));
        for (Map<String, String> singleData : maps) {
            String state = MapUtils.getString(singleData, "PROTOCOL-EN", "");
            if (StringUtils.equals("enable", state)) {
                return true;
            }
        }
        return false;
    }
}
