/*
 * Runs a command collection in up to three rounds, and only on certain shelf types and software
 * levels. init() checks the master shelf and queues round 1, which reads the patch package info
 * and the running version. The round 1 results decide whether to stop or to queue round 2. Round 2
 * enables the debug state and reads the port service map of each tnf5hunq2 board. The round 2
 * results queue one ptc-debug query for each board that has an ETH virtual port, then a command
 * that disables the debug state, and the round 3 result ends the collection.
 */
package com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.custom.cmd;

import com.huawei.nce.tools.tncommoncbb.collect.cmd.CmdResult;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.EnumInitializerState;
import com.huawei.nce.tools.tncommoncbb.collect.handle.MmlTableResultHandler;
import com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.AbstractBaseMultiCmdListInitializer;
import com.huawei.nce.tools.tncommoncbb.collect.model.ShelfInfo;
import com.huawei.nce.tools.tncommoncbb.collect.util.PlatformParamUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.init.BoardDataFilterUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * mml批量命令采集器
 */
public class L620022276Initializer extends AbstractBaseMultiCmdListInitializer {
    /**
     * Dispatches on the number of the round whose results just arrived. Rounds 1 and 2 either
     * queue the next round or finish, and any other round number, such as 3, marks the collector
     * FINISHED.
     */
    @Override
    public void handleResultBySendTimes(int sendTimes, List<CmdResult> cmdResultList,
        Map<Integer, List<String>> needSendCmdMap) {
        switch (sendTimes) {
            case 1:
                handleFirstBatchResult(cmdResultList);
                break;
            case 2:
                handleSecondBatchResult(cmdResultList);
                break;
            default:
                initializerState = EnumInitializerState.FINISHED;
                break;
        }
    }

    /**
     * The disable command is appended even when no board qualified, so round 3 always pairs with
     * the enable command that round 2 sent.
     */
    private void handleSecondBatchResult(List<CmdResult> cmdResultList) {
        List<String> thirdBatchCmd = new ArrayList<>();
        for (CmdResult cmdResult : cmdResultList) {
            String command = cmdResult.getCommand();
            if (StringUtils.contains(command, "cfg-get-port-servicemap")) {
                filterEthPort(thirdBatchCmd, cmdResult, command);
            }
        }
        thirdBatchCmd.add(":ptc-set-dbgstate:null,disable");
        needSendCmdMap.put(3, thirdBatchCmd);
    }

    /**
     * Adds at most one ptc-debug query for this command's board. The first row whose
     * VIRTUAL-PORTTYPE contains ETH, in any case, triggers the query and then stops the loop, so a
     * board with many ETH ports is queried only once.
     */
    private void filterEthPort(List<String> thirdBatchCmd, CmdResult cmdResult, String command) {
        List<Map<String, String>> resMaps =
            new MmlTableResultHandler().parseSingleResult(cmdResult.getResult(),
                Arrays.asList("BOARD-ID", "SUBCARD-ID", "PHY-PORT", "ODUK-PATH", "SLOT-NUM", "SUBCARD-ID",
                    "VIRTUAL-PORT", "VIRTUAL-PORTTYPE"));
        for (Map<String, String> resMap : resMaps) {
            String portType = MapUtils.getString(resMap, "VIRTUAL-PORTTYPE", "");
            if (StringUtils.containsIgnoreCase(portType, "ETH")) {
                // The board id is the text after the last colon, up to the first comma. For
                // example, :cfg-get-port-servicemap:5,0xff,0 gives 5.
                String bid = command.substring(command.lastIndexOf(':') + 1).split(",")[0];
                thirdBatchCmd.add(
                    String.format(Locale.ENGLISH, ":ptc-debug:%s,\"%s\"", bid, "bddm::get-bddm-info " + bid));
                break;
            }
        }
    }

