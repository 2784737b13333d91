/*
 * Checks for leftover ARP entries on 1800IIE, 1832X8E, 1800V and 1832X16 devices through a chain
 * of command rounds driven by handleResultBySendTimes. init filters on device type and version,
 * picks the debug board ids from the master board slot, and queues round 1: enable debugging, plus
 * static tunnel and ARP table queries. Round 2 reads the keys of tables 124 and 402. Round 3 reads
 * the records for the keys found, and a final round disables debugging. The turnSwitchOff flag
 * marks that the disable command has been queued, so the next handled round finishes.
 */
package com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.custom.cmd;

import com.huawei.nce.tools.tncommoncbb.collect.cache.CommonNeBaseCache;
import com.huawei.nce.tools.tncommoncbb.collect.cache.ContextCache;
import com.huawei.nce.tools.tncommoncbb.collect.cmd.CmdResult;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.EnumInitializerState;
import com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.AbstractBaseMultiCmdListInitializer;
import com.huawei.nce.tools.tncommoncbb.collect.model.BoardInfo;
import com.huawei.nce.tools.tncommoncbb.collect.util.DeviceTypeUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.init.BoardDataFilterUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 1800IIE/1832X8E V100R007C10及以上版本、1800V/1832X16 V100R006C10及以上版本  arp残留检查
 *
 */
public class CheckArpResidueInitializer extends AbstractBaseMultiCmdListInitializer {
    /**
     * 1800IIE and 1832X8E must end the formatted device type, while 1832X16 and 1800V may appear
     * anywhere in it, because find accepts a partial match.
     */
    private static final Pattern DEVICE_PATTERN = Pattern.compile("1800IIE$|1832X8E$|1832X16|1800V");

    /**
     * Group 2 is the token after key: and group 4 is the token after ref:. For example, key: 1a
     * ref: 2b gives 1a and 2b. Case is ignored.
     */
    private static final Pattern RES_PATTERN = Pattern.compile("key:(\\s?|\\s+)([0-9a-zA-Z]+)(\\s?|\\s+)ref:\\s+([0-9a-zA-Z]+)", Pattern.CASE_INSENSITIVE);

    /**
     * Set from the master slot in initBidValue. pktBid addresses the ptc-debug command and xcsBid
     * names the slot inside the debug text. Both stay null for an unknown slot.
     */
    private String pktBid;

    private String xcsBid;

    /**
     * Set once the disable command is queued. The next call then finishes instead of sending more.
     */
    private boolean turnSwitchOff;

    @Override
    public void handleResultBySendTimes(int sendTimes, List<CmdResult> cmdResultList,
        Map<Integer, List<String>> needSendCmdMap) {
        if (turnSwitchOff) {
            initializerState = EnumInitializerState.FINISHED;
            return;
        }
        // Round 1 is the debug enable and table queries, round 2 gets keys, and round 3 gets
        // records, after which debug is disabled. Any later round finishes.
        switch (sendTimes) {
            case 1:
                // Round 1 replies are not examined; round 2 depends only on the board ids.
                prepareSecondBatchCmds();
                break;
            case 2:
                prepareUncertainBatchCmds(sendTimes, cmdResultList);
                break;
            case 3:
                turnSwitchOff = true;
                needSendCmdMap.put(sendTimes + 1, Collections.singletonList(":ptc-set-dbgstate:null,disable"));
                break;
            default:
                initializerState = EnumInitializerState.FINISHED;
                break;
        }
    }

    /**
     * Builds the round 3 record reads from the round 2 key replies, using the token captured after
     * key:. For example, the reply key: 1a ref: 2b to a command ending in 124,0 becomes a get-rec
     * 124,1a query. Replies without a key are skipped. If none has one, debugging is disabled at
     * once and the flag finishes the next round.
     */
    private void prepareUncertainBatchCmds(int sendTimes, List<CmdResult> cmdResultList) {
        List<String> uncertainBatchCmds = new ArrayList<>();
        for (CmdResult cmdResult : cmdResultList) {
            Matcher resMatcher = RES_PATTERN.matcher(cmdResult.getResult());
            String ref = "";
            if (resMatcher.find()) {
                ref = resMatcher.group(2);
            }
            if (StringUtils.isEmpty(ref)) {
                continue;
            }
            String command = cmdResult.getCommand();
            if (StringUtils.endsWith(command, "124,0")) {
                uncertainBatchCmds.add(String.format(Locale.ENGLISH, ":ptc-debug:%s,\"%s\"", pktBid,
                    String.format(Locale.ENGLISH, "slot %s bdmod cst get-rec 124,%s", xcsBid, ref)));
                continue;
            }
            if (StringUtils.endsWith(command, "402,0")) {
                uncertainBatchCmds.add(String.format(Locale.ENGLISH, ":ptc-debug:%s,\"%s\"", pktBid,
                    String.format(Locale.ENGLISH, "slot %s bdmod cst get-rec 402,%s", xcsBid, ref)));
            }
        }
        if (CollectionUtils.isNotEmpty(uncertainBatchCmds)) {
            needSendCmdMap.put(sendTimes + 1, uncertainBatchCmds);
        } else {
            turnSwitchOff = true;
            needSendCmdMap.put(sendTimes + 1, Collections.singletonList(":ptc-set-dbgstate:null,disable"));
        }
    }

