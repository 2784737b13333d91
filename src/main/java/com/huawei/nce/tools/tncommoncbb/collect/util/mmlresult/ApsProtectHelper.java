/*
 * Turns the raw results of a batch of device commands into board-level debug commands for ELAN
 * pseudowires that carry enabled tunnel or pseudowire APS protection. The caller supplies the
 * protection groups and tunnel records. handleRestCmdRes first drops groups whose own enable query
 * reports anything other than enable. It then parses the ELAN, V-NNI, pseudowire, MGID, MLID and
 * physical-port tables from the same result map. For each ELAN pseudowire it links the pseudowire
 * to its tunnel and pseudowire protection, resolves outgoing boards and interface indexes through
 * the tunnel and port tables, and emits one GetLineTable command per matching MLID row. The MLID
 * and port tables sit in instance fields while a call runs, so two calls on one instance must not
 * overlap.
 */
package com.huawei.nce.tools.tncommoncbb.collect.util.mmlresult;

import com.huawei.nce.tools.tncommoncbb.collect.cmd.CmdResult;
import com.huawei.nce.tools.tncommoncbb.collect.handle.MmlTableResultHandler;
import com.huawei.nce.tools.tncommoncbb.collect.model.case20015026.ElanPwInfo;
import com.huawei.nce.tools.tncommoncbb.collect.model.case20015026.MgidInfo;
import com.huawei.nce.tools.tncommoncbb.collect.model.case20015026.MlidInfo;
import com.huawei.nce.tools.tncommoncbb.collect.model.case20015026.PortInfo;
import com.huawei.nce.tools.tncommoncbb.collect.model.case20015026.PwApsProtect;
import com.huawei.nce.tools.tncommoncbb.collect.model.case20015026.PwApsValue;
import com.huawei.nce.tools.tncommoncbb.collect.model.case20015026.PwApsWpV;
import com.huawei.nce.tools.tncommoncbb.collect.model.case20015026.PwInfo;
import com.huawei.nce.tools.tncommoncbb.collect.model.case20015026.TnlInfo;
import com.huawei.nce.tools.tncommoncbb.collect.model.case20015026.TunnelApsProtect;
import com.huawei.nce.tools.tncommoncbb.collect.model.case20015026.TunnelApsValue;
import com.huawei.nce.tools.tncommoncbb.collect.model.case20015026.VnniInfo;
import com.huawei.nce.tools.tncommoncbb.collect.model.case20015026.WorkPortValue;
import com.huawei.nce.tools.tncommoncbb.collect.util.CommonUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang3.StringUtils;

public class ApsProtectHelper {

    /**
     * Shared by every instance and used for the enable queries and the elan-info, PW and
     * V-NNI-config tables; the other table parsers build their own handler.
     */
    private static MmlTableResultHandler mmlTableResultHandler = new MmlTableResultHandler();

    /**
     * MGID
     */
    private static final String MG_ID = "MGID";

    /**
     * If-Index
     */
    private static final String IF_INDEX = "If-Index";

    /**
     * The caller's list is kept as given and not copied. filterPwApsProtect removes disabled
     * groups from it, so it must support Iterator.remove, and the caller sees the shortened list
     * afterwards.
     */
    private final List<TunnelApsProtect> tunnelApsProtects;
    /**
     * The caller's list is kept as given; filterTnlApsProtect removes disabled groups from it in
     * place, with the same removal requirement.
     */
    private final List<PwApsProtect> pwApsProtects;
    /**
     * Only read. Each record has an index, a pos of ingress or egress, and in/out board, sub-board
     * and port values that are used to find the physical port.
     */
    private final List<TnlInfo> tnlInfos;

    /**
     * Set by getPwPtcDebugCmds before its per-pseudowire loop and reset to null after it.
     * handlePwAps and handleEachTnl iterate it, so they only work inside that call.
     */
    private List<MlidInfo> mlidInfos;
    /**
     * Same lifetime as mlidInfos; handleWorkPortValue iterates it.
     */
    private List<PortInfo> portInfos;

    /**
     * Stores the three lists; nothing is parsed until handleRestCmdRes runs.
     */
    public ApsProtectHelper(List<TunnelApsProtect> tunnelApsProtects, List<PwApsProtect> pwApsProtects,
        List<TnlInfo> tnlInfos) {
        this.tunnelApsProtects = tunnelApsProtects;
        this.pwApsProtects = pwApsProtects;
        this.tnlInfos = tnlInfos;
    }