    /**
     * If the version reply is missing, neVer stays empty and the collector finishes. If the patch
     * reply is missing, sphVer stays empty, and an empty string sorts below both patch thresholds.
     */
    private void handleFirstBatchResult(List<CmdResult> cmdResultList) {
        String neVer = "";
        String sphVer = "";
        for (CmdResult cmdResult : cmdResultList) {
            String command = cmdResult.getCommand();
            if (StringUtils.equals(command, ":patchpkg-get-pkginfo:all")) {
                sphVer = getSphVer(cmdResult.getResult());
            } else if (StringUtils.equals(command, ":sftm-query-vrcb-ver")) {
                neVer = getNeVer(cmdResult.getResult());
            }
        }
        if (!StringUtils.equals(neVer, "V100R008C00SPC600") && !StringUtils.equals(neVer, "V100R009C00SPC700")) {
            initializerState = EnumInitializerState.FINISHED;
        } else {
            // Patch levels compare as plain strings, so SPH605 is below SPH606 and the default
            // SPH000 is always below. Only these two versions with a lower patch level go on to
            // round 2.
            if ((StringUtils.equals(neVer, "V100R008C00SPC600") && sphVer.compareTo("SPH606") < 0) || (
                StringUtils.equals(neVer, "V100R009C00SPC700") && sphVer.compareTo("SPH712") < 0)) {
                prepareSecondBatchCmd();
            } else {
                initializerState = EnumInitializerState.FINISHED;
            }
        }
    }

    /**
     * When no tnf5hunq2 board is found, nothing is queued and the collector finishes without ever
     * enabling the debug state. Otherwise the enable command is placed before the per-board
     * queries.
     */
    private void prepareSecondBatchCmd() {
        List<String> tnf5hunq2Bds = BoardDataFilterUtil.filterPhyAndLogicBoard("tnf5hunq2");
        if (CollectionUtils.isEmpty(tnf5hunq2Bds)) {
            initializerState = EnumInitializerState.FINISHED;
            return;
        }
        List<String> secondBatchCmd = new ArrayList<>();
        secondBatchCmd.add(":ptc-set-dbgstate:null,enable");
        for (String tnf5hunq2Bd : tnf5hunq2Bds) {
            // For board 5 this gives :cfg-get-port-servicemap:5,0xff,0, which is the form that
            // filterEthPort parses the board id back out of.
            secondBatchCmd.add(String.format(Locale.ENGLISH, ":cfg-get-port-servicemap:%s,0xff,0", tnf5hunq2Bd));
        }
        needSendCmdMap.put(2, secondBatchCmd);
    }

    /**
     * Finishes at once on a non-matching shelf. Otherwise round 1 is queued before the state
     * becomes INITIALIZED.
     */
    @Override
    public void init() {
        if (!isSubDeviceTypeMatch()) {
            initializerState = EnumInitializerState.FINISHED;
            return;
        }
        prepareFirstBatchCmd();
        initializerState = EnumInitializerState.INITIALIZED;
    }

    private void prepareFirstBatchCmd() {
        List<String> firstBatchCmd = new ArrayList<>();
        firstBatchCmd.add(":patchpkg-get-pkginfo:all");
        firstBatchCmd.add(":sftm-query-vrcb-ver");
        needSendCmdMap.put(1, firstBatchCmd);
    }

    /**
     * 判断子设备类型是否符合
     *
     * @return boolean
     */
    private boolean isSubDeviceTypeMatch() {
        List<ShelfInfo> allShelfList = PlatformParamUtil.getAllShelfList();
        Optional<ShelfInfo> masterShelf =
            allShelfList.stream().filter(shelfInfo -> StringUtils.equals("0", shelfInfo.getShelfId())).findFirst();
        // The master shelf is the one with shelf id 0. Without it the type is empty, and the check
        // fails.
        String physicalShelfType = masterShelf.isPresent() ? masterShelf.get().getPhysicalShelfType() : "";
        return StringUtils.contains(physicalShelfType, "shelf1832X16")
            || StringUtils.contains(physicalShelfType, "shelf1800VE");
    }

    /**
     * Returns the text between the first and second colons, trimmed. For example, "Version : X"
     * gives X. An empty result, or one without a colon, gives an empty string.
     */
    private String getNeVer(String result) {
        if (StringUtils.isEmpty(result)) {
            return "";
        }
        String[] split = result.split(":");
        if (split.length > 1) {
            return split[1].trim();
        } else {
            return "";
        }
    }

    /**
     * Takes VER from a row whose TYPE is run, and the last such row wins. SPH000 is kept when the
     * result is empty or has no run row.
     */
    private String getSphVer(String result) {
        String sphVer = "SPH000";
        if (StringUtils.isEmpty(result)) {
            return sphVer;
        }
        List<Map<String, String>> resMaps = new MmlTableResultHandler().parseSingleResult(result,
            Arrays.asList("TYPE", "ERROR", "VER", "PATH"));
        for (Map<String, String> resMap : resMaps) {
            String type = MapUtils.getString(resMap, "TYPE", "");
            if (StringUtils.equals(type, "run")) {
                sphVer = MapUtils.getString(resMap, "VER", "SPH000");
            }
        }
        return sphVer;
    }
}
