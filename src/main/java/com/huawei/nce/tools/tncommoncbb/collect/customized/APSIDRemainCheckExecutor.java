/*
 * Checks a network element for leftover APS IDs on ring MLIDs. It sends MML query commands, parses
 * each reply into rows keyed by column name, and joins the tables in memory. execute first checks
 * the device version, then fetches the ring MLID, VNNI, PW, APS protection group, static tunnel
 * and ring tables before its loop. Each ring MLID row is followed through those lookups, and only
 * a row whose chain resolves fully triggers two debug commands, one per ring side. The lookup maps
 * are local to one execute call, so nothing carries over between runs.
 */
package com.huawei.nce.tools.tncommoncbb.collect.customized;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.tools.tncommoncbb.collect.cache.CommonNeBaseCache;
import com.huawei.nce.tools.tncommoncbb.collect.cache.ContextCache;
import com.huawei.nce.tools.tncommoncbb.collect.exception.StopCollectExceptiopn;
import com.huawei.nce.tools.tncommoncbb.collect.handle.MmlTableResultHandler;
import com.huawei.nce.tools.tncommoncbb.collect.util.MMLCmdUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.NeVersionUtil;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.ICmdResponse;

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
 * apsid残留CCP
 *
 */
public class APSIDRemainCheckExecutor implements ICCPExecutor {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(APSIDRemainCheckExecutor.class);

    /**
     * Runs only when the device version is V100R006C00 or later; below it, or when it cannot be
     * read or parsed, it returns early. For each Ringmlid row it follows IFINDEX to VNNI Para3-ID, then
     * to the PW tunnel index list, the tunnel ring and the ring's east/west boards, and sends one
     * GetLineTable debug command per side.
     */
    @Override
    public void execute() throws StopCollectExceptiopn {
        if (!ifVerQualified()) {
            LOGGER.info("The device {} version does not meet the requirements.", ContextCache.getInstance().getNeId());
            return;
        }
        // All tables are read before the loop, so each query command is sent once per run rather
        // than once per MLID row. If any fetch throws StopCollectExceptiopn, it propagates before
        // any debug command is sent.
        String[][] ringmlidArr = getRingMlidInfo();
        Map<String, String> vnniMap = getVnniInfo();
        Map<String, String> pwIndexMap = getPwInfo();
        List<String> apsValues = getApsInfo();
        Map<String, String> tnlMap = getTnlInfo();
        Map<String, String[]> ringIdMap = getRingIdInfo();
        for (String[] eachRingMlid : ringmlidArr) {
            String mlidIndex = eachRingMlid[0];
            // The key carries the 0x prefix added in getRingMlidInfo, so it matches only when the
            // VNNI If-Index is reported with that same prefix; rows with no VNNI entry are
            // skipped.
            if (StringUtils.isEmpty(mlidIndex) || !vnniMap.containsKey(mlidIndex)) {
                LOGGER.info("mlid index isempty or not in vnni info");
                continue;
            }
            String vnniParam = vnniMap.get(mlidIndex);
            // The PW's whole TUNNEL-INDEX-LIST text is used as one value. A null or empty value,
            // or one that equals none of the collected APS work/protect entries, skips the row.
            String pwTunnelIndex = pwIndexMap.get(vnniParam);
            if (!isTunnelIndexExists(pwTunnelIndex, apsValues)) {
                continue;
            }
            String tunnelRing = MapUtils.getString(tnlMap, pwTunnelIndex, "");
            if (StringUtils.isEmpty(tunnelRing)) {
                continue;
            }
            // A ring missing from the ring table yields the empty default array, which the length
            // check rejects; every stored entry has exactly two slots, east board then west board.
            String[] ringIdArr = MapUtils.getObject(ringIdMap, tunnelRing, new String[0]);
            if (ringIdArr == null || ringIdArr.length != 2) {
                continue;
            }
            String ringEast = ringIdArr[0];
            String ringWest = ringIdArr[1];
            String mlidEast = eachRingMlid[1];
            String mlidWest = eachRingMlid[2];
            // Example: east board 3 and MLID_EAST 1A give :ptc-debug:3,"bddm::drv
            // drv::GetLineTable 3 ELB,0x1A,0,1". The board fills both the command target and the
            // first argument, and the MLID gets a 0x prefix here.
            String ringEastPtcDebug = String.format(Locale.ENGLISH, ":ptc-debug:%s,\"bddm::drv drv::GetLineTable "
                + "%s ELB,0x%s,0,1\"", ringEast, ringEast, mlidEast);
            MMLCmdUtil.sendMMLCmd(ringEastPtcDebug);
            String ringWestPtcDebug = String.format(Locale.ENGLISH, ":ptc-debug:%s,\"bddm::drv drv::GetLineTable "
                + "%s ELB,0x%s,0,1\"", ringWest, ringWest, mlidWest);
            MMLCmdUtil.sendMMLCmd(ringWestPtcDebug);
        }
    }

