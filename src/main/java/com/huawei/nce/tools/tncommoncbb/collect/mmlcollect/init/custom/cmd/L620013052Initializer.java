/*
 * Finds a chip reset timeout on the standby control board and, when the standby board's reset
 * history shows a matching reset that happened earlier or carries a 1990 date, reads that board's
 * ECC interrupt registers in debug mode. init runs only when the master board's logic name is
 * z5scc, the slave board's state is true and the NE version is in range. init also chooses
 * slaveValue from the slave slot id and queues the bcm_init.log query. handleResultBySendTimes
 * then moves through the batches, storing the reset date and time found in batch 1 in fields that
 * batch 2 compares against. Debug mode is enabled with the log queries of batch 3 and disabled
 * again in batch 5.
 */
package com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.custom.cmd;

import com.huawei.nce.tools.tncommoncbb.collect.cache.CommonNeBaseCache;
import com.huawei.nce.tools.tncommoncbb.collect.cache.ContextCache;
import com.huawei.nce.tools.tncommoncbb.collect.cmd.CmdResult;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.EnumInitializerState;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.MasterControlEnum;
import com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.AbstractBaseMultiCmdListInitializer;
import com.huawei.nce.tools.tncommoncbb.collect.model.BoardInfo;
import com.huawei.nce.tools.tncommoncbb.collect.model.NeBaseInfoMode;
import com.huawei.nce.tools.tncommoncbb.collect.util.CommonDataCacheUtil;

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
 * ptc debug日志初始化命令
 *
 */
public class L620013052Initializer extends AbstractBaseMultiCmdListInitializer {
    /**
     * Set by isSccMatchCondition from the last SLAVE board seen, and used as the argument of the
     * errlog and Log-query commands.
     */
    private String slaveSlotId;

    /**
     * Derived in init from slaveSlotId ("50" gives "67", "60" gives "71", any other slot gives
     * ""), and used for the bcm_init.log query and every ECC register read.
     */
    private String slaveValue;

    /**
     * Date column of the first bcm_init.log line that reports a reset timeout. It stays null when
     * no such line exists.
     */
    private String chipResetTime;

    /**
     * First eight characters of the time column on that same line. They are compared only when the
     * dates are equal.
     */
    private String chipResetHour;

    @Override
    public void handleResultBySendTimes(int sendTimes, List<CmdResult> cmdResultList,
                                           Map<Integer, List<String>> needSendCmdMap) {
        // Step 1 looks for a chip reset timeout in bcm_init.log. Step 2 reads the error log of the
        // standby slot. Step 3 builds the ECC register reads, which go out under key 4. Step 4
        // disables debug mode under key 5. Any other sendTimes takes the default branch.
        switch (sendTimes) {
            case 1:
                // Without a reset timeout line there is no reference time to compare, so the
                // initializer ends.
                boolean sendForward = handleFirstBatchResults(cmdResultList);
                if (sendForward) {
                    needSendCmdMap.put(2, Collections.singletonList(
                            String.format(Locale.ENGLISH, ":mon-get-errlog:%s", slaveSlotId)));
                } else {
                    initializerState = EnumInitializerState.FINISHED;
                }
                break;
            case 2:
                // handleSecondBatchResults fills this list with log queries, and the enable
                // command is appended last so that it goes out in the same batch 3.
                List<String> thirdBatchCmds = new ArrayList<>(8);
                boolean sendPtcCmd = handleSecondBatchResults(cmdResultList, thirdBatchCmds);
                if (sendPtcCmd) {
                    thirdBatchCmds.add(":ptc-set-dbgstate:null,enable");
                    needSendCmdMap.put(3, thirdBatchCmds);
                } else {
                    initializerState = EnumInitializerState.FINISHED;
                }
                break;
            case 3:
                List<String> ptcDebugCmds = preparePtcDebugCmds();
                needSendCmdMap.put(4, ptcDebugCmds);
                break;
            case 4:
                needSendCmdMap.put(5, Collections.singletonList(":ptc-set-dbgstate:null,disable"));
                break;
            default:
                // 对于其他次数结束初始化器
                initializerState = EnumInitializerState.FINISHED;
                break;
        }
    }

