package com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.custom.cmd.ptcdebug;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.tools.tncommoncbb.collect.cache.CommonNeBaseCache;
import com.huawei.nce.tools.tncommoncbb.collect.cache.ContextCache;
import com.huawei.nce.tools.tncommoncbb.collect.cmd.CmdResult;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.EnumInitializerState;
import com.huawei.nce.tools.tncommoncbb.collect.model.BoardInfo;
import com.huawei.nce.tools.tncommoncbb.collect.util.CompareUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.init.BoardDataFilterUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.match.CmdResultMatchUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * This class implements the function initializer for checking whether the
 * PEX1 single board has received continuous bad packets.<br>
 * <p>
 * It collects the BadOctRx port statistics and FPGA registers of the PEX1
 * boards, and if any register value is not 0, collects them again.
 */
public class Pex1BoardProblemCheckInitializer extends PtcDebugCmdCollectParentInitializer {
    /**
     * Log
     */
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(Pex1BoardProblemCheckInitializer.class);

    /**
     * Command configuration combined with the master board to obtain the debug
     * parameter
     * <p>
     * The key of paramConfig is the slot ID of the master board and the board
     * ID, and the value is the parameter template with placeholder. (%s
     * placeholder is the board ID)
     */
    private final Map<String, String> paramConfig = new HashMap<>();

    /**
     * Cache sent command parameters
     * <p>
     * Contains the four collection parameters, followed by the BadOctRx data
     * and the register data added by the later batches
     */
    private final Map<String, List<String>> alreadySendCmds = new HashMap<>();

    /**
     * Cache master board information
     */
    private BoardInfo masterBoard;

    /**
     * Cache the PEX1 single board ID that meets the conditions
     */
    private List<String> pexBoardIds;

    /**
     * Cache collection parameter
     * <p>
     * Set of collection parameter information obtained by combining paramConfig
     * key
     */
    private List<String> params;

    @Override
    public void init() {
        // This must run before preHandle, because initCollectParam looks up the templates in
        // paramConfig.
        initParamConfig();
        if (!preHandle()) {
            LOGGER.info("The device {} does not involve the current check.",
                    ContextCache.getInstance().getNeId());
            initializerState = EnumInitializerState.FINISHED;
        } else {
            sendDbgStateEnableCmd(1);
            initializerState = EnumInitializerState.INITIALIZED;
        }
    }

    /**
     * Initialize command configuration based on the slot ID of the master
     * board and the board ID
     */
    private void initParamConfig() {
        // The key is "masterSlot:boardId". The template items are: 0 the ptc-debug slot, 1 the
        // get-port-rmon port, 2 the board ID (%s) and 3 the ifboard target. For example, master 81
        // with board 9 gives "12 26 9 81".
        paramConfig.put("81:9", "12 26 %s 81");
        paramConfig.put("81:10", "12 27 %s 82");
        paramConfig.put("82:9", "13 27 %s 81");
        paramConfig.put("82:10", "13 26 %s 82");
    }

    private boolean preHandle() {
        // Get the main control board, if not, do not execute and prepare
        masterBoard = BoardDataFilterUtil.getMasterBoard();
        if (masterBoard == null) {
            LOGGER.info("The device {} has no master board.", ContextCache.getInstance().getNeId());
            return false;
        }

        // Verify the version that can be collected: less than V100R006C20
        if (!ifVerQualified()) {
            LOGGER.info("The device {} version does not meet the requirements.",
                    ContextCache.getInstance().getNeId());
            return false;
        }

        // Only PEX1 boards are collected
        if (!checkBoard()) {
            LOGGER.info("The device {} have no eligible boards to collect. ",
                    ContextCache.getInstance().getNeId());
            return false;
        }

        // Combine parameters and initialize collection
        initCollectParam();
        if (CollectionUtils.isEmpty(params)) {
            LOGGER.info("The device {} have no eligible boards to collect. ",
                    ContextCache.getInstance().getNeId());
            return false;
        }
        return true;
    }

    /**
     * Combine parameters and initialize collection
     */
    private void initCollectParam() {
        params = new ArrayList<>();
        for (String boardId : pexBoardIds) {
            // key: master slot ID and board ID
            String config = paramConfig.get(masterBoard.getSlotId() + ":" + boardId);
            // Boards not in paramConfig for this master slot are skipped. A device with no
            // matching pair ends with an empty params list and is not collected.
            if (config == null) {
                continue;
            }
            params.add(String.format(Locale.ENGLISH, config, boardId));
        }
    }

