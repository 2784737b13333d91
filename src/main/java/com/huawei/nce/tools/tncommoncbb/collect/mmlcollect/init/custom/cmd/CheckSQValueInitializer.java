/*
 * Finds the BID and SQ ID pairs of services that have shaping set, for network elements whose
 * software version falls in a given range, and then reads the shaping of each pair through debug
 * commands. init checks the version and queues a first batch. That batch enables the debug state
 * and runs fourteen queries. handleResultBySendTimes parses those results through four lookups
 * (static tunnels, PWs, L2QOSSQ rows and V-UNI groups) and merges them into one BID-to-SQ-ID map.
 * It then queues one debug command per BID as batch 2, or only the disable command when the map is
 * empty, and a third batch turns debug off before the initializer finishes. The tunnel lookup
 * fills the staticTnlInfo field and the PW lookup reads it, so the tunnel lookup has to run first.
 */
package com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.custom.cmd;

import com.huawei.nce.tools.tncommoncbb.collect.cache.CommonNeBaseCache;
import com.huawei.nce.tools.tncommoncbb.collect.cache.ContextCache;
import com.huawei.nce.tools.tncommoncbb.collect.cmd.CmdResult;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.EnumInitializerState;
import com.huawei.nce.tools.tncommoncbb.collect.handle.MmlTableResultHandler;
import com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.AbstractBaseMultiCmdListInitializer;
import com.huawei.nce.tools.tncommoncbb.collect.model.NeBaseInfoMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Drives a sequence of up to three command batches, each stored in needSendCmdMap under its send
 * count, while initializerState moves from INITIALIZED to FINISHED; turnSwitchOff and
 * staticTnlInfo carry state from one call to the next.
 */
public class CheckSQValueInitializer extends AbstractBaseMultiCmdListInitializer {
    private static final String CONFIG_CIR = "CONFIG-CIR";
    private static final String DIRECTION = "DIRECTION";
    private static final String GROUP_ID = "GROUP-ID";
    private static final String TRANSBID = "TRANSBID";
    private static final String PW_INDEX = "PW-INDEX";
    /**
     * 无可查询的BID/SQID时，第二批命令即为关闭debug锁，之后直接结束
     */
    private boolean turnSwitchOff;
    /**
     * 静态隧道信息 Map<"INDEX",List<"POS","IN-BID","OUT-BID">>
     */
    private Map<String, List<String>> staticTnlInfo;

    @Override
    public void handleResultBySendTimes(int sendTimes, List<CmdResult> cmdResultList,
            Map<Integer, List<String>> needSendCmdMap) {
        // sendTimes is the number of the batch whose results are passed in: batch 1 leads to batch
        // 2, batch 2 leads to batch 3 or to the end, and any later count ends the initializer.
        switch (sendTimes) {
            case 1:
                List<String> secondBatchCmds = handleFirstBatchResults(cmdResultList);
                needSendCmdMap.put(2, secondBatchCmds);
                break;
            case 2:
                // When batch 2 was only the disable command, debug is already off, so no third
                // batch is queued.
                if (turnSwitchOff) {
                    initializerState = EnumInitializerState.FINISHED;
                } else {
                    // Batch 2 held the shaping queries, so batch 3 turns the debug state off again
                    // before the next call finishes.
                    needSendCmdMap.put(3, Collections.singletonList(":ptc-set-dbgstate:null,disable"));
                }
                break;
            default:
                initializerState = EnumInitializerState.FINISHED;
                break;
        }
    }

    private List<String> handleFirstBatchResults(List<CmdResult> cmdResultList) {
        // Results are keyed by the exact command text, so every lookup below must use the same
        // strings as prepareFirstBatchCmds; Collectors.toMap throws if a command appears twice or
        // a result is null.
        Map<String, String> allCmdResMap = cmdResultList.stream().collect(
                Collectors.toMap(CmdResult::getCommand, CmdResult::getResult));
        Map<String, String> bidSqIdMap = getBid2SqIdInfo(allCmdResMap);
        // With no pair to query, batch 2 only disables debug, and the flag makes the next call
        // finish instead of queuing batch 3.
        if (MapUtils.isEmpty(bidSqIdMap)) {
            turnSwitchOff = true;
            return Collections.singletonList(":ptc-set-dbgstate:null,disable");
        }
        List<String> secondBatchCmds = new ArrayList<>();
        for (Map.Entry<String, String> bidSqIdEntry: bidSqIdMap.entrySet()) {
            String bid = bidSqIdEntry.getKey();
            String sqId = bidSqIdEntry.getValue();
            // Each pair becomes one debug command that runs the shaping query on that BID, e.g.
            // BID 3 and SQ ID 0x1a give :ptc-debug:3,"bddm::drv drv::AsicGetSqShaping 3,0x1a".
            secondBatchCmds.add(String.format(Locale.ENGLISH, ":ptc-debug:%s,\"%s\"",
                    bid, String.format(Locale.ENGLISH, "bddm::drv drv::AsicGetSqShaping %s,%s", bid, sqId)));
        }
        return secondBatchCmds;
    }

