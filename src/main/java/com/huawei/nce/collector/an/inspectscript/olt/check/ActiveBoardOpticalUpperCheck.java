/*
 * Decides from the board listing and port data whether to query the protection groups of the two
 * control boards. It runs only when exactly two boards are in a *_normal state and at least one is
 * Active_normal, and it sorts each board's online ports into an active list and a standby list.
 * Three checks then run in order: exchange mode, backup board names and frame counts. The first
 * that returns true ends the run, so display protect-group is sent only when all three return
 * false.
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

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ActiveBoardOpticalUpperCheck extends AbsCollectItem {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(ActiveBoardOpticalUpperCheck.class);

    @Override
    public void execute() throws SendFailException, StopCollectExceptiopn {
        logInfo(LOGGER, "ActiveBoardOpticalUpperCheck start collect...", context);

        try {
            CommandHelper.beSureConfigMode(scriptResponse, context, agent);

            // Empty unless the listing shows exactly two matching boards, so the loop below always
            // sees a pair.
            List<List<String>> list = boardMsg();
            if (list.isEmpty()) {
                return;
            }

            List<String> actPortList = new ArrayList<>();
            List<String> stdPortList = new ArrayList<>();
            String actSlot = "";
            String types = "";
            StringBuilder controlBrd = new StringBuilder();
            // Each entry is [slot, board name, status]. The Active_normal board fills actPortList,
            // actSlot and types. Any other board replaces stdPortList, so with two boards it ends
            // up holding the standby board's ports.
            for (List<String> strings : list) {
                String slot = strings.get(0);
                String boardName = strings.get(1);
                String status = strings.get(2);

                String slotMsg = CommandHelper.sendCommand(context,
                        agent, String.format(Locale.ENGLISH, "display board 0/%s", slot));
                setEcho(String.format(Locale.ENGLISH, "display board 0/%s", slot), slotMsg);

                if ("Active_normal".equals(status)) {
                    // Captures the leading number of each listed entry that has at least two more
                    // tokens and later the word online. For "3  GE  x  ... online" it captures
                    // "3".
                    actPortList = Utils.findAllGroups(slotMsg, "(?i)\\b(\\d+)\\s+\\S+\\s+\\S+.+ online\\b");
                    actSlot = slot;
                    types = getType(boardName);
                } else {
                    stdPortList = Utils.findAllGroups(slotMsg, "(?i)\\b(\\d+)\\s+\\S+\\s+\\S+.+ online\\b");
                }
                // Names are appended with no separator, and backUpMode searches this joined text.
                controlBrd.append(boardName);
            }

            // With no online ports on the active board there is nothing to compare or count.
            if (actPortList.isEmpty()) {
                return;
            }

            // 检测EX mode
            if (exMode(actPortList, stdPortList)) {
                return;
            }

            // 检测是否为备份主控
            if (backUpMode(actPortList, stdPortList, controlBrd)) {
                return;
            }

            // 检测主控帧数
            if (numberFrames(actPortList, actSlot, types)) {
                return;
            }

            // 查询保护组信息
            protectGroupQueryCmd();
        } catch (IngestConnectionException e) {
            // Only connection failures are caught here and turned into SEND_COMMAND_FAIL.
            // SendFailException and StopCollectExceptiopn propagate to the caller.
            LOGGER.error("send ssh exception: {}", e.getMessage());
            scriptResponse.setErrorCode(EnumScriptErrorCode.SEND_COMMAND_FAIL);
            scriptResponse.setErrorMsg(e.getMessage());
        }
    }

    /**
     * Maps a board name to the keyword used in the interface command. The checks run in sequence,
     * so a name found in several lists gets the last match (mpu over mcu over scu). It stays empty
     * when the name is in none of them.
     */
    private String getType(String boardName) {
        String types = "";
        if (Constants.SCU_56T.contains(boardName)) {
            types = "scu";
        }

        if (Constants.MCU_56T.contains(boardName)) {
            types = "mcu";
        }

        if (Constants.MPU_5800.contains(boardName)) {
            types = "mpu";
        }

        return types;
    }

    private List<List<String>> boardMsg() throws SendFailException, StopCollectExceptiopn {
        String boardMsg =
                CommandHelper.sendCommand(context, agent, "display board 0");
        setEcho("display board 0", boardMsg);

        if (!boardMsg.contains("Active_normal")) {
            return new ArrayList<>();
        }

        // (?s) lets \s+ span line breaks. A line "9  H1ABC  Active_normal" yields ["9", "H1ABC",
        // "Active_normal"].
        List<List<String>> list = Utils.findAllGroupsList(boardMsg,
                "(?s)\\b(\\d+)\\s+(H\\d+\\S+)\\s+(\\S+_normal)\\b");
        // Any count other than two, including a single board, is treated as nothing to check.
        if (list.size() != 2) {
            return new ArrayList<>();
        }

        return list;
    }

    /**
     * Enters the interface view of the active board. It returns true only when that view opens and
     * no active port reports more than 1000 frames. It returns false when the view does not open.
     */
    private boolean numberFrames(List<String> actPortList, String actSlot, String types)
            throws SendFailException, StopCollectExceptiopn {
        String inter =
                CommandHelper.sendCommand(context, agent,
                        String.format(Locale.ENGLISH, "interface %s 0/%s", types, actSlot));
        setEcho(String.format(Locale.ENGLISH, "interface %s 0/%s", types, actSlot), inter);

        // The echo of a successful interface command contains config-if. Otherwise no view was
        // entered, and the method skips both the port checks and the quit.
        if (inter.contains("config-if")) {
            // 需要检测
            boolean ret = true;
            for (String port : actPortList) {
                String portMsg = CommandHelper.sendCommand(context, agent,
                        String.format(Locale.ENGLISH, "display port statistics %s", port));
                setEcho(String.format(Locale.ENGLISH, "display port statistics %s", port), portMsg);

                // A port whose statistics lack the frame line is skipped and does not make the
                // result false.
                List<String> portList = Utils.findAllGroups(portMsg, "(?i)\\bTotal number of frames\\s*:\\s*(\\d+)");
                if (!portList.isEmpty()) {
                    // BigInteger keeps arbitrarily large counters from overflowing. For example,
                    // 1500 compares above 1000, so the result becomes false and the remaining
                    // ports are not queried.
                    if (new BigInteger(portList.get(0)).compareTo(BigInteger.valueOf(1000L)) > 0) {
                        ret = false;
                        break;
                    }
                }
            }

            // quit
            String msg = CommandHelper.sendCommand(context, agent, "quit");
            setEcho("quit", msg);
            return ret;
        }
        return false;
    }

    /**
     * Applies only when the joined board names contain SCUL or SCUB. It then returns true when
     * every active port also appears in the standby list, and false otherwise.
     */
    private boolean backUpMode(List<String> actPortList, List<String> stdPortList, StringBuilder controlBrd) {
        if (controlBrd.toString().contains("SCUL") || controlBrd.toString().contains("SCUB")) {
            boolean isBackUp = true;
            for (String portId : actPortList) {
                if (!stdPortList.contains(portId)) {
                    isBackUp = false;
                    break;
                }
            }
            return isBackUp;
        }

        return false;
    }

    /**
     * Reads the system exchange mode. load-sharing returns true at once. backup returns true only
     * when every active port is also online on the standby board. Any other mode, or no match,
     * returns false.
     */
    private boolean exMode(List<String> actPortList, List<String> stdPortList)
            throws SendFailException, StopCollectExceptiopn {
        String exMode =
                CommandHelper.sendCommand(context, agent, "display system ex-mode");
        setEcho("display system ex-mode", exMode);
        List<String> modeList = Utils.findAllGroups(exMode, "(?i)System exchange mode is (\\S+)\\b");
        if (!modeList.isEmpty()) {
            String mode = modeList.get(0);
            if ("load-sharing".equals(mode)) {
                return true;
            } else if ("backup".equals(mode)) {
                boolean isBackUp = true;
                for (String portId : actPortList) {
                    if (!stdPortList.contains(portId)) {
                        isBackUp = false;
                        break;
                    }
                }
                return isBackUp;
            }
        }
        return false;
    }

    /**
     * Finds protection groups configured for as-mainboard or as-mainboard-port and queries each
     * one until the device reports it.
     */
    private void protectGroupQueryCmd() throws SendFailException, StopCollectExceptiopn {
        String groups = CommandHelper
                .sendCommand(context, agent, "display current-configuration section bbs | include as-main");
        setEcho("display current-configuration section bbs | include as-main", groups);

        // Group 1 is the first standalone number on a matching line. Group 2 is the keyword, which
        // is not used afterwards.
        List<List<String>> groupsList = Utils.findAllGroupsList(groups,
                "(?i)\\b(\\d+).+(as-mainboard|as-mainboard-port) workmode\\b");
        if (groupsList.isEmpty()) {
            return;
        }

        // One Utils.sleep(10000L) pause happens before the first query, and only when at least one
        // group was found.
        Utils.sleep(10000L);

        for (List<String> strings : groupsList) {
            // Each group is queried at most three times. Every try whose echo lacks the group ID
            // is followed by the same pause, including the third.
            for (int i = 0; i < 3; i++) {
                String groupMsg = CommandHelper.sendCommand(context, agent,
                        String.format(Locale.ENGLISH, "display protect-group %s", strings.get(0)));
                setEcho(String.format(Locale.ENGLISH, "display protect-group %s", strings.get(0)), groupMsg);

                List<String> list = Utils.findAllGroups(groupMsg,
                        String.format(Locale.ENGLISH, "(?i)\\bGroup ID\\s*:\\s*(%s)\\b", strings.get(0)));
                if (!list.isEmpty()) {
                    break;
                }
                Utils.sleep(10000L);
            }
        }
    }
}
