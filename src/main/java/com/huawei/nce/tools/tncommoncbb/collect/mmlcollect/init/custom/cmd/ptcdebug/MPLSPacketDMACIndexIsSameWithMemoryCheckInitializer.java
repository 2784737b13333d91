package com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.custom.cmd.ptcdebug;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.tools.tncommoncbb.collect.cache.CommonNeBaseCache;
import com.huawei.nce.tools.tncommoncbb.collect.cache.ContextCache;
import com.huawei.nce.tools.tncommoncbb.collect.cmd.CmdResult;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.EnumInitializerState;
import com.huawei.nce.tools.tncommoncbb.collect.model.BoardInfo;
import com.huawei.nce.tools.tncommoncbb.collect.model.NeBaseInfoMode;
import com.huawei.nce.tools.tncommoncbb.collect.util.init.BoardDataFilterUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.match.CmdResultMatchUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * This class implements the function initializer of the analysis of the
 * integrity of the packet MPLS L2VPN or PWE3 search entry based on the DMAC<br>
 * <p>
 * Run the debugging commands for collection.
 */
public class MPLSPacketDMACIndexIsSameWithMemoryCheckInitializer extends PtcDebugCmdCollectParentInitializer {
    /**
     * Log
     */
    private static final Logger LOGGER = UniCollectLogFactory
            .getLogger(MPLSPacketDMACIndexIsSameWithMemoryCheckInitializer.class);

    /**
     * MPLS dtnlindex num constant value (0x80000000)
     */
    private static final long MPLS_DTNLINDEX_NUM = 2147483648L;

    /**
     * wBd regexp
     */
    private static final Pattern WBD_REGEXP = Pattern.compile("wBd\\s*((0x)?[0-9a-fA-F]+|[0-9]+)");

    /**
     * AIBID regexp
     */
    private static final Pattern AIBID_REGEXP = Pattern.compile("GetAibId\\(*\\s*\\)*\\s*((0x)?[0-9a-fA-F]+|[0-9]+)");

    /**
     * wBId regexp
     */
    private static final Pattern WBID_REGEXP = Pattern.compile("wBId\\s*((0x)?[0-9a-fA-F]+|[0-9]+)");

    /**
     * Cache the ptc mpls dtnlindex commands, the key is the cmd, and the value
     * is the corresponding regular pattern list. The first item is the regular
     * matching for the board ID, and the second item is the regular matching
     * for the AIB ID.
     */
    private final Map<String, List<Pattern>> mplsDtnLindexCmdAndRegexp = new HashMap<>();

    /**
     * Cache the tunnel information constructed by the first batch of commands,
     * the value is the result information of each line of the command, the key
     * is the field name of the command result, and the value is the specific
     * value
     */
    private List<Map<String, String>> tunnelList;

    /**
     * Cache master board information
     */
    private BoardInfo masterBoard;

    @Override
    public void init() {
        // Debug is only enabled after every precondition passes. A device that fails a check
        // finishes without sending any command, so nothing has to be switched off again.
        if (!preHandle()) {
            LOGGER.info("The device {} does not involve the current check.",
                    ContextCache.getInstance().getNeId());
            initializerState = EnumInitializerState.FINISHED;
        } else {
            sendFirstBatchCmd();
            initializerState = EnumInitializerState.INITIALIZED;
        }
    }

    /**
     * Collection preparation action
     * <p>
     * Execute mpls-tnl-get-statictnl
     */
    private void sendFirstBatchCmd() {
        List<String> firstBatchCmds = new ArrayList<>();
        firstBatchCmds.add(":mpls-tnl-get-statictnl:0");
        // Cache cmd, 1 is the first batch of commands
        needSendCmdMap.put(1, firstBatchCmds);
    }