    private Map<String, String> getBid2SqIdInfo(Map<String, String> allCmdResMap) {
        // The tunnel condition must run before the PW condition because it sets staticTnlInfo,
        // which the PW condition reads.
        Map<String, String> conditionOne = getBid2SqIdInfoByTnl(allCmdResMap);
        Map<String, String> bidSqIdMap = new HashMap<>(conditionOne);
        Map<String, String> conditionTwo = getBid2SqIdInfoByPw(allCmdResMap);
        // putAll lets a later condition overwrite a BID that an earlier one found, so for a shared
        // BID the V-UNI group result wins over the QinQ, PW and tunnel results, in that order.
        bidSqIdMap.putAll(conditionTwo);
        Map<String, String> conditionThree = getBid2SqIdInfoByL2qossq(allCmdResMap);
        bidSqIdMap.putAll(conditionThree);
        Map<String, String> conditionFour = getBid2SqIdInfoByL2qosgq(allCmdResMap);
        bidSqIdMap.putAll(conditionFour);
        return bidSqIdMap;
    }

    private Map<String, String> getBid2SqIdInfoByL2qosgq(Map<String, String> allCmdResMap) {
        // Missing output falls back to an empty string, and the QoS rows parsed from it drive this
        // condition.
        String vuniQosResult = MapUtils.getString(allCmdResMap, ":ethn-cfg-get-vunigpqosinfo:0", "");
        List<Map<String, String>> vuniQosResMaps = new MmlTableResultHandler().parseSingleResult(vuniQosResult,
                Arrays.asList(GROUP_ID, DIRECTION, CONFIG_CIR, "CBS", "CONFIG-PIR", "PBS"));
        if (CollectionUtils.isEmpty(vuniQosResMaps)) {
            return Collections.emptyMap();
        }
        Map<String, String> vuniGroupInfoMap = sortVuniGroupInfo(allCmdResMap);
        // Without group members no QoS row can be tied to a service, so the V-UNI and L2QOSGQ
        // outputs are not parsed.
        if (MapUtils.isEmpty(vuniGroupInfoMap)) {
            return Collections.emptyMap();
        }
        // The E-Line and E-LAN tables are keyed the same way, as index and V-UNI ID joined by an
        // underscore, which matches the values of vuniGroupInfoMap.
        Map<String, String> vuniELineInfo = sortVuniInfoResult(allCmdResMap, ":ethn-cfg-get-vuni:e-line,0,0");
        Map<String, String> vuniELanInfo = sortVuniInfoResult(allCmdResMap, ":ethn-cfg-get-vuni:e-lan,0,0");
        Map<String, String> l2qosgqInfo = sortl2qosgqDBResult(allCmdResMap);
        return sortL2qosgqResult(vuniQosResMaps, vuniGroupInfoMap, vuniELineInfo, vuniELanInfo, l2qosgqInfo);
    }

    private Map<String, String> sortl2qosgqDBResult(Map<String, String> allCmdResMap) {
        String l2qosgqDBResult = MapUtils.getString(allCmdResMap, ":dbms-query:\"L2QOSGQ.dbf\",mdb", "");
        List<Map<String, String>> l2qosgqDBResMaps = new MmlTableResultHandler().parseSingleResult(l2qosgqDBResult,
                Arrays.asList("GOUPID", TRANSBID, "DEFSQID"));
        if (CollectionUtils.isEmpty(l2qosgqDBResMaps)) {
            return Collections.emptyMap();
        }
        Map<String, String> l2qosgqInfo = new HashMap<>();
        for (Map<String, String> resMap: l2qosgqDBResMaps) {
            String goupId = MapUtils.getString(resMap, "GOUPID", "");
            String transBid = MapUtils.getString(resMap, TRANSBID, "");
            if (StringUtils.isEmpty(goupId) || StringUtils.isEmpty(transBid)) {
                continue;
            }
            // GOUPID and TRANSBID come as hex text and are turned into decimal so the key matches
            // decimal group IDs and BIDs, e.g. 1a and 0b give the key 26_11; text that is not hex
            // throws NumberFormatException.
            goupId = String.valueOf(Integer.parseInt(goupId, 16));
            transBid = String.valueOf(Integer.parseInt(transBid, 16));
            String defSqId = MapUtils.getString(resMap, "DEFSQID", "");
            // DEFSQID is kept as given, even when empty, and sortL2qosgqResult drops empty values.
            l2qosgqInfo.put(goupId + "_" + transBid, defSqId);
        }
        return l2qosgqInfo;
    }