    /**
     * Returns an empty list for null or empty input. Otherwise it prunes the protection lists and
     * then builds commands from the same result set.
     */
    public List<String> handleRestCmdRes(List<CmdResult> toBeHandleCmdRes) {
        if (CollectionUtils.isEmpty(toBeHandleCmdRes)) {
            return Collections.emptyList();
        }

        // Results are keyed by their exact command string, so every lookup below must use the same
        // spelling. Collectors.toMap throws IllegalStateException if two results carry the same
        // command.
        Map<String, CmdResult> toBeHandleResMaps = toBeHandleCmdRes.stream()
            .collect(Collectors.toMap(CmdResult::getCommand, cmdResult -> cmdResult));
        // 过滤掉未使能的隧道保护和伪线保护
        filterEnableApsProtect(toBeHandleResMaps);

        // 拼接分析过后的隧道保护和伪线保护的debug命令
        return getPwPtcDebugCmds(toBeHandleResMaps);
    }

    /**
     * Both filters must run before getPwPtcDebugCmds, because doWithTnlProtect and doWithPwProtect
     * read the pruned lists. The first call prunes pwApsProtects and the second prunes
     * tunnelApsProtects.
     */
    private void filterEnableApsProtect(Map<String, CmdResult> toBeHandleResMaps) {
        // 过滤掉不满足条件的伪线保护
        filterTnlApsProtect(toBeHandleResMaps);

        // 过滤掉不满足条件的隧道保护
        filterPwApsProtect(toBeHandleResMaps);
    }

    /**
     * Keeps a tunnel protection group unless the first parsed row shows PROTOCOL-EN as something
     * other than enable. A missing result or an empty parse keeps the group. Example: pgId 5 looks
     * up :ethn-get-apsprotocolen:5, and a row with disable removes group 5.
     */
    private void filterPwApsProtect(Map<String, CmdResult> toBeHandleResMaps) {
        if (CollectionUtils.isEmpty(tunnelApsProtects)) {
            return;
        }
        Iterator<TunnelApsProtect> iterator = tunnelApsProtects.iterator();
        while (iterator.hasNext()) {
            TunnelApsProtect tunnelApsProtect = iterator.next();
            String pgId = tunnelApsProtect.getPgId();

            CmdResult tnlCmdResult = toBeHandleResMaps
                .get(String.format(Locale.ENGLISH, ":ethn-get-apsprotocolen:%s", pgId));
            if (tnlCmdResult == null) {
                continue;
            }

            List<Map<String, String>> apsProtocolResMaps = mmlTableResultHandler
                .parseSingleResult(tnlCmdResult.getResult(), Arrays.asList("PROTECT-ID", "PROTOCOL-EN"));
            if (CollectionUtils.isEmpty(apsProtocolResMaps)) {
                continue;
            }

            // Only the first row is checked, and the comparison is case-sensitive. If the column
            // is absent, the value is null, which does not equal enable, so the group is removed.
            String protectEn = apsProtocolResMaps.get(0).get("PROTOCOL-EN");
            if (!StringUtils.equals(protectEn, "enable")) {
                iterator.remove();
            }
        }
    }

    /**
     * Applies the same rule to pseudowire protection groups, keyed by
     * :mpls-pwaps-get-apsen:<pwApsId> and read from the APS-ENABLE column.
     */
    private void filterTnlApsProtect(Map<String, CmdResult> toBeHandleResMaps) {
        if (CollectionUtils.isEmpty(pwApsProtects)) {
            return;
        }
        Iterator<PwApsProtect> iterator = pwApsProtects.iterator();
        while (iterator.hasNext()) {
            PwApsProtect pwApsProtect = iterator.next();
            String pwApsId = pwApsProtect.getPwApsId();

            CmdResult pwCmdResult = toBeHandleResMaps
                .get(String.format(Locale.ENGLISH, ":mpls-pwaps-get-apsen:%s", pwApsId));
            if (pwCmdResult == null) {
                continue;
            }

            List<Map<String, String>> apsEnResMaps = mmlTableResultHandler
                .parseSingleResult(pwCmdResult.getResult(), Arrays.asList("PWAPS-ID", "APS-ENABLE"));
            if (CollectionUtils.isEmpty(apsEnResMaps)) {
                continue;
            }

            String protectEn = apsEnResMaps.get(0).get("APS-ENABLE");
            if (!StringUtils.equals(protectEn, "enable")) {
                iterator.remove();
            }
        }
    }

