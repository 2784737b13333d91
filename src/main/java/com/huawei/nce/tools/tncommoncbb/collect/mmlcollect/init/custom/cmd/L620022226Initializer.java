/*
 * Collects woptp reads for the client ports of LQM, LQM2 and LSX boards on NE software that starts
 * with 5.67 and contains one of four listed version markers. LQM boards get ports 3 to 6 and LSX
 * boards get port 3 directly. LQM2 boards need two cross-connect queries, one with the board as
 * source and one as destination, and their replies supply the ports between 3 and 10. Payload
 * queries then go out for every board and port in bid2PortMap, and each payload reply of a listed
 * type produces a woptp command. startPayLoadStep tells handleResultBySendTimes whether the batch
 * just answered was the payload batch, which shifts the batch numbers by one when no cross-connect
 * query is needed.
 */
package com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.custom.cmd;

import com.huawei.nce.tools.tncommoncbb.collect.cache.CommonNeBaseCache;
import com.huawei.nce.tools.tncommoncbb.collect.cache.ContextCache;
import com.huawei.nce.tools.tncommoncbb.collect.cmd.CmdResult;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.EnumInitializerState;
import com.huawei.nce.tools.tncommoncbb.collect.handle.MmlTableResultHandler;
import com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.AbstractBaseMultiCmdListInitializer;
import com.huawei.nce.tools.tncommoncbb.collect.model.BoardInfo;
import com.huawei.nce.tools.tncommoncbb.collect.util.CommonDataCacheUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Collects payload and woptp data of LQM, LSX and LQM2 client ports on the involved NE versions.
 */
public class L620022226Initializer extends AbstractBaseMultiCmdListInitializer {
    private static final String HALF_VER = "5.67";
    private static final String VERSION1 = ".01.11";
    private static final String VERSION2 = ".01.22";
    private static final String VERSION3 = ".01.24";
    private static final String VERSION4 = ".01.25";
    /**
     * Maps each slot id to the client ports to query for payload. It is filled directly for LQM
     * and LSX boards and from cross-connect replies for LQM2 boards.
     */
    private Map<String, Set<String>> bid2PortMap;
    /**
     * True while the most recently queued batch is the payload batch. preparePayLoadCmds sets it,
     * and it is cleared once those replies are handled.
     */
    private boolean startPayLoadStep;
    /**
     * Only ports in this list are taken from cross-connect replies, and any other port in a reply
     * is dropped.
     */
    private final List<String> clientPortList = new ArrayList<>(Arrays.asList("3", "4", "5", "6", "7", "8", "9", "10"));
    private final List<String> payLoadResultTitle = new ArrayList<>(Arrays.asList("BID", "PORT", "PATH", "TYPE"));
    /**
     * Payload types that use the bf parameter. OTU1 is matched separately and uses a3, and any
     * other type gives no woptp command.
     */
    private final Set<String> payLoadType = new HashSet<>(Arrays.asList("ESCON", "FICON", "FC100", "DVB_ASI", "FC200",
            "FICON_EXPRESS"));

    @Override
    public void init() {
        // Leaves at once, before any board is read, when the NE version is not one of the involved
        // builds.
        if (!isInvolvedVersion()) {
            initializerState = EnumInitializerState.FINISHED;
            return;
        }
        initializerState = EnumInitializerState.INITIALIZED;
        List<String> firstBatchCmds = prepareFirstBatchCmd();
        // With no cross-connect query and no LQM or LSX board there is nothing to query, so the
        // collection is finished. preparePayLoadCmds still runs below and queues an empty batch 1.
        if (CollectionUtils.isEmpty(firstBatchCmds) && MapUtils.isEmpty(bid2PortMap)) {
            initializerState = EnumInitializerState.FINISHED;
        }
        // Without LQM2 boards the cross-connect step is skipped and the payload queries become
        // batch 1, which moves the woptp batch to 2.
        if (CollectionUtils.isEmpty(firstBatchCmds)) {
            preparePayLoadCmds(1);
        }
    }

    @Override
    public void handleResultBySendTimes(int sendTimes, List<CmdResult> cmdResultList,
            Map<Integer, List<String>> needSendCmdMap) {
        // There are two paths. Without cross-connect queries, reply 1 is the payload reply, woptp
        // goes out as batch 2, and reply 2 finishes. With them, reply 1 is the cross-connect
        // reply, payload is batch 2, woptp is batch 3, and reply 3 finishes.
        if (sendTimes == 1) {
            if (startPayLoadStep) {
                handlePayLoadResult(sendTimes + 1, cmdResultList);
                return;
            }
            // The cross-connect replies must add the LQM2 ports to bid2PortMap before the payload
            // queries are built from it, so this order matters.
            handleXcInfo(cmdResultList);
            preparePayLoadCmds(2);
        } else if (sendTimes == 2) {
            if (startPayLoadStep) {
                handlePayLoadResult(sendTimes + 1, cmdResultList);
                return;
            }
            initializerState = EnumInitializerState.FINISHED;
        } else {
            initializerState = EnumInitializerState.FINISHED;
        }
    }

