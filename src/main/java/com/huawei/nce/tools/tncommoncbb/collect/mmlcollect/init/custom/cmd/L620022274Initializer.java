/*
 * Reads a register of TNF5HUNQ2 boards through debug commands, gated on the device version and the
 * running patch. Batch 1 asks for the patch package info and the version string. Their replies set
 * sphVer and devValue, and unsupported versions end the collection at that point. Otherwise the
 * cached boards give the master control board type and the TNF5HUNQ2 slots. Batch 2 enables debug
 * state and sends the per-slot debug reads, whose command form depends on the master board type.
 * Batch 3 disables debug state again, and the call after its replies finishes.
 */
package com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.custom.cmd;

import com.huawei.nce.tools.tncommoncbb.collect.cache.ContextCache;
import com.huawei.nce.tools.tncommoncbb.collect.cmd.CmdResult;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.EnumInitializerState;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.MasterControlEnum;
import com.huawei.nce.tools.tncommoncbb.collect.handle.MmlTableResultHandler;
import com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.AbstractBaseMultiCmdListInitializer;
import com.huawei.nce.tools.tncommoncbb.collect.model.BoardInfo;
import com.huawei.nce.tools.tncommoncbb.collect.util.CommonDataCacheUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Reads debug registers of TNF5HUNQ2 boards through the master control board, depending on the device and
 * patch versions.
 */
public class L620022274Initializer extends AbstractBaseMultiCmdListInitializer {
    /**
     * Running patch version from batch 1, or SPH000 when none is reported.
     */
    private String sphVer;
    /**
     * Version text after the colon in the sftm-query-vrcb-ver reply. When it is empty, the
     * collection ends.
     */
    private String devValue;

    /**
     * Physical board name of the master control board; f5scc or z5scc chooses the debug command
     * form.
     */
    private String sccType;
    /**
     * Target of the z5scc debug commands: 67 for master slot 50, 71 for slot 60, and otherwise the
     * master slot id itself.
     */
    private String threadId;
    private List<String> bidList;

    @Override
    public void handleResultBySendTimes(int sendTimes, List<CmdResult> cmdResultList,
            Map<Integer, List<String>> needSendCmdMap) {
        if (sendTimes == 1) {
            handleFirstBatchResult(cmdResultList);
        } else if (sendTimes == 2) {
            // The replies to batch 2 are not read here. Debug state is switched back off as batch
            // 3 through the field, not the parameter.
            this.needSendCmdMap.put(3, Collections.singletonList(":ptc-set-dbgstate:null,disable"));
        } else {
            initializerState = EnumInitializerState.FINISHED;
        }
    }

    private void handleFirstBatchResult(List<CmdResult> cmdResultList) {
        for (CmdResult cmdResult : cmdResultList) {
            String command = cmdResult.getCommand();
            if (StringUtils.equals(command, ":patchpkg-get-pkginfo:all")) {
                sphVer = getSphVer(cmdResult.getResult());
            } else if (StringUtils.equals(command, ":sftm-query-vrcb-ver")) {
                devValue = getDevValue(cmdResult.getResult());
            }
        }
        // With no version text there is nothing to compare, so no board is read.
        if (StringUtils.isEmpty(devValue)) {
            initializerState = EnumInitializerState.FINISHED;
            return;
        }
        // Both comparisons use plain string order. devValue V100R006C20SPC500 with patch SPH510
        // stops, since "SPH510" sorts before "SPH520". V100R006C10SPC100 stops, since it sorts
        // before V100R007C10SPC500. V100R007C10SPC500 and later versions go on.
        if ((StringUtils.equals(devValue, "V100R006C20SPC500") && sphVer.compareTo("SPH520") < 0) || (
                devValue.compareTo("V100R007C10SPC500") < 0 && !StringUtils.equals(devValue,
                        "V100R006C20SPC500"))) {
            initializerState = EnumInitializerState.FINISHED;
            return;
        }
        filterMatchInfo();
        if (CollectionUtils.isEmpty(bidList)) {
            initializerState = EnumInitializerState.FINISHED;
            return;
        }
        prepareSecondBatchCmd();
    }