    /**
     * The tables are parsed once, before the loop, because every ELAN pseudowire searches the same
     * rows. Commands accumulate in loop order, and for each pseudowire its tunnel commands come
     * before its pseudowire ones.
     */
    private List<String> getPwPtcDebugCmds(Map<String, CmdResult> allCmdResults) {
        // getServiceTotalInfo, getPwInfo and getElanPwInfo dereference their command results
        // directly, so the elan-info, PW and e-lan V-NNI-config results must be in the map.
        Map<String, Set<String>> serviceTotal = getServiceTotalInfo(allCmdResults);

        List<ElanPwInfo> elanPwList = getElanPwInfo(allCmdResults, serviceTotal);

        List<PwInfo> pwList = getPwInfo(allCmdResults);

        // This must be assigned before the loop, because handleWorkPortValue, handlePwAps and
        // handleEachTnl read the field rather than a parameter.
        mlidInfos = getMlidInfos(allCmdResults);

        portInfos = getPortInfos(allCmdResults);

        List<VnniInfo> vnniInfos = getVnniInfos(allCmdResults);

        List<MgidInfo> mgidInfos = getMgidInfos(allCmdResults);

        List<String> ptcDebugCmds = new ArrayList<>();
        for (ElanPwInfo elanPwInfo : elanPwList) {
            String elanPwPara = elanPwInfo.getElanPwPara();
            String elanPwIndex = elanPwInfo.getElanPwIndex();

            // New lists are made for each ELAN pseudowire; handleApsValue fills both as outputs.
            List<TunnelApsValue> tnlApsValueList = new ArrayList<>();
            List<PwApsWpV> pwApsWpVList = new ArrayList<>();

            // The value is empty when no V-NNI row matches, and it feeds only isMatchConditionOne.
            String ifIndexLog = getInIndexLogByVnniInfo(vnniInfos, elanPwIndex, elanPwPara);

            handleApsValue(pwList, elanPwPara, tnlApsValueList, pwApsWpVList);

            List<PwApsValue> pwApsValueList = getPwApsValues(pwList, pwApsWpVList);

            // The value is empty when the ELAN service index has no MGID row; both match
            // conditions compare it with the MLID row's MGID.
            String mgId = getMgId(mgidInfos, elanPwIndex);

            handleTnlAps(ptcDebugCmds, elanPwPara, tnlApsValueList, ifIndexLog, mgId);

            handlePwAps(ptcDebugCmds, elanPwPara, ifIndexLog, pwApsValueList, mgId);
        }

        // The fields are not cleared if anything above throws; they keep the old tables until the
        // next call overwrites them.
        this.mlidInfos = null;
        this.portInfos = null;

        return ptcDebugCmds;
    }

    /**
     * pwApsNumber counts only the values that resolved to at least one board. The first such value
     * is tested with condition one and every later one with condition two. Each value's pwId is
     * looked up as a tunnel index, and only the last board/ifIndex pair found is used. Example:
     * bid 3 and MLID 1a give :ptc-debug:3,"bddm::drv drv::GetLineTable 3,elb,0x1a,0,1".
     */
    private void handlePwAps(List<String> ptcDebugCmds, String elanPwPara, String ifIndexLog,
        List<PwApsValue> pwApsValueList, String mgId) {
        int pwApsNumber = 0;
        for (PwApsValue pwApsValue : pwApsValueList) {
            //获取伪线ID
            String pwId = pwApsValue.getPwId();
            List<String> ifIndexValues = new ArrayList<>();
            List<String> bidTotals = new ArrayList<>();
            // The protect port is an empty string, so a TnlInfo whose index is empty also matches
            // here.
            handleWorkPortValue(pwId, "", ifIndexValues, bidTotals);

            if (CollectionUtils.isEmpty(bidTotals)) {
                // A skipped value does not advance pwApsNumber, so it does not use up the
                // condition-one slot.
                continue;
            }

            for (MlidInfo mlidInfo : mlidInfos) {
                if (mlidInfo == null) {
                    continue;
                }

                // 取最后一个匹配到的单板和接口索引
                String bid = bidTotals.get(bidTotals.size() - 1);
                // handleWorkPortValue appends to both lists together, so the last elements of each
                // belong to the same port.
                String ifIndex = ifIndexValues.get(ifIndexValues.size() - 1);
                // Each matching MLID row adds its own command, so one board can receive several
                // commands.
                if (isMatchConditionOne(pwApsNumber, ifIndexLog, mgId, ifIndex, mlidInfo) || isMatchConditionTwo(pwApsNumber, ifIndex, mgId, elanPwPara, mlidInfo)) {
                    String mlidValue = "0x" + mlidInfo.getMlId();
                    ptcDebugCmds.add(String.format(Locale.ENGLISH, ":ptc-debug:%s,\"%s\"", bid,
                        String.format(Locale.ENGLISH, "bddm::drv drv::GetLineTable %s,elb,%s,0,1", bid, mlidValue)));
                }
            }

            pwApsNumber += 1;
        }
    }

    /**
     * Runs once for every tunnel protection entry collected for this ELAN pseudowire; null entries
     * are skipped.
     */
    private void handleTnlAps(List<String> ptcDebugCmds, String elanPwPara, List<TunnelApsValue> tnlApsValueList, String ifIndexLog, String mgId) {
        for (TunnelApsValue tunnelApsValue : tnlApsValueList) {
            if (tunnelApsValue == null) {
                continue;
            }

            handleEachTnl(ptcDebugCmds, elanPwPara, ifIndexLog, mgId, tunnelApsValue);
        }
    }