    private Map<String, String> sortVuniInfoResult(Map<String, String> allCmdResMap, String vuniCmd) {
        String vuniELineResult = MapUtils.getString(allCmdResMap, vuniCmd, "");
        List<Map<String, String>> vuniInfoResMaps = new MmlTableResultHandler().parseSingleResult(vuniELineResult,
                Arrays.asList("SERVIVE-TYPE", "SERVICE-INDEX", "VUNI-ID", "V-UNI-ROLE", "PHY-PORT-ID", "TAG-NUM",
                        "TAG-ID-LIST"));
        if (CollectionUtils.isEmpty(vuniInfoResMaps)) {
            return Collections.emptyMap();
        }
        Map<String, String> vuniELineInfo = new HashMap<>();
        for (Map<String, String> resMap: vuniInfoResMaps) {
            String esrvIndex = MapUtils.getString(resMap, "ESRV-INDEX", "");
            // Rows without ESRV-INDEX are skipped; VUNI-ID and BID may still be empty, which gives
            // keys such as 5_ or empty BIDs that sortL2qosgqResult filters out.
            if (StringUtils.isEmpty(esrvIndex)) {
                continue;
            }
            String vuniId = MapUtils.getString(resMap, "VUNI-ID", "");
            String bid = MapUtils.getString(resMap, "BID", "");
            vuniELineInfo.put(esrvIndex + "_" + vuniId, bid);
        }
        return vuniELineInfo;
    }

    private Map<String, String> sortVuniGroupInfo(Map<String, String> allCmdResMap) {
        String vuniGpMenbResult = MapUtils.getString(allCmdResMap, ":ethn-cfg-get-vunigpmemb:0", "");
        List<Map<String, String>> vuniGpMenbResMaps = new MmlTableResultHandler().parseSingleResult(vuniGpMenbResult,
                Arrays.asList(GROUP_ID, "GROUP-TYPE", "SERVICE-ID", "V-UNI-ID"));
        if (CollectionUtils.isEmpty(vuniGpMenbResMaps)) {
            return Collections.emptyMap();
        }
        Map<String, String> vuniGroupInfoMap = new HashMap<>();
        for (Map<String, String> resMap: vuniGpMenbResMaps) {
            String groupId = MapUtils.getString(resMap, GROUP_ID, "");
            if (StringUtils.isEmpty(groupId)) {
                continue;
            }
            String serviceId = MapUtils.getString(resMap, "SERVICE-ID", "");
            String vUniId = MapUtils.getString(resMap, "V-UNI-ID", "");
            // A later row with the same GROUP-ID replaces an earlier one, so each group maps to a
            // single service and V-UNI key.
            vuniGroupInfoMap.put(groupId, serviceId + "_" + vUniId);
        }
        return vuniGroupInfoMap;
    }

    private Map<String, String> sortL2qosgqResult(List<Map<String, String>> vuniQosResMaps,
            Map<String, String> vuniGroupInfoMap, Map<String, String> vuniELineInfo, Map<String, String> vuniELanInfo,
            Map<String, String> l2qosgqInfo) {
        Map<String, String> conditionFour = new HashMap<>();
        for (Map<String, String> resMap: vuniQosResMaps) {
            String configCir = MapUtils.getString(resMap, CONFIG_CIR, "");
            // Rows whose CONFIG-CIR is 0 or 4294967295 are skipped, and only the remaining rows
            // can yield a pair.
            if (StringUtils.equals(configCir, "0") || StringUtils.equals(configCir, "4294967295")) {
                continue;
            }
            String groupId = MapUtils.getString(resMap, GROUP_ID, "");
            String vuniGroupInfo = MapUtils.getString(vuniGroupInfoMap, groupId, "");
            if (StringUtils.isEmpty(vuniGroupInfo)) {
                continue;
            }
            // The E-Line table is tried first, and the E-LAN table is used only when E-Line has no
            // BID for that key.
            String bid = MapUtils.getString(vuniELineInfo, vuniGroupInfo, "");
            if (StringUtils.isEmpty(bid)) {
                bid = MapUtils.getString(vuniELanInfo, vuniGroupInfo, "");
            }
            if (StringUtils.isEmpty(bid)) {
                continue;
            }
            // The group ID from the QoS row is used as is, so it and the BID must be decimal text
            // to match the converted keys of l2qosgqInfo; the SQ ID is stored without the 0x
            // prefix that the tunnel and QinQ conditions add.
            String sqId = MapUtils.getString(l2qosgqInfo, groupId + "_" + bid, "");
            if (StringUtils.isNotEmpty(sqId)) {
                conditionFour.put(bid, sqId);
            }
        }
        return conditionFour;
    }