    private boolean handleSecondBatchResults(List<CmdResult> cmdResultList, List<String> thirdBatchCmds) {
        Pattern resetErrLogPattern = Pattern.compile(": ResetLog:: total reset times = ([0-9]+)", Pattern.CASE_INSENSITIVE);
        // The errlog text is expected to start with a line holding the total reset count, followed
        // by one line per reset.
        String result = cmdResultList.get(0).getResult();
        Matcher resetMatcher = resetErrLogPattern.matcher(result);
        int resetErrLogNum = 0;
        if (resetMatcher.find()) {
            resetErrLogNum = Integer.parseInt(resetMatcher.group(1));
        }
        String[] rawDatas = result.split("\n");
        for (int rawNum = resetErrLogNum; rawNum > 0; rawNum--) {
            String rawData = rawDatas[rawNum];
            String[] rawSplits = rawData.split("\\s+");
            // After splitting on whitespace, column 5 is the reset type, columns 2 and 3 are the
            // date and time, and only the two listed types are considered.
            String type = rawSplits[5];
            if (StringUtils.contains(type, "0xf0000004") || StringUtils.contains(type, "0xf0000013")) {
                String sccResetTime = rawSplits[2];
                String sccResetHour = rawSplits[3];
                // Dates are compared as strings, so an earlier date sorts lower only when both
                // share one fixed-width format. A reset earlier than the chip timeout returns true
                // without adding log queries.
                if (StringUtils.compare(sccResetTime, chipResetTime) < 0
                        && !StringUtils.contains(sccResetTime, "1990")) {
                    return true;
                }
                // On the same date, the time decides which event came first.
                if (StringUtils.equals(sccResetTime, chipResetTime)
                        && StringUtils.compare(sccResetHour, chipResetHour) < 0
                        && !StringUtils.contains(sccResetTime, "1990")) {
                    return true;
                }
                // A 1990 date is never compared with the timeout time; instead the bb1.log and
                // monitor.log queries for the slave slot are added before returning.
                if (StringUtils.contains(sccResetTime, "1990")) {
                    thirdBatchCmds.add(String.format(Locale.ENGLISH, ":Log-query:%s,\"bb1.log\"", slaveSlotId));
                    thirdBatchCmds.add(String.format(Locale.ENGLISH, ":Log-query:%s,\"monitor.log\"", slaveSlotId));
                    return true;
                }
            }
        }
        return false;
    }