    /**
     * Rows are read from every reply, without the empty or failure checks used elsewhere. A row
     * whose TYPE is neither OTU1 nor a listed type adds nothing.
     */
    private void handlePayLoadResult(int sendTime, List<CmdResult> cmdResultList) {
        List<String> woptpCmds = new ArrayList<>();
        for (CmdResult cmdResult : cmdResultList) {
            String result = cmdResult.getResult();
            List<Map<String, String>> maps = new MmlTableResultHandler().parseSingleResult(result, payLoadResultTitle);
            for (Map<String, String> resMap : maps) {
                String type = resMap.get("TYPE");
                String bid = resMap.get("BID");
                String port = resMap.get("PORT");
                generateWoptpCmd(woptpCmds, type, bid, port);
            }
        }
        // Cleared so that the reply to the woptp batch falls to the finishing branch.
        startPayLoadStep = false;
        needSendCmdMap.put(sendTime, woptpCmds);
    }

    /**
     * Port 10 is written as a, while other ports are written unchanged. For example, OTU1 on port
     * 4 gives "1,83,1,14,a3,4,0,1" and FICON on port 10 gives "1,83,1,14,bf,a,0,1".
     */
    private void generateWoptpCmd(List<String> woptpCmds, String type, String bid, String port) {
        // OTU1 is matched ignoring case, while the other types must match the set exactly, in
        // upper case.
        if (StringUtils.equalsIgnoreCase(type, "OTU1")) {
            if (StringUtils.equals(port, "10")) {
                woptpCmds.add(String.format(Locale.ENGLISH, ":woptp:%s,%s", bid, "1,83,1,14,a3,a,0,1"));
            } else {
                String param = String.format(Locale.ENGLISH, "1,83,1,14,a3,%s,0,1", port);
                woptpCmds.add(String.format(Locale.ENGLISH, ":woptp:%s,%s", bid, param));
            }
        } else if (payLoadType.contains(type)) {
            if (StringUtils.equals(port, "10")) {
                woptpCmds.add(String.format(Locale.ENGLISH, ":woptp:%s,%s", bid, "1,83,1,14,bf,a,0,1"));
            } else {
                String param = String.format(Locale.ENGLISH, "1,83,1,14,bf,%s,0,1", port);
                woptpCmds.add(String.format(Locale.ENGLISH, ":woptp:%s,%s", bid, param));
            }
        }
    }

    private void preparePayLoadCmds(int sendTime) {
        List<String> payLoadCmds = new ArrayList<>();
        for (Map.Entry<String, Set<String>> bid2PortEntry : bid2PortMap.entrySet()) {
            String bid = bid2PortEntry.getKey();
            Set<String> ports = bid2PortEntry.getValue();
            for (String port : ports) {
                // Builds one query per board and port; for example, slot 7 port 3 gives
                // ":cfg-get-payload:7,0xff,3,1".
                String payLoadCmd = String.format(Locale.ENGLISH, ":cfg-get-payload:%s,%s,%s,%s", bid, "0xff", port,
                        1);
                payLoadCmds.add(payLoadCmd);
            }
        }
        startPayLoadStep = true;
        needSendCmdMap.put(sendTime, payLoadCmds);
    }

    private void handleXcInfo(List<CmdResult> cmdResultList) {
        for (CmdResult cmdResult : cmdResultList) {
            String command = cmdResult.getCommand();
            String result = cmdResult.getResult();
            // The column list includes RSV twice. Only SRC-PORT and DST-PORT are read from the
            // parsed rows.
            List<Map<String, String>> singleResult = new MmlTableResultHandler().parseSingleResult(result,
                    Arrays.asList("ID", "SRC-BD", "SRC-PORT", "SRC-AU", "RSV", "DST-BD", "DST-PORT", "DST-AU", "RSV",
                            "LEVEL", "STATE"));
            if (CollectionUtils.isEmpty(singleResult)) {
                continue;
            }
            addBidAndPortInfo(singleResult, command);
        }
    }