    /**
     * Unlike handlePwAps, every board/ifIndex pair found is tried. Position 0 uses condition one
     * and later positions use condition two, and the counter restarts for each tunnel entry. MLID
     * rows form the outer loop, so the commands are grouped by MLID row.
     */
    private void handleEachTnl(List<String> ptcDebugCmds, String elanPwPara, String ifIndexLog, String mgId,
        TunnelApsValue tunnelApsValue) {
        String workOut = tunnelApsValue.getWorkOut();

        String protectOut = tunnelApsValue.getProtectOut();

        // 取空白前的第一段作为隧道索引
        String workOutPort = workOut.split("\\s+")[0];

        // Only the text before the first whitespace is compared with the TnlInfo index, so "17 up"
        // becomes "17". A value that starts with whitespace yields an empty first token.
        String protectOutPort = protectOut.split("\\s+")[0];

        List<String> ifIndexValues = new ArrayList<>();
        List<String> bidTotals = new ArrayList<>();
        // Both the working and protecting tunnels are resolved, so the lists can hold ports from
        // either side, in tnlInfos order.
        handleWorkPortValue(workOutPort, protectOutPort, ifIndexValues, bidTotals);
        if (CollectionUtils.isEmpty(bidTotals)) {
            return;
        }

        for (MlidInfo mlidInfo : mlidInfos) {
            if (mlidInfo == null) {
                continue;
            }

            for (int tunnelApsNumber = 0; tunnelApsNumber < bidTotals.size(); tunnelApsNumber++) {
                String bid = bidTotals.get(tunnelApsNumber);
                String ifIndex = ifIndexValues.get(tunnelApsNumber);
                if (isMatchConditionOne(tunnelApsNumber, ifIndexLog, mgId, ifIndex, mlidInfo)
                    || isMatchConditionTwo(tunnelApsNumber, ifIndex, mgId, elanPwPara, mlidInfo)) {
                    String mlidValue = "0x" + mlidInfo.getMlId();
                    ptcDebugCmds.add(String.format(Locale.ENGLISH, ":ptc-debug:%s,\"%s\"", bid,
                        String.format(Locale.ENGLISH, "bddm::drv drv::GetLineTable %s,elb,%s,0,1", bid, mlidValue)));
                }
            }
        }
    }

    /**
     * Scans every row and keeps the MGID of the last row whose VPNID equals the ELAN service
     * index; the result is an empty string when none match.
     */
    private String getMgId(List<MgidInfo> mgidInfos, String elanPwIndex) {
        String mgId = "";
        for (MgidInfo mgidInfo : mgidInfos) {
            String vpnId = mgidInfo.getVpnId();
            if (StringUtils.equals(elanPwIndex, vpnId)) {
                mgId = mgidInfo.getMgId();
            }
        }
        return mgId;
    }

    /**
     * Adds one entry for each PwInfo whose PW-INDEX equals the first token of a group's working or
     * protecting pseudowire, in pwList order. A PwInfo that matches both adds two identical
     * entries. Example: workPw "8 x" and protPw "9 y", with PW-INDEX rows 8 and 9, give two
     * entries that share the group ID.
     */
    private List<PwApsValue> getPwApsValues(List<PwInfo> pwList, List<PwApsWpV> pwApsWpVList) {
        if (CollectionUtils.isEmpty(pwApsWpVList)) {
            return Collections.emptyList();
        }

        List<PwApsValue> pwApsValueList = new ArrayList<>();
        for (PwApsWpV pwApsWpV : pwApsWpVList) {
            //获取主用伪线
            String workPw = pwApsWpV.getWorkPw();

            //获取备用伪线
            String protPw = pwApsWpV.getProtPw();

            //获取伪线保护组ID
            String pwapsValue = pwApsWpV.getPwapsId();

            for (PwInfo pwInfo : pwList) {
                String pwIndex = pwInfo.getPwIndex();

                String pwId = pwInfo.getPwId();

                String tunnelIndexList = pwInfo.getTunnelIndexList();

                if (StringUtils.equals(workPw.split("\\s+")[0], pwIndex)) {
                    pwApsValueList.add(new PwApsValue(tunnelIndexList, pwId, pwapsValue));
                }

                if (StringUtils.equals(protPw.split("\\s+")[0], pwIndex)) {
                    pwApsValueList.add(new PwApsValue(tunnelIndexList, pwId, pwapsValue));
                }
            }
        }
        return pwApsValueList;
    }