    private Map<String, String> getBid2SqIdInfoByL2qossq(Map<String, String> allCmdResMap) {
        String l2qossqDBResult = MapUtils.getString(allCmdResMap, ":dbms-query:\"L2QOSSQ.dbf\",mdb", "");
        List<Map<String, String>> l2qossqDBResMaps = new MmlTableResultHandler().parseSingleResult(l2qossqDBResult,
                Arrays.asList("IFINDEX", DIRECTION, "SQID", TRANSBID));
        if (CollectionUtils.isEmpty(l2qossqDBResMaps)) {
            return Collections.emptyMap();
        }
        // The QinQ map is built only when SQ rows exist, and only rows with direction 3 use it.
        Map<String, String> qinqLinkInfoMap = sortQinQLinkResult(allCmdResMap);
        return sortL2qossqResult(l2qossqDBResMaps, qinqLinkInfoMap);
    }

    private Map<String, String> sortL2qossqResult(List<Map<String, String>> l2qossqDBResMaps,
            Map<String, String> qinqLinkInfoMap) {
        Map<String, String> conditionThree = new HashMap<>();
        for (Map<String, String> resMap: l2qossqDBResMaps) {
            String hexIfIndex = MapUtils.getString(resMap, "IFINDEX", "");
            String direction = MapUtils.getString(resMap, DIRECTION, "");
            String sqId = MapUtils.getString(resMap, "SQID", "");
            String bid = "";
            // Only directions 1 and 3 produce a BID, and any other direction leaves it empty and
            // the row is dropped. For direction 1, an empty TRANSBID drops the row, and any other
            // TRANSBID must be hex text, because parseInt throws otherwise.
            if (StringUtils.equals(direction, "1")) {
                String transBid = MapUtils.getString(resMap, TRANSBID, "");
                bid = StringUtils.isEmpty(transBid) ? "" : String.valueOf(Integer.parseInt(transBid, 16));
            } else if (StringUtils.equals(direction, "3")) {
                // For direction 3 the hex IFINDEX is turned into decimal, e.g. 1f gives 31, and
                // then looked up in the QinQ map; IFINDEX must be hex text here or parseInt
                // throws.
                String ifIndex = String.valueOf(Integer.parseInt(hexIfIndex, 16));
                bid = MapUtils.getString(qinqLinkInfoMap, ifIndex, "");
            }
            if (StringUtils.isNotEmpty(bid) && StringUtils.isNotEmpty(sqId)) {
                // SQID gets a 0x prefix, e.g. 2b becomes 0x2b.
                conditionThree.put(bid, "0x" + sqId);
            }
        }
        return conditionThree;
    }

    private Map<String, String> sortQinQLinkResult(Map<String, String> allCmdResMap) {
        String cmd2Result = MapUtils.getString(allCmdResMap, ":ethn-cfg-get-qinqlink:0", "");
        List<Map<String, String>> cmd2ResMaps = new MmlTableResultHandler().parseSingleResult(cmd2Result,
                Arrays.asList("BOARD-ID", "LINK-ID", "QINQLINKTYPE", "IN-PORTID", "IN-VLANID", "IN-SVLANID",
                        "OUT-PORTID", "OUT-VLANID", "OUT-SVLANID"));
        if (CollectionUtils.isEmpty(cmd2ResMaps)) {
            return Collections.emptyMap();
        }
        Map<String, String> qinqLinkInfoMap = new HashMap<>();
        for (Map<String, String> resMap: cmd2ResMaps) {
            String qinqIndex = MapUtils.getString(resMap, "QINQ-INDEX", "");
            String boardId = MapUtils.getString(resMap, "BOARD-ID", "");
            // Maps QINQ-INDEX to BOARD-ID, and that board ID serves as the BID for direction 3
            // rows; a later row with the same index replaces an earlier one.
            qinqLinkInfoMap.put(qinqIndex, boardId);
        }
        return qinqLinkInfoMap;
    }

    private Map<String, String> getBid2SqIdInfoByPw(Map<String, String> allCmdResMap) {
        String pwQosResult = MapUtils.getString(allCmdResMap, ":ethn-cfg-get-pwqosinfo:0,all", "");
        List<Map<String, String>> pwQosResMaps = new MmlTableResultHandler().parseSingleResult(pwQosResult,
                Arrays.asList(PW_INDEX, DIRECTION, "LSP-MODE", "EXP", CONFIG_CIR, "CBS", "CONFIG-PIR", "PBS",
                        "POLICY-ID"));
        if (CollectionUtils.isEmpty(pwQosResMaps)) {
            return Collections.emptyMap();
        }
        // The PW5890, PW and APS group outputs are parsed only when PW QoS rows exist.
        Map<String, String[]> pw5890Info = sortPw5890Result(allCmdResMap);
        Map<String, String> pwInfoMap = sortPwInfoResult(allCmdResMap);
        Map<String, String> apspgInfoMap = sortApspgResult(allCmdResMap);
        return sortPwCmdResult(pwQosResMaps, pw5890Info, pwInfoMap, apspgInfoMap);
    }