    private List<String> preparePtcDebugCmds() {
        // All 38 reads use the same template and differ only in the register name. The initial
        // capacity of 64 leaves room for more.
        List<String> ptcDebugCmds = new ArrayList<>(64);
        // 不带字段
        ptcDebugCmds.add(splicePtcDebugCmd("slot %s bdmod dm bcmsh g CFC_ECC_INTERRUPT_REGISTER"));
        ptcDebugCmds.add(splicePtcDebugCmd("slot %s bdmod dm bcmsh g CRPS_ECC_INTERRUPT_REGISTER"));
        ptcDebugCmds.add(splicePtcDebugCmd("slot %s bdmod dm bcmsh g DRCA_ECC_INTERRUPT_REGISTER"));
        ptcDebugCmds.add(splicePtcDebugCmd("slot %s bdmod dm bcmsh g DRCB_ECC_INTERRUPT_REGISTER"));
        ptcDebugCmds.add(splicePtcDebugCmd("slot %s bdmod dm bcmsh g DRCC_ECC_INTERRUPT_REGISTER"));
        ptcDebugCmds.add(splicePtcDebugCmd("slot %s bdmod dm bcmsh g DRCD_ECC_INTERRUPT_REGISTER"));
        ptcDebugCmds.add(splicePtcDebugCmd("slot %s bdmod dm bcmsh g DRCE_ECC_INTERRUPT_REGISTER"));
        ptcDebugCmds.add(splicePtcDebugCmd("slot %s bdmod dm bcmsh g DRCG_ECC_INTERRUPT_REGISTER"));
        ptcDebugCmds.add(splicePtcDebugCmd("slot %s bdmod dm bcmsh g DRCH_ECC_INTERRUPT_REGISTER"));
        ptcDebugCmds.add(splicePtcDebugCmd("slot %s bdmod dm bcmsh g ECI_ECC_INTERRUPT_REGISTER"));
        ptcDebugCmds.add(splicePtcDebugCmd("slot %s bdmod dm bcmsh g EDB_ECC_INTERRUPT_REGISTER"));
        ptcDebugCmds.add(splicePtcDebugCmd("slot %s bdmod dm bcmsh g FCR_ECC_INTERRUPT_REGISTER"));
        ptcDebugCmds.add(splicePtcDebugCmd("slot %s bdmod dm bcmsh g FDA_ECC_INTERRUPT_REGISTER"));
        ptcDebugCmds.add(splicePtcDebugCmd("slot %s bdmod dm bcmsh g FDT_ECC_INTERRUPT_REGISTER"));
        ptcDebugCmds.add(splicePtcDebugCmd("slot %s bdmod dm bcmsh g IDR_ECC_INTERRUPT_REGISTER"));
        ptcDebugCmds.add(splicePtcDebugCmd("slot %s bdmod dm bcmsh g ILKN_PMH_ECC_INTERRUPT_REGISTER"));
        ptcDebugCmds.add(splicePtcDebugCmd("slot %s bdmod dm bcmsh g IPST_ECC_INTERRUPT_REGISTER"));
        ptcDebugCmds.add(splicePtcDebugCmd("slot %s bdmod dm bcmsh g IPT_ECC_INTERRUPT_REGISTER"));
        ptcDebugCmds.add(splicePtcDebugCmd("slot %s bdmod dm bcmsh g IQMT_ECC_INTERRUPT_REGISTER"));
        ptcDebugCmds.add(splicePtcDebugCmd("slot %s bdmod dm bcmsh g IRE_ECC_INTERRUPT_REGISTER"));
        ptcDebugCmds.add(splicePtcDebugCmd("slot %s bdmod dm bcmsh g IRR_ECC_INTERRUPT_REGISTER"));
        ptcDebugCmds.add(splicePtcDebugCmd("slot %s bdmod dm bcmsh g MMU_ECC_INTERRUPT_REGISTER"));
        ptcDebugCmds.add(splicePtcDebugCmd("slot %s bdmod dm bcmsh g NBIH_ECC_INTERRUPT_REGISTER"));
        ptcDebugCmds.add(splicePtcDebugCmd("slot %s bdmod dm bcmsh g OAMP_ECC_INTERRUPT_REGISTER"));
        ptcDebugCmds.add(splicePtcDebugCmd("slot %s bdmod dm bcmsh g OCB_ECC_INTERRUPT_REGISTER"));
        ptcDebugCmds.add(splicePtcDebugCmd("slot %s bdmod dm bcmsh g OLP_ECC_INTERRUPT_REGISTER"));
        ptcDebugCmds.add(splicePtcDebugCmd("slot %s bdmod dm bcmsh g PPDB_A_ECC_INTERRUPT_REGISTER"));
        ptcDebugCmds.add(splicePtcDebugCmd("slot %s bdmod dm bcmsh g PPDB_B_ECC_INTERRUPT_REGISTER"));
        ptcDebugCmds.add(splicePtcDebugCmd("slot %s bdmod dm bcmsh g RTP_ECC_INTERRUPT_REGISTER"));
        ptcDebugCmds.add(splicePtcDebugCmd("slot %s bdmod dm bcmsh g EGQ_ECC_INTERRUPT_REGISTER"));
        ptcDebugCmds.add(splicePtcDebugCmd("slot %s bdmod dm bcmsh g EPNI_ECC_INTERRUPT_REGISTER"));
        ptcDebugCmds.add(splicePtcDebugCmd("slot %s bdmod dm bcmsh g IHB_ECC_INTERRUPT_REGISTER"));
        ptcDebugCmds.add(splicePtcDebugCmd("slot %s bdmod dm bcmsh g ILKN_PML_ECC_INTERRUPT_REGISTER"));
        ptcDebugCmds.add(splicePtcDebugCmd("slot %s bdmod dm bcmsh g IPS_ECC_INTERRUPT_REGISTER"));
        ptcDebugCmds.add(splicePtcDebugCmd("slot %s bdmod dm bcmsh g IQM_ECC_INTERRUPT_REGISTER"));
        ptcDebugCmds.add(splicePtcDebugCmd("slot %s bdmod dm bcmsh g MRPS_ECC_INTERRUPT_REGISTER"));
        ptcDebugCmds.add(splicePtcDebugCmd("slot %s bdmod dm bcmsh g NBIL_ECC_INTERRUPT_REGISTER"));
        ptcDebugCmds.add(splicePtcDebugCmd("slot %s bdmod dm bcmsh g SCH_ECC_INTERRUPT_REGISTER"));
        return ptcDebugCmds;
    }