    /**
     * For each PwInfo whose PW-INDEX equals the pseudowire's para3, this collects tunnel
     * protection by that row's tunnel list and pseudowire protection by para3. The pseudowire step
     * ignores which PwInfo matched, so repeated PW-INDEX rows add the same PwApsWpV entries again.
     */
    private void handleApsValue(List<PwInfo> pwList, String elanPwPara, List<TunnelApsValue> tnlApsValueList,
        List<PwApsWpV> pwApsWpVList) {
        for (PwInfo pwInfo : pwList) {
            String tunnelIndexList = pwInfo.getTunnelIndexList();
            String pwIndex = pwInfo.getPwIndex();
            String pwId = pwInfo.getPwId();
            if (StringUtils.equals(elanPwPara, pwIndex)) {
                doWithTnlProtect(tnlApsValueList, tunnelIndexList, pwId);

                doWithPwProtect(elanPwPara, pwApsWpVList);
            }
        }
    }

    /**
     * Matches the whole WorkPw string, not its first token, and records the group's working and
     * protecting pseudowire together with its ID.
     */
    private void doWithPwProtect(String elanPwPara, List<PwApsWpV> pwApsWpVList) {
        for (PwApsProtect pwApsProtect : pwApsProtects) {
            String pwApsId = pwApsProtect.getPwApsId();

            String workPw = pwApsProtect.getWorkPw();

            String portPw = pwApsProtect.getPortPw();

            if (StringUtils.equals(elanPwPara, workPw)) {
                pwApsWpVList.add(new PwApsWpV(workPw, portPw, pwApsId));
            }
        }
    }

    /**
     * Adds one entry for each tunnel group whose working out or working in value equals the whole
     * TUNNEL-INDEX-LIST text. A list that names several tunnels therefore matches only a group
     * holding exactly that text.
     */
    private void doWithTnlProtect(List<TunnelApsValue> tnlApsValueList, String tunnelIndexList, String pwId) {
        for (TunnelApsProtect tunnelApsProtect : tunnelApsProtects) {
            String workOut = tunnelApsProtect.getWorkOut();

            String workIn = tunnelApsProtect.getWorkIn();

            String protectOut = tunnelApsProtect.getProtectOut();

            String pgId = tunnelApsProtect.getPgId();

            if (StringUtils.equals(tunnelIndexList, workOut) || StringUtils.equals(tunnelIndexList, workIn)) {

                tnlApsValueList.add(new TunnelApsValue(workOut, protectOut, pwId, pgId));
            }
        }
    }

    /**
     * Keeps the If-Index of the last V-NNI row whose Srv-Id equals the service index and whose
     * Para3-ID equals para3; the result is empty when none match.
     */
    private String getInIndexLogByVnniInfo(List<VnniInfo> vnniInfos, String elanPwIndex, String elanPwPara) {
        String ifIndexLog = "";
        for (VnniInfo vnniInfo : vnniInfos) {
            if (StringUtils.equals(elanPwIndex, vnniInfo.getSrvId())
                && StringUtils.equals(elanPwPara, vnniInfo.getPara3Id())) {
                ifIndexLog = vnniInfo.getIfIndex();
            }
        }

        return ifIndexLog;
    }

    /**
     * 非首条记录的匹配条件：
     * mlid的If-Index转为十进制后等于ifIndex
     * mlid的MGID等于mgId
     * mlid的ActIfIndex转为十进制后等于ifIndex
     * mlid的ExtPara转为十进制后等于elanPwPara
     *
     * @param tunnelApsNumber 循环下标
     * @param ifIndex 接口索引
     * @param mgId MGID
     * @param elanPwPara ELAN伪线参数
     * @param mlidInfo mlid信息
     * @return 是否匹配
     */
    private boolean isMatchConditionTwo(int tunnelApsNumber, String ifIndex, String mgId, String elanPwPara,
        MlidInfo mlidInfo) {
        // Position 0 belongs to isMatchConditionOne, so at most one of the two conditions can
        // return true for any position.
        if (tunnelApsNumber == 0) {
            return false;
        }
        // The three MLID fields are converted from hex text to decimal before they are compared,
        // while MGID is compared as stored.
        String mlidIfIndex = CommonUtil.convertHexStr2DecStr(mlidInfo.getIfIndex());
        String actIfIndex = CommonUtil.convertHexStr2DecStr(mlidInfo.getActIfIndex());
        String extPara = CommonUtil.convertHexStr2DecStr(mlidInfo.getExtPara());
        return StringUtils.equals(mlidIfIndex, ifIndex)
            && StringUtils.equals(mlidInfo.getMgId(), mgId)
            && StringUtils.equals(actIfIndex, ifIndex)
            && StringUtils.equals(extPara, elanPwPara);
    }