    private boolean preHandle() {
        // Get the main control board, if not, do not execute and prepare
        masterBoard = BoardDataFilterUtil.getMasterBoard();
        // Batch 3 builds its commands from this board's slot ID, so a device without a master
        // board cannot be collected.
        if (masterBoard == null) {
            LOGGER.info("The device {} has no master board.", ContextCache.getInstance().getNeId());
            return false;
        }

        // No TNZ5SCC board is required
        List<String> boardIds = BoardDataFilterUtil.filterPhyBoard("tnz5scc");
        // Any TNZ5SCC board excludes the whole device, whatever other boards it has.
        if (CollectionUtils.isNotEmpty(boardIds)) {
            LOGGER.info("The device {} have tnz5scc board , not need to collect. ",
                    ContextCache.getInstance().getNeId());
            return false;
        }

        // Check the type, it must be OSN1800V/OSN1832X16
        String taskId = ContextCache.getInstance().getTaskId();
        NeBaseInfoMode neInfo = CommonNeBaseCache.getInstance().getNeBaseInfoMode(taskId);
        String deviceType = neInfo.getDeviceType();
        if (StringUtils.isBlank(deviceType)) {
            LOGGER.info("The device {} have no type. ", ContextCache.getInstance().getNeId());
            return false;
        }
        // The match is a case-insensitive substring test, so any device type containing one of
        // these two names qualifies.
        if (!StringUtils.containsIgnoreCase(deviceType, "OptiXOSN1800V")
                && !StringUtils.containsIgnoreCase(deviceType, "OptiXOSN1832X16")) {
            LOGGER.info("The device {} type not support. ", ContextCache.getInstance().getNeId());
            return false;
        }
        return true;
    }

    @Override
    public void handleResultBySendTimes(int sendTimes, List<CmdResult> cmdResultList,
            Map<Integer, List<String>> localNeedSendCmdMap) {
        // Batch 1 reads static tunnels, batch 2 confirms debug is enabled, batch 3 runs the
        // Dtnlindex queries and batch 4 runs the line-table dumps. Any later batch number finishes
        // the initializer.
        switch (sendTimes) {
            case 1:
                handleFirstBatchCmdResult(cmdResultList);
                break;
            case 2:
                handleSecondBatchCmdResult(cmdResultList);
                break;
            case 3:
                handleThirdBatchCmdResult(cmdResultList);
                break;
            // Results of the fourth batch are not parsed; the only follow-up is queuing the debug
            // disable as batch 5.
            case 4:
                // EnumInitializerState quit
                sendDbgStateDisableCmd(5);
                break;
            default:
                initializerState = EnumInitializerState.FINISHED;
                break;
        }
    }

    /**
     * <p>
     * Command execution results of the first batch:
     * <p>
     * Check the static tunnel data, if it is empty, exit; otherwise, cache the
     * static tunnel data, and send ptc-set-dbgstate command
     *
     * @param cmdResultList
     *            The command execution result list
     */
    private void handleFirstBatchCmdResult(List<CmdResult> cmdResultList) {
        for (CmdResult cmdResult : cmdResultList) {
            // mpls-tnl-get-statictnl
            if (":mpls-tnl-get-statictnl:0".equals(cmdResult.getCommand())) {
                analysisStaticTunnelData(cmdResult.getResult());
            }
        }
    }

    /**
     * Analysis of static tunnel data;
     * <p>
     * If there is no valid data, the initializerState quit
     * <p>
     * Otherwise, analyze and cache the static tunnel data, and send the
     * ptc-dbgstate command, and enter the second batch of commands
     *
     * @param resultStr
     *            Tunnel data string
     */
    private void analysisStaticTunnelData(String resultStr) {
        // Each tunnel map is expected to carry the keys "index" and "pos", which collectByTunnel
        // reads.
        List<Map<String, String>> tunnels = analysisTunnelData(resultStr);
        // With no tunnels the initializer finishes before debug was ever enabled, so no disable
        // command is needed.
        if (CollectionUtils.isEmpty(tunnels)) {
            initializerState = EnumInitializerState.FINISHED;
            return;
        }
        // Send ptc-set-dbgstate
        sendDbgStateEnableCmd(2);
        // Cache tunnel
        tunnelList = tunnels;
    }

    /**
     * Command execution results of the second batch: once ptc debug is
     * enabled, generate the debugging commands for the tunnels
     *
     * @param cmdResultList
     *            The command execution result list
     */
    private void handleSecondBatchCmdResult(List<CmdResult> cmdResultList) {
        for (CmdResult cmdResult : cmdResultList) {
            // Enable ptc debug
            if (":ptc-set-dbgstate:null,enable".equals(cmdResult.getCommand())) {
                // The tunnel commands are built only when the enable command appears among the
                // results; otherwise nothing is queued for batch 3 here.
                collectByTunnel();
            }
        }
    }