    /**
     * An empty index is rejected before the lookup, so the blank entries that getApsInfo adds for
     * missing columns can never produce a match.
     */
    private boolean isTunnelIndexExists(String pwTunnelIndex, List<String> apsValues) {
        if (StringUtils.isEmpty(pwTunnelIndex)) {
            return false;
        }
        return CollectionUtils.isNotEmpty(apsValues) && apsValues.contains(pwTunnelIndex);
    }

    /**
     * Maps RINGID to {EAST-INT-BOARD, WEST-INT-BOARD}, and only these three of the listed columns
     * are read. Missing columns become empty strings, and a repeated RINGID keeps its last row.
     */
    private Map<String, String[]> getRingIdInfo() throws StopCollectExceptiopn {
        ICmdResponse cmdResponse = MMLCmdUtil.sendMMLCmd(":mplstp-spr-get-pg:0");
        String result = cmdResponse.getResult();
        List<Map<String, String>> results = new MmlTableResultHandler().parseSingleResult(result, Arrays.asList(
            "RINGID", "SPR-NODEID", "SPR-MODE", "NODE-NUM", "EAST-OAM-MODE", "WEST-OAM-MODE", "EAST-OAM-STATE",
            "WEST-OAM-STATE", "EAST-OAM-FREQUENCY", "WEST-OAM-FREQUENCY", "EAST-OAM-EXP", "WEST-OAM-EXP",
            "EAST-APS-STATE", "WEST-APS-STATE", "APS-WTR(MIN)", "APS-HOLDOFF(100ms)", "EAST-SF", "WEST-SF",
            "EAST-SD", "WEST-SD", "EAST-INT-BOARD", "EAST-INT-SUBBD", "EAST-INT-PORT", "EAST-INT-NHP",
            "WEST-INT-BOARD", "WEST-INT-SUBBD", "WEST-INT-PORT", "WEST-INT-NHP", "RING-MTU", "RING-NAME"));
        Map<String, String[]> ringIdMap = new HashMap<>(results.size());
        for (Map<String, String> singleData : results) {
            String[] ringIdArr = new String[2];
            String ringId = MapUtils.getString(singleData, "RINGID", "");
            String eastIntBoard = MapUtils.getString(singleData, "EAST-INT-BOARD", "");
            ringIdArr[0] = eastIntBoard;
            String westIntBoard = MapUtils.getString(singleData, "WEST-INT-BOARD", "");
            ringIdArr[1] = westIntBoard;
            ringIdMap.put(ringId, ringIdArr);
        }
        return ringIdMap;
    }