    private void addBidAndPortInfo(List<Map<String, String>> singleResult, String command) {
        // Treated as the source-side query when the command ends in ",0", as ":cfg-get-xc:<slot>,0"
        // does, so SRC-PORT is read. Otherwise DST-PORT is read.
        boolean isSrcPort = StringUtils.endsWith(command, ",0");
        String bid = getBidFromCmd(isSrcPort, command);
        if (StringUtils.isEmpty(bid)) {
            return;
        }
        // Ports found for the same slot in both cross-connect replies are merged into one set, and
        // the set is stored only if it ends up non-empty.
        Set<String> portSet = bid2PortMap.get(bid);
        if (CollectionUtils.isEmpty(portSet)) {
            portSet = new HashSet<>();
        }
        if (StringUtils.isEmpty(bid)) {
            return;
        }
        for (Map<String, String> resMap : singleResult) {
            if (isSrcPort) {
                String srcPort = MapUtils.getString(resMap, "SRC-PORT", "");
                if (StringUtils.isNotEmpty(srcPort) && clientPortList.contains(srcPort)) {
                    portSet.add(srcPort);
                }
            } else {
                String dstPort = MapUtils.getString(resMap, "DST-PORT", "");
                if (StringUtils.isNotEmpty(dstPort) && clientPortList.contains(dstPort)) {
                    portSet.add(dstPort);
                }
            }
        }
        if (CollectionUtils.isNotEmpty(portSet)) {
            bid2PortMap.put(bid, portSet);
        }
    }

    /**
     * For ":cfg-get-xc:7,0" the parameters are "7,0", and the source form returns "7". For
     * ":cfg-get-xc:0,7" the destination form returns "7". Any parameter count other than two gives
     * an empty string, and the caller then ignores the reply.
     */
    private String getBidFromCmd(boolean isSrcPort, String command) {
        String param = command.substring(command.lastIndexOf(':') + 1);
        String[] split = param.split(",");
        if (split.length != 2) {
            return "";
        }
        if (isSrcPort) {
            return split[0];
        }
        return split[1];
    }

    private List<String> prepareFirstBatchCmd() {
        // The map is rebuilt on each call, so slots from an earlier run are not kept.
        bid2PortMap = new HashMap<>();
        List<BoardInfo> cachedBoardItem = CommonDataCacheUtil.getCachedBoardItem(
                ContextCache.getInstance().getTaskId(), ContextCache.getInstance().getNeId());
        List<String> firstBatchCmds = new ArrayList<>();
        for (BoardInfo boardInfo : cachedBoardItem) {
            String physicalBoardName = boardInfo.getPhysicalBoardName();
            String logicBoardName = boardInfo.getLogicBoardName();
            // Only boards whose physical and logic names are equal, ignoring case, are considered.
            if (StringUtils.isNotEmpty(physicalBoardName)
                    && StringUtils.equalsIgnoreCase(physicalBoardName, logicBoardName)) {
                if (StringUtils.equalsIgnoreCase(logicBoardName, "LQM")) {
                    Set<String> lqmPortSet = new HashSet<>();
                    lqmPortSet.add(String.valueOf(3));
                    lqmPortSet.add(String.valueOf(4));
                    lqmPortSet.add(String.valueOf(5));
                    lqmPortSet.add(String.valueOf(6));
                    bid2PortMap.put(boardInfo.getSlotId(), lqmPortSet);
                } else if (StringUtils.equalsIgnoreCase(logicBoardName, "LSX")) {
                    bid2PortMap.put(boardInfo.getSlotId(), Collections.singleton(String.valueOf(3)));
                } else if (StringUtils.equalsIgnoreCase(logicBoardName, "LQM2")) {
                    String xcCmd1 = String.format(Locale.ENGLISH, ":cfg-get-xc:%s,%s", boardInfo.getSlotId(), 0);
                    String xcCmd2 = String.format(Locale.ENGLISH, ":cfg-get-xc:%s,%s", 0, boardInfo.getSlotId());
                    firstBatchCmds.add(xcCmd1);
                    firstBatchCmds.add(xcCmd2);
                }
            }
        }
        // Batch 1 is queued here only when cross-connect queries exist. Otherwise init puts the
        // payload queries in slot 1.
        if (CollectionUtils.isEmpty(firstBatchCmds)) {
            return Collections.emptyList();
        }
        needSendCmdMap.put(1, firstBatchCmds);
        return firstBatchCmds;
    }

    private boolean isInvolvedVersion() {
        String neSoftVer = CommonNeBaseCache.getInstance()
                .getNeBaseInfoMode(ContextCache.getInstance().getTaskId())
                .getNeSoftVer();
        // The version must start with 5.67 and also contain one of the four markers. For example,
        // a version beginning "5.67" that contains ".01.22" qualifies.
        if (!neSoftVer.startsWith(HALF_VER)) {
            return false;
        }
        return StringUtils.contains(neSoftVer, VERSION1) || StringUtils.contains(neSoftVer, VERSION2)
                || StringUtils.contains(neSoftVer, VERSION3) || StringUtils.contains(neSoftVer, VERSION4);
    }
}