    /**
     * Traverse the tunnels, generate debugging commands and send them
     */
    private void collectByTunnel() {
        List<String> thirdBatchCmds = new ArrayList<>();
        String cmd = null;
        // A pos containing several keywords produces one command per keyword. Commands with
        // identical text share one key in mplsDtnLindexCmdAndRegexp, so the later put decides
        // which board ID pattern is applied.
        for (Map<String, String> tunnel : tunnelList) {
            String index = tunnel.get("index");
            String pos = tunnel.get("pos");
            // pos: ingress
            if (StringUtils.containsIgnoreCase(pos, "ingress")) {
                cmd = String.format(Locale.ENGLISH, ":ptc-debug:%s,\"mpls::Dtnlindex %s\"", masterBoard.getSlotId(),
                        index);
                thirdBatchCmds.add(cmd);
                // The items matching the regular expression are: board ID,
                // AIB ID
                mplsDtnLindexCmdAndRegexp.put(cmd, Arrays.asList(WBD_REGEXP, AIBID_REGEXP));
            }

            // pos: transit
            if (StringUtils.containsIgnoreCase(pos, "transit")) {
                // Index as 8-digit hex with 0x prefix
                String xIndex = String.format(Locale.ENGLISH, "0x%08x", Long.parseLong(index));

                // case 1: hex index does not contain 0x80
                if (!StringUtils.containsIgnoreCase(xIndex, "0x80")) {
                    // Long.parseLong above throws NumberFormatException for a null or non-numeric
                    // index. An index whose padded hex form does not start with 80 is sent
                    // unchanged in decimal. For example, 12 formats as 0x0000000c and the command
                    // ends with Dtnlindex 12.
                    cmd = String.format(Locale.ENGLISH, ":ptc-debug:%s,\"mpls::Dtnlindex %s\"", masterBoard.getSlotId(),
                            index);
                    thirdBatchCmds.add(cmd);
                    // The items matching the regular expression are: board ID,
                    // AIB ID
                    mplsDtnLindexCmdAndRegexp.put(cmd, Arrays.asList(WBID_REGEXP, AIBID_REGEXP));
                } else {
                    // case 2: hex index contains 0x80
                    cmd = String.format(Locale.ENGLISH, ":ptc-debug:%s,\"mpls::Dtnlindex %s\"", masterBoard.getSlotId(),
                            MPLS_DTNLINDEX_NUM + Long.parseLong(index));
                    // Here the sent value is 0x80000000 plus the index, written in decimal. For
                    // example, index 2147483653 (0x80000005) is sent as 4294967301.
                    thirdBatchCmds.add(cmd);
                    // The items matching the regular expression are: board ID,
                    // AIB ID
                    mplsDtnLindexCmdAndRegexp.put(cmd, Arrays.asList(WBID_REGEXP, AIBID_REGEXP));
                }
            }

            // pos: egress
            if (StringUtils.containsIgnoreCase(pos, "egress")) {
                // Egress always adds 0x80000000 to the index. For example, index 5 is sent as
                // Dtnlindex 2147483653, and the wBd pattern then reads the board ID.
                cmd = String.format(Locale.ENGLISH, ":ptc-debug:%s,\"mpls::Dtnlindex %s\"", masterBoard.getSlotId(),
                        MPLS_DTNLINDEX_NUM + Long.parseLong(index));
                thirdBatchCmds.add(cmd);
                // The items matching the regular expression are: board ID,
                // AIB ID
                mplsDtnLindexCmdAndRegexp.put(cmd, Arrays.asList(WBD_REGEXP, AIBID_REGEXP));
            }
        }
        // No tunnel had a recognised pos, so debug is disabled as batch 3 instead of queuing
        // Dtnlindex commands.
        if (CollectionUtils.isEmpty(thirdBatchCmds)) {
            // EnumInitializerState quit
            sendDbgStateDisableCmd(3);
            return;
        }
        needSendCmdMap.put(3, thirdBatchCmds);
    }