    private String splicePtcDebugCmd(String unFieldParam) {
        // slaveValue fills both the debug target and the slot inside the quoted command, so "67"
        // gives :ptc-debug:67,"slot 67 bdmod dm bcmsh g CFC_ECC_INTERRUPT_REGISTER".
        return String.format(Locale.ENGLISH, ":ptc-debug:%s,\"%s\"", slaveValue,
                String.format(Locale.ENGLISH, unFieldParam, slaveValue));
    }

    private boolean handleFirstBatchResults(List<CmdResult> cmdResultList) {
        if (CollectionUtils.isEmpty(cmdResultList)) {
            return false;
        }

        // Only the first result is read, because batch 1 contains the single bcm_init.log query.
        String result = cmdResultList.get(0).getResult();
        if (StringUtils.isEmpty(result)) {
            return false;
        }

        String[] rawDatas = result.split("\n");
        Pattern rawPattern = Pattern.compile("\\[(jer_soft|soc_dpp_device)_reset\\]Operation timed out",
                Pattern.CASE_INSENSITIVE);
        for (String rawValue : rawDatas) {
            Matcher rawMatcher = rawPattern.matcher(rawValue);
            if (rawMatcher.find()) {
                // The matched line is split on whitespace, with column 1 taken as the date and
                // column 2 as the time. Only the first matching line is used.
                String[] split = rawValue.split("\\s+");
                chipResetTime = split[1];
                // The time is cut to eight characters, so "12:34:56.789" gives "12:34:56".
                chipResetHour = split[2].substring(0, 8);
                break;
            }
        }
        // A null or empty chipResetTime means no matching line was found.
        return StringUtils.isNotEmpty(chipResetTime);
    }

    @Override
    public void init() {
        if (isSccMatchCondition() && isVersionMatchCondition()) {
            initializerState = EnumInitializerState.INITIALIZED;
            // isSccMatchCondition must run first, because it sets slaveSlotId; the && order
            // guarantees it runs before this mapping.
            slaveValue = StringUtils.equals(slaveSlotId, "50") ? "67"
                    : StringUtils.equals(slaveSlotId, "60") ? "71" : "";
            needSendCmdMap.put(1, Collections.singletonList(String.format(Locale.ENGLISH,
                    ":log-query:%s,\"bcm_init.log\"", slaveValue)));
        } else {
            initializerState = EnumInitializerState.FINISHED;
        }
    }

    private boolean isVersionMatchCondition() {
        NeBaseInfoMode neBaseInfoMode = CommonNeBaseCache.getInstance()
                .getNeBaseInfoMode(ContextCache.getInstance().getTaskId());
        String neVRCVer = neBaseInfoMode.getNeVRCVer();
        // The version must lie in the half-open string range from V100R006C10SPC200 up to, but not
        // including, V100R008C00SPC600, and V100R007C10SPC500 is excluded.
        if (StringUtils.compare(neVRCVer, "V100R006C10SPC200") >= 0
                && StringUtils.compare(neVRCVer, "V100R008C00SPC600") < 0
                && !StringUtils.equals(neVRCVer, "V100R007C10SPC500")) {
            String neSPHVer = neBaseInfoMode.getNeSPHVer();
            // Only V100R006C20SPC500 also needs a patch version below SPH526; a null patch version
            // counts as below. Every other version in range passes.
            return !StringUtils.equals(neVRCVer, "V100R006C20SPC500") || StringUtils.compare(neSPHVer, "SPH526") < 0;
        }
        return false;
    }

    private boolean isSccMatchCondition() {
        List<BoardInfo> cachedBoardItem = CommonDataCacheUtil.getCachedBoardItem(ContextCache.getInstance().getTaskId()
        , ContextCache.getInstance().getNeId());

        boolean masterCondition = false;
        boolean slaveCondition = false;

        // Each MASTER board overwrites masterCondition and each SLAVE board overwrites slaveSlotId
        // and slaveCondition, so the last board of each kind decides the result.
        for (BoardInfo boardInfo : cachedBoardItem) {
            MasterControlEnum control = boardInfo.getControl();
            if (control.equals(MasterControlEnum.MASTER)) {
                masterCondition = boardInfo.getLogicBoardName().equals("z5scc");
            } else if (control.equals(MasterControlEnum.SLAVE)) {
                slaveSlotId = boardInfo.getSlotId();
                slaveCondition = boardInfo.isBoardState();
            }
        }

        // Both a z5scc master and a slave whose board state is true are required.
        return masterCondition && slaveCondition;
    }
}
