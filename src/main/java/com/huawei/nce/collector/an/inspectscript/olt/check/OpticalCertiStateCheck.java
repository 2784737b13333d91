/*
 * Inspects the optical-module state of GPON and EPON service boards on an OLT over a CLI session.
 * execute lists the boards, sorts their names into gponBoard and eponBoard and reads the product
 * version. On MA5800 it first records, per slot, the ports whose optical module is online but
 * whose block shows no Temperature data. It then enters su mode and, for each GPON or EPON board,
 * opens a transparent session to the slot, walks each chip core and asks OpticalCertiStateExtend
 * for each port's OTR state and static info. The per-board helpers share the version, coreLst,
 * portLst and portNum fields, so version must be set before collectControlStatus runs, and
 * setCoreLst and setPortLstAndNum must run before a core's ports are walked.
 */
package com.huawei.nce.collector.an.inspectscript.olt.check;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.pipeline.exception.IngestConnectionException;
import com.huawei.nce.inspectan.base.AbsCollectItem;
import com.huawei.nce.inspectan.base.CommandHelper;
import com.huawei.nce.inspectan.base.SendFailException;
import com.huawei.nce.tools.tncommoncbb.collect.exception.StopCollectExceptiopn;
import com.huawei.nce.inspectan.constant.Constants;
import com.huawei.nce.inspectan.util.Utils;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.EnumScriptErrorCode;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class OpticalCertiStateCheck extends AbsCollectItem {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(OpticalCertiStateCheck.class);

    private static final String FAIL = "Failed";
    private static final String SSHFAIL = "send ssh exception: {}";
    /**
     * Board names treated as GPON or EPON. setGeponBrd replaces both lists, so they are empty
     * until execute has parsed the board list.
     */
    List<String> gponBoard = new ArrayList<>();
    List<String> eponBoard = new ArrayList<>();
    /**
     * Product name read from display version, such as MA5800. It selects the MA5800 path in both
     * execute and collectControlStatus.
     */
    String version;
    /**
     * Ports, total port count and core ids of the board being walked. setPortLstAndNum and
     * setCoreLst rewrite them for each board and each core.
     */
    List<String> portLst = new ArrayList<>();
    int portNum;
    List<String> coreLst = new ArrayList<>();
    /**
     * Boards with one chip core, walked without switching cores. H802EPBC has 4 ports and the
     * others in this list have 8.
     */
    List<String> chipOneBrd56 = Arrays.asList("H802EPBC", "H802EPBD", "H805EPBD", "H808EPSD", "H809EPBD", "H802GPBD",
            "H805GPBD", "H806GPBH", "H806GPBD", "H801GPMD", "H807GPBH", "H807GPBD", "H801XEBD");
    /**
     * Two-core boards with 16 ports, 8 per core.
     */
    List<String> chipTwoPortSixteenBrd56 = Arrays.asList("H802EPFD", "H803EPFD", "H802GPFD", "H803GPFD", "H805GPFD",
            "H806GPFD");
    /**
     * Two-core boards with 8 ports, 4 per core.
     */
    List<String> chipTwoPortEightBrd56 = Arrays.asList("H801XGBD", "H801XEUD", "H802XEBD");
    /**
     * Two-core board with 4 ports, 2 per core.
     */
    List<String> chipTwoPortFourBrd56 = Collections.singletonList("H802XGBC");

    /**
     * Helper that shares this item's response, context and agent. A new one is created at the
     * start of each execute.
     */
    OpticalCertiStateExtend extend;

    @Override
    public void execute() throws SendFailException, StopCollectExceptiopn {
        logInfo(LOGGER, "OpticalCertiStateCheck start collect...", context);
        try {
            extend = new OpticalCertiStateExtend(scriptResponse, context, agent);
            CommandHelper.beSureConfigMode(scriptResponse, context, agent);
            String ip = context.getNeInfo().getIp();

            String boardMsg = CommandHelper.sendCommand(context, agent, "display board 0");
            setEcho("display board 0", boardMsg);
            if (Utils.isEmptyStr(boardMsg)) {
                LOGGER.warn(MessageFormat.format("Command [{0}] echo is empty, NE IP: {1}", "display board 0", ip));
                return;
            }
            // Each match yields [slot, board name]. The state pattern \S+ormal accepts both Normal
            // and Abnormal rows, and an empty result ends the check.
            List<List<String>> boardLst = Utils.findAllGroupsList(boardMsg,
                    "(?i)\\b(\\d+)\\s+(H\\d+\\S+)\\s+\\S+ormal");
            if (boardLst.isEmpty()) {
                LOGGER.warn(MessageFormat.format("Command [{0}] echo no board list, NE IP: {1}", "display board 0", ip));
                return;
            }
            // This classification keeps only Normal-state rows, so an abnormal board is skipped
            // later unless its name is in a Constants list.
            setGeponBrd(boardMsg);
            String versionMsg = CommandHelper.sendCommand(context, agent, "display version");
            setEcho("display version", versionMsg);
            // Captures the text before the V in the version token; for example, VERSION :
            // MA5800V100R019 gives MA5800.
            version = Utils.find(versionMsg, "VERSION\\s*:\\s*(\\S+)V\\S+");

            // Maps a slot id to the port ids found by collect58. On other versions it stays empty.
            Map<String, List<String>> shutdownPort = new HashMap<>();
            if ("MA5800".equals(version)) {
                collect58(boardLst, shutdownPort);
            }

            CommandHelper.enterSuMode(scriptResponse, context, agent);
            for (List<String> slotAndBdName : boardLst) {
                String boardName = slotAndBdName.get(1);
                // Only boards classified as GPON or EPON are inspected; every other slot is
                // skipped.
                if (!gponBoard.contains(boardName) && !eponBoard.contains(boardName)) {
                    continue;
                }
                collectControlStatus(slotAndBdName, shutdownPort);
            }
            enterConfig();

        } catch (IngestConnectionException e) {
            LOGGER.error(SSHFAIL, e.getMessage());
            scriptResponse.setErrorCode(EnumScriptErrorCode.SEND_COMMAND_FAIL);
            scriptResponse.setErrorMsg(FAIL);
        }
    }

    private void enterConfig() throws SendFailException, StopCollectExceptiopn {
        String msg;
        msg = CommandHelper.sendCommand(context, agent, "config");
        setEcho("config", msg);
    }

    /**
     * Fills gponBoard with GP and XG board names and eponBoard with EP and XE board names, taken
     * from Normal rows only. It then appends the fixed lists from Constants. A name may appear
     * twice, which the later contains() checks ignore.
     */
    private void setGeponBrd(String boardMsg) {
        gponBoard = Utils.findAllGroups(boardMsg, "(?i)\\b\\d+\\s+(H\\d+GP\\S+|H\\d+XG\\S+)\\s+Normal\\b");
        gponBoard.addAll(Constants.GPON_56T);
        gponBoard.addAll(Constants.GPON_5800);
        eponBoard = Utils.findAllGroups(boardMsg, "(?i)\\b\\d+\\s+(H\\d+EP\\S+|H\\d+XE\\S+)\\s+Normal\\b");
        eponBoard.addAll(Constants.EPON_56T);
        eponBoard.addAll(Constants.EPON_5800);
    }

    /**
     * For each board, enters its GPON or EPON interface, reads display port state all, and records
     * under shutdownPort[slot] the ports whose optical module is Online but whose block has no
     * Temperature line. Any board not in gponBoard, including a board that is not PON at all, is
     * entered as EPON.
     */
    private void collect58(List<List<String>> boardLst, Map<String, List<String>> shutdownPort)
            throws SendFailException, StopCollectExceptiopn {
        String msg;
        for (List<String> slotAndBdName : boardLst) {
            String slot = slotAndBdName.get(0);
            String boardName = slotAndBdName.get(1);
            if (gponBoard.contains(boardName)) {
                msg = CommandHelper.sendCommand(context, agent,
                        String.format(Locale.ENGLISH, "interface gpon 0/%s", slot));
                setEcho(String.format(Locale.ENGLISH, "interface gpon 0/%s", slot), msg);
            } else {
                msg = CommandHelper.sendCommand(context, agent,
                        String.format(Locale.ENGLISH, "interface epon 0/%s", slot));
                setEcho(String.format(Locale.ENGLISH, "interface epon 0/%s", slot), msg);
            }

            // If the echo does not show 0/slot, the interface was not entered and the slot is
            // skipped.
            if (!msg.contains(String.format(Locale.ENGLISH, "0/%s", slot))) {
                continue;
            }

            String stateMsg = CommandHelper.sendCommand(context, agent, "display port state all");
            setEcho("display port state all", stateMsg);

            // A Failure anywhere in the echo drops the whole slot.
            if (stateMsg.contains("Failure")) {
                continue;
            }
            // Each F/S/P header starts one port's block, so the split gives one block per port
            // plus any text before the first header.
            String[] portAllMsg = stateMsg.split("F/S/P");
            for (String portMsg : portAllMsg) {
                String port = Utils.find(portMsg,
                        "(?i) 0\\s{0,}/\\s{0,}\\d+\\s{0,}/\\s{0,}(\\d+)\\s+Optical\\s+Module\\s+status\\s+Online");
                // An empty port means the block had no Online match. For example, a block with
                // port 0/3/5 online and no Temperature line adds 5 under slot 3.
                if (!"".equals(port) && !portMsg.contains("Temperature")) {
                    List<String> lst = shutdownPort.computeIfAbsent(slot, key -> new ArrayList<>());
                    lst.add(port);
                }

            }
        }
        // A bare newline shows the current prompt. If the session is still inside an interface
        // view, quit leaves it so that later commands run at the expected level.
        String retMsg;
        retMsg = CommandHelper.sendCommand(context, agent, "\n");
        setEcho("\n", retMsg);
        if (retMsg.contains("config-if")) {
            msg = CommandHelper.sendCommand(context, agent, "quit");
            setEcho("quit", msg);
        }
    }

    /**
     * Checks one board through a transparent session to its slot. MA5800 boards go through
     * collect58Msg, boards in the four known lists are walked core by core and port by port
     * through checkRetMsg, and any other board only has its session closed. A true result from a
     * helper means that helper already left transparent mode, so the method returns at once.
     * Otherwise collectBrd56orNot closes the session.
     */
    public void collectControlStatus(List<String> slotAndBdName,
            Map<String, List<String>> shutdownPort) throws SendFailException, StopCollectExceptiopn {
        try {
            String slot = slotAndBdName.get(0);
            CommandHelper.transparentOn(scriptResponse, context, agent, slot);
            // If the transparent session is not usable, it is closed and the board is skipped.
            if (!CommandHelper.transInvalidMsgCheck(scriptResponse, context, agent)) {
                CommandHelper.transparentOff(scriptResponse, context, agent);
                return;
            }
            String msg;

            msg = CommandHelper.sendCommand(context, agent, "user");
            setEcho("user", msg);
            String brdName = slotAndBdName.get(1);
            if ("MA5800".equals(version)) {
                if (collect58Msg(shutdownPort, slot)) {
                    return;
                }
            } else if (chipOneBrd56.contains(brdName) || chipTwoPortEightBrd56.contains(brdName)
                    || chipTwoPortFourBrd56.contains(brdName) || chipTwoPortSixteenBrd56.contains(brdName)) {
                setCoreLst(brdName);
                for (String coreId : coreLst) {
                    // Single-core boards stay on the default core; two-core boards switch core
                    // before that core's ports are read.
                    if (!chipOneBrd56.contains(brdName)) {
                        CommandHelper.switchCoreId(scriptResponse, context, agent, coreId);

                        if (!CommandHelper.transInvalidMsgCheck(scriptResponse, context, agent)) {
                            CommandHelper.transparentOff(scriptResponse, context, agent);
                            return;
                        }
                    }
                    // This must run after setCoreLst, because the index formula below divides
                    // portNum by the core count.
                    setPortLstAndNum(brdName, coreId);
                    for (String portId : portLst) {
                        // Port index relative to the current core
                        int innerPort = Integer.parseInt(portId) - portNum / coreLst.size() * Integer.parseInt(coreId);
                        // A true result ends the board, and the helper has already closed
                        // transparent mode.
                        if (extend.checkRetMsg(innerPort)) {
                            return;
                        }
                    }
                }
            } else {
                // On versions other than MA5800, a board in none of the lists is not inspected.
                CommandHelper.transparentOff(scriptResponse, context, agent);
                return;
            }

            // Reached when no check asked to stop; this leaves transparent mode.
            collectBrd56orNot(brdName);
        } catch (IngestConnectionException e) {
            CommandHelper.transparentOff(scriptResponse, context, agent);
            LOGGER.error(SSHFAIL, e.getMessage());
            scriptResponse.setErrorCode(EnumScriptErrorCode.SEND_COMMAND_FAIL);
            scriptResponse.setErrorMsg(FAIL);
        }
    }

    /**
     * Reads the slot's port table with line display system, where each row gives [port id,
     * core-local port, core id]. Rows are deduplicated in order and grouped by core in coreDict.
     * They are used first for static-info reads on the shutdownPort ports, then for OTR checks on
     * every core. Returns true when the board is finished, with transparent mode already closed.
     */
    private boolean collect58Msg(Map<String, List<String>> shutdownPort, String slot)
            throws SendFailException, StopCollectExceptiopn {
        String portInfo;
        portInfo = extend.getCmdRetV2("line display system", "");
        List<List<String>> portLstFind = Utils.findAllGroupsList(portInfo,
                "(?i)(\\d+)\\s+(\\d+)\\s+(\\d+)\\s+\\d+\\s+\\S+");

        // No port rows means there is nothing to check, so the session is closed and the board
        // stops.
        if (portLstFind.isEmpty()) {
            CommandHelper.transparentOff(scriptResponse, context, agent);
            return true;
        }
        List<List<String>> portList = new ArrayList<>();
        for (List<String> strings : portLstFind) {
            // Identical rows are kept only once, so no port is checked twice on the same core.
            if (!portList.contains(strings)) {
                portList.add(strings);
            }
        }
        // For example, rows [1,1,0] and [5,1,1] give {0:[1], 1:[5]}.
        Map<String, List<String>> coreDict = new HashMap<>();
        for (List<String> portAndCoreId : portList) {
            String portId = portAndCoreId.get(0);
            String coreID = portAndCoreId.get(2);
            List<String> lst = coreDict.computeIfAbsent(coreID, key -> new ArrayList<>());
            lst.add(portId);
        }
        Set<String> coreIdSet = collect58Inter(shutdownPort, slot, portList, coreDict);
        // coreDict is not empty at this point, so an empty set only signals that a helper failed
        // and has already closed the session.
        if (coreIdSet.isEmpty()) {
            return true;
        }
        return checkSwitchCore(portList, coreIdSet);
    }

    /**
     * For each port that collect58 recorded under this slot, finds the cores that list it,
     * switches to each such core once (coretime remembers which), and reads the port's static
     * info. Returns an empty set on any failure; otherwise it returns every core id in coreDict.
     */
    private Set<String> collect58Inter(Map<String, List<String>> shutdownPort, String slot, List<List<String>> portList,
            Map<String, List<String>> coreDict)
            throws SendFailException, StopCollectExceptiopn {
        List<String> coretime = new ArrayList<>();
        Set<String> slotIDSet = shutdownPort.keySet();
        Set<String> coreIdSet = coreDict.keySet();
        for (String slotID : slotIDSet) {
            List<String> portIDLst = shutdownPort.get(slotID);
            // Only the entry for the current slot is used.
            if (!slot.equals(slotID)) {
                continue;
            }
            for (String port : portIDLst) {
                for (String coreId : coreIdSet) {
                    List<String> portidLst = coreDict.get(coreId);
                    if (!portidLst.contains(port)) {
                        continue;
                    }
                    if (extend.checkCmd(coretime, coreId)) {
                        return new HashSet<>();
                    }
                    if (extend.collectPortAndCore(portList, port)) {
                        return new HashSet<>();
                    }
                }
            }
        }
        return coreIdSet;
    }

    /**
     * Ends a board that was not stopped earlier. Single-chip boards get another user command
     * before leaving transparent mode; every other board is first switched back to core 0.
     */
    private void collectBrd56orNot(String brdName) throws SendFailException, StopCollectExceptiopn {
        String msg;
        if (chipOneBrd56.contains(brdName)) {
            msg = CommandHelper.sendCommand(context, agent, "user");
            setEcho("user", msg);
            CommandHelper.transparentOff(scriptResponse, context, agent);
        } else {
            CommandHelper.switchCoreId(scriptResponse, context, agent, "0");
            if (!CommandHelper.transInvalidMsgCheck(scriptResponse, context, agent)) {
                CommandHelper.transparentOff(scriptResponse, context, agent);
                return;
            }
            CommandHelper.transparentOff(scriptResponse, context, agent);
        }
    }

    /**
     * Switches to each core in turn and runs the OTR check on every port row for that core, using
     * the core-local port from column 1. Cores are visited in HashMap key order. Returns true as
     * soon as a switch or a check fails, and by then the session is already closed.
     */
    private boolean checkSwitchCore(List<List<String>> portList, Set<String> coreIdSet)
            throws SendFailException, StopCollectExceptiopn {
        for (String coreId : coreIdSet) {
            CommandHelper.switchCoreId(scriptResponse, context, agent, coreId);

            if (!CommandHelper.transInvalidMsgCheck(scriptResponse, context, agent)) {
                CommandHelper.transparentOff(scriptResponse, context, agent);
                return true;
            }

            for (List<String> portAndCoreid : portList) {
                String innerPortStr = portAndCoreid.get(1);
                int innerPort = Integer.parseInt(innerPortStr);
                String coreID = portAndCoreid.get(2);
                if (!coreId.equals(coreID)) {
                    continue;
                }
                if (extend.checkRetMsg(innerPort)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Single-chip boards use core 0 only; all others use cores 0 and 1.
     */
    private void setCoreLst(String brdName) {
        if (chipOneBrd56.contains(brdName)) {
            coreLst = Collections.singletonList("0");
        } else {
            coreLst = Arrays.asList("0", "1");
        }
    }

    /**
     * Sets the ports of the given core and the board's total port count. For example, a 16-port
     * two-core board on core 1 gets ports 8 to 15 and portNum 16. Any board that is not
     * single-chip and not in the 4-port or 8-port list falls into the 16-port branch.
     */
    private void setPortLstAndNum(String brdName, String coreId) {
        if (chipOneBrd56.contains(brdName)) {
            if ("H802EPBC".equals(brdName)) {
                portLst = Arrays.asList("0", "1", "2", "3");
            } else {
                portLst = Arrays.asList("0", "1", "2", "3", "4", "5", "6", "7");
            }
            portNum = portLst.size();
        } else {
            if (chipTwoPortFourBrd56.contains(brdName)) {
                portNum = 4;
                if ("0".equals(coreId)) {
                    portLst = Arrays.asList("0", "1");
                } else {
                    portLst = Arrays.asList("2", "3");
                }
            } else if (chipTwoPortEightBrd56.contains(brdName)) {
                portNum = 8;
                if ("0".equals(coreId)) {
                    portLst = Arrays.asList("0", "1", "2", "3");
                } else {
                    portLst = Arrays.asList("4", "5", "6", "7");
                }
            } else {
                portNum = 16;
                if ("0".equals(coreId)) {
                    portLst = Arrays.asList("0", "1", "2", "3", "4", "5", "6", "7");
                } else {
                    portLst = Arrays.asList("8", "9", "10", "11", "12", "13", "14", "15");
                }
            }
        }
    }
}