    /**
     * Command execution result of the third batch: query the board ID of the
     * debugging command, traverse, generate command and send
     *
     * @param cmdResultList
     *            The command execution result list
     */
    private void handleThirdBatchCmdResult(List<CmdResult> cmdResultList) {
        List<String> fourthBatchCmds = new ArrayList<>();
        for (CmdResult cmdResult : cmdResultList) {
            handleOneCmdResult(fourthBatchCmds, cmdResult);
        }

        // With no board and AIB pair found in any result, debug is disabled as batch 4.
        if (CollectionUtils.isEmpty(fourthBatchCmds)) {
            // Send ptc-set-dbgstate disable
            fourthBatchCmds.add(":ptc-set-dbgstate:null,disable");
            // EnumInitializerState quit
            sendDbgStateDisableCmd(4);
            return;
        }

        // Cache cmd, 4 is the fourth batch of commands
        needSendCmdMap.put(4, fourthBatchCmds);
    }

    /**
     * Analyze the single debugging command result, generate the subsequent
     * debugging commands ,and cache them for the fourth batch to execute.
     *
     * @param fourthBatchCmds
     *            The commands for the fourth batch
     * @param cmdResult
     *            Result of command
     */
    private void handleOneCmdResult(List<String> fourthBatchCmds, CmdResult cmdResult) {
        // Only ptc-debug results carry the Dtnlindex output. Other results in the batch, such as a
        // disable command, are skipped.
        if (!cmdResult.getCommand().contains(":ptc-debug:")) {
            return;
        }

        if (!CmdResultMatchUtil.isCmdResultValid(cmdResult) || StringUtils.isBlank(cmdResult.getResult())) {
            return;
        }

        // Command execution results are analyzed with the regular
        // expressions cached for the command
        List<Pattern> regexpList = mplsDtnLindexCmdAndRegexp.get(cmdResult.getCommand());
        // Patterns exist only for commands built in collectByTunnel. Index 0 is the board ID
        // pattern and index 1 is the AIB ID pattern.
        if (CollectionUtils.isEmpty(regexpList)) {
            return;
        }

        // The first item is: board ID
        Matcher matcherBoardId = regexpList.get(0).matcher(cmdResult.getResult());
        Integer boardId = null;
        Integer aibId = null;
        String[] temStrArray = null;
        if (matcherBoardId.find()) {
            // Only the first match is used. The last whitespace token is always parsed as hex,
            // even without the 0x prefix. For example, "wBd 0x1a" gives 26 and "wBd 17" gives 23.
            temStrArray = matcherBoardId.group(0).split("\\s");
            // Strip the hex prefix
            String boardIdStr = temStrArray[temStrArray.length - 1].replace("0x", "");
            boardId = Integer.valueOf(boardIdStr, 16);
        }

        // The second item is: AIB ID
        Matcher matcherAibId = regexpList.get(1).matcher(cmdResult.getResult());
        // For example, "GetAibId() 0x3" splits into "GetAibId()" and "0x3", giving AIB ID 3.
        if (matcherAibId.find()) {
            // Strip the hex prefix
            temStrArray = matcherAibId.group(0).split("\\s");
            String aibIdStr = temStrArray[temStrArray.length - 1].replace("0x", "");
            aibId = Integer.valueOf(aibIdStr, 16);
        }

        // Both IDs must be found. A result that yields only one of them adds no commands for the
        // fourth batch.
        if (boardId != null && aibId != null) {
            // The board ID is both the target slot of ptc-debug and the board argument. Each
            // qualifying result adds two commands, a line table read and an MPLS ARP dump.
            fourthBatchCmds.add(String.format(Locale.ENGLISH,
                    ":ptc-debug:%s,\"bddm::drv drv::GetLineTable %s,aib,%s,0,1\"", boardId.toString(),
                    boardId.toString(), aibId.toString()));
            fourthBatchCmds.add(String.format(Locale.ENGLISH, ":ptc-debug:%s,\"bddm::drv drv::DumpMplsArp %s,0,100\"",
                    boardId.toString(), boardId.toString()));
        }
    }
}