    private Map<String, String> sortApspgResult(Map<String, String> allCmdResMap) {
        String ethnApspgResult = MapUtils.getString(allCmdResMap, ":ethn-get-apspg:0,all", "");
        List<Map<String, String>> ethnApspgResMaps = new MmlTableResultHandler().parseSingleResult(ethnApspgResult,
                Arrays.asList("PG-ID", "TUNNEL-TYPE", "PG-TYPE", "SWITCH-MODE", "REVERTIVE-MODE",
                        "REVERTIVE-TIME", "HOLDOFF-TIME", "PG-GROUP", "WORK-OUT", "WORK-IN",
                        "PROTECT-OUT", "PROTECT-IN"));
        if (CollectionUtils.isEmpty(ethnApspgResMaps)) {
            return Collections.emptyMap();
        }
        Map<String, String> apspgInfoMap = new HashMap<>();
        for (Map<String, String> resMap: ethnApspgResMaps) {
            String workOut = MapUtils.getString(resMap, "WORK-OUT", "");
            String protectOut = MapUtils.getString(resMap, "PROTECT-OUT", "");
            // Keyed by WORK-OUT so that a PW's tunnel index list can be mapped to its protection
            // tunnel.
            apspgInfoMap.put(workOut, protectOut);
        }
        return apspgInfoMap;
    }

    private Map<String, String> sortPwInfoResult(Map<String, String> allCmdResMap) {
        String mplsPwResult = MapUtils.getString(allCmdResMap, ":mpls-pw-get-pw:0", "");
        List<Map<String, String>> mplsPwResMaps = new MmlTableResultHandler().parseSingleResult(mplsPwResult,
                Arrays.asList(PW_INDEX, "SIG-TYPE", "PW-TYPE", "PW-ID", "PW-ENCAPTYPE", "PW-DIR", "PW-POS",
                        "IN-LABEL", "OUT-LABEL", "PEER-IP", "TUNNEL-NUM", "TUNNEL-INDEX-LIST"));
        if (CollectionUtils.isEmpty(mplsPwResMaps)) {
            return Collections.emptyMap();
        }
        Map<String, String> pwInfoMap = new HashMap<>();
        for (Map<String, String> resMap: mplsPwResMaps) {
            String pwIndex = MapUtils.getString(resMap, PW_INDEX, "");
            if (StringUtils.isEmpty(pwIndex)) {
                continue;
            }
            String tunnelIndexList = MapUtils.getString(resMap, "TUNNEL-INDEX-LIST", "");
            // TUNNEL-INDEX-LIST is kept as one string, and the whole string is later used as a
            // static tunnel key.
            pwInfoMap.put(pwIndex, tunnelIndexList);
        }
        return pwInfoMap;
    }

    private Map<String, String[]> sortPw5890Result(Map<String, String> allCmdResMap) {
        String pw5890DBResult = MapUtils.getString(allCmdResMap, ":dbms-query:\"PW5890.dbf\",mdb", "");
        List<Map<String, String>> pw5890DBResMaps = new MmlTableResultHandler().parseSingleResult(pw5890DBResult,
                Arrays.asList("PWINDEX", "SQID_W", "SQID_P"));
        if (CollectionUtils.isEmpty(pw5890DBResMaps)) {
            return Collections.emptyMap();
        }
        Map<String, String[]> pw5890Info = new HashMap<>();
        for (Map<String, String> resMap: pw5890DBResMaps) {
            String pwIndex = MapUtils.getString(resMap, "PWINDEX", "");
            if (StringUtils.isEmpty(pwIndex)) {
                continue;
            }
            String sqIdW = MapUtils.getString(resMap, "SQID_W", "");
            String sqIdP = MapUtils.getString(resMap, "SQID_P", "");
            // Element 0 holds the working SQ ID and element 1 the protection SQ ID; keys stay in
            // the hex PWINDEX text.
            String[] pwInfoArr = {sqIdW, sqIdP};
            pw5890Info.put(pwIndex, pwInfoArr);
        }
        return pw5890Info;
    }