    /**
     * Make sure that the version is less than V100R006C20
     *
     * @return true: meets the requirements, false: does not meet the
     * requirements
     */
    private boolean ifVerQualified() {
        String taskId = ContextCache.getInstance().getTaskId();
        String neVRCVer = CommonNeBaseCache.getInstance().getNeBaseInfoMode(taskId).getNeVRCVer();

        // Judge if it's empty
        if (StringUtils.isEmpty(neVRCVer)) {
            return false;
        }

        // Is it lower than V100R006C20 version
        int compareResult = CompareUtil.compareVersion(neVRCVer, "V100R006C20");
        return compareResult < 0;
    }

    /**
     * Select the PEX1 board IDs; return true if any exists; otherwise return
     * false
     *
     * @return true: there is a board to collect, false: there is no board to
     * collect
     */
    private boolean checkBoard() {
        // Filter out the PEX1 boards
        pexBoardIds = BoardDataFilterUtil.filterPhyBoard("PEX1");

        // Determine if there are boards to be collected
        return CollectionUtils.isNotEmpty(pexBoardIds);
    }

    @Override
    public void handleResultBySendTimes(int sendTimes, List<CmdResult> cmdResultList,
            Map<Integer, List<String>> localNeedSendCmdMap) {
        // Batch 1 enables debug, 2 reads the port statistics, 3 and 4 read registers 0x230c and
        // 0x230d, 5 to 7 repeat these reads for the flagged parameters, and 8 disables debug.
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
            case 4:
                handleFourthBatchCmdResult(cmdResultList);
                break;
            case 5:
                handleFifthBatchCmdResult(cmdResultList);
                break;
            case 6:
                handleSixthBatchCmdResult(cmdResultList);
                break;
            case 7:
                // EnumInitializerState quit
                sendDbgStateDisableCmd(8);
                break;
            default:
                initializerState = EnumInitializerState.FINISHED;
                break;
        }
    }

    /**
     * Command execution results of the first batch:
     * <p>
     * Once ptc debug is enabled, generate commands based on collection
     * parameters, and cache them for second batch command execution
     *
     * @param cmdResultList
     *            The command execution result list
     */
    private void handleFirstBatchCmdResult(List<CmdResult> cmdResultList) {
        for (CmdResult cmdResult : cmdResultList) {
            // Enable ptc debug
            if (":ptc-set-dbgstate:null,enable".equals(cmdResult.getCommand())) {
                sendPtcDegbuCmd();
            }
        }
    }

    /**
     * Generate collection commands based on collection parameters and send them
     */
    private void sendPtcDegbuCmd() {
        List<String> secondBatchCmds = new ArrayList<>();
        String[] paramArray = null;
        String cmd = null;
        for (String param : params) {
            // Split the parameter template into its four items
            paramArray = param.split("\\s");
            cmd = String.format(Locale.ENGLISH, ":ptc-debug:%s,\"bddm::drv get-port-rmon %s,1\"", paramArray[0],
                    paramArray[1]);
            secondBatchCmds.add(cmd);
            // A fresh mutable list is stored so that later batches can append the values they
            // read.
            alreadySendCmds.put(cmd, new ArrayList<>(Arrays.asList(paramArray)));
        }

        needSendCmdMap.put(2, secondBatchCmds);
    }

    /**
     * The second batch of command execution results:
     * <p>
     * Filter and save the BadOctRx data of the command result, and generate a
     * third batch of collection commands, cache them, and send them
     *
     * @param cmdResultList
     *            The command execution result list
     */
    private void handleSecondBatchCmdResult(List<CmdResult> cmdResultList) {
        // Whitespace separated tokens of the command result
        String[] lines = null;

        // The token after the one following BadOctRx
        String badOctValue = null;
        int count = 0;

        // The value stored is the second whitespace token after the one containing BadOctRx. For
        // example, "BadOctRx : 17" stores 17, and a result without BadOctRx stores "0". Splitting
        // on single whitespace keeps empty tokens, and these count as tokens.
        for (CmdResult cmdResult : cmdResultList) {
            if (!cmdResult.getCommand().contains(":ptc-debug:")) {
                continue;
            }

            if (!CmdResultMatchUtil.isCmdResultValid(cmdResult) || StringUtils.isBlank(cmdResult.getResult())) {
                continue;
            }

            // Split by whitespace
            lines = cmdResult.getResult().split("\\s");
            badOctValue = "0";
            count = 0;
            for (String line : lines) {
                // Determine if it is: BadOctRx
                if (StringUtils.containsIgnoreCase(line, "BadOctRx")) {
                    count++;
                    continue;
                }

                if (count == 1) {
                    count++;
                    continue;
                }

                if (count == 2) {
                    badOctValue = line.trim();
                    break;
                }
            }
            // Store the BadOctRx data
            List<String> paramCfg = alreadySendCmds.get(cmdResult.getCommand());
            // This appends item 4 of the parameter list.
            paramCfg.add(badOctValue);
        }

        // Generate third batch commands
        sendGetFpgaRegCmd(3, ":ptc-debug:%s,\"bddm::ifboard %s,get-fpga-reg 1 0x230c\"", cmdResultList,
                true);
    }

    /**
     * The third batch command execution result:
     * <p>
     * Filter and save the register data of the command results, and generate a
     * fourth batch of collection commands, and cache them
     *
     * @param cmdResultList
     *            The command execution result list
     */
    private void handleThirdBatchCmdResult(List<CmdResult> cmdResultList) {
        delay(2L);
        analysisFpgaRegResult(cmdResultList);

        // Generate fourth batch of command
        sendGetFpgaRegCmd(4, ":ptc-debug:%s,\"bddm::ifboard %s,get-fpga-reg 1 0x230d\"", cmdResultList,
                false);
    }

    /**
     * The fourth batch command execution result:
     * <p>
     * Filter and save the register data of the command result. If any collected
     * value from the fifth item on is not 0, collect the port statistics again
     * in the fifth batch; otherwise, exit the collection.
     *
     * @param cmdResultList
     *            The command execution result list
     */
    private void handleFourthBatchCmdResult(List<CmdResult> cmdResultList) {
        delay(2L);
        analysisFpgaRegResult(cmdResultList);

        // Traverse the parameters, and generate the fifth batch commands for
        // those with a value that is not 0
        Set<String> fifthCmds = new HashSet<>();
        String cmd = null;
        // Items 4, 5 and 6 are the BadOctRx value and the 0x230c and 0x230d readings. Any of them
        // that is not the exact string "0" flags the parameter for a second reading.
        for (Map.Entry<String, List<String>> entry : alreadySendCmds.entrySet()) {
            List<String> paramList = entry.getValue();
            String param = null;
            boolean continueCheck = false;

            // item 0~3: collection parameters
            // item 4 on: BadOctRx data and register data
            for (int i = 4; i < paramList.size(); i++) {
                param = paramList.get(i);
                if (!"0".equals(param)) {
                    continueCheck = true;
                    break;
                }
            }
            // The batch 2, 3 and 4 keys all share one list, so the same get-port-rmon command can
            // be produced up to three times. The set keeps one copy of each.
            if (continueCheck) {
                cmd = String.format(Locale.ENGLISH, ":ptc-debug:%s,\"bddm::drv get-port-rmon %s,1\"", paramList.get(0),
                        paramList.get(1));
                // The rebuilt text equals the batch 2 key of this list. The put below therefore
                // replaces an existing value rather than adding a key while the entries are
                // iterated.
                fifthCmds.add(cmd);

                // Cache cmd
                alreadySendCmds.put(cmd, new ArrayList<>(paramList));
            }
        }

        // No value differed from "0", so the repeat readings are skipped and debug is disabled as
        // batch 5.
        if (CollectionUtils.isEmpty(fifthCmds)) {
            // EnumInitializerState quit
            sendDbgStateDisableCmd(5);
            return;
        }

        // Delay before the fifth batch
        delay(30L);

        // Cache cmd, 5 is the fifth batch of commands
        needSendCmdMap.put(5, new ArrayList<>(fifthCmds));
    }

    /**
     * The fifth batch of commands execution results:
     * <p>
     * Generate a sixth batch of collection commands, and cache them for the
     * sixth batch of commands to execute
     *
     * @param cmdResultList
     *            The command execution result list
     */
    private void handleFifthBatchCmdResult(List<CmdResult> cmdResultList) {
        // Generate sixth batch of command
        sendGetFpgaRegCmd(6, ":ptc-debug:%s,\"bddm::ifboard %s,get-fpga-reg 1 0x230c\"", cmdResultList,
                false);
    }

    /**
     * Sixth batch of commands:
     * <p>
     * Generate a seventh batch of collection commands, and cache them for the seventh batch of commands to execute
     *
     * @param cmdResultList
     *            The command execution result list
     */
    private void handleSixthBatchCmdResult(List<CmdResult> cmdResultList) {
        // The batch 6 register readings are not parsed; only the 0x230d read is queued.
        delay(2L);

        // Generate seventh batch of command
        sendGetFpgaRegCmd(7, ":ptc-debug:%s,\"bddm::ifboard %s,get-fpga-reg 1 0x230d\"", cmdResultList,
                false);
    }

    /**
     * Generate the get-fpga-reg commands from the cached parameters of the
     * previous commands and cache the parameters for the new commands. If no
     * command is generated, disable ptc debug.
     *
     * @param batchNum
     *            Current batch num
     * @param getFpgaRegCmd
     *            Get Fpga Register command
     * @param cmdResultList
     *            The command execution result list
     * @param isNeedJudgeResult
     *            Whether command result is needed to judge
     */
    private void sendGetFpgaRegCmd(int batchNum, String getFpgaRegCmd, List<CmdResult> cmdResultList,
            boolean isNeedJudgeResult) {
        String cmd = null;
        List<String> cmds = new ArrayList<>();
        for (CmdResult cmdResult : cmdResultList) {
            if (!cmdResult.getCommand().contains(":ptc-debug:")) {
                continue;
            }

            // Only the batch 3 commands require a valid, non-blank batch 2 result. Later batches
            // follow every ptc-debug command they can map back to parameters.
            if (isNeedJudgeResult
                    && (!CmdResultMatchUtil.isCmdResultValid(cmdResult) || StringUtils.isBlank(cmdResult.getResult()))) {
                continue;
            }

            // Items 3 and 2 of the parameters fill the command
            List<String> paramList = alreadySendCmds.get(cmdResult.getCommand());
            if (paramList == null) {
                continue;
            }
            // Item 3 is the ifboard target and item 2 the board ID. For example, "12 26 9 81"
            // gives ":ptc-debug:81,"bddm::ifboard 9,get-fpga-reg 1 0x230c"".
            cmd = String.format(Locale.ENGLISH, getFpgaRegCmd, paramList.get(3), paramList.get(2));
            // The same list object is stored under the new command, so values appended for any of
            // its commands accumulate in one list.
            alreadySendCmds.put(cmd, paramList);
            cmds.add(cmd);
        }

        if (CollectionUtils.isEmpty(cmds)) {
            // No command could be built from the previous results, so debug is disabled in this
            // batch slot.
            sendDbgStateDisableCmd(batchNum);
            return;
        }

        needSendCmdMap.put(batchNum, cmds);
    }

    /**
     * Analysis result of the get-fpga-reg 1 0x230c/0x230d commands
     *
     * @param cmdResultList
     *            The command execution result list
     */
    private void analysisFpgaRegResult(List<CmdResult> cmdResultList) {
        for (CmdResult cmdResult : cmdResultList) {
            if (!cmdResult.getCommand().contains(":ptc-debug:")) {
                continue;
            }

            if (!CmdResultMatchUtil.isCmdResultValid(cmdResult) || StringUtils.isBlank(cmdResult.getResult())) {
                continue;
            }

            List<String> lines = CmdResultMatchUtil.cmdResultToLines(cmdResult.getResult());

            // Save data: the third line if the result has a value, else 0
            String rawValue = "0";
            if (StringUtils.containsIgnoreCase(cmdResult.getResult(), "value")) {
                // The register value is taken from the third line (index 2) and appended to the
                // shared list. Results without the word value store "0".
                rawValue = lines.get(2).trim();
            }
            List<String> paramList = alreadySendCmds.get(cmdResult.getCommand());
            paramList.add(rawValue);
        }
    }
}