    // 该方法就是从左到右合理填充ifIndexes和bids的值
    private void handleWorkPortValue(String workOutPort, String protectOutPort, List<String> ifIndexValues,
        List<String> bidTotals) {
        // Pairs are appended in tnlInfos order and, within one record, in portInfos order; callers
        // pick pairs by position. One record adds several pairs when several port rows share its
        // board, sub-board and port.
        for (TnlInfo tnlInfo : tnlInfos) {
            String index = tnlInfo.getIndex();
            String pos = tnlInfo.getPos();
            WorkPortValue workPortValue = getWorkPortValue(workOutPort, protectOutPort, tnlInfo, index, pos);
            if (workPortValue == null) {
                continue;
            }

            for (PortInfo portInfo : portInfos) {
                String board = portInfo.getBoard();
                String subBoard = portInfo.getSubBoard();
                String port = portInfo.getPort();

                if (StringUtils.equals(workPortValue.getTunnelBid(), board)
                    && StringUtils.equals(workPortValue.getTunnelSBid(), subBoard)
                    && StringUtils.equals(workPortValue.getTunnelPort(), port)) {
                    // The two lists are only ever appended together, which keeps them the same
                    // length and aligned by index.
                    ifIndexValues.add(portInfo.getIfIndex());
                    bidTotals.add(board);
                }
            }
        }
    }

    /**
     * Returns null when the index matches neither port or when pos is neither ingress nor egress.
     * An ingress record yields its out board, sub-board and port, and an egress record yields its
     * in side. Example: index 17 with pos ingress gives 17 with OutBid, OutSBid and OutPort.
     */
    private WorkPortValue getWorkPortValue(String workOutPort, String protectOutPort, TnlInfo tnlInfo, String index,
        String pos) {
        WorkPortValue workPortValue = null;
        if (StringUtils.equals(workOutPort, index) || StringUtils.equals(protectOutPort, index)) {
            if (StringUtils.equals(pos, "ingress")) {
                workPortValue = new WorkPortValue(index, tnlInfo.getOutBid(), tnlInfo.getOutSBid(),
                    tnlInfo.getOutPort());
            } else if (StringUtils.equals(pos, "egress")) {
                workPortValue = new WorkPortValue(index, tnlInfo.getInBid(), tnlInfo.getInSBid(), tnlInfo.getInPort());
            }
        }

        return workPortValue;
    }

    /**
     * 首条记录的匹配条件：
     * mlid的If-Index转为十进制后等于ifIndexLog
     * mlid的MGID等于mgId
     * "0x"加mlid的ActIfIndex等于ifIndex
     * mlid的ExtPara为0
     *
     * @param tunnelApsNumber 循环下标
     * @param ifIndexLog V-NNI的接口索引
     * @param mgId MGID
     * @param ifIndex 接口索引
     * @param mlidInfo mlid信息
     * @return 是否匹配
     */
    private boolean isMatchConditionOne(int tunnelApsNumber, String ifIndexLog, String mgId, String ifIndex,
        MlidInfo mlidInfo) {
        if (tunnelApsNumber != 0) {
            return false;
        }
        // Unlike condition two, ActIfIndex is compared in hex form by prefixing 0x, and ExtPara
        // must be the literal 0. Example: ActIfIndex 1f matches a port If-Index of 0x1f.
        String ifIndexStr = mlidInfo.getIfIndex();
        String mlidIfIndex = CommonUtil.convertHexStr2DecStr(ifIndexStr);
        return StringUtils.equals(mlidIfIndex, ifIndexLog)
            && StringUtils.equals(mgId, mlidInfo.getMgId())
            && StringUtils.equals("0x" + mlidInfo.getActIfIndex(), ifIndex)
            && StringUtils.equals(mlidInfo.getExtPara(), "0");
    }

    /**
     * Rows that lack VPNID or MGID get empty strings. A missing result or an empty parse gives an
     * empty list.
     */
    private List<MgidInfo> getMgidInfos(Map<String, CmdResult> allCmdResults) {
        CmdResult mgidInfoResult = allCmdResults.get(":dbms-query:\"l2mgid1.dbf\",mdb");
        if (mgidInfoResult == null) {
            return Collections.emptyList();
        }

        List<Map<String, String>> mgidResMaps = new MmlTableResultHandler()
            .parseSingleResult(mgidInfoResult.getResult(), Arrays.asList("VPNID", "MGID"));
        if (CollectionUtils.isEmpty(mgidResMaps)) {
            return Collections.emptyList();
        }

        List<MgidInfo> mgidInfos = new ArrayList<>();
        for (Map<String, String> mgidInfoRes : mgidResMaps) {
            String vpnId = MapUtils.getString(mgidInfoRes, "VPNID", "");
            String mgId = MapUtils.getString(mgidInfoRes, MG_ID, "");
            mgidInfos.add(new MgidInfo(vpnId, mgId));
        }

        return mgidInfos;
    }