    private Map<String, String> sortPwCmdResult(List<Map<String, String>> pwQosResMaps,
            Map<String, String[]> pw5890Info, Map<String, String> pwInfoMap, Map<String, String> apspgInfoMap) {
        Map<String, String> conditionTwo = new HashMap<>();
        for (Map<String, String> resMap: pwQosResMaps) {
            String configCir = MapUtils.getString(resMap, CONFIG_CIR, "");
            // As in the V-UNI condition, rows whose CONFIG-CIR is 0 or 4294967295 are skipped.
            if (StringUtils.equals(configCir, "0") || StringUtils.equals(configCir, "4294967295")) {
                continue;
            }
            String pwIndex = MapUtils.getString(resMap, PW_INDEX, "");
            String[] pw5890Arr = getPw5890Arr(pwIndex, pw5890Info);
            // An empty array means the PW has no PW5890 row, so indexes 0 and 1 below are only
            // read when the array has both elements.
            if (pw5890Arr.length == 0) {
                continue;
            }
            String tunnelIndexList = MapUtils.getString(pwInfoMap, pwIndex, "");
            // The working SQ ID goes to the BID of the PW's own tunnel and the protection SQ ID to
            // the BID of its protection tunnel; each is skipped when its BID or SQ ID is empty.
            String bidW = getSqIdWBid(tunnelIndexList);
            if (StringUtils.isNotEmpty(bidW) && StringUtils.isNotEmpty(pw5890Arr[0])) {
                conditionTwo.put(bidW, pw5890Arr[0]);
            }
            String bidP = getSqIdPBid(tunnelIndexList, apspgInfoMap);
            if (StringUtils.isNotEmpty(bidP) && StringUtils.isNotEmpty(pw5890Arr[1])) {
                conditionTwo.put(bidP, pw5890Arr[1]);
            }
        }
        return conditionTwo;
    }

    private String getSqIdPBid(String tunnelIndexList, Map<String, String> apspgInfoMap) {
        if (StringUtils.isEmpty(tunnelIndexList)) {
            return "";
        }
        // staticTnlInfo is null or empty when the tunnel condition stopped early, and then no
        // protection BID can be found.
        if (MapUtils.isEmpty(staticTnlInfo)) {
            return "";
        }
        // The tunnel index list is matched against WORK-OUT, and the PROTECT-OUT found is then
        // looked up as a static tunnel index.
        String protectOut = MapUtils.getString(apspgInfoMap, tunnelIndexList, "");
        List<String> tunnelInfo = MapUtils.getObject(staticTnlInfo, protectOut, Collections.emptyList());
        if (CollectionUtils.isEmpty(tunnelInfo)) {
            return "";
        }
        String pos = tunnelInfo.get(0);
        String bid;
        // Index 2 is OUT-BID and index 1 is IN-BID, in the order set by sortStaticTnlResult, so an
        // ingress tunnel gives its outgoing BID and any other position its incoming BID.
        if (StringUtils.equals(pos, "ingress")) {
            bid = tunnelInfo.get(2);
        } else {
            bid = tunnelInfo.get(1);
        }
        return bid;
    }

    private String[] getPw5890Arr(String pwIndex, Map<String, String[]> pw5890Info) {
        // The decimal PW index is turned into lowercase hex to match PWINDEX keys, e.g. 26 gives
        // 1a; an empty or non-numeric index gives an empty key and so the empty array.
        String hexPwIndex = StringUtils.isNumeric(pwIndex) ? Integer.toHexString(Integer.parseInt(pwIndex)) : "";
        return MapUtils.getObject(pw5890Info, hexPwIndex, new String[0]);
    }

    private String getSqIdWBid(String tunnelIndexList) {
        if (MapUtils.isEmpty(staticTnlInfo)) {
            return "";
        }
        // The whole list string is the key, so only a list that holds a single tunnel index can
        // match a static tunnel.
        List<String> tunnelInfo = MapUtils.getObject(staticTnlInfo, tunnelIndexList,
                Collections.emptyList());
        if (CollectionUtils.isEmpty(tunnelInfo)) {
            return "";
        }
        String pos = tunnelInfo.get(0);
        String bid;
        // Same position rule as in getSqIdPBid: ingress reads OUT-BID, any other position reads
        // IN-BID.
        if (StringUtils.equals(pos, "ingress")) {
            bid = tunnelInfo.get(2);
        } else {
            bid = tunnelInfo.get(1);
        }
        return bid;
    }

