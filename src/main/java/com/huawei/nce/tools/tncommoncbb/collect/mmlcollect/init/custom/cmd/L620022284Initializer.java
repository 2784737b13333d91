/*
 * Sends one ptc-debug statistics query for the master board between enabling and disabling the
 * debug state, on software versions within a set range. init() checks the version and queues round
 * 1 with the enable command. Its reply queues round 2 with the query built from the master board's
 * slot. The round 2 reply queues round 3 to disable the debug state, unless round 2 was itself the
 * disable command, which turnOffSwitch records; in that case the collection ends.
 */
package com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.custom.cmd;

import com.huawei.nce.tools.tncommoncbb.collect.cache.CommonNeBaseCache;
import com.huawei.nce.tools.tncommoncbb.collect.cache.ContextCache;
import com.huawei.nce.tools.tncommoncbb.collect.cmd.CmdResult;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.EnumInitializerState;
import com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.AbstractBaseMultiCmdListInitializer;
import com.huawei.nce.tools.tncommoncbb.collect.model.BoardInfo;
import com.huawei.nce.tools.tncommoncbb.collect.model.NeBaseInfoMode;
import com.huawei.nce.tools.tncommoncbb.collect.util.init.BoardDataFilterUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * mml批量命令采集器
 */
public class L620022284Initializer extends AbstractBaseMultiCmdListInitializer {
    private static final String FIRST_TWO_VER = "5.67.";

    /**
     * Set when no query could be built and round 2 holds only the disable command. Round 2's reply
     * then finishes the collector instead of queuing a second disable.
     */
    private boolean turnOffSwitch;

    @Override
    public void handleResultBySendTimes(int sendTimes, List<CmdResult> cmdResultList,
        Map<Integer, List<String>> needSendCmdMap) {
        switch (sendTimes) {
            case 1:
                List<String> ptcCmd = preparePtcCmd();
                // With no master board, or an unhandled slot, the debug state is switched off
                // straight away in round 2.
                if (CollectionUtils.isEmpty(ptcCmd)) {
                    ptcCmd = new ArrayList<>();
                    ptcCmd.add(":ptc-set-dbgstate:null,disable");
                    turnOffSwitch = true;
                }
                needSendCmdMap.put(2, ptcCmd);
                break;
            case 2:
                if (!turnOffSwitch) {
                    needSendCmdMap.put(3, Collections.singletonList(":ptc-set-dbgstate:null,disable"));
                } else {
                    initializerState = EnumInitializerState.FINISHED;
                }
                break;
            default:
                initializerState = EnumInitializerState.FINISHED;
                break;
        }
    }

    private List<String> preparePtcCmd() {
        // Only master slots 50 and 60 are handled, mapping to 51 with 67 and to 61 with 71; for
        // slot 50 the command is :ptc-debug:67,"slot 51 bdmod fpm stat_down_info 51". Any other
        // slot, or no master board, gives an empty list.
        BoardInfo masterBoard = BoardDataFilterUtil.getMasterBoard();
        if (masterBoard == null) {
            return Collections.emptyList();
        }
        String masterSlotId = masterBoard.getSlotId();
        String xcBid = "";
        String pThread = "";
        if (StringUtils.equals(masterSlotId, "50")) {
            xcBid = "51";
            pThread = "67";
        } else if (StringUtils.equals(masterSlotId, "60")) {
            xcBid = "61";
            pThread = "71";
        }
        if (StringUtils.isNotEmpty(xcBid)) {
            return Collections.singletonList(String.format(Locale.ENGLISH, ":ptc-debug:%s,\"%s\"", pThread,
                String.format(Locale.ENGLISH, "slot %s bdmod fpm stat_down_info %s", xcBid, xcBid)));
        }
        return Collections.emptyList();
    }

    @Override
    public void init() {
        // On a non-matching version the collector finishes without sending anything.
        if (!isNeVerMatch()) {
            initializerState = EnumInitializerState.FINISHED;
        } else {
            initializerState = EnumInitializerState.INITIALIZED;
            needSendCmdMap.put(1, Collections.singletonList(":ptc-set-dbgstate:null,enable"));
        }
    }

    private boolean isNeVerMatch() {
        NeBaseInfoMode neBaseInfoMode =
            CommonNeBaseCache.getInstance().getNeBaseInfoMode(ContextCache.getInstance().getTaskId());
        String neSoftVer = neBaseInfoMode.getNeSoftVer();
        String neSPHVer = neBaseInfoMode.getNeSPHVer();
        if (StringUtils.compare(neSoftVer, FIRST_TWO_VER + "07" + ".32") < 0
            || StringUtils.compare(neSoftVer, FIRST_TWO_VER + 19 + ".87") >= 0) {
            return false;
        } else {
            if (StringUtils.equals(neSoftVer, FIRST_TWO_VER + "08" + ".13")
                && StringUtils.compare(neSPHVer, "SPH606") >= 0) {
                return false;
            }
            return ! StringUtils.equals(neSoftVer, FIRST_TWO_VER + 19 + ".13")
                || StringUtils.compare(neSPHVer, "SPH713") < 0;
        }
    }
}