    /**
     * Maps a tunnel INDEX to a ring: DST-RINGID when POS is ingress, SRC-RINGID when it is egress.
     * Rows with any other POS value are left out, so their tunnels never resolve to a ring in
     * execute.
     */
    private Map<String, String> getTnlInfo() throws StopCollectExceptiopn {
        ICmdResponse cmdResponse = MMLCmdUtil.sendMMLCmd(":mplstp-spr-get-statictnl:0");
        String result = cmdResponse.getResult();
        List<Map<String, String>> results = new MmlTableResultHandler().parseSingleResult(result,
            Arrays.asList("INDEX", "POS", "DIR", "SRC-NODEID", "DST-NODEID", "TUNNEL-ID", "IN-BOARD", "IN-SUBBOARD",
                "IN-PORT", "IN-LABLE", "OUT-BOARD", "OUT-SUBBOARD", "OUT-PORT", "OUT-LABEL", "NEXTHOP",
                "REVERSE-INLABEL", "REVERSE-OUTLABEL", "REVERSE-NEXTHOP", "SRC-RINGID", "DST-RINGID", "IN-INT-DIR",
                "OUT-INT-DIR", "IN-RING-NODEID", "OUT-RING-NODEID"));
        Map<String, String> tnlMap = new HashMap<>(results.size());
        for (Map<String, String> singleData : results) {
            String tnlIndex = MapUtils.getString(singleData, "INDEX", "");
            String pos = MapUtils.getString(singleData, "POS", "");
            String srcRingId = MapUtils.getString(singleData, "SRC-RINGID", "");
            String dstRingId = MapUtils.getString(singleData, "DST-RINGID", "");
            if (StringUtils.equals("ingress", pos)) {
                tnlMap.put(tnlIndex, dstRingId);
            }
            if (StringUtils.equals("egress", pos)) {
                tnlMap.put(tnlIndex, srcRingId);
            }
        }
        return tnlMap;
    }

    /**
     * Collects WORK-OUT, WORK-IN, PROTECT-OUT and PROTECT-IN from each protection group whose
     * protocol is enabled, four entries per group, empty strings and duplicates included.
     * isProtocolEnable sends one extra command per row, so N groups cost N+1 commands.
     */
    private List<String> getApsInfo() throws StopCollectExceptiopn {
        ICmdResponse cmdResponse = MMLCmdUtil.sendMMLCmd(":ethn-get-apspg:0,all");
        String result = cmdResponse.getResult();
        List<Map<String, String>> results = new MmlTableResultHandler().parseSingleResult(result,
            Arrays.asList("PG-ID", "TUNNEL-TYPE", "PG-TYPE", "SWITCH-MODE", "REVERTIVE-MODE", "REVERTIVE-TIME",
                "HOLDOFF-TIME", "PG-GROUP", "WORK-OUT", "WORK-IN", "PROTECT-OUT", "PROTECT-IN"));
        List<String> apsValues = new ArrayList<>();
        for (Map<String, String> singleData : results) {
            String pgId = MapUtils.getString(singleData, "PG-ID", "");
            if (!isProtocolEnable(pgId)){
                continue;
            }
            String workOut = MapUtils.getString(singleData, "WORK-OUT", "");
            apsValues.add(workOut);

            String workIn = MapUtils.getString(singleData, "WORK-IN", "");
            apsValues.add(workIn);

            String protectOut = MapUtils.getString(singleData, "PROTECT-OUT", "");
            apsValues.add(protectOut);

            String protectIn = MapUtils.getString(singleData, "PROTECT-IN", "");
            apsValues.add(protectIn);
        }
        return apsValues;
    }

    /**
     * Maps PW-INDEX to the raw TUNNEL-INDEX-LIST text without splitting it; execute looks this map
     * up with the VNNI Para3-ID, and a repeated PW-INDEX keeps the last row.
     */
    private Map<String, String> getPwInfo() throws StopCollectExceptiopn {
        ICmdResponse cmdResponse = MMLCmdUtil.sendMMLCmd(":mpls-pw-get-pw:0");
        String result = cmdResponse.getResult();
        List<Map<String, String>> results = new MmlTableResultHandler().parseSingleResult(
            result, Arrays.asList("PW-INDEX", "SIG-TYPE", "PW-TYPE", "PW-ID", "PW-ENCAPTYPE",
            "PW-DIR", "PW-POS", "IN-LABEL", "OUT-LABEL", "PEER-IP", "TUNNEL-NUM", "TUNNEL-INDEX-LIST"));
        Map<String, String> pwIndexMap = new HashMap<>(results.size());
        for (Map<String, String> singleData : results) {
            String pwIndex = MapUtils.getString(singleData, "PW-INDEX", "");
            String tunnelIndexList = MapUtils.getString(singleData, "TUNNEL-INDEX-LIST", "");
            pwIndexMap.put(pwIndex, tunnelIndexList);
        }
        return pwIndexMap;
    }