    private void prepareSecondBatchCmds() {
        List<String> secondBatchCmds;
        // An empty pktBid means the master slot was not one of the four known slots. No keys can
        // then be read, so the chain goes straight to disabling debug.
        if (StringUtils.isNotEmpty(pktBid)) {
            secondBatchCmds = new ArrayList<>();
            secondBatchCmds.add(String.format(Locale.ENGLISH, ":ptc-debug:%s,\"%s\"", pktBid,
                String.format(Locale.ENGLISH, "slot %s bdmod cst get-key 124,0", xcsBid)));
            secondBatchCmds.add(String.format(Locale.ENGLISH, ":ptc-debug:%s,\"%s\"", pktBid,
                String.format(Locale.ENGLISH, "slot %s bdmod cst get-key 402,0", xcsBid)));
        } else {
            turnSwitchOff = true;
            secondBatchCmds = Collections.singletonList(":ptc-set-dbgstate:null,disable");
        }
        needSendCmdMap.put(2, secondBatchCmds);
    }

    @Override
    public void init() {
        if (!isDeviceMatchCondition()) {
            initializerState = EnumInitializerState.FINISHED;
        } else {
            initBidValue();
            prepareFirstBatchCmds();
            initializerState = EnumInitializerState.INITIALIZED;
        }
    }

    private void prepareFirstBatchCmds() {
        List<String> firstBatchCmds = new ArrayList<>();
        firstBatchCmds.add(":ptc-set-dbgstate:null,enable");
        firstBatchCmds.add(":mpls-tnl-get-statictnl:0");
        firstBatchCmds.add(":ethn-cfg-get-arptable:all");
        needSendCmdMap.put(1, firstBatchCmds);
    }

    private void initBidValue() {
        // 根据主控槽位确定bid
        BoardInfo masterBoard = BoardDataFilterUtil.getMasterBoard();
        // Slot 17 gives 67 and 7, 18 gives 71 and 8, 50 gives 67 and 51, and 60 gives 71 and 61. A
        // missing master board or any other slot leaves both ids null.
        String slotId = masterBoard == null ? null : masterBoard.getSlotId();
        if (StringUtils.equals(slotId, "17")) {
            pktBid = "67";
            xcsBid = "7";
        } else if (StringUtils.equals(slotId, "18")) {
            pktBid = "71";
            xcsBid = "8";
        } else if (StringUtils.equals(slotId, "50")) {
            pktBid = "67";
            xcsBid = "51";
        } else if (StringUtils.equals(slotId, "60")) {
            pktBid = "71";
            xcsBid = "61";
        }
    }

    private boolean isDeviceMatchCondition() {
        String deviceType = DeviceTypeUtil.removeSpaceAndToUpperCase(DeviceTypeUtil.getFormatDeviceTypeByContextCache());
        if (!DEVICE_PATTERN.matcher(deviceType).find()) {
            return false;
        }
        // 特殊处理1800V和1832X16，只检查z5scc主控
        if (StringUtils.contains(deviceType, "1800V") || StringUtils.contains(deviceType, "1832X16")) {
            BoardInfo masterBoard = BoardDataFilterUtil.getMasterBoard();
            if (masterBoard == null) {
                return false;
            }
            String sccType = masterBoard.getPhysicalBoardName();
            if (!StringUtils.containsIgnoreCase(sccType, "z5scc")) {
                return false;
            }
            // 1800V和1832X16最低支持到V100R006C10
            String neVRCVer =
                CommonNeBaseCache.getInstance().getNeBaseInfoMode(ContextCache.getInstance().getTaskId()).getNeVRCVer();
            // StringUtils.compare orders the versions character by character. V100R008C00 passes
            // against V100R006C10 because 8 exceeds 6 at the seventh character. A null version
            // sorts lower and fails.
            return StringUtils.compare(neVRCVer, "V100R006C10") >= 0;
        }
        String neVRCVer =
            CommonNeBaseCache.getInstance().getNeBaseInfoMode(ContextCache.getInstance().getTaskId()).getNeVRCVer();
        // The other matching types need at least V100R007C10 under the same string ordering.
        return StringUtils.compare(neVRCVer, "V100R007C10") >= 0;
    }
}