    private void prepareSecondBatchCmd() {
        List<String> secondBatchCmd = new ArrayList<>();
        secondBatchCmd.add(":ptc-set-dbgstate:null,enable");
        for (String tnf5BdSlot : bidList) {
            // Each f5scc slot gets two debug commands addressed to the slot itself. Each z5scc
            // slot gets one command addressed to threadId, with the slot inside the text. Any
            // other master type leaves only the enable command.
            if (StringUtils.equalsIgnoreCase(sccType, "f5scc")) {
                // For slot 3 this gives ":ptc-debug:3,"bddm::drv drv::read-PP-reg 3,0xC2000"".
                secondBatchCmd.add(String.format(Locale.ENGLISH, ":ptc-debug:%s,\"%s\"", tnf5BdSlot,
                        String.format(Locale.ENGLISH, "bddm::drv drv::read-PP-reg %s,0xC2000", tnf5BdSlot)));
                secondBatchCmd.add(String.format(Locale.ENGLISH, ":ptc-debug:%s,\"%s\"", tnf5BdSlot,
                        String.format(Locale.ENGLISH, "bddm::drv drv::showmcversion %s ", tnf5BdSlot)));
            } else if (StringUtils.equalsIgnoreCase(sccType, "z5scc")) {
                secondBatchCmd.add(String.format(Locale.ENGLISH, ":ptc-debug:%s,\"%s\"", threadId,
                        String.format(Locale.ENGLISH, "slot %s drv ecs rd_sd58xx_reg 0xc2000", tnf5BdSlot)));
            }
        }
        needSendCmdMap.put(2, secondBatchCmd);
    }

    private void filterMatchInfo() {
        List<BoardInfo> cachedBoardItem = CommonDataCacheUtil.getCachedBoardItem(
                ContextCache.getInstance().getTaskId(), ContextCache.getInstance().getNeId());
        for (BoardInfo boardInfo : cachedBoardItem) {
            // sccType and threadId are taken from the master board that is found; if several
            // boards report MASTER, the last one wins.
            if (MasterControlEnum.MASTER.equals(boardInfo.getControl())) {
                sccType = boardInfo.getPhysicalBoardName();
                if(StringUtils.equalsIgnoreCase(sccType, "z5scc")){
                    if(StringUtils.equals(boardInfo.getSlotId(),"50")){
                        threadId="67";
                    } else if (StringUtils.equals(boardInfo.getSlotId(),"60")){
                        threadId="71";
                    }else {
                        threadId=boardInfo.getSlotId();
                    }
                }
            }
            if (StringUtils.equalsIgnoreCase(boardInfo.getPhysicalBoardName(), "TNF5HUNQ2")) {
                // bidList is created lazily, so it stays null when no TNF5HUNQ2 board is cached.
                if (CollectionUtils.isEmpty(bidList)) {
                    bidList = new ArrayList<>();
                }
                bidList.add(boardInfo.getSlotId());
            }
        }
    }

    private String getDevValue(String result) {
        if (StringUtils.isEmpty(result)) {
            return "";
        }
        // Only the text between the first and second colon is kept, trimmed: "x :
        // V100R007C10SPC500" gives "V100R007C10SPC500".
        String[] split = result.split(":");
        if (split.length > 1) {
            return split[1].trim();
        }
        return "";
    }

    private String getSphVer(String result) {
        // Also writes the field directly, and the last row with TYPE run wins. A reply without
        // such a row leaves SPH000, which sorts before SPH520.
        sphVer = "SPH000";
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

    @Override
    public void init() {
        // Always queues the two version queries. The decision to read boards is made from their
        // replies.
        initializerState = EnumInitializerState.INITIALIZED;
        List<String> firstBatchCmd = new ArrayList<>();
        firstBatchCmd.add(":patchpkg-get-pkginfo:all");
        firstBatchCmd.add(":sftm-query-vrcb-ver");
        needSendCmdMap.put(1, firstBatchCmd);
    }
}