    /**
     * Each row gives If-Index, Srv-Id and Para3-ID, with empty strings for absent columns. A
     * missing result gives an empty list.
     */
    private List<VnniInfo> getVnniInfos(Map<String, CmdResult> allCmdResults) {
        CmdResult vnniInfoRes = allCmdResults.get(":lim-ptn-get-vnni-info:0");
        if (vnniInfoRes == null) {
            return Collections.emptyList();
        }
        List<Map<String, String>> vnniInfoResMaps = new MmlTableResultHandler().parseSingleResult(
            vnniInfoRes.getResult(), Arrays.asList(IF_INDEX, "Srv-Id", "Para3-ID"));

        if (CollectionUtils.isEmpty(vnniInfoResMaps)) {
            return Collections.emptyList();
        }

        List<VnniInfo> vnniInfos = new ArrayList<>();
        for (Map<String, String> vnniInfoResMap : vnniInfoResMaps) {
            String ifIndex = MapUtils.getString(vnniInfoResMap, IF_INDEX, "");

            String srvId = MapUtils.getString(vnniInfoResMap, "Srv-Id", "");

            String para3Id = MapUtils.getString(vnniInfoResMap, "Para3-ID", "");

            vnniInfos.add(new VnniInfo(ifIndex, srvId, para3Id));
        }
        return vnniInfos;
    }

    /**
     * This also assigns the portInfos field directly, and the caller then assigns the returned
     * list to it. On the empty paths the field therefore becomes an immutable empty list.
     */
    private List<PortInfo> getPortInfos(Map<String, CmdResult> allCmdResults) {
        CmdResult portInfoRes = allCmdResults.get(":lim-ptn-get-phy-info:0");
        if (portInfoRes == null) {
            return Collections.emptyList();
        }
        List<Map<String, String>> portInfoResMaps = new MmlTableResultHandler().parseSingleResult(
            portInfoRes.getResult(), Arrays.asList(IF_INDEX, "Board", "Sub-Board", "Port", "Status"));

        if (CollectionUtils.isEmpty(portInfoResMaps)) {
            return Collections.emptyList();
        }

        portInfos = new ArrayList<>();

        for (Map<String, String> portInfoResMap : portInfoResMaps) {
            String ifIndex = MapUtils.getString(portInfoResMap, IF_INDEX, "");

            String board = MapUtils.getString(portInfoResMap, "Board", "");

            String subBoard = MapUtils.getString(portInfoResMap, "Sub-Board", "");

            String port = MapUtils.getString(portInfoResMap, "Port", "");

            portInfos.add(new PortInfo(ifIndex, board, subBoard, port));
        }

        return portInfos;
    }

    /**
     * Like getPortInfos, this assigns the mlidInfos field itself as well as returning it. Missing
     * columns become empty strings before any hex conversion in the match conditions.
     */
    private List<MlidInfo> getMlidInfos(Map<String, CmdResult> allCmdResults) {
        CmdResult mlIdInfoResult = allCmdResults.get(":dbms-query:\"l2mlid1.dbf\",mdb");
        if (mlIdInfoResult == null) {
            return Collections.emptyList();
        }

        List<Map<String, String>> mlidResMaps = new MmlTableResultHandler()
            .parseSingleResult(mlIdInfoResult.getResult(),
                Arrays.asList("IFINDEX", MG_ID, "MLID", "ACTIFINDEX", "EXTPARA"));

        if (CollectionUtils.isEmpty(mlidResMaps)) {
            return Collections.emptyList();
        }

        mlidInfos = new ArrayList<>();

        for (Map<String, String> mlidRes : mlidResMaps) {
            String ifIndex = MapUtils.getString(mlidRes, "IFINDEX", "");

            String mgid = MapUtils.getString(mlidRes, MG_ID, "");
            String mlid = MapUtils.getString(mlidRes, "MLID", "");
            String actIfIndex = MapUtils.getString(mlidRes, "ACTIFINDEX", "");

            String extPara = MapUtils.getString(mlidRes, "EXTPARA", "");

            mlidInfos.add(
                new MlidInfo.Builder().putIfIndex(ifIndex).puttMgId(mgid).putMlId(mlid).putActIfIndex(actIfIndex)
                    .putExtPara(extPara).build());
        }

        return mlidInfos;
    }