    /**
     * 条件一，获取静态隧道业务服务质量
     */
    private Map<String, String> getBid2SqIdInfoByTnl(Map<String, String> allCmdResMap) {
        // Condition one needs the tunnel cross-connects, the static tunnels and the Tnl5890 rows,
        // and an empty result from any of them yields no pairs.
        String cmd1Result = MapUtils.getString(allCmdResMap, ":libm-get-mpls-tnlxc:0.0.0.0,0.0.0.0,0", "");
        List<Map<String, String>> cmd1ResMaps = new MmlTableResultHandler().parseSingleResult(cmd1Result,
                Arrays.asList("lsp-head", "lsp-tail", "lsp-tnl-id", "sv-index", "xc-id", "xc-type",
                        "in-ifindex", "in-label", "out-ifindex", "out-label", "next-hop", "xc-state",
                        "rcvy-state", "dir", "cir", "cbs", "pir", "pbs", "ds-flag", "ds-psc",
                        "active_status", "out-next-rnode", "bw-flag", "bfd_state", "mast_flag"));
        if (CollectionUtils.isEmpty(cmd1ResMaps)) {
            return Collections.emptyMap();
        }
        String cmd2Result = MapUtils.getString(allCmdResMap, ":mpls-tnl-get-statictnl:0", "");
        List<Map<String, String>> cmd2ResMaps = new MmlTableResultHandler().parseSingleResult(cmd2Result,
                Arrays.asList("INDEX", "POS", DIRECTION, "INGRESS-ID", "EGRESS-ID", "TUNNEL-ID", "IN-BID", "IN-SBID",
                        "IN-PORT", "IN-LABEL", "OUT-BID", "OUT-SBID", "OUT-PORT", "OUT-LABEL", "OUT-NHP",
                        "RSV-INLAB", "RSV-OUTLAB", "RSV-NHP", "NAME", "BANDWIDTH", "DS-COS", "DS-TYPE"));
        if (CollectionUtils.isEmpty(cmd2ResMaps)) {
            return Collections.emptyMap();
        }
        // Set only once both tunnel outputs parse as non-empty; otherwise the field keeps its
        // earlier value, and the PW condition checks that value for emptiness.
        staticTnlInfo = sortStaticTnlResult(cmd2ResMaps);
        String cmd3Result = MapUtils.getString(allCmdResMap, ":dbms-query:\"Tnl5890.dbf\",mdb", "");
        List<Map<String, String>> cmd3ResMaps = new MmlTableResultHandler().parseSingleResult(cmd3Result,
                Arrays.asList("TNLXCID", "BID"));
        if (CollectionUtils.isEmpty(cmd3ResMaps)) {
            return Collections.emptyMap();
        }
        Map<String, String> tnl5890Info = sortTnl5890Result(cmd3ResMaps);
        return sortTnlCmdResult(cmd1ResMaps, tnl5890Info);
    }

    private Map<String, String> sortTnlCmdResult(List<Map<String, String>> cmd1ResMaps,
            Map<String, String> tnl5890Info) {
        Map<String, String> conditionOne = new HashMap<>();
        for (Map<String, String> resMap: cmd1ResMaps) {
            String pir = MapUtils.getString(resMap, "pir", "");
            // Cross-connects with an empty or 0 PIR are skipped.
            if (StringUtils.isEmpty(pir) || StringUtils.equals(pir, "0")) {
                continue;
            }
            String svIndex = MapUtils.getString(resMap, "sv-index", "");
            // sv-index is matched against the static tunnel INDEX to find the tunnel's position
            // and BIDs.
            List<String> tunnelInfoList = MapUtils.getObject(staticTnlInfo, svIndex,
                    Collections.emptyList());
            if (CollectionUtils.isEmpty(tunnelInfoList)) {
                continue;
            }
            String bid = getBid(resMap, tunnelInfoList);
            String xcId = MapUtils.getString(resMap, "xc-id", "");
            String hexSqId = getHexSqId(tnl5890Info, xcId);
            if (StringUtils.isNotEmpty(bid) && StringUtils.isNotEmpty(hexSqId)) {
                // SQ IDs from Tnl5890 get a 0x prefix, as in the QinQ condition.
                conditionOne.put(bid, "0x" + hexSqId);
            }
        }
        return conditionOne;
    }

    private String getHexSqId(Map<String, String> tnl5890Info, String xcId) {
        // xc-id is decimal while the Tnl5890 keys are hex, e.g. 300 gives 12c; a non-numeric xc-id
        // gives an empty key and no SQ ID.
        String hexScId = StringUtils.isNumeric(xcId) ? Integer.toHexString(Integer.parseInt(xcId)) : "";
        return MapUtils.getString(tnl5890Info, hexScId, "");
    }

    private String getBid(Map<String, String> resMap, List<String> tunnelInfoList) {
        String bid = "";
        String pos = tunnelInfoList.get(0);
        String inBid = tunnelInfoList.get(1);
        String outBid = tunnelInfoList.get(2);
        // Egress uses IN-BID and ingress uses OUT-BID; transit uses OUT-BID for dir 1 and IN-BID
        // for dir 2, and any other position or dir leaves the BID empty so the row is dropped.
        if (StringUtils.equals(pos, "egress")) {
            bid = inBid;
        } else if (StringUtils.equals(pos, "ingress")) {
            bid = outBid;
        } else if (StringUtils.equals(pos, "transit")) {
            String dir = MapUtils.getString(resMap, "dir", "");
            if (StringUtils.equals(dir, "1")) {
                bid = outBid;
            } else if (StringUtils.equals(dir, "2")) {
                bid = inBid;
            }
        }
        return bid;
    }