    /**
     * Maps If-Index to Para3-ID, which execute then uses as the PW-INDEX key; a repeated If-Index
     * keeps the last row.
     */
    private Map<String, String> getVnniInfo() throws StopCollectExceptiopn {
        ICmdResponse cmdResponse = MMLCmdUtil.sendMMLCmd(":lim-ptn-get-vnni-info:0");
        String result = cmdResponse.getResult();
        List<Map<String, String>> results = new MmlTableResultHandler().parseSingleResult(result,
            Arrays.asList("If-Index", "VNNI-ID", "Srv-Id", "Srv-Type", "Carrier-Type", "Para1-ID", "Para2-ID",
                "Para3-ID", "Active"));
        Map<String, String> vnniMap = new HashMap<>(results.size());
        for (Map<String, String> singleData : results) {
            String ifIndex = MapUtils.getString(singleData, "If-Index", "");
            String param3Id = MapUtils.getString(singleData, "Para3-ID", "");
            vnniMap.put(ifIndex, param3Id);
        }
        return vnniMap;
    }

    /**
     * Returns one row per Ringmlid record as {"0x" + IFINDEX, MLID_EAST, MLID_WEST}. For example,
     * IFINDEX 1F becomes 0x1F. An empty reply gives a zero-length array, and execute then sends no
     * debug commands.
     */
    private String[][] getRingMlidInfo() throws StopCollectExceptiopn {
        ICmdResponse cmdResponse = MMLCmdUtil.sendMMLCmd(":dbms-query:\"Ringmlid.dbf\",mdb");
        String result = cmdResponse.getResult();
        List<Map<String, String>> results = new MmlTableResultHandler().parseSingleResult(result,
            Arrays.asList("IFINDEX", "MLID_EAST", "MLID_WEST"));
        String[][] ringmlidArr = new String[results.size()][3];
        for (int index = 0; index < results.size(); index++) {
            Map<String, String> singleData = results.get(index);
            String ifindex = MapUtils.getString(singleData, "IFINDEX", "");
            ifindex = "0x" + ifindex;
            ringmlidArr[index][0] = ifindex;

            String mlidEast = MapUtils.getString(singleData, "MLID_EAST", "");
            ringmlidArr[index][1] = mlidEast;

            String mlidWest = MapUtils.getString(singleData, "MLID_WEST", "");
            ringmlidArr[index][2] = mlidWest;
        }
        return ringmlidArr;
    }

    /**
     * True when the version is V100R006C00 or later; false makes execute skip the check.
     */
    private boolean ifVerQualified() {
        String taskId = ContextCache.getInstance().getTaskId();
        String neVRCVer = CommonNeBaseCache.getInstance().getNeBaseInfoMode(taskId).getNeVRCVer();
        if (StringUtils.isEmpty(neVRCVer)) {
            return false;
        }
        // Integer.MIN_VALUE marks a format error; it and an empty version both return false, so
        // the check is skipped.
        int compareResult = NeVersionUtil.compareVRCVer(neVRCVer, "V100R006C00");
        if (compareResult == Integer.MIN_VALUE) {
            LOGGER.error("VRC version {} format error", neVRCVer);
            return false;
        }
        // Zero means the versions are equal, so V100R006C00 itself qualifies.
        return compareResult >= 0;
    }

    /**
     * Returns true as soon as any parsed row reports PROTOCOL-EN exactly as "enable". An empty
     * reply or any other value, including a different letter case, gives false.
     */
    private boolean isProtocolEnable(String pgId) throws StopCollectExceptiopn {
        ICmdResponse cmdResponse = MMLCmdUtil.sendMMLCmd(String.format(Locale.ENGLISH, ":ethn-get-apsprotocolen:%s", pgId));
        String result = cmdResponse.getResult();
        List<Map<String, String>> maps = new MmlTableResultHandler().parseSingleResult(result, Arrays.asList("PG-ID", "PROTOCOL-EN"));
        for (Map<String, String> singleData : maps) {
            String state = MapUtils.getString(singleData, "PROTOCOL-EN", "");
            if (StringUtils.equals("enable", state)) {
                return true;
            }
        }
        return false;
    }
}