    /**
     * 按SERVICE-INDEX汇总对应的SERVICE-ID集合
     */
    private Map<String, Set<String>> getServiceTotalInfo(Map<String, CmdResult> allCmdResults) {
        // The result is dereferenced without a null check, so the elan-info command must be in the
        // map.
        CmdResult elanInfoResult = allCmdResults.get(":ethn-cfg-get-elaninfo:0");

        List<Map<String, String>> elanInfos = mmlTableResultHandler.parseSingleResult(elanInfoResult.getResult(),
            Arrays.asList("SERVICE-INDEX", "SERVICE-ID", "ELAN-NAME", "L2P-TUNNEL", "MTU", "MACLEARN-TAG",
                "MACLEARN-EN", "MACLEARN-MODE", "MACAGING-EN", "MACAGE-TIME", "MAC-SIZE", "MAC-ALMEN",
                "MAC-ALM-HIGHLEVEL", "MAC-ALM-LOWLEVEL", "UNKOWN-UNIPKT", "UNKOWN-MULTIPKT", "LOGIC-IF-NUM",
                "LOGIC-IF-TYPE", "LOGIC-IF-ID"));

        if (CollectionUtils.isEmpty(elanInfos)) {
            return Collections.emptyMap();
        }
        Map<String, Set<String>> serviceTotal = new HashMap<>();
        for (Map<String, String> elanInfo : elanInfos) {
            String serviceIndex = MapUtils.getString(elanInfo, "SERVICE-INDEX", "");
            String serviceId = MapUtils.getString(elanInfo, "SERVICE-ID", "");

            // Groups SERVICE-ID values by SERVICE-INDEX; for example, rows (1,a), (1,b) and (2,c)
            // give {1=[a,b], 2=[c]}. A row without SERVICE-INDEX is grouped under the empty
            // string, and repeated IDs collapse in the set.
            if (!serviceTotal.containsKey(serviceIndex)) {
                Set<String> serviceIds = new HashSet<>();
                serviceIds.add(serviceId);
                serviceTotal.put(serviceIndex, serviceIds);
            } else {
                serviceTotal.get(serviceIndex).add(serviceId);
            }
        }

        return serviceTotal;
    }

    /**
     * Keeps only PW-INDEX, PW-ID and TUNNEL-INDEX-LIST from each row. The PW result must be
     * present, because it is dereferenced directly.
     */
    private List<PwInfo> getPwInfo(Map<String, CmdResult> allCmdResults) {
        CmdResult pwReult = allCmdResults.get(":mpls-pw-get-pw:0");
        List<Map<String, String>> pwResMaps = mmlTableResultHandler
            .parseSingleResult(pwReult.getResult(),
                Arrays.asList("PW-INDEX", "SIG-TYPE", "PW-TYPE", "PW-ID", "PW-ENCAPTYPE", "PW-DIR", "PW-POS",
                    "IN-LABEL", "OUT-LABEL", "PEER-IP", "TUNNEL-NUM", "TUNNEL-INDEX-LIST"));

        if (CollectionUtils.isEmpty(pwResMaps)) {
            return Collections.emptyList();
        }

        List<PwInfo> pwList = new ArrayList<>();
        for (Map<String, String> pwResMap : pwResMaps) {
            String pwIndex = MapUtils.getString(pwResMap, "PW-INDEX", "");
            String pwId = MapUtils.getString(pwResMap, "PW-ID", "");
            String tnlIndexList = MapUtils.getString(pwResMap, "TUNNEL-INDEX-LIST", "");
            pwList.add(new PwInfo(pwIndex, pwId, tnlIndexList));
        }

        return pwList;
    }

    /**
     * Produces one ElanPwInfo for each service ID under a V-NNI row's service index. A row whose
     * index has two IDs therefore goes through the whole command lookup twice, and rows with no
     * IDs are dropped. The order within a set is not defined.
     */
    private List<ElanPwInfo> getElanPwInfo(Map<String, CmdResult> allCmdResults,
        Map<String, Set<String>> serviceTotal) {
        // The e-lan V-NNI-config result must be present, because it is dereferenced directly.
        CmdResult vnniResult = allCmdResults.get(":ethn-cfg-get-vnni:e-lan,0,0");

        List<Map<String, String>> vnniResMaps = mmlTableResultHandler.parseSingleResult(vnniResult.getResult(),
            Arrays.asList("SERVICE-INDEX", "VNNI-ID", "V-NNI-ROLE", "CARRIER-TYPE", "CARRIER-ID-PARA1",
                "CARRIER-ID-PARA2", "CARRIER-ID-PARA3"));

        if (CollectionUtils.isEmpty(vnniResMaps)) {
            return Collections.emptyList();
        }

        // ELAN伪线
        List<ElanPwInfo> elanPwList = new ArrayList<>(vnniResMaps.size());

        for (Map<String, String> vnniResMap : vnniResMaps) {
            String elanPwIndex = MapUtils.getString(vnniResMap, "SERVICE-INDEX", "");

            String elanPwId = MapUtils.getString(vnniResMap, "VNNI-ID", "");
            // CARRIER-ID-PARA3 is the value later matched against PW-INDEX, WorkPw, Para3-ID and
            // the converted ExtPara.
            String elanPwPara = MapUtils.getString(vnniResMap, "CARRIER-ID-PARA3", "");

            // 通过ELAN伪线索引查询对应的业务，没有则跳过
            Set<String> serviceIds = serviceTotal.get(elanPwIndex);

            if (CollectionUtils.isEmpty(serviceIds)) {
                continue;
            }

            // 同一个业务索引下可能有多个业务
            for (String serviceId : serviceIds) {
                elanPwList.add(new ElanPwInfo(elanPwIndex, elanPwId, elanPwPara, serviceId));
            }
        }

        return elanPwList;
    }
}