    private Map<String, String> sortTnl5890Result(List<Map<String, String>> cmd3ResMaps) {
        Map<String, String> tnl5890Info = new HashMap<>();
        for (Map<String, String> resMap: cmd3ResMaps) {
            String tnlXcId = MapUtils.getString(resMap, "TNLXCID", "");
            if (StringUtils.isEmpty(tnlXcId)) {
                continue;
            }
            // Rows without TNLXCID are skipped; the SQ ID may be empty and is then filtered out in
            // sortTnlCmdResult.
            String sqId = MapUtils.getString(resMap, "SQID", "");
            tnl5890Info.put(tnlXcId, sqId);
        }
        return tnl5890Info;
    }

    private Map<String, List<String>> sortStaticTnlResult(List<Map<String, String>> cmd2ResMaps) {
        Map<String, List<String>> tunnelInfo = new HashMap<>();
        for (Map<String, String> cmd2ResMap: cmd2ResMaps) {
            String index = MapUtils.getString(cmd2ResMap, "INDEX", "");
            if (StringUtils.isEmpty(index)) {
                continue;
            }
            String pos = MapUtils.getString(cmd2ResMap, "POS", "");
            String inBid = MapUtils.getString(cmd2ResMap, "IN-BID", "");
            String outBid = MapUtils.getString(cmd2ResMap, "OUT-BID", "");
            // The order POS, IN-BID, OUT-BID is what getBid, getSqIdWBid and getSqIdPBid expect
            // when they read indexes 0, 1 and 2.
            List<String> tunnelInfoList = new ArrayList<>();
            tunnelInfoList.add(pos);
            tunnelInfoList.add(inBid);
            tunnelInfoList.add(outBid);
            tunnelInfo.put(index, tunnelInfoList);
        }
        return tunnelInfo;
    }


    @Override
    public void init() {
        // Elements outside the version range get no commands and finish at once.
        if (isVersionMatchCondition()) {
            List<String> firstBatchCmds = prepareFirstBatchCmds();
            // Batch 1 is stored under key 1, which handleResultBySendTimes later receives as
            // sendTimes 1.
            needSendCmdMap.put(1, firstBatchCmds);
            initializerState = EnumInitializerState.INITIALIZED;
        } else {
            initializerState = EnumInitializerState.FINISHED;
        }
    }

    private List<String> prepareFirstBatchCmds() {
        List<String> firstBatchCmds = new ArrayList<>();
        // Debug state is enabled first and turned off again in a later batch; each query string
        // below must match the key that the parsing methods read.
        firstBatchCmds.add(":ptc-set-dbgstate:null,enable");
        firstBatchCmds.add(":libm-get-mpls-tnlxc:0.0.0.0,0.0.0.0,0");
        firstBatchCmds.add(":mpls-tnl-get-statictnl:0");
        firstBatchCmds.add(":dbms-query:\"Tnl5890.dbf\",mdb");
        firstBatchCmds.add(":ethn-cfg-get-pwqosinfo:0,all");
        firstBatchCmds.add(":dbms-query:\"PW5890.dbf\",mdb");
        firstBatchCmds.add(":mpls-pw-get-pw:0");
        firstBatchCmds.add(":ethn-get-apspg:0,all");
        firstBatchCmds.add(":dbms-query:\"L2QOSSQ.dbf\",mdb");
        firstBatchCmds.add(":ethn-cfg-get-qinqlink:0");
        firstBatchCmds.add(":ethn-cfg-get-vuni:e-line,0,0");
        firstBatchCmds.add(":ethn-cfg-get-vuni:e-lan,0,0");
        firstBatchCmds.add(":ethn-cfg-get-vunigpqosinfo:0");
        firstBatchCmds.add(":ethn-cfg-get-vunigpmemb:0");
        firstBatchCmds.add(":dbms-query:\"L2QOSGQ.dbf\",mdb");
        return firstBatchCmds;
    }

    /**
     * 判断逻辑为：5.67.06.33<=版本<5.67.08.13 或 (版本=5.67.08.13 且 SPH版本<SPH605)
     */
    private boolean isVersionMatchCondition() {
        // The element's base info is read from the cache for the current task ID.
        NeBaseInfoMode neBaseInfoMode = CommonNeBaseCache.getInstance().getNeBaseInfoMode(
                ContextCache.getInstance().getTaskId());
        String neSoftVer = neBaseInfoMode.getNeSoftVer();
        String halfVer = "5.67.";
        if (StringUtils.compare(neSoftVer, halfVer + "06.33") >= 0
                && StringUtils.compare(neSoftVer, halfVer + "08.13") < 0) {
            return true;
        } else if (StringUtils.equals(neSoftVer, halfVer + "08.13")) {
            String neSPHVer = neBaseInfoMode.getNeSPHVer();
            return StringUtils.compare(neSPHVer, "SPH605") < 0;
        }
        return false;
    }
}
